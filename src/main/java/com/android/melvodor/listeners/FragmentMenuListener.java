/*
 * Callbacks for left and right menu clicks plus a request to set profile details.
 */
package com.android.melvodor.listeners;

public interface FragmentMenuListener {
    void onLeftMenuClicked();

    void onRightMenuClicked();

    void setProfileDetail();
}
