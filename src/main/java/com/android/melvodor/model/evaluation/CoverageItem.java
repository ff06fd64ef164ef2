/*
 * Mutable pair of a coverage name and a status, plus an optional user role, with plain accessors.
 */
package com.android.melvodor.model.evaluation;

public class CoverageItem {
    private String coverageName;
    private String status;
    private String userRole;

    /**
     * Takes status first and name second, the reverse of field order. userRole stays null until
     * setUserRole is called.
     */
    public CoverageItem(String status, String coverageName) {
        this.status = status;

        this.coverageName = coverageName;
    }

    public String getCoverageName() {
        return coverageName;
    }

    public String getStatus() {
        return status;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setCoverageName(String coverageName) {
        this.coverageName = coverageName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }
}
