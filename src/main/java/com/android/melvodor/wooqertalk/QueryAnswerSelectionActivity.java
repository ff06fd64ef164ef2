/*
 * Lets the user pick one answer for a question from a searchable list and returns it to the
 * caller. onCreate parses the QUERY_JSON extra into answer strings and hands them to the adapter
 * along with this activity. It also wires the search box and the clear button to the adapter's
 * filter. setSelectedItem closes the keyboard and finishes with RESULT_OK, echoing the question
 * position so the caller can tell which question the answer belongs to.
 */
package com.android.melvodor.wooqertalk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.melvodor.QueryAnswerSelectionFragment;
import com.android.melvodor.adapters.QueryAnswerSelectionAdapter;
import com.android.melvodor.parser.MelvodorResponseParser;
import com.melvodor.wooqertalk.R;

import java.util.List;

public class QueryAnswerSelectionActivity extends MelvodorTalkBaseActivity
{

    ListView mListView;

    QueryAnswerSelectionAdapter adapter;

    QueryAnswerSelectionFragment.SelectionListener listener;

    Context mContext;

    EditText searchEditText;

    LinearLayout queryAnswerClearLayout;

    int questionPosition;

    View view;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.query_answer_selection_layout);

        mListView = (ListView) findViewById(R.id.selectionList);

        searchEditText = (EditText) findViewById(R.id.searchEditText);

        queryAnswerClearLayout = (LinearLayout) findViewById(R.id.queryAnswerClearLayout);

        // Defaults to 0 when the caller sends no position; the value is only stored here and sent
        // back unchanged in setSelectedItem.
        questionPosition = getIntent().getIntExtra("QUESTION_POSITION", 0);

        List<String> questionAnswerList = (new MelvodorResponseParser(this)).parseQueryJson(getIntent().getStringExtra("QUERY_JSON"));

        adapter = new QueryAnswerSelectionAdapter(this, questionAnswerList, this);

        mListView.setAdapter(adapter);

        searchEditText.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Re-filters on every edit, so an emptied box passes an empty query to the
                // adapter.
                String query = searchEditText.getText().toString();

                adapter.filter(query);
            }
        });

        queryAnswerClearLayout.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Clearing the text also fires afterTextChanged above, so the adapter receives an
                // empty query from the watcher as well as from the explicit call below.
                searchEditText.setText("");

                adapter.filter("");

            }
        });

    }

    /**
     * Ends the screen with the chosen value; the soft keyboard is hidden through the search box's
     * window token before the result is set.
     */
    public void setSelectedItem(String val)
    {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);

        Intent data = new Intent();

        data.putExtra("QUESTION_POSITION", questionPosition);
        data.putExtra("text", val);

        setResult(RESULT_OK, data);

        finish();

    }


}
