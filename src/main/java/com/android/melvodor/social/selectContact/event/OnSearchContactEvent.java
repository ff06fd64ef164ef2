package com.android.melvodor.social.selectContact.event;

/**
 * Carries the text typed in the contact search box, posted after every edit.
 */
public class OnSearchContactEvent {

    private String searchedText;

    public OnSearchContactEvent(String searchedText) {

        this.searchedText = searchedText;
    }

    public String getSearchedText() {
        return searchedText;
    }
}
