/*
 * ArrayAdapter for a Spinner that builds its own rows. getView shows the closed spinner with a
 * plain spinner_item row. getDropDownView shows a spinner_dropdown_item row whose check icon is
 * visible only at the position last passed to setSelectedItem. Both paths read text from the list
 * given to the constructor.
 */
package com.android.melvodor.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvodor.wooqertalk.R;

import java.util.List;

public class CustomSpinnerAdapter extends ArrayAdapter<String> {
    private final Context mContext;
    private final LayoutInflater mInflater;
    private final List<String> items;
    /**
     * Position whose drop-down row shows the check icon. It starts at 0, so the first row is
     * checked until setSelectedItem is called.
     */
    private int selected_position;

    public CustomSpinnerAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List objects) {
        // Passes 0 as the text view id. Since getView and getDropDownView are both overridden,
        // ArrayAdapter's default row binding is not used.
        super(context, resource, 0, objects);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        items = objects;
    }


    /**
     * Inflates a new row on every call and ignores convertView, so no recycled row can carry over
     * old text.
     */
    public View createItemView(int position, View convertView, ViewGroup parent) {
        final View view = mInflater.inflate(R.layout.spinner_item, parent, false);

        final TextView textView = (TextView) view.findViewById(R.id.spinner_item_text);
        textView.setText(items.get(position));

        return view;
    }


    /**
     * Also inflates a new row every time, which is why the check icon only ever needs to be turned
     * on, for the matching position, and never off.
     */
    public View createItemViewDropDown(int position, View convertView, ViewGroup parent) {
        final View view = mInflater.inflate(R.layout.spinner_dropdown_item, parent, false);

        final CheckedTextView textView = (CheckedTextView) view.findViewById(R.id.text1);
        ImageView correct = (ImageView) view.findViewById(R.id.correct_check);
        if (position == selected_position) {
            correct.setVisibility(View.VISIBLE);
        }
        textView.setText(items.get(position));

        return view;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemViewDropDown(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    /**
     * Only stores the position. Drop-down rows pick it up the next time getDropDownView builds
     * them.
     */
    public void setSelectedItem(int position) {
        selected_position = position;

    }
}
