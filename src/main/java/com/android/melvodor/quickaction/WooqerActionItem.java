package com.android.melvodor.quickaction;

import android.graphics.drawable.Drawable;

/**
 * One entry of a WooqerQuickAction popup: an id handed back on click, a title and an optional
 * icon (null shows the title alone).
 */
public class WooqerActionItem {
    private int actionId;
    private String title;
    private Drawable icon;

    public WooqerActionItem(int actionId, String title, Drawable icon) {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
    }

    public int getActionId() {
        return actionId;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }
}
