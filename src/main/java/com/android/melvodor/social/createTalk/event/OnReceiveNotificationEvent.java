/*
 * Carries one talk id as a mutable long, set by the constructor and replaceable through its
 * setter.
 */
package com.android.melvodor.social.createTalk.event;

public class OnReceiveNotificationEvent {

    private long mTalkId;

    public OnReceiveNotificationEvent(long talkId) {
        this.mTalkId = talkId;
    }

    public long getmTalkId() {
        return mTalkId;
    }

    public void setmTalkId(long mTalkId) {
        this.mTalkId = mTalkId;
    }
}
