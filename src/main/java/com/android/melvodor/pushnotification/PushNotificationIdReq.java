package com.android.melvodor.pushnotification;

import com.android.melvodor.model.MelvodorRequest;

import java.io.Serializable;

/**
 * Registers (type 11/22) or removes (type 82) this device's push ids on the server: the FCM id
 * travels in gcmId, the Pushy device id here.
 */
public class PushNotificationIdReq extends MelvodorRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String pushyDeviceId;

    public String getPushyDeviceId() {
        return pushyDeviceId;
    }

    public void setPushyDeviceId(String pushyDeviceId) {
        this.pushyDeviceId = pushyDeviceId;
    }
}
