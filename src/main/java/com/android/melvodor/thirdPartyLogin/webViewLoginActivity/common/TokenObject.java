package com.android.melvodor.thirdPartyLogin.webViewLoginActivity.common;

import com.google.gson.t.a_2;
import com.google.gson.t.c_2;

public class TokenObject {

    @c_2("token")
    @a_2
    private String token;
    @c_2("deviceuuid")
    @a_2
    private String deviceuuid;
    @c_2("userId")
    @a_2
    private String userId;
    @c_2("dt")
    @a_2
    private String dt;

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
