/*
 * Holds the common status, message and exceptionCode fields of a JSON reply. Gson fills them
 * through the serialized names, or the three-argument constructor sets them directly.
 */
package com.android.melvodor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    /**
     * This is a primitive int, so a reply without this key leaves it 0. The same holds for
     * exceptionCode.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("exceptionCode")
    @Expose
    private int exceptionCode;

    public BaseResponse() {
    }

    public int getExceptionCode() {
        return exceptionCode;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setExceptionCode(int exceptionCode) {
        this.exceptionCode = exceptionCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Sets all three fields in one step, as the three setters would.
     */
    public BaseResponse(int status, String message, int exceptionCode) {
        this.status = status;
        this.message = message;
        this.exceptionCode = exceptionCode;
    }
}
