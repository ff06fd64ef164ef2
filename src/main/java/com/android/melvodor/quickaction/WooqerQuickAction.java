package com.android.melvodor.quickaction;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup action menu shown below an anchor view. Items are laid out in a row (HORIZONTAL) or a
 * column (VERTICAL); a click reports the item's position and action id, then closes the popup.
 */
public class WooqerQuickAction {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final Context context;
    private final PopupWindow popupWindow;
    private final LinearLayout itemsLayout;
    private final List<WooqerActionItem> actionItems = new ArrayList<>();
    private OnActionItemClickListener onActionItemClickListener;
    private OnDismissListener onDismissListener;

    public WooqerQuickAction(Context context, int orientation) {
        this.context = context;
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(orientation == HORIZONTAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        itemsLayout.setBackgroundColor(Color.WHITE);
        popupWindow = new PopupWindow(itemsLayout, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
    }

    public void addActionItem(WooqerActionItem actionItem) {
        final int pos = actionItems.size();
        actionItems.add(actionItem);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        TextView itemView = new TextView(context);
        itemView.setText(actionItem.getTitle());
        itemView.setTextColor(Color.BLACK);
        itemView.setGravity(Gravity.CENTER_VERTICAL);
        itemView.setPadding(padding, padding, padding, padding);
        itemView.setCompoundDrawablePadding(padding);
        itemView.setCompoundDrawablesWithIntrinsicBounds(actionItem.getIcon(), null, null, null);
        itemView.setOnClickListener(v -> {
            if (onActionItemClickListener != null) {
                onActionItemClickListener.onItemClick(WooqerQuickAction.this, pos, actionItem.getActionId());
            }
            dismiss();
        });
        itemsLayout.addView(itemView);
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        this.onActionItemClickListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public interface OnActionItemClickListener {
        void onItemClick(WooqerQuickAction source, int pos, int actionId);
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
