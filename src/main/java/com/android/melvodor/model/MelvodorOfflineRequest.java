/*
 * Serializable holder of a request kept as a byte array, with its time, a type code and
 * paretRequestId.
 */
package com.android.melvodor.model;

import java.io.Serializable;

public class MelvodorOfflineRequest implements Serializable {

    private static final long serialVersionUID = 2615327215138850436L;
    public int paretRequestId;
    public byte[] serializedRequest;
    public long requestTime;
    public int requestType;
}
