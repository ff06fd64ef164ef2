package com.android.melvodor.fragment;

/**
 * Does the same as the other runnable: it hides the fragment's loading indicator.
 */
class ListViewBaseFragment$7 implements Runnable {
    final ListViewBaseFragment fragment;

    ListViewBaseFragment$7(ListViewBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.hideLoading();
    }
}
