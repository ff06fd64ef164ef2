/*
 * MelvodorRequest subtype that adds one private int preferencePosition with a getter and setter.
 */
package com.android.melvodor.model;

public class TalkPreferenceRequest extends MelvodorRequest {

    private int preferencePosition;

    public int getPreferencePosition() {
        return preferencePosition;
    }

    public void setPreferencePosition(int preferencePosition) {
        this.preferencePosition = preferencePosition;
    }
}
