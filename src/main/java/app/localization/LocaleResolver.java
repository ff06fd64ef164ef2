package app.localization;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.systemchannels.LocalizationChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Resolves a supported locale from the device locales and sends locale changes to the localization channel.
 */

public class LocaleResolver {

    /**
     * Both fields are final and set once in the constructor, so a resolver stays tied to one
     * context and one channel.
     */
    private @NonNull final LocalizationChannel localizationChannel;
    private @NonNull final Context context;

    public LocaleResolver(@NonNull Context context, @NonNull LocalizationChannel localizationChannel) {
        this.context = context;
        this.localizationChannel = localizationChannel;
    }

    /**
     * Picks the supported locale that best matches the device locales, falling back to the first
     * supported locale.
     */
    @SuppressLint("NewApi")
    public Locale resolveLocale(List<Locale> supportedLocales) {
        // Handle the trivial cases where no resolution is really required.
        if (supportedLocales == null || supportedLocales.isEmpty()) {
            // With no preference provided by the app, use the default platform resolution.
            return null;
        } else if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.O) {
            // For each device locale, three ranges are added in this order: the full tag, the bare
            // language, then the language with any suffix. Locale.lookup tries ranges in list
            // order, so an exact match beats a looser one, and all ranges of an earlier device
            // locale come before a later one's.
            List<Locale.LanguageRange> languageRanges = new ArrayList<>();
            LocaleList deviceLocales = context.getResources().getConfiguration().getLocales();
            int size = deviceLocales.size();

            for (int i = 0; i < size; ++i) {
                Locale locale = deviceLocales.get(i);
                // Only language, script and country go into the tag, so a device locale of zh_TW
                // with script Hant gives "zh-Hant-TW", then "zh" and "zh-*".
                String languageTag = locale.getLanguage();
                if (!locale.getScript().isEmpty()) {
                    languageTag += "-" + locale.getScript();
                }
                if (!locale.getCountry().isEmpty()) {
                    languageTag += "-" + locale.getCountry();
                }

                languageRanges.add(new Locale.LanguageRange(languageTag));
                languageRanges.add(new Locale.LanguageRange(locale.getLanguage()));
                languageRanges.add(new Locale.LanguageRange(locale.getLanguage() + "-*"));
            }

            // Null when no range matches any supported locale; control then falls through to the
            // first supported locale.
            Locale resolved = Locale.lookup(languageRanges, supportedLocales);

            if (resolved != null) {
                return resolved;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Before O the device locales are scanned in preference order with three passes each,
            // so an earlier device locale wins even on a looser match.
            LocaleList deviceLocales = context.getResources().getConfiguration().getLocales();
            for (int i = 0; i < deviceLocales.size(); ++i) {
                Locale locale = deviceLocales.get(i);
                // Check for full Locale (country + language) match.
                for (Locale supportedLocale : supportedLocales) {
                    if (locale.equals(supportedLocale)) {
                        return supportedLocale;
                    }
                }
                // Check for Locale language match (including languages with multiple locales)
                for (Locale supportedLocale : supportedLocales) {
                    // Matches a supported locale given as a language only, e.g. device en-GB picks
                    // supported "en" before en-US is tried in the next pass.
                    if (locale.getLanguage().equals(supportedLocale.toLanguageTag())) {
                        return supportedLocale;
                    }
                }
                // Check for just base language (i.e. en == en-US)
                for (Locale supportedLocale : supportedLocales) {
                    if (locale.getLanguage().equals(supportedLocale.getLanguage())) {
                        return supportedLocale;
                    }
                }
            }
        } else {
            // Before N only one device locale is available, and it may be null, which skips
            // straight to the fallback.
            Locale deviceLocale = context.getResources().getConfiguration().locale;
            // match country and language
            if (deviceLocale != null) {
                for (Locale supportedLocale : supportedLocales) {
                    if (deviceLocale.equals(supportedLocale)) {
                        return supportedLocale;
                    }
                }
            }

            // Check for a supported locale that is just the device's base language
            if (deviceLocale != null ) {
                for (Locale locale : supportedLocales) {
                    // toString of a language-only locale is just its language, e.g. "fr", so only
                    // such entries match here.
                    if (deviceLocale.getLanguage().equals(locale.toString())) {
                        return locale;
                    }
                }
            }
        }

        // If all else fails, return the first supported locale.
        return supportedLocales.get(0);
    }

    /**
     * Sends the configuration's locales in preference order; before N only the single primary
     * locale is sent, as it stands.
     */
    public void sendLocales(@NonNull Configuration configuration) {
        List<Locale> newLocales = new ArrayList<>();

        // getLocales() not available prior to android.os.Build.VERSION_CODES.N
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = configuration.getLocales();
            int localeCount = localeList.size();
            for (int index = 0; index < localeCount; ++index) {
                newLocales.add(localeList.get(index));
            }
        } else { //deprecated in API level 24. Use #getLocales() instead.
            newLocales.add(configuration.locale);
        }
        localizationChannel.sendLocales(newLocales);
    }
}
