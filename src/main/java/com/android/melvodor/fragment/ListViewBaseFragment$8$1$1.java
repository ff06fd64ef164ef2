package com.android.melvodor.fragment;

import android.view.View;

import com.android.melvodor.data.local.entity.events.Birthday;

/**
 * Handler for the Wish button. The selected object is cast to Birthday, so it must be one, or the
 * click throws.
 */
class ListViewBaseFragment$8$1$1 implements View.OnClickListener {
    final ListViewBaseFragment$8$1 listener;

    ListViewBaseFragment$8$1$1(ListViewBaseFragment$8$1 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        ListViewBaseFragment$8 outer = listener.outer;
        outer.fragment.makeBirthdayWish((Birthday) outer.selectedObject, outer.fragment.birthDayAlertDialog);
    }
}
