/*
 * Callbacks keyed by record id: one for a status tap, one opening a screen with a title.
 */
package com.android.melvodor.listeners;

public interface EvaluationRecordListener {
    void handleStatusClick(long id);

    void startContextualTaskScreen(long id, String title);
}
