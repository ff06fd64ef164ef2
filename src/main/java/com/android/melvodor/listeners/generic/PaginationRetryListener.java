/*
 * Single callback asking the implementer to retry loading a page.
 */
package com.android.melvodor.listeners.generic;

public interface PaginationRetryListener {

    void retry();
}
