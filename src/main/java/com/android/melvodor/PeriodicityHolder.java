/*
 * Base row holder for periodicity lists: subclasses override setContent to bind a period and
 * classify it with the PAST, SAME and FUTURE constants.
 */
package com.android.melvodor;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.model.evaluation.PeriodicityProcess;

public class PeriodicityHolder extends RecyclerView.ViewHolder {
    public static final int PAST_PERIOD = 0;
    public static final int SAME_PERIOD = 1;
    public static final int FUTURE_PERIOD = 2;

    public PeriodicityHolder(View itemView) {
        super(itemView);
    }

    public void setContent(PeriodicityProcess periodicityProcess, int selectedPeriodicityPosition, Context context) {

    }

    /**
     * Callback to the row's host: OnItemSelectListener carries a tapped row's position, and
     * OnInitialPeriodicityLoaded carries the period a subclass draws as selected.
     */
    public interface ItemSelectListener{
        void OnItemSelectListener(int position);

        void OnInitialPeriodicityLoaded(PeriodicityProcess periodicityProcess);
    }

}
