/*
 * Holds two assignee sets for a module, one to assign and one to unassign, each mapped to JSON.
 */
package com.android.melvodor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModuleAssigneesModel implements Serializable {

    /**
     * Both fields use the ModuleAssignees type from the data.local.entity.module package, not the
     * model-package class of the same name, hence the fully qualified name. Both start null.
     */
    @Expose
    @SerializedName("assignIdsJson")
    private com.android.melvodor.data.local.entity.module.ModuleAssignees assignIdsJson;
    @Expose
    @SerializedName("unAssignIdsJson")
    private com.android.melvodor.data.local.entity.module.ModuleAssignees unAssignIdsJson;

    public com.android.melvodor.data.local.entity.module.ModuleAssignees getAssignIdsJson() {
        return assignIdsJson;
    }

    public com.android.melvodor.data.local.entity.module.ModuleAssignees getUnAssignIdsJson() {
        return unAssignIdsJson;
    }

    public void setAssignIdsJson(com.android.melvodor.data.local.entity.module.ModuleAssignees assignIdsJson) {
        this.assignIdsJson = assignIdsJson;
    }

    public void setUnAssignIdsJson(com.android.melvodor.data.local.entity.module.ModuleAssignees unAssignIdsJson) {
        this.unAssignIdsJson = unAssignIdsJson;
    }
}
