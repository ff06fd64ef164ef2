/*
 * A MelvodorRequest carrying one notificationId, declared Serializable with its own fixed
 * serialVersionUID.
 */
package com.android.melvodor.model;

import java.io.Serializable;

public class NotificationDetailRequest extends MelvodorRequest implements Serializable {

    private static final long serialVersionUID = 2470016640380621031L;

    public long notificationId;
}
