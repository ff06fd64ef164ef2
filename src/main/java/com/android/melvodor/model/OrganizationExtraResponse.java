/*
 * Holds extra organization settings read from JSON: a background image string, an OTP flag and the
 * org id.
 */
package com.android.melvodor.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrganizationExtraResponse implements Serializable {

    @SerializedName("backgroundImage")
    private String backgroundImage;

    /**
     * This is a primitive boolean, so it reads as false when the key is missing. orgId is an
     * Integer and stays null in that case.
     */
    @SerializedName("isOtpEnabled")
    private boolean isOtpEnabled;

    @SerializedName("orgId")
    private Integer orgId;

    public String getBackgroundImage() {
        return this.backgroundImage;
    }

    public boolean getIsOtpEnabled() {
        return this.isOtpEnabled;
    }

    public Integer getOrgId() {
        return this.orgId;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setIsOtpEnabled(boolean otpEnabled) {
        this.isOtpEnabled = otpEnabled;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }
}
