/*
 * Shows every Joda time zone ID in a searchable list scrolled to the device zone, and returns the
 * tapped ID to the caller. Typing in the search box filters the adapter. The clear icon empties
 * the box, which fires the watcher again with empty text. A tap finishes with RESULT_OK, a
 * "TimeZoneSelected" data URI and the ID in the "selectedTimeZone" extra, which is what
 * TimeZoneIntermediate checks for.
 */
package com.android.melvodor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.melvodor.adapters.TimeZoneSelectorAdapter;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.util.I18nUtil;
import com.melvodor.wooqertalk.R;

import java.util.ArrayList;
import java.util.TreeMap;

import org.joda.time.DateTimeZone;

public class TimeZoneSelector extends MelvodorBaseActivity {
    Handler mHandler;
    Runnable mRunnable;
    private ListView timeZoneList;
    private ArrayList<String> timeZoneListItems;
    private ArrayList<String> timeZones;
    private EditText timezone_search_text;
    private FirebaseLogger firebaseLogger;
    private ImageView searchTextRemove;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_zone_selector);
        firebaseLogger = FirebaseLogger.getInstance(getApplicationContext());
        this.timeZoneList = (ListView) findViewById(R.id.timeZoneList);
        this.searchTextRemove = (ImageView) findViewById(R.id.search_text_remove);
        this.timezone_search_text = (EditText) findViewById(R.id.timezone_search_text);
        this.timeZoneListItems = new ArrayList<String>();
        this.timeZones = new ArrayList<String>();
        // Zone IDs come from Joda's DateTimeZone.getAvailableIDs, so every entry can be passed
        // back to DateTimeZone.forID by the caller.
        this.timeZones.addAll(DateTimeZone.getAvailableIDs());
        TreeMap<String, String> timeZoneProperties = new TreeMap<String, String>();
        timeZoneListItems.addAll(timeZones);
        // The adapter gets the full ID list and an empty property map.
        TimeZoneSelectorAdapter adapter = new TimeZoneSelectorAdapter(this, timeZones,
                timeZoneProperties);
        timeZoneList.setAdapter(adapter);
        // Scrolls to the row whose ID matches the device zone's ID.
        timeZoneList.setSelection(timeZones.indexOf(I18nUtil.getMobileTimeZone().getID()));
        this.timeZoneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent();
                i.setData(Uri.parse("TimeZoneSelected"));
                // Concatenating with "" turns the list item into its String form for the extra.
                i.putExtra("selectedTimeZone", "" + timeZoneList.getItemAtPosition(position));
                setResult(RESULT_OK, i);
                finish();
            }
        });
        this.timezone_search_text.addTextChangedListener(new TextWatcher() {

            // Each keystroke refilters the adapter using the whole current text of the box.
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                (adapter).getFilter().filter(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        this.searchTextRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting null empties the field, which triggers onTextChanged and refilters with
                // empty text.
                timezone_search_text.setText(null);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        firebaseLogger.sendScreenNameEvent(this, "set_timezone");
    }


}
