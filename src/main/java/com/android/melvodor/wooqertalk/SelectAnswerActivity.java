/*
 * Shows the TITLE string and the LIST of answers from the intent in a RecyclerView, narrows the
 * list as the user types, and returns the tapped answer. The adapter holds the same filteredList
 * object that the activity refills. Clearing and re-adding items and then calling
 * notifyDataSetChanged is therefore enough to update the view. A tap returns the answer's text and
 * its index in the unfiltered list after a 300 ms delay; the close button returns RESULT_CANCELED.
 */
package com.android.melvodor.wooqertalk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvodor.wooqertalk.R;

import java.util.ArrayList;

public class SelectAnswerActivity extends Activity {

    private TextView mTitleText;
    private RecyclerView mListView;
    private EditText mSearchEdit;
    private ImageView mCloseImageButton;
    private RecyclerView.Adapter<ListAdapter.ListViewHolder> mAdapter;
    /**
     * Unfiltered answers; the positions returned to the caller index into this list.
     */
    private ArrayList<String> mList;
    private ArrayList<String> filteredList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_answer);
        mTitleText = (TextView)findViewById(R.id.title_text);
        mListView = (RecyclerView)findViewById(R.id.answer_list_view);
        mSearchEdit = (EditText)findViewById(R.id.search_edit);
        mCloseImageButton = (ImageView)findViewById(R.id.close_image_button);
        Intent intent = getIntent();
        mTitleText.setText(intent.getStringExtra("TITLE"));
        mList = getIntent().getStringArrayListExtra("LIST");
        // A missing LIST extra leaves mList null, and addAll throws NullPointerException here.
        filteredList.addAll(mList);
        mAdapter = new ListAdapter(filteredList);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(mAdapter);
        mCloseImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });

        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilt from scratch on each keystroke. Both sides are trimmed and lower-cased,
                // so " App " matches "Apple", and an empty query matches every item.
                filteredList.clear();
                for (String model : mList) {
                    if (model.toLowerCase().trim().contains(s.toString().trim().toLowerCase()))
                        filteredList.add(model);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Keeps the list reference it is given without copying, so changes to filteredList show up
     * after a notify call.
     */
    class ListAdapter extends RecyclerView.Adapter<ListAdapter.ListViewHolder> {

        private ArrayList<String> list;

        public ListAdapter(ArrayList<String> list) {
            this.list = list;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onBindViewHolder(final ListViewHolder holder, int position) {
            holder.ans_text.setText(list.get(position));
        }

        @Override
        public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_ans_adapter_view, parent, false);
            return new ListViewHolder(itemView);
        }

        public class ListViewHolder extends RecyclerView.ViewHolder {

            protected TextView ans_text;

            public ListViewHolder(View view) {
                super(view);
                ans_text = (TextView) view.findViewById(R.id.ans_text);
                ans_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Handler() binds to the main looper here because the click runs on the UI
                        // thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The holder may have lost its adapter position during the 300 ms,
                                // for example after the list was refiltered; the tap is then
                                // dropped.
                                if(ListViewHolder.this.getAdapterPosition() == RecyclerView.NO_POSITION)
                                    return;
                                Intent intent = new Intent();
                                // Maps the filtered position back to mList with indexOf, which
                                // finds the first equal string. With mList [Apple, Banana] and
                                // only Banana shown, position 0 returns POSITION 1; duplicate
                                // answers all map to the first one.
                                intent.putExtra("POSITION", mList.indexOf(list.get(ListViewHolder.this.getAdapterPosition())));
                                intent.putExtra("text", list.get(ListViewHolder.this.getAdapterPosition()));
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }, 300);
                    }
                });
            }
        }

    }

}
