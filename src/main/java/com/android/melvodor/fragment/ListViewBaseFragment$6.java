package com.android.melvodor.fragment;

/**
 * Runnable that hides the fragment's loading indicator when it runs. It keeps a strong reference
 * to the fragment.
 */
class ListViewBaseFragment$6 implements Runnable {
    final ListViewBaseFragment fragment;

    ListViewBaseFragment$6(ListViewBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.hideLoading();
    }
}
