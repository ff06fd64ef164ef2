package com.android.melvodor.fragment;

import android.content.DialogInterface;

class ListViewBaseFragment$8$1 implements DialogInterface.OnShowListener {
    final ListViewBaseFragment$8 outer;

    ListViewBaseFragment$8$1(ListViewBaseFragment$8 outer) {
        this.outer = outer;
    }

    /**
     * getButton returns the buttons only after the dialog is shown. A listener set directly on a
     * button also replaces the dialog's auto-dismiss, so each handler must close the dialog
     * itself.
     */
    @Override
    public void onShow(DialogInterface dialogInterface) {
        // -1 is the positive button, -2 the negative one
        outer.fragment.birthDayAlertDialog.getButton(-1).setOnClickListener(new ListViewBaseFragment$8$1$1(this));
        outer.fragment.birthDayAlertDialog.getButton(-2).setOnClickListener(new ListViewBaseFragment$8$1$2(this));
    }
}
