/*
 * Computes per-item offsets for a RecyclerView so items in a GridLayoutManager grid get even
 * spacing; any other layout manager gets no offsets. Each item's column comes from its adapter
 * position modulo the span count. An optional header at position 0 gets no offsets and shifts
 * every later position back by one.
 */
package com.android.melvodor.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacesItemDecoration extends RecyclerView.ItemDecoration {


    private int spacing;
    private final boolean includeEdge;
    private boolean hasHeader;


    public GridSpacesItemDecoration(int spacing, boolean includeEdge, boolean hasHeader) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.hasHeader = hasHeader;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {


        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int column;
            int totalSpan = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int position = parent.getChildAdapterPosition(view); // item position
             // With a header, position 0 is skipped and later positions drop by one, so the first
             // grid item counts as row 0, column 0.
             if (hasHeader && position == 0) {
                return;
            }

            if (hasHeader)
                position=position -1;

            column = position % totalSpan;  // item column

            if (includeEdge) {
                // Each row spreads spacing times (span+1) across its columns: with spacing 12 and
                // 3 columns, left/right are 12/4, 8/8 and 4/12, so every outer edge and inner gap
                // is 12.
                outRect.left = spacing - column * spacing / totalSpan;
                outRect.right = (column + 1) * spacing / totalSpan;

                // Only the first row gets top spacing, and every row gets bottom spacing, so
                // vertical gaps are not doubled.
                if (position < totalSpan) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;    // item bottom
            } else {
                // Outer sides get nothing here: the same numbers give 0/8, 4/4 and 8/0, and top
                // spacing goes only on rows after the first.
                outRect.left = column * spacing / totalSpan;
                outRect.right = spacing - (column + 1) * spacing / totalSpan;
                if (position >= totalSpan) {
                    outRect.top = spacing;
                }
            }
        }
    }
}
