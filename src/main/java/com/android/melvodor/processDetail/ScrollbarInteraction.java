/*
 * Callback that reports a scrollbar click by its int position.
 */
package com.android.melvodor.processDetail;

public interface ScrollbarInteraction {

    void onScrollbarClick(int position);

}
