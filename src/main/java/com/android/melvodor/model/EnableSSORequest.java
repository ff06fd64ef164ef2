/*
 * A MelvodorRequest carrying piUrl and piName. Its constructor tags it with the SSO-enable-status
 * request type.
 */
package com.android.melvodor.model;

import com.android.melvodor.http.MelvodorRequestGenerator;

public class EnableSSORequest extends MelvodorRequest {

    private String piUrl;
    private String piName;

    public EnableSSORequest(String piUrl, String piName) {
        this.piUrl = piUrl;
        this.piName = piName;
        // Because requestType is set here, every instance is typed at creation. The setters change
        // only the two strings.
        requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_SSO_ENABLE_STATUS;
    }

    public String getPiName() {
        return piName;
    }

    public String getPiUrl() {
        return piUrl;
    }

    public void setPiName(String piName) {
        this.piName = piName;
    }

    public void setPiUrl(String piUrl) {
        this.piUrl = piUrl;
    }
}
