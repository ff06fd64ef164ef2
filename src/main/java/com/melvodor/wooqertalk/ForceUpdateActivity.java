/*
 * Shows a single button that sends the user to this app's store listing to update it. A click
 * first tries a market: URI. If no activity can handle it, the ActivityNotFoundException falls
 * through to the web listing URL for the same package. In both cases the button is greyed and
 * relabelled before the activity starts, and onResume restores its colour and label when the user
 * comes back.
 */
package com.melvodor.wooqertalk;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.android.melvodor.MelvodorBaseActivity;

public class ForceUpdateActivity extends MelvodorBaseActivity {

    Button updateButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.force_update_screen);
        updateButton = (Button) findViewById(R.id.updateButton);
        updateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The installed package id makes the listing match this app.
                final String app_package_name = getPackageName();
                try {
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app_package_name));
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Restyled before startActivity so the button already shows the redirect state
                    // while the store opens.
                    modifyUpdateButton();
                    startActivity(marketIntent);
                } catch (ActivityNotFoundException exception) {
                    // Reached only when nothing handles the market: scheme; a browser can open
                    // this https link instead.
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app_package_name));
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    modifyUpdateButton();
                    startActivity(marketIntent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Undoes modifyUpdateButton, since the user may return without updating and the button
        // must look active again.
        updateButton.setBackgroundColor(Color.parseColor("#e7135f"));
        updateButton.setText(getResources().getString(R.string.update_now));
    }

    private void modifyUpdateButton() {
        updateButton.setBackgroundColor(Color.parseColor("#848484"));
        updateButton.setText(getResources().getString(R.string.redirect_play_store));
    }
}
