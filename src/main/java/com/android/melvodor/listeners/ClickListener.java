/*
 * Single callback reporting which list position was clicked, by index.
 */
package com.android.melvodor.listeners;

public interface ClickListener {
    void onClicked(int position);
}
