/*
 * Shows a searchable list of answers parsed from a query JSON passed in the arguments, for the
 * question at a given position. Typing in the search box filters the adapter with the current
 * text, and the clear control empties both the box and the filter. When an item is picked,
 * setSelectedItem pops this fragment off the back stack and hands the text and question position
 * to the registered SelectionListener.
 */
package com.android.melvodor;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.melvodor.adapters.QueryAnswerSelectionAdapter;
import com.android.melvodor.parser.MelvodorResponseParser;
import com.android.melvodor.wooqertalk.QueryAnswerSelectionActivity;
import com.melvodor.wooqertalk.R;

public class QueryAnswerSelectionFragment extends MelvodorBaseFragment {
    Context mContext;
    View view;
    ListView mListView;
    EditText searchEditText;
    LinearLayout queryAnswerClearLayout;
    QueryAnswerSelectionAdapter adapter;
    int questionPosition;
    SelectionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();

        view = LayoutInflater.from(getActivity()).inflate(R.layout.query_answer_selection_layout, null);
        mListView = (ListView) view.findViewById(R.id.selectionList);
        searchEditText = (EditText) view.findViewById(R.id.searchEditText);
        queryAnswerClearLayout = (LinearLayout) view.findViewById(R.id.queryAnswerClearLayout);
        // Arguments must hold QUESTION_POSITION and QUERY_JSON, and getArguments() is not checked
        // for null; the host activity must be a QueryAnswerSelectionActivity because it is cast
        // for the adapter.
        questionPosition = getArguments().getInt("QUESTION_POSITION");
        adapter = new QueryAnswerSelectionAdapter(mContext, new MelvodorResponseParser(mContext).parseQueryJson(getArguments().getString("QUERY_JSON")), (QueryAnswerSelectionActivity) getActivity());
         mListView.setAdapter(adapter);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole field text, read back from the EditText, is passed to the filter on
                // every change rather than only the edited part.
                String selectedText = searchEditText.getText().toString();
                adapter.filter(selectedText);
            }
        });

        queryAnswerClearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchEditText.setText("");
                adapter.filter("");
            }
        });

        return view;
    }

    public void setSelectedItem(String selectedText) {
        // Pops before notifying; the listener must have been set through setSelectionListener,
        // since it is used without a null check.
        getActivity().getFragmentManager().popBackStack();
        listener.setSelection(selectedText, questionPosition);
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    public interface SelectionListener {
        void setSelection(String selectedText, int questionPosition);
    }

}
