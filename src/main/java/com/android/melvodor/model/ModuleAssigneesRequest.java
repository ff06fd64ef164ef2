/*
 * A MelvodorRequest carrying a module id and the ModuleAssigneesModel of ids to assign and
 * unassign.
 */
package com.android.melvodor.model;

public class ModuleAssigneesRequest extends MelvodorRequest {
    private ModuleAssigneesModel assignJson;
    private long moduleId;

    /**
     * Sets nothing, unlike EnableSSORequest, so requestType keeps whatever value MelvodorRequest
     * gives it.
     */
    public ModuleAssigneesRequest() {
    }

    public ModuleAssigneesModel getAssignJson() {
        return assignJson;
    }

    public long getModuleId() {
        return moduleId;
    }

    public void setAssignJson(ModuleAssigneesModel assignJson) {
        this.assignJson = assignJson;
    }

    public void setModuleId(long moduleId) {
        this.moduleId = moduleId;
    }
}
