package com.android.melvodor.social;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes the list too, so the list and every TaskAsigneeDetail in it must be
 * Serializable. Lists are stored as passed, not copied.
 */
public class TaskAssigneeInfo implements Serializable {

    public TaskAssigneeInfo(List<TaskAsigneeDetail> taskAsigneeDetailList, String taskCompletionStatus) {
        this.taskAsigneeDetailList = taskAsigneeDetailList;
        this.taskCompletionStatus = taskCompletionStatus;
    }

    public List<TaskAsigneeDetail> getTaskAsigneeDetailList() {
        return taskAsigneeDetailList;
    }

    public String getTaskCompletionStatus() {
        return taskCompletionStatus;
    }

    public void setTaskAsigneeDetailList(List<TaskAsigneeDetail> taskAsigneeDetailList) {
        this.taskAsigneeDetailList = taskAsigneeDetailList;
    }

    public void setTaskCompletionStatus(String taskCompletionStatus) {
        this.taskCompletionStatus = taskCompletionStatus;
    }

    public List<TaskAsigneeDetail> taskAsigneeDetailList;
    public String taskCompletionStatus;
}
