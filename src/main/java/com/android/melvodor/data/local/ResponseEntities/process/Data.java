package com.android.melvodor.data.local.ResponseEntities.process;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder for a list of to-do statuses. The list stays null until it is set.
 */
public class Data implements Serializable {

    private List<Status> todoStatus;

    public List<Status> getTodoStatus() {
        return todoStatus;
    }

    public void setTodoStatus(List<Status> todoStatus) {
        this.todoStatus = todoStatus;
    }
}
