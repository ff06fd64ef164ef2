/*
 * Event that hands over one View through a public, mutable field.
 */
package com.android.melvodor.social.event;

import android.view.View;

public class OnInitializeFilterApprovals {
    public View view;
    public OnInitializeFilterApprovals(View view){
        this.view = view;
    }
}
