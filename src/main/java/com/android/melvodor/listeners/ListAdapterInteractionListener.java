/*
 * Generic selection callbacks, by item of type T or by list position.
 */
package com.android.melvodor.listeners;

public interface ListAdapterInteractionListener<T> {
    void onItemSelected(T item);

    void onItemSelected(int position);
}
