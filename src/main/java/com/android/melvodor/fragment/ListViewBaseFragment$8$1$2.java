package com.android.melvodor.fragment;

import android.view.View;

/**
 * Handler for the Cancel button. It only dismisses the birthday dialog and sends nothing.
 */
class ListViewBaseFragment$8$1$2 implements View.OnClickListener {
    final ListViewBaseFragment$8$1 listener;

    ListViewBaseFragment$8$1$2(ListViewBaseFragment$8$1 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.outer.fragment.birthDayAlertDialog.dismiss();
    }
}
