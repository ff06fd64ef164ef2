/*
 * Serializable holder for a talk response's parent talk id and status fields.
 */
package com.android.melvodor.data.local.ResponseEntities.social;

import java.io.Serializable;

public class TalkResponse implements Serializable {
    public long parentTalkId;
    public int statusCode;
    public String statusMessage;
    public int exceptionCode;
}
