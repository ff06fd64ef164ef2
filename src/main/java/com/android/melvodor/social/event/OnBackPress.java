/*
 * Marker event with no payload; its only constructor takes no arguments.
 */
package com.android.melvodor.social.event;

public class OnBackPress {
    public OnBackPress() {
    }

}
