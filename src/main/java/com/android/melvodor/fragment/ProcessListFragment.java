/*
 * Builds the item list screen for a group and returns a centred white "no data" message when its
 * list has no entries. Because the list it checks is created empty in this method, the message
 * layout is the view that gets returned.
 */
package com.android.melvodor.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.MelvodorBaseFragment;
import com.melvodor.wooqertalk.R;

import java.util.ArrayList;

public class ProcessListFragment extends MelvodorBaseFragment {

    String mProcessType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Expects arguments to be set, since getArguments() is dereferenced without a null check.
        String groupCode = getArguments().getString("GROUP_CODE");

        View mViewItemList = LayoutInflater.from(getActivity()).inflate(R.layout.item_list_screen, null);

        RecyclerView recyclerView = mViewItemList.findViewById(R.id.itemListView);

        ArrayList mKeyValues = new ArrayList();

        // A non-empty list would return the inflated item_list_screen layout; an empty one falls
        // through to the message layout built in code.
        if (mKeyValues.size() > 0) {
            return mViewItemList;
        } else {
            // Full-size LinearLayout centring a single 17sp white TextView with 20 px padding on
            // every side.
            LinearLayout linearLayout = new LinearLayout(getActivity());
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            linearLayout.setGravity(Gravity.CENTER);
            TextView textView = new TextView(getActivity());
            textView.setGravity(Gravity.CENTER);
            textView.setText(getActivity().getString(R.string.no_data));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            textView.setPadding(20, 20, 20, 20);
            textView.setTextColor(Color.WHITE);
            linearLayout.addView(textView);

            return linearLayout;
        }

    }

    /**
     * Stores the given title in mProcessType.
     */
    public void setTitle(String title) {
        mProcessType = title;
    }


}
