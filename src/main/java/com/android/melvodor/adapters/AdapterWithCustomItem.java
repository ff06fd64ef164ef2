/*
 * Spinner adapter over two fixed string options, where the text shown for the last option can be
 * replaced at runtime. The option strings are read from the application context once, when the
 * class loads, so that context must already be available by then. getView swaps the custom text
 * into the last row, while getDropDownView keeps the stored strings.
 */
package com.android.melvodor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

/**
 * An adapter that shows last item as customisable
 */
public class AdapterWithCustomItem<C> extends ArrayAdapter<CharSequence> {

    private static final String[] OPTIONS = {
            MelvodorApplication.getAppContext().getString(R.string.melvodor_com_),
            MelvodorApplication.getAppContext().getString(R.string.login_using_private_cloud)
    };
    /**
     * Index of the last option; with two options this is 1.
     */
    private static final int POSITION_USER_DEFINED = OPTIONS.length - 1;

    private String mCustomText = MelvodorApplication.getAppContext().getString(R.string.login_using_private_cloud);

    public AdapterWithCustomItem(Context context) {
        super(context, android.R.layout.simple_spinner_dropdown_item, OPTIONS);

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return super.getDropDownView(position, convertView, parent);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View rowView = super.getView(position, convertView, parent);

        if (position == POSITION_USER_DEFINED) {
            ((TextView) rowView.findViewById(android.R.id.text1)).setText(mCustomText);
        }

        return rowView;
    }

    public void setCustomText(String string) {
        mCustomText = string;
        // Redraws so the closed spinner shows the new text.
        notifyDataSetChanged();
    }

}
