/*
 * Response wrapper holding a list of MelvodorContextualTaskGroup entries plus a public statusCode
 * and message.
 */
package com.android.melvodor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MelvodorContextualTasksGroupResponse implements Serializable {

    private static final long serialVersionUID = -4151567841533311971L;
    /**
     * Starts as an empty list, so getContextualTasks returns null only after setContextualTasks is
     * passed null.
     */
    private ArrayList<MelvodorContextualTaskGroup> contextualTasks = new ArrayList<MelvodorContextualTaskGroup>();
    public int statusCode;
    public String message;


    public ArrayList<MelvodorContextualTaskGroup> getContextualTasks() {
        return contextualTasks;
    }

    public void setContextualTasks(ArrayList<MelvodorContextualTaskGroup> contextualTasks) {
        this.contextualTasks = contextualTasks;
    }
}
