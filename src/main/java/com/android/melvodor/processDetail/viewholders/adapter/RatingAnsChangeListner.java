/*
 * Declares a callback that receives an int rating value.
 */
package com.android.melvodor.processDetail.viewholders.adapter;

public interface RatingAnsChangeListner {
    void onRatingAnsChanged(int ratingVal);
}
