/*
 * Top-level shape of the "data" object that the list activity parses: the shared question context
 * under "taskContext" and the task rows under "tasksList". The activity reads the evaluation name
 * for its title and passes the whole object to the adapter.
 */
package com.android.melvodor.social.contextualTask.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContextualTaskListResponse  {

    @Expose
    @SerializedName("taskContext")
    private TaskContext taskContext;
    /**
     * Gson leaves this null when the key is absent.
     */
    @Expose
    @SerializedName("tasksList")
    private List<ContextualTask> tasksList;

    public TaskContext getTaskContext() {
        return taskContext;
    }

    public List<ContextualTask> getTasksList() {
        return tasksList;
    }

    public void setTaskContext(TaskContext taskContext) {
        this.taskContext = taskContext;
    }

    public void setTasksList(List<ContextualTask> tasksList) {
        this.tasksList = tasksList;
    }
}
