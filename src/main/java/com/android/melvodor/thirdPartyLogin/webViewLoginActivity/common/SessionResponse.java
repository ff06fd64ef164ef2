/*
 * Gson model for a session reply with the JSON keys pndtCookie, jsessionID and token, each held in
 * a private string with plain getters and setters.
 */
package com.android.melvodor.thirdPartyLogin.webViewLoginActivity.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessionResponse {

    /**
     * SerializedName fixes the JSON key, so renaming a field leaves the wire format unchanged.
     */
    @SerializedName("pndtCookie")
    @Expose
    private String pndtCookie;
    @SerializedName("jsessionID")
    @Expose
    private String jsessionID;
    @SerializedName("token")
    @Expose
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
