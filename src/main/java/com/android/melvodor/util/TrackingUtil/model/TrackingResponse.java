/*
 * Gson-mapped reply to a tracking call holding status, message, exception code and an updationId,
 * plus an activityId kept alongside them; toString lists all five for logging.
 */
package com.android.melvodor.util.TrackingUtil.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public  class TrackingResponse implements Serializable {


    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("exceptionCode")
    @Expose
    private Integer exceptionCode;
    @SerializedName("updationId")
    @Expose
    private Long updationId;
    private long activityId;

    /**
     * @return The status
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * @return The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return The exceptionCode
     */
    public Integer getExceptionCode() {
        return exceptionCode;
    }

    /**
     * @param exceptionCode The exceptionCode
     */
    public void setExceptionCode(Integer exceptionCode) {
        this.exceptionCode = exceptionCode;
    }

    /**
     * @return The updationId
     */
    public Long getUpdationId() {
        return updationId;
    }

    /**
     * @param updationId The updationId
     */
    public void setUpdationId(Long updationId) {
        this.updationId = updationId;
    }


    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }


    @Override
    public String toString() {
        // Boxed fields print as null when the response omitted them, while activityId always
        // prints a number, 0 if never set.
        return "TrackingResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", exceptionCode=" + exceptionCode +
                ", updationId=" + updationId +
                ", activityId=" + activityId +
                '}';
    }
}
