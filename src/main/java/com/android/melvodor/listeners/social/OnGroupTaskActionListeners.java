/*
 * Single callback pairing an int action id with a request of type T.
 */
package com.android.melvodor.listeners.social;

public interface OnGroupTaskActionListeners<T> {
    void onGroupActionClick(int id, T request);
}
