/*
 * Gson payload for the login token with the JSON keys token, deviceuuid, userId and dt.
 * TokenGenerator fills all four through the constructor and encrypts every value except userId
 * first.
 */
package com.android.melvodor.thirdPartyLogin.webViewLoginActivity.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenObject {

    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("deviceuuid")
    @Expose
    private String deviceuuid;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("dt")
    @Expose
    private String dt;

    /**
     * The argument order is token, device id, user id, dt; swapping the middle two would send the
     * encrypted device id under the userId key.
     */
    public TokenObject(String token, String deviceuuid, String userId, String dt) {
        this.token = token;
        this.deviceuuid = deviceuuid;
        this.userId = userId;
        this.dt = dt;
    }

    public String getDeviceuuid() {
        return deviceuuid;
    }

    public String getDt() {
        return dt;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public void setDeviceuuid(String deviceuuid) {
        this.deviceuuid = deviceuuid;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
