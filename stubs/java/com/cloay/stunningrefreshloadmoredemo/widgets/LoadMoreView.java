/*
 * Stand-in for LoadMoreView, a demo project's list widget (com.cloay.stunningrefreshloadmoredemo)
 * that the app used as a copied-in module; its source is not in the tree and no registry serves
 * it. Small working version: a ListView that, when scrolled to its last row while more may be
 * loaded and no load is running, shows a progress footer and calls its OnLoadMoreListener.
 * The callers name the same two steps in several ways: prepareLoadMore, addLoadMoreFooter and
 * showFooterView (more may come) and onLoadMoreComplete and removeLoadMoreFooter (a load ended).
 */
package com.cloay.stunningrefreshloadmoredemo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

public class LoadMoreView extends ListView implements AbsListView.OnScrollListener {

    private ProgressBar footerView;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean canLoadMore = true;
    private boolean isLoadingMore;

    public LoadMoreView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        footerView = new ProgressBar(context);
        super.setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setIsLoadingMore(boolean isLoadingMore) {
        this.isLoadingMore = isLoadingMore;
    }

    /** More rows may come: loading is allowed again and the footer stands at the end. */
    public void prepareLoadMore() {
        canLoadMore = true;
        addLoadMoreFooter();
    }

    public void addLoadMoreFooter() {
        if (getFooterViewsCount() == 0) {
            addFooterView(footerView, null, false);
        }
    }

    public void showFooterView() {
        addLoadMoreFooter();
    }

    /** A load has ended: the footer is taken away until the next one. */
    public void onLoadMoreComplete() {
        removeLoadMoreFooter();
    }

    /** The same as removeLoadMoreFooter (MelvodorApprovalsListFragment). */
    public void removeFooterView() {
        removeLoadMoreFooter();
    }

    public void removeLoadMoreFooter() {
        isLoadingMore = false;
        removeFooterView(footerView);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (onLoadMoreListener != null && canLoadMore && !isLoadingMore && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            isLoadingMore = true;
            addLoadMoreFooter();
            onLoadMoreListener.onLoadMore();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
