/*
 * Hosts a Flutter screen and hands it an org id, a store id and a store name taken from the
 * launching intent. onCreate stores the three extras in fields, and configureFlutterEngine
 * registers a method-channel handler on "melvodor.flutter/share". When Dart calls "getSharedData",
 * the handler returns those fields as a JSON string; any other method name gets notImplemented.
 * The handler reads the fields when a call arrives, so it uses whatever onCreate has stored by
 * then.
 */
package com.android.melvodor;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.melvodor.util.WLogger;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONException;
import org.json.JSONObject;

public class MelvodorFlutterActivity extends FlutterActivity {

    private static final String CHANNEL = "melvodor.flutter/share";
    private int orgId;
    private long storeId;
    private String store;

    @Override
        public void configureFlutterEngine(@NonNull io.flutter.embedding.engine.FlutterEngine flutterEngine) {
            super.configureFlutterEngine(flutterEngine);
            // The channel name must match the one used on the Dart side, or calls never reach this
            // handler.
            new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL)
                    .setMethodCallHandler((call, result) -> {

                        if (call.method.equals("getSharedData")) {
                            JSONObject data = new JSONObject();

                            try {
                                // With org.json, put with a null value removes the key, so
                                // "store_name" is left out of the JSON when that extra is absent.
                                data.put("org_id", orgId);
                                data.put("store_id", storeId);
                                data.put("store_name", store);
                            } catch (JSONException e) {
                                WLogger.e(this, "JSON Construction failed - " + e.getMessage());
                            }

                            WLogger.e(this, "data going to be sent is - " + data.toString());
                            // The reply is the JSON text, not a map, so Dart must decode it.
                            result.success(data.toString());

                        } else {
                            WLogger.e(this, "method not implemented - ");
                            result.notImplemented();
                        }
                    });
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The intent must carry extras, because they are read without a null check. A missing int
        // or long extra reads as 0.
        Bundle extras = getIntent().getExtras();

        orgId = extras.getInt("org_id");
        storeId = extras.getLong("store_id");
        store = extras.getString("store_name");

        WLogger.e(this, "Arguments received - " + String.valueOf(orgId) + " , " + String.valueOf(storeId) + " , " + store);
    }



    @Override
    public void onFlutterUiNoLongerDisplayed() {
        super.onFlutterUiNoLongerDisplayed();
    }
}
