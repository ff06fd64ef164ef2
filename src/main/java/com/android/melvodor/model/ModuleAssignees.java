/*
 * Lists the city, role, store and store-user ids assigned to one module. Gson reads it from JSON,
 * and it is Serializable.
 */
package com.android.melvodor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModuleAssignees implements Serializable {

    @Expose
    @SerializedName("cityIds")
    private List<Long> cityIds;
    @Expose
    @SerializedName("moduleId")
    private Long moduleId;
    @Expose
    @SerializedName("roleIds")
    private List<Long> roleIds;
    @Expose
    @SerializedName("storeIds")
    private List<Long> storeIds;
    @Expose
    @SerializedName("storeUserIds")
    private List<Long> storeUserIds;

    /**
     * Stores a new empty list when the field is null, so this getter never returns null and
     * anything a caller adds stays in this object. The other three list getters work the same way.
     */
    public List<Long> getCityIds() {
        if (cityIds == null) {
            cityIds = new ArrayList<Long>();
        }
        return this.cityIds;
    }

    public Long getModuleId() {
        return moduleId;
    }

    public List<Long> getRoleIds() {
        if (roleIds == null) {
            roleIds = new ArrayList<Long>();
        }

        return this.roleIds;
    }

    public List<Long> getStoreIds() {
        if (storeIds == null) {
            storeIds = new ArrayList<Long>();
        }

        return this.storeIds;
    }

    public List<Long> getStoreUserIds() {
        if (storeUserIds == null) {
            storeUserIds = new ArrayList<Long>();
        }

        return this.storeUserIds;
    }

    /**
     * Boxes the primitive argument into the Long field. getModuleId returns null until this runs
     * or JSON supplies moduleId.
     */
    public void setModuleId(long moduleId) {
        this.moduleId = moduleId;
    }
}
