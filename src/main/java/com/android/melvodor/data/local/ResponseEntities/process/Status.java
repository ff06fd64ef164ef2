/*
 * Pairs an evaluation id with a status string as a Serializable bean. Its setters store values
 * without checks, and toString prints both fields.
 */
package com.android.melvodor.data.local.ResponseEntities.process;

import java.io.Serializable;

public class Status implements Serializable {

    private int evalId;
    private String Status;

    public int getEvalId() {
        return evalId;
    }

    public void setEvalId(int evalId) {
        this.evalId = evalId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    @Override
    public String toString() {
        // Prints the id and the quoted status text. A null status prints as 'null' inside the
        // quotes.
        return "Status{" +
                "evalId=" + evalId +
                ", Status='" + Status + '\'' +
                '}';
    }
}
