/*
 * Serializable response holding a request id and type, a status code, a message and an analytics
 * message, all private behind plain getters and setters.
 */
package com.android.melvodor.model;

import java.io.Serializable;

public class MelvodorResponse implements Serializable {

    private static final long serialVersionUID = -7007753405073128476L;
    /**
     * requestId and requestType share their names and types with MelvodorRequest's fields, but
     * nothing in this class links the two objects.
     */
    private long requestId;
    private int requestType;
    /**
     * Stays 0 until setRequestStatus is called, and the setter does no range check.
     */
    private int requestStatus;
    private String message;
    private String analytics_message;

    public String getAnalytics_message() {
        return analytics_message;
    }

    public String getMessage() {
        return message;
    }

    public long getRequestId() {
        return requestId;
    }

    public int getRequestStatus() {
        return requestStatus;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setAnalytics_message(String analytics_message) {
        this.analytics_message = analytics_message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public void setRequestStatus(int requestStatus) {
        this.requestStatus = requestStatus;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }


}
