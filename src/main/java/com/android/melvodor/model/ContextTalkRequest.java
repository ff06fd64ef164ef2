/*
 * A MelvodorRequest that adds a contextId, a moduleId and a chapterId to send.
 */
package com.android.melvodor.model;

public class ContextTalkRequest extends MelvodorRequest {

    private static final long serialVersionUID = 3476350469775868271L;

    public long contextId;
    public long moduleId;
    public long chapterId;
}
