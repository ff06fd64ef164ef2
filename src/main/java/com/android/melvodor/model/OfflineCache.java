/*
 * Stores one cached request record: its type, id, name, status, a comment, and a byte array named
 * offlineSerialModel.
 */
package com.android.melvodor.model;

import java.io.Serializable;
import java.util.Arrays;

public class OfflineCache implements Serializable {

    private static final long serialVersionUID = 2882975502638588219L;

    public int id;
    public int requestType;
    public long requestId;
    public byte[] offlineSerialModel;
    public String requestName;
    public int requestStatus;
    public String talkComment;

    @Override
    public String toString() {
        // Arrays.toString prints every byte of offlineSerialModel, or "null" when it is unset, so
        // a large array makes this string long.
        return "OfflineCache{" +
                "id=" + id +
                ", requestType=" + requestType +
                ", requestId=" + requestId +
                ", offlineSerialModel=" + Arrays.toString(offlineSerialModel) +
                ", requestName='" + requestName + '\'' +
                ", requestStatus=" + requestStatus +
                ", talkComment='" + talkComment + '\'' +
                '}';
    }
}
