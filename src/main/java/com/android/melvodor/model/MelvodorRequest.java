/*
 * Serializable request object whose public fields carry request identity, user name, password and
 * session id, device and locale details, a time range, and offline-queue bookkeeping. Four getter
 * and setter pairs cover only the request id, the request type, and the work-manager id and state.
 * Every other field is read and written directly. toString builds a one-line dump of most fields
 * and masks the password and session id.
 */
package com.android.melvodor.model;

import java.io.Serializable;

public class MelvodorRequest implements Serializable {

    /**
     * The fixed UID keeps bytes written earlier readable after compatible field changes. Changing
     * it makes readObject throw InvalidClassException on those bytes. The fields of this class are
     * also written for every subclass instance.
     */
    private static final long serialVersionUID = 4701655559984837255L;

    public int requestType;
    public long requestId;
    public String workManagerRequestId;
    public int workManagerRequestState;
    public String userName;
    public String password;
    public String orgName;
    public String jSessionId;
    public int deviceType;
    public String deviceId;
    public String gcmId;
    public long startTimeStamp;
    public long endTimeStamp;
    public long reportId;
    public int dNumber;
    public boolean setDNumber;
    public String generalString;
    public String attachmentPath;
    public int deviceBuild;
    public String currentTimeZone;
    public String currentLocale;
    public long moduleLastUpdatedTime;
    public int pollResponse;
    public String retroTitle;
    public int offlineRowId;
    public long requestParentId;
    public int offlineRequestStatus;
    public String offlineRequestMessage;
    public int offlineRequestPriority;
    /**
     * The raw bytes are held as given. toString leaves this field out, and activityId too, so
     * neither shows up in a dump.
     */
    public byte[] offlineSerialObj;
    public int failureCount;
    public int typeOfTdCalculation;
    public long activityId;

    public long getRequestId() {
        return requestId;
    }

    public int getRequestType() {
        return requestType;
    }

    public String getWorkManagerRequestId() {
        return workManagerRequestId;
    }

    public int getWorkManagerRequestState() {
        return workManagerRequestState;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setWorkManagerRequestId(String workManagerRequestId) {
        this.workManagerRequestId = workManagerRequestId;
    }

    public void setWorkManagerRequestState(int workManagerRequestState) {
        this.workManagerRequestState = workManagerRequestState;
    }

    /**
     * password and jSessionId print as '***' when non-null and as bare null otherwise, so a log
     * shows whether each was set but never its value. For example, password "abc" prints
     * password='***'. Other strings are wrapped in quotes even when null, so a null userName
     * prints userName='null'.
     */
    @Override
    public String toString() {
        return "MelvodorRequest{" +
                "requestType=" + requestType +
                ", requestId=" + requestId +
                ", workManagerRequestId='" + workManagerRequestId + '\'' +
                ", workManagerRequestState=" + workManagerRequestState +
                ", userName='" + userName + '\'' +
                ", password=" + (password == null ? "null" : "'***'") +
                ", orgName='" + orgName + '\'' +
                ", jSessionId=" + (jSessionId == null ? "null" : "'***'") +
                ", deviceType=" + deviceType +
                ", deviceId='" + deviceId + '\'' +
                ", gcmId='" + gcmId + '\'' +
                ", startTimeStamp=" + startTimeStamp +
                ", endTimeStamp=" + endTimeStamp +
                ", reportId=" + reportId +
                ", dNumber=" + dNumber +
                ", setDNumber=" + setDNumber +
                ", generalString='" + generalString + '\'' +
                ", attachmentPath='" + attachmentPath + '\'' +
                ", deviceBuild=" + deviceBuild +
                ", currentTimeZone='" + currentTimeZone + '\'' +
                ", currentLocale='" + currentLocale + '\'' +
                ", moduleLastUpdatedTime=" + moduleLastUpdatedTime +
                ", pollResponse=" + pollResponse +
                ", retroTitle='" + retroTitle + '\'' +
                ", offlineRowId=" + offlineRowId +
                ", requestParentId=" + requestParentId +
                ", offlineRequestStatus=" + offlineRequestStatus +
                ", offlineRequestMessage='" + offlineRequestMessage + '\'' +
                ", offlineRequestPriority=" + offlineRequestPriority +
                ", failureCount=" + failureCount +
                ", typeOfTdCalculation=" + typeOfTdCalculation +
                '}';
    }
}
