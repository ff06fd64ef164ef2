/*
 * Holds device-level values, such as the device ID key, in a private "ApplicationPreference" file
 * kept apart from user and organization data. It uses one lazily created instance and reuses the
 * typed accessors of BasePreference.
 */
package com.android.melvodor.data.preference;

import android.content.Context;

public class ApplicationPreference extends BasePreference {

        public static final String KeyDeviceID = "DeviceID";

        private static final String preferenceFileName = "ApplicationPreference";
        private static ApplicationPreference instance;

        private Context mContext;

        public ApplicationPreference(Context context) {
            mContext=context;
            sharedPreferences = context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE);

        }

        /**
         * Builds the instance once, from the application context; later calls return that instance
         * whatever context they pass.
         */
        public static synchronized ApplicationPreference getInstance(Context context) {
            if (instance == null) {
                instance = new ApplicationPreference(context.getApplicationContext());
            }
            return instance;
        }


}
