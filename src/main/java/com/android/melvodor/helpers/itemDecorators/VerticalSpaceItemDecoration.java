/*
 * RecyclerView decoration that adds spacing around each item, vertically or horizontally according
 * to the direction key given to the constructor.
 */
package com.android.melvodor.helpers.itemDecorators;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    public static final int VerticalDirectionKey = 1;
    public static final int HorizontalDirectionKey = 2;
    private final int spaceBetweenItems;
    private final int spaceInEdgeItem;
    private int direction;

    public VerticalSpaceItemDecoration(int spaceBetweenItems, int spaceInEdgeItem, int itemDirection) {
        this.spaceBetweenItems = spaceBetweenItems;
        this.spaceInEdgeItem = spaceInEdgeItem;
        this.direction = itemDirection;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // VerticalDirectionKey selects the vertical branch; any other value, not only
        // HorizontalDirectionKey, uses the horizontal spacing.
        if (direction == VerticalDirectionKey) {

            // Positions are adapter positions. The first and last items get only spaceInEdgeItem
            // on top, while the others also get spaceBetweenItems below; with edge 8 and between
            // 4, a middle item gets 8 above and 4 below.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = spaceInEdgeItem;
            } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.top = spaceInEdgeItem;
            } else {
                outRect.top = spaceInEdgeItem;
                outRect.bottom = spaceBetweenItems;
            }

        } else {

            // Horizontally, the first and last items get spaceInEdgeItem on both sides and the
            // others get spaceBetweenItems on both sides, so two middle neighbours end up 2 ×
            // spaceBetweenItems apart.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = outRect.right = spaceInEdgeItem;
            } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.right = outRect.left = spaceInEdgeItem;
            } else {
                outRect.right = outRect.left = spaceBetweenItems;
            }
        }
    }
}
