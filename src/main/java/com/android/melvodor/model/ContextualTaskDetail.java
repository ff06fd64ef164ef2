/*
 * Holds two task counts read from JSON: totalTasks and totalIncompleteTasks.
 */
package com.android.melvodor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContextualTaskDetail {

    /**
     * Both counts are primitive ints that default to 0 when the key is absent. Nothing here keeps
     * the incomplete count at or below the total.
     */
    @Expose
    @SerializedName("totalIncompleteTasks")
    private int totalIncompleteTasks;
    @Expose
    @SerializedName("totalTasks")
    private int totalTasks;

    public int getTotalIncompleteTasks() {
        return totalIncompleteTasks;
    }

    public int getTotalTasks() {
        return totalTasks;
    }

    public void setTotalIncompleteTasks(int totalIncompleteTasks) {
        this.totalIncompleteTasks = totalIncompleteTasks;
    }

    public void setTotalTasks(int totalTasks) {
        this.totalTasks = totalTasks;
    }
}
