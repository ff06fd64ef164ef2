/*
 * MelvodorRequest subtype that adds a single notificationSettingString field.
 */
package com.android.melvodor.model;

import java.io.Serializable;

public class MelvodorNotificationSettingRequest extends MelvodorRequest implements Serializable {

    private static final long serialVersionUID = 3541206146741884485L;
    public String notificationSettingString;
}
