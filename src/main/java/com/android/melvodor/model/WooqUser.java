package com.android.melvodor.model;

import com.android.melvodor.data.local.entity.user.User;

import java.io.Serializable;

/**
 * A user as shown on talks, polls and tasks (the store user and his contact details).
 */
public class WooqUser implements Serializable {

    private static final long serialVersionUID = 1L;

    private long storeUserId;
    private long userId;
    private String fname;
    private String lname;
    private String email;
    private long phone;
    private String address1;
    private String address2;
    private String city;
    private String photoUrl;
    private String designation;
    private String countryCode;
    private String roles;
    private boolean showEmail;
    private boolean showMobile;

    public WooqUser() {
    }

    /**
     * Copies a Room user; a null user leaves every field at its default.
     */
    public WooqUser(User user) {
        if (user != null) {
            storeUserId = user.storeUserId;
            userId = user.userDetailId;
            phone = user.mobileNumber;
            fname = user.firstName;
            lname = user.lastName;
            address1 = user.address1;
            address2 = user.address2;
            city = user.city;
            photoUrl = user.imageUrl;
            designation = user.designation;
            email = user.email;
            roles = user.role;
            showEmail = user.isShowEmail;
            showMobile = user.isShowMobile;
            if (user.countryCode != 0) {
                countryCode = String.valueOf(user.countryCode);
            }
        }
    }

    public long getStoreUserId() {
        return storeUserId;
    }

    public void setStoreUserId(long storeUserId) {
        this.storeUserId = storeUserId;
    }

    public long getUserId() {
        return userId;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getPhone() {
        return phone;
    }

    public void setPhone(long phone) {
        this.phone = phone;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getroles() {
        return roles;
    }

    public boolean getShowEmail() {
        return showEmail;
    }

    public void setShowEmail(boolean showEmail) {
        this.showEmail = showEmail;
    }

    public boolean getShowMobile() {
        return showMobile;
    }

    public void setShowMobile(boolean showMobile) {
        this.showMobile = showMobile;
    }
}
