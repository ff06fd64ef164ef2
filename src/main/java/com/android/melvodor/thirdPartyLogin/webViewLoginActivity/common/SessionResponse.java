package com.android.melvodor.thirdPartyLogin.webViewLoginActivity.common;

import com.google.gson.t.a_2;
import com.google.gson.t.c_2;

public class SessionResponse {

    @c_2("pndtCookie")
    @a_2
    private String pndtCookie;
    @c_2("jsessionID")
    @a_2
    private String jsessionID;
    @c_2("token")
    @a_2
    private String token;

    public String getJsessionID() {
        return jsessionID;
    }

    public String getPndtCookie() {
        return pndtCookie;
    }

    public String getToken() {
        return token;
    }

    public void setJsessionID(String jsessionID) {
        this.jsessionID = jsessionID;
    }

    public void setPndtCookie(String pndtCookie) {
        this.pndtCookie = pndtCookie;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
