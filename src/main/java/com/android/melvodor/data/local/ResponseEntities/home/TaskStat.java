package com.android.melvodor.data.local.ResponseEntities.home;

import java.io.Serializable;

import org.json.JSONObject;

public class TaskStat implements Serializable {
    public int numOfPendingApprovals;
    public int numOfPendingAssignedTask;
    public int numOfPendingAssignedPoll;

    /**
     * Each key is read on its own. A missing or non-int key leaves that count at 0, and so does a
     * null object, because the null error is caught. numOfPendingAssignedPoll is never read and
     * stays 0.
     */
    public static TaskStat Parse(JSONObject object) {
        TaskStat taskStat = new TaskStat();
        try {
            taskStat.numOfPendingApprovals = object.getInt("numOfPendingApprovals");
        } catch (Exception e) {
        } try {
            taskStat.numOfPendingAssignedTask = object.getInt("numOfPendingAssignedTask");
        } catch (Exception e) {
        }
        return taskStat;
    }

    @Override
    public String toString() {
        return "TaskStat{" +
                "numOfPendingApprovals=" + numOfPendingApprovals +
                ", numOfPendingAssignedTask=" + numOfPendingAssignedTask +
                ", numOfPendingAssignedPoll=" + numOfPendingAssignedPoll +
                '}';
    }
}
