/*
 * Backs a searchable list of answer strings. The adapter displays selectionList and keeps a copy
 * of the original items in arrayList, from which filter rebuilds selectionList. Tapping a row
 * passes its text to the activity's setSelectedItem.
 */
package com.android.melvodor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.melvodor.QueryAnswerSelectionFragment;
import com.android.melvodor.wooqertalk.QueryAnswerSelectionActivity;
import com.melvodor.wooqertalk.R;

import java.util.ArrayList;
import java.util.List;

public class QueryAnswerSelectionAdapter extends BaseAdapter {

    QueryAnswerSelectionFragment mFragment;
    LayoutInflater inflater;
    Context mContext;
    QueryAnswerSelectionActivity mActivity;
    private List<String> selectionList = null;
    /**
     * Full copy of the items taken at construction. filter rebuilds from it on every call, so
     * narrowing the list never loses items.
     */
    private ArrayList<String> arrayList;

    public QueryAnswerSelectionAdapter(Context context, List<String> selectionList, QueryAnswerSelectionActivity queryAnswerSelectionActivity) {
        mContext = context;
        this.selectionList = selectionList;
        inflater = LayoutInflater.from(mContext);
        this.arrayList = new ArrayList<>();
        this.arrayList.addAll(selectionList);
        mActivity=queryAnswerSelectionActivity;
    }


    public class ViewHolder {
        TextView listTextElement;
    }

    // Shows only the items containing the given text, ignoring case
    public void filter(String charText) {
        charText = charText.toLowerCase();
        // selectionList is the list passed to the constructor, so clearing and refilling it
        // changes the caller's list as well.
        selectionList.clear();
        // Example: with Yes, No and Maybe, the text "Y" becomes "y" and keeps Yes and Maybe. Empty
        // text restores all three.
        if (charText.length() == 0) {
            selectionList.addAll(arrayList);
        } else {
            for (String item : arrayList) {
                if (item.toLowerCase().contains(charText)) {
                    selectionList.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return selectionList.size();
    }

    @Override
    public Object getItem(int position) {
        return selectionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.selection_list_element, null);
            // Locate the TextView in selection_list_element.xml
            holder.listTextElement = (TextView) view.findViewById(R.id.elementText);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set the results into TextViews
        holder.listTextElement.setText(selectionList.get(position));
        // The listener is replaced on every bind and reads the holder's text at tap time, so a
        // recycled row reports the item it is showing now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Send single item click data to QueryAnswerSelectionActivity Class
                mActivity.setSelectedItem(holder.listTextElement.getText().toString());
            }
        });
        return view;
    }
}
