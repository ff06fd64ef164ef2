/*
 * Gson-mapped team member: store user id, photo URL, first and last name, city, designation and an
 * owner flag, with getters and setters that mirror each field.
 */
package com.android.melvodor.social.team.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeamUser {


    /**
     * The JSON key is storeUserid with a lowercase i, unlike the storeUserId key in the other team
     * models.
     */
    @Expose
    @SerializedName("storeUserid")
    private Long storeUserid;

    @Expose
    @SerializedName("photoUrl")
    private String photoUrl;

    @Expose
    @SerializedName("fname")
    private String fname;

    @Expose
    @SerializedName("lname")
    private String lname;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("designation")
    private String designation;

    @Expose
    @SerializedName("isOwner")
    private boolean isOwner;

    public String getCity() {
        return city;
    }

    public String getFname() {
        return fname;
    }

    public String getLname() {
        return lname;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    /**
     * The role accessors read and write the designation field, which keeps the JSON key
     * designation.
     */
    public String getRole() {
        return designation;
    }

    /**
     * Unboxes the Long field, so it needs a value from the JSON or from setStoreUserid before this
     * is called.
     */
    public long getStoreUserid() {
        return storeUserid;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setRole(String designation) {
        this.designation = designation;
    }

    public void setStoreUserid(long storeUserid) {
        this.storeUserid = storeUserid;
    }

}
