/*
 * Shows a searchable list of countries or cities fetched from the server and returns the one the
 * user taps. onCreate picks the request type from the TITLE extra, queues the request and binds
 * the adapter to filteredList. status parses the JSON reply into mList and copies it into
 * filteredList. Typing in the search box rebuilds filteredList from mList. Tapping a row finishes
 * with RESULT_OK carrying that item's ID and NAME, while the close button finishes with
 * RESULT_CANCELED.
 */
package com.android.melvodor.wooqertalk;

import android.app.Activity;
import android.app.ProgressDialog;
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
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.CityCountryListitem;
import com.android.melvodor.model.QueryListRequest;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectCountryCityActivity extends Activity implements MelvodorServiceCommunicationListener{


    private TextView mTitleText;

    private RecyclerView.Adapter mAdapter;
    private RecyclerView mListView;

    private EditText mSearchEdit;

    private ImageView mCloseImageButton;

    private ProgressDialog mProgressDialog;
    /**
     * Full list from the last successful reply, while filteredList is the subset on screen. The
     * adapter holds the same filteredList object, so any change to it needs only
     * notifyDataSetChanged.
     */
    private ArrayList<CityCountryListitem> mList;
    private ArrayList<CityCountryListitem> filteredList;


    private int title;
    /**
     * Holds the COUNTRY_ID extra whose cities are requested. It stays 0 when countries are
     * requested.
     */
    private long cityId;

    /**
     * Any exception from dismiss is logged rather than thrown, and a dialog that was never created
     * is skipped.
     */
    public void dismissLoading() {
        WLogger.i(this, "Dismiss Loading");
        try {
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }


    /**
     * Both lists exist from construction, so onCreate, the text watcher and status never see them
     * null.
     */
    public SelectCountryCityActivity(){
        mList = new ArrayList<>();
        filteredList = new ArrayList<>();
        cityId = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country_city);

        mTitleText = (TextView) findViewById(R.id.title_text);
        mListView = (RecyclerView) findViewById(R.id.answer_list_view);
        mSearchEdit = (EditText) findViewById(R.id.search_edit);
        mCloseImageButton = (ImageView) findViewById(R.id.close_image_button);

        mProgressDialog = new ProgressDialog(this);

        Intent intent = getIntent();
        title = intent.getIntExtra("TITLE", 0);
        // The dialog stays up until status dismisses it when the reply arrives.
        showLoading(getString(R.string.loading));
        QueryListRequest queryListRequest = new QueryListRequest();
        // TITLE 3 requests countries. Any other value, including a missing extra (0), requests the
        // cities of COUNTRY_ID, sent as resourceId.
        if(title == 3){
            mTitleText.setText(getString(R.string.select_country));
            queryListRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_COUNTRIES;
        } else {
            mTitleText.setText(getString(R.string.select_city));
            cityId = intent.getLongExtra("COUNTRY_ID", 0);
            queryListRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_CITIES;
            queryListRequest.resourceId = cityId;
        }

        queryListRequest.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();
        MelvodorRequestQueclient.getInstance().adRequest(this, queryListRequest, this);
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
                // filteredList is rebuilt from scratch on each change using a trimmed,
                // case-insensitive substring match. For example, typing " PAR" keeps "Paris", and
                // an empty box keeps every item.
                filteredList.clear();
                for(CityCountryListitem listItem : mList){
                    if(listItem.getName().toLowerCase().trim().contains(s.toString().trim().toLowerCase())){
                        filteredList.add(listItem);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * Not cancelable by back press or outside touch, so the user waits for the reply. show is
     * skipped if the dialog is already visible.
     */
    public void showLoading(String message) {
        WLogger.i(this, "Show Loading");
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        if (!mProgressDialog.isShowing())
            mProgressDialog.show();
    }

    @Override
    public void status(long requestId, int status, long requestType, String message) {
        // The dialog is dismissed for every reply, whatever its status.
        dismissLoading();
        try{
            // Each entry under data.cityList needs a numeric id and a name. A missing key or
            // malformed JSON throws, and the catch below ends handling with no toast.
            if(requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_CITIES && status == 2){
                JSONObject response = new JSONObject(message);
                JSONArray cityList = response.getJSONObject("data").getJSONArray("cityList");
                mList.clear();
                for(int i=0; i < cityList.length(); i++){
                    JSONObject city = cityList.getJSONObject(i);
                    mList.add(new CityCountryListitem(city.getLong("id"), city.getString("name")));
                }
                // The parsed items are appended to filteredList, the list the adapter shows, and
                // the adapter is told to redraw.
                filteredList.addAll(mList);
                mAdapter.notifyDataSetChanged();
            } else if(requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_COUNTRIES && status == 2){
                JSONObject response = new JSONObject(message);
                JSONArray countryList = response.getJSONObject("data").getJSONArray("countryList");
                mList.clear();
                for(int i=0; i < countryList.length(); i++){
                    JSONObject country = countryList.getJSONObject(i);
                    mList.add(new CityCountryListitem(country.getLong("id"), country.getString("name")));
                }
                filteredList.addAll(mList);
                mAdapter.notifyDataSetChanged();
            } else {
                // Any other request type, or any status other than 2, shows a toast.
                Toast.makeText(SelectCountryCityActivity.this, getString(R.string.unable_fetch_data), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ee){

        }

    }

    /**
     * Binds only each item's name. Its list is the activity's filteredList object, so filtering in
     * the activity changes what the adapter shows.
     */
    class ListAdapter extends RecyclerView.Adapter<ListAdapter.ListViewHolder> {

        private ArrayList<CityCountryListitem> list;
        public ListAdapter(ArrayList<CityCountryListitem> list){
            this.list = list;
        }

        @Override
        public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.select_ans_adapter_view, parent, false);
            return new ListViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
        @Override
        public void onBindViewHolder(ListViewHolder holder, int position) {
            holder.ans_text.setText(list.get(position).getName());
        }

        public class ListViewHolder extends RecyclerView.ViewHolder{

            protected TextView ans_text;
            public ListViewHolder(View v){
                super(v);
                ans_text = (TextView) v.findViewById(R.id.ans_text);
                ans_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The result is delivered 300 ms after the tap, and the position is read
                        // again at that moment. If the row has left the adapter in the meantime,
                        // for example because the filter changed, the tap is dropped.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(getAdapterPosition() == RecyclerView.NO_POSITION){
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.putExtra("ID", list.get(getAdapterPosition()).getId());
                                intent.putExtra("NAME", list.get(getAdapterPosition()).getName());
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
