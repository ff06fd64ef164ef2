/*
 * Both setSelection variants are overridden so that programmatically selecting the current
 * position again still reaches the listener.
 */
package com.android.melvodor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * Spinner that also notifies its listener when the already selected item is selected again.
 */
public class NDSpinner extends Spinner {

    public NDSpinner(Context context) {
        super(context);
    }

    public NDSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NDSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // Compared before the super call, because afterwards the selected position would already
        // equal the argument.
        boolean sameSelection = (position == getSelectedItemPosition());
        super.setSelection(position, animate);
        // A changed position is left to the base class to report, so this extra call covers only a
        // repeat of the current position.
        if (sameSelection && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }

    @Override
    public void setSelection(int position) {
        boolean sameSelection = (position == getSelectedItemPosition());
        super.setSelection(position);
        if (sameSelection && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
