package com.android.melvodor.helpers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Thin line between the items of a list, inset from the list's edge by the given number of
 * pixels. A horizontal list gets vertical lines.
 */
public class LineDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int inset;
    private final int thickness;

    public LineDividerItemDecoration(Context context, int inset) {
        this.inset = inset;
        this.thickness = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        paint.setColor(Color.parseColor("#E0E0E0"));
    }

    private boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        return layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (isHorizontal(parent)) {
            outRect.set(0, 0, thickness, 0);
        } else {
            outRect.set(0, 0, 0, thickness);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        boolean horizontal = isHorizontal(parent);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            if (horizontal) {
                int left = child.getRight();
                canvas.drawRect(left, parent.getPaddingTop() + inset, left + thickness,
                        parent.getHeight() - parent.getPaddingBottom() - inset, paint);
            } else {
                int top = child.getBottom();
                canvas.drawRect(parent.getPaddingLeft() + inset, top,
                        parent.getWidth() - parent.getPaddingRight() - inset, top + thickness, paint);
            }
        }
    }
}
