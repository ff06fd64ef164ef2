/*
 * Holds a total task count and an incomplete task count for an Answer, stored there through a Room
 * type converter; with no equals override, two instances compare by reference.
 */
package com.android.melvodor.data.local.entity.process.evaluation.question;

public class ContextualTaskDetail
{
    private int totalTasks;
    private int totalIncompleteTasks;

    public int getTotalIncompleteTasks()
    {
        return totalIncompleteTasks;
    }

    public int getTotalTasks()
    {
        return totalTasks;
    }

    public void setTotalIncompleteTasks(int totalIncompleteTasks)
    {
        this.totalIncompleteTasks = totalIncompleteTasks;
    }

    public void setTotalTasks(int totalTasks)
    {
        this.totalTasks = totalTasks;
    }

}
