/*
 * Draws a divider drawable between items of a RecyclerView laid out by a LinearLayoutManager.
 * getItemOffsets reserves a gap the divider's intrinsic size before every item past position 0
 * (above for vertical lists, to the left for horizontal ones). onDrawOver then paints the divider
 * into that gap for each attached child. A null divider turns both off.
 */
package com.android.melvodor.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	private Drawable mDivider;

	/**
	 * Takes the divider from the android.R.attr.listDivider attribute, and recycles the TypedArray
	 * once the drawable is read.
	 */
	public DividerItemDecoration(Context context, AttributeSet attrs) {
		final int[] attrsArray = {
				android.R.attr.listDivider
		};
		final TypedArray a = context.obtainStyledAttributes(attrs, attrsArray);
		mDivider = a.getDrawable(0);
		a.recycle();
	}

	public DividerItemDecoration(Drawable divider) {
		mDivider = divider;
	}

	@Override
	public void onDrawOver(Canvas c, RecyclerView parent) {
		if (mDivider == null) {
			super.onDrawOver(c, parent);
			return;
		}

		// Initialization needed to avoid compiler warning
		int left = 0, right = 0, top = 0, bottom = 0, size;
		int orientation = getOrientation(parent);
		int childCount = parent.getChildCount();

		// A vertical divider spans the parent's width inside its padding; a horizontal one spans
		// its height inside its padding.
		if (orientation == LinearLayoutManager.VERTICAL) {
			size = mDivider.getIntrinsicHeight();
			left = parent.getPaddingLeft();
			right = parent.getWidth() - parent.getPaddingRight();
		} else { // Horizontal
			size = mDivider.getIntrinsicWidth();
			top = parent.getPaddingTop();
			bottom = parent.getHeight() - parent.getPaddingBottom();
		}

		// Children without a reserved gap (the first item, or no adapter position) are skipped, so
		// no divider is drawn above the first item.
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);
			if (parent.getChildPosition(child) < 1) {
				continue;
			}
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

			if (orientation == LinearLayoutManager.VERTICAL) {
				// For example, a top of 200, a top margin of 8 and a divider height of 2 give
				// bounds of 190 to 192.
				top = child.getTop() - params.topMargin - size;
				bottom = top + size;
			} else { // Horizontal
				left = child.getLeft() - params.leftMargin - size;
				right = left + size;
			}
			mDivider.setBounds(left, top, right, bottom);
			mDivider.draw(c);
		}
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);

		if (mDivider == null) {
			return;
		}
		// Position 0, and views with no adapter position, get no gap, which matches the children
		// onDrawOver skips.
		if (parent.getChildPosition(view) < 1) {
			return;
		}

		if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
			outRect.top = mDivider.getIntrinsicHeight();
		} else {
			outRect.left = mDivider.getIntrinsicWidth();
		}
	}

	/**
	 * Both overrides call this whenever the divider is non-null, so any other layout manager
	 * throws at the first layout or draw.
	 */
	private int getOrientation(RecyclerView parent) {
		if (parent.getLayoutManager() instanceof LinearLayoutManager) {
			LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
			return layoutManager.getOrientation();
		} else {
			throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
		}
	}
}
