package com.android.melvodor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.model.SupportListItem;

import java.util.List;

/**
 * Divider drawn under each support action row that another action row follows. Headers (type 0)
 * and the footer after the last item get none.
 */
public class SupportListItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final List<SupportListItem> supportListItems;

    public SupportListItemDecoration(Context context, Drawable divider, List<SupportListItem> supportListItems) {
        this.divider = divider;
        this.supportListItems = supportListItems;
    }

    private boolean hasDividerBelow(int position) {
        return position >= 0 && position + 1 < supportListItems.size()
                && supportListItems.get(position).getItemType() != 0
                && supportListItems.get(position + 1).getItemType() != 0;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider != null && hasDividerBelow(parent.getChildAdapterPosition(view))) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight() > 0 ? divider.getIntrinsicHeight() : 1);
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDividerBelow(parent.getChildAdapterPosition(child))) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            int height = divider.getIntrinsicHeight() > 0 ? divider.getIntrinsicHeight() : 1;
            divider.setBounds(left, top, right, top + height);
            divider.draw(canvas);
        }
    }
}
