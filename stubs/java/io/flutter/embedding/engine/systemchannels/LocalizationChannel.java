/*
 * Stand-in for io.flutter.embedding.engine.systemchannels.LocalizationChannel, from the Flutter embedding, which no registry here serves. An engine is not rebuilt: this plain
 * stand-in lets the project's code compile and run; no Dart code runs and nothing is drawn.
 * The locales are taken and sent nowhere.
 */
package io.flutter.embedding.engine.systemchannels;

import java.util.List;
import java.util.Locale;

public class LocalizationChannel {

    public void sendLocales(List<Locale> locales) {
    }
}
