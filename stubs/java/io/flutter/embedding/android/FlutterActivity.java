/*
 * Stand-in for io.flutter.embedding.android.FlutterActivity, from the Flutter embedding, which no registry here serves. An engine is not rebuilt: this plain
 * stand-in lets the project's code compile and run; no Dart code runs and nothing is drawn.
 * On create it makes an engine and hands it to configureFlutterEngine, so subclasses can set up
 * their channels.
 */
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureFlutterEngine(new FlutterEngine(this));
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public void onFlutterUiNoLongerDisplayed() {
    }
}
