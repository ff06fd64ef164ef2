package com.android.melvodor.data.local;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.melvodor.data.local.entity.Preference_UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * It's a Component.
 *
 */

public class PreferenceComponent_Component implements Component {
    /**
     * Set once by init and never cleared, so the whole process shares one component.
     */
    private static PreferenceComponent_Component instance;

    private static Preference_UserSession instanceUserSession;

    /**
     * Only the application context is passed on, so the context handed to init is not itself kept.
     */
    private PreferenceComponent_Component(@NonNull Context context) {
        Context application = context.getApplicationContext();

        instanceUserSession = Preference_UserSession.getInstance(application);
    }

    /**
     * Return the instance of this component.
     *
     * @return PreferenceComponent_Component
     * @throws VerifyError if the component is not initialized
     */
    public static PreferenceComponent_Component getInstance() {
        // init must run before any call here, otherwise a VerifyError is thrown.
        if (instance == null) {
            throw new VerifyError("component is not initialized.");
        } else {
            return instance;
        }
    }

    /**
     * Initializer
     *
     * @param context Context
     * @return PreferenceComponent_Component instance of Component.
     */
    public static PreferenceComponent_Component init(@NonNull Context context) {
        // Calls after the first return the existing instance and ignore the new context.
        return instance != null
                ? instance
                : (instance = new PreferenceComponent_Component(context));
    }

    /**
     * Holds a value only after init has built the instance, since the constructor is what assigns
     * it.
     */
    public Preference_UserSession UserSession() {
        return instanceUserSession;
    };

    /**
     * Getter of entities name.
     *
     * @return List&lt;String&gt; A list of entity names.
     */
    public List<String> getEntityNameList() {
        // Builds a fresh list on every call, so callers may change it; it currently holds only
        // "UserSession".
        List<String> result = new ArrayList<>();

        result.add("UserSession");

        return result;
    }
}
