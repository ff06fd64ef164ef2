/*
 * One filter entry made of four optional ids (city, store, role, resource), serialized by Gson
 * under keys of the same names. It is also Serializable, so it can travel in a Bundle or Intent
 * extra, and it is the element type of CreateTalkRequest's filter list.
 */
package com.android.melvodor.social.createTalk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FilterParameterList implements  Serializable{

    @SerializedName("cityId")
    @Expose
    private Long cityId;
    @SerializedName("storeId")
    @Expose
    private Long storeId;
    @SerializedName("roleId")
    @Expose
    private Long roleId;
    @SerializedName("resourceId")
    @Expose
    private Long resourceId;


    /**
     * Arguments go in the order city, store, role, resource, which differs from the alphabetical
     * getter order. Any of them may be null, and nothing checks that at least one id is set.
     */
    public FilterParameterList(Long cityId, Long storeId, Long roleId, Long resourceId) {
        this.cityId = cityId;
        this.storeId = storeId;
        this.roleId = roleId;
        this.resourceId = resourceId;
    }

    public Long getCityId() {
        return cityId;
    }

    public Long getResourceId() {
        return resourceId;
    }

    public Long getRoleId() {
        return roleId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public void setResourceId(Long resourceId) {
        this.resourceId = resourceId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    @Override
    public String toString() {
        // Unset ids print as null; for example new FilterParameterList(3L, null, null, 7L) gives
        // FilterParameterList{cityId=3, storeId=null, roleId=null, resourceId=7}.
        return "FilterParameterList{" +
                "cityId=" + cityId +
                ", storeId=" + storeId +
                ", roleId=" + roleId +
                ", resourceId=" + resourceId +
                '}';
    }
}
