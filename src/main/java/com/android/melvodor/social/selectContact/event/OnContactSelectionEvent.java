/*
 * Holds one contact together with a flag saying whether it is now selected; both values are set in
 * the constructor and can be changed later through the setters.
 */
package com.android.melvodor.social.selectContact.event;

import com.android.melvodor.data.local.entity.user.User;

public class OnContactSelectionEvent {

    private boolean isSelected;
    private User melvodorContact;

    public OnContactSelectionEvent(User melvodorContact, boolean isSelected) {

        this.melvodorContact = melvodorContact;
        this.isSelected = isSelected;
    }

    public User getMelvodorContact() {
        return melvodorContact;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setMelvodorContact(User melvodorContact) {
        this.melvodorContact = melvodorContact;
    }
}
