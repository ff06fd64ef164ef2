/*
 * An immutable event that carries one long, set when it is built and read through getResult.
 */
package com.android.melvodor.http.workers;

public class WorkResultEvent {
    private final long evaluationId;

    public WorkResultEvent(long result) {
        this.evaluationId = result;
    }

    public long getResult() {
        return evaluationId;
    }
}
