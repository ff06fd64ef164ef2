/*
 * Stand-in for io.flutter.embedding.engine.FlutterEngineCache, from the Flutter embedding, which no registry here serves. An engine is not rebuilt: this plain
 * stand-in lets the project's code compile and run; no Dart code runs and nothing is drawn.
 * It keeps engines by id.
 */
package io.flutter.embedding.engine;

import java.util.HashMap;
import java.util.Map;

public class FlutterEngineCache {

    private static FlutterEngineCache instance;

    private final Map<String, FlutterEngine> cachedEngines = new HashMap<>();

    public static synchronized FlutterEngineCache getInstance() {
        if (instance == null) {
            instance = new FlutterEngineCache();
        }
        return instance;
    }

    public void put(String engineId, FlutterEngine engine) {
        cachedEngines.put(engineId, engine);
    }
}
