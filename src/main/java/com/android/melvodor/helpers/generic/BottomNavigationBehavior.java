/*
 * Coordinator behavior that slides a bottom navigation bar down out of view while content scrolls
 * vertically, and brings it back when scrolling the other way. The coordinator first asks
 * onStartNestedScroll whether to follow a scroll. It then feeds each scroll delta to
 * onNestedPreScroll, which moves the bar by that amount within its own height.
 */
package com.android.melvodor.helpers.generic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;

public final class BottomNavigationBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {

    /**
     * The two-argument constructor lets the behavior be attached from XML through the
     * layout_behavior attribute.
     */
    public BottomNavigationBehavior(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    private void updateSnackbar(BottomNavigationView bottomNavigationView, Snackbar.SnackbarLayout layout) {
        final ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
        }
    }

    @Override
    public boolean layoutDependsOn(@Nullable CoordinatorLayout parent, @NonNull BottomNavigationView child, @Nullable View dependency) {
        // Snackbar layouts are passed to updateSnackbar; the return value is whatever the base
        // behavior decides.
        if (dependency instanceof Snackbar.SnackbarLayout) {
            this.updateSnackbar(child, (Snackbar.SnackbarLayout) dependency);
        }
        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public void onNestedPreScroll(
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull BottomNavigationView child,
            @NonNull View target,
            int dx,
            int dy,
            @NonNull int[] consumed,
            int type) {
        // Example: with height 56 and translation 40, dy 30 gives min(56, 70) = 56, fully hidden;
        // a following dy of -50 gives max(0, 6) = 6.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // Slide the bar out of view as content scrolls, clamped to its height
        child.setTranslationY(Math.max(0, Math.min(child.getHeight(), child.getTranslationY() + dy)));
    }

    @Override
    public boolean onStartNestedScroll(
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull BottomNavigationView child,
            @NonNull View directTargetChild,
            @NonNull View target,
            int axes,
            int type) {
        // Accepts only a purely vertical scroll; an axes value with the horizontal flag also set
        // is refused.
        return axes == ViewGroup.SCROLL_AXIS_VERTICAL;
    }

}
