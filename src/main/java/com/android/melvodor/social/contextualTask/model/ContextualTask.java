/*
 * Holds one task row of the list reply, read by Gson from the entries of "tasksList": the assigned
 * and completed counts, the due time, id and title, and two flags. It has only plain getters and
 * setters and, unlike TaskContext, does not implement Serializable.
 */
package com.android.melvodor.social.contextualTask.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContextualTask {



    @Expose
    @SerializedName("assignedCount")
    private int assignedCount;
    @Expose
    @SerializedName("completedCount")
    private int completedCount;
    /**
     * Kept as the long received; this class applies no unit or time zone conversion.
     */
    @Expose
    @SerializedName("dueTimeLong")
    private long dueTimeLong;
    @Expose
    @SerializedName("taskId")
    private long taskId;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * The JSON key keeps its "is" prefix while the accessors are isConcluded and setConcluded; the
     * annotation ties the field to that key.
     */
    @Expose
    @SerializedName("isConcluded")
    private boolean isConcluded;
    @Expose
    @SerializedName("isTaskDetailViewable")
    private boolean isTaskDetailViewable;


    public int getAssignedCount() {
        return assignedCount;
    }

    public int getCompletedCount() {
        return completedCount;
    }

    public long getDueTimeLong() {
        return dueTimeLong;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isConcluded() {
        return isConcluded;
    }

    public boolean isTaskDetailViewable() {
        return isTaskDetailViewable;
    }

    public void setAssignedCount(int assignedCount) {
        this.assignedCount = assignedCount;
    }

    public void setCompletedCount(int completedCount) {
        this.completedCount = completedCount;
    }

    public void setConcluded(boolean concluded) {
        isConcluded = concluded;
    }

    public void setDueTimeLong(long dueTimeLong) {
        this.dueTimeLong = dueTimeLong;
    }

    public void setTaskDetailViewable(boolean taskDetailViewable) {
        isTaskDetailViewable = taskDetailViewable;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
