/*
 * Stand-in for io.flutter.embedding.engine.FlutterEngine, from the Flutter embedding, which no registry here serves. An engine is not rebuilt: this plain
 * stand-in lets the project's code compile and run; no Dart code runs and nothing is drawn.
 */
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {

    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
