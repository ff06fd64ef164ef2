/*
 * Stores data for one organization in its own private preferences file, named
 * "organizationPreference_" plus the organization id, so values from different organizations are
 * kept apart. Reactive, JSON-backed preferences hold the organization, task statistics, retro
 * details and console details. The public keys name sync timestamps, last-seen times and popup
 * settings, read through the inherited typed accessors. Both getInstance overloads share one
 * cached instance: the one-argument form rebuilds it whenever the application's current
 * organization id differs from the cached id, and the two-argument form always rebuilds it for the
 * given id.
 */
package com.android.melvodor.data.preference;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.melvodor.data.local.PreferenceAdapter;
import com.android.melvodor.data.local.ResponseEntities.home.ConsoleDetails;
import com.android.melvodor.data.local.ResponseEntities.home.TaskStat;
import com.android.melvodor.data.local.entity.Preference_UserSession;
import com.android.melvodor.data.local.entity.RetroDetails;
import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.util.WLogger;
import com.melvodor.wooqertalk.MelvodorApplication;

public class OrganizationPreference extends BasePreference {

    /**
     * Public keys for times and counters stored in this organization's file; callers read and
     * write them through the inherited typed getters and setters.
     */
    public static final String KeyEventsLastSeenTime = "EventsLastSeenTime";
    public static final String KeySocialLastSeenTime = "SocialLastSeenTime";
    public static final String keyContactsLastSyncTime = "ContactsLastSyncTime";
    public static final String KeyTalksLastUpdateSyncTime = "TalksLastSyncUpdateTime";

    public static final String KeyRequestsLastUpdateSyncTime = "RequestsLastSyncUpdateTime";
    public static final String KeyApprovalsLastUpdateSyncTime = "ApprovalsLastSyncUpdateTime";
    public static final String KeyTasksAssignedLastUpdateSyncTime = "TasksAssignedLastSyncUpdateTime";
    public static final String KeyTasksOwnedLastUpdateSyncTime = "TasksOwnedLastSyncUpdateTime";

    public static final String KeyReportsLastSeenTime = "ReportsLastSeenTime";
    public static final String KeyModuleLastSeenTime = "ModuleLastSeenTime";
    public static final String keyOrganizationLastSyncTime = "OrganizationLastSyncTime";
    public static final String keyTeamLastSyncTime = "TeamLastSyncTime";
    public static final String keyUserLastSyncTime = "UserLastSyncTime";

    public static final String keyResourceLastSyncTime = "ResourceLastSyncTime";
    public static final String keyResourceGruopsLastSyncTime = "ResourceGroupSyncTime";

    public static final String KeyAssignedModulesLastSyncTime = "AssignedModulesLastSyncTime";
    public static final String KeyOwnedModulesLastSyncTime = "OwnedModulesLastSyncTime";
    public static final String KeyTodoLastSeenTime = "TodoLastSeenTime";
    public static final String KeyRetroPath = "RetroPath";
    public static final String KeyOutBoxLastSeenTime = "OutBoxLastSeenTime";
    public static final String KeyAppUpdateRequiredSyncTime = "AppUpdateRequiredSyncTime";
    public static final String KeyContactNextUrl = "ContactNextUrl";
    public static final String KeyIsContactSynced = "isContactSynced";
    public static final String KeyBirthdaySkipCount = "BirthDayPopupSkipCount";
    public static final String KeyBirthDayPopupEnabledOffset = "BirthDayPopupEnabledOffset";
    public static final String KeyBirthDayShowBirthdayPopUp = "KeyBirthDayShowBirthdayPopUp";
    public static final String KeyBirthDayPopupEnabledDefaultOffset = "BirthDayPopupEnabledDefaultOffset";
    public static final String KeyDefaultRetroViewId = "DefaultRetroViewId";
    public static final String KeyIsRetroUploaded = "RetroUploaded";


    /**
     * Private keys of the four JSON objects, reached only through the matching reactive preference
     * fields.
     */
    private static final String organizationPrefKey = "organizationPreference";
    private static final String retroPrefKey = "retroPreference";
    private static final String taskStatPrefKey = "taskStatPreference";
    private static final String consoleDetailPrefKey = "consoleDetailsPreference";

    private Preference_UserSession userSession;
    /**
     * Records which file this instance opened; getInstance compares it with the application's
     * current organization to decide whether the cached instance can be reused.
     */
    public long organizationId;
    public Preference<Organization> organizationPref;
    public Preference<TaskStat> taskStatPref;
    public Preference<RetroDetails> retroPref;
    private Context context;
    public Preference<ConsoleDetails> consoleDetailsPref;


    private static String preferenceFileName = "organizationPreference";
    private static OrganizationPreference organizationPreferenceInstance;

    public OrganizationPreference(Context context, long organizationId) {
        this.organizationId = organizationId;
        this.context = context;
        // one preference file per organization
        sharedPreferences = context.getSharedPreferences(preferenceFileName + "_" + organizationId, Context.MODE_PRIVATE);
        // Each object preference returns a freshly constructed default, e.g. an empty
        // Organization, when its key has never been written.
        RxSharedPreferences prefs = RxSharedPreferences.create(sharedPreferences);
        retroPref = prefs.getObject(retroPrefKey, new RetroDetails(), new PreferenceAdapter(new com.google.gson.Gson().getAdapter(RetroDetails.class)));
        taskStatPref = prefs.getObject(taskStatPrefKey, new TaskStat(), new PreferenceAdapter(new com.google.gson.Gson().getAdapter(TaskStat.class)));
        consoleDetailsPref = prefs.getObject(consoleDetailPrefKey, new ConsoleDetails(), new PreferenceAdapter(new com.google.gson.Gson().getAdapter(ConsoleDetails.class)));
        organizationPref = prefs.getObject(organizationPrefKey, new Organization(), new PreferenceAdapter(new com.google.gson.Gson().getAdapter(Organization.class)));

    }

    /**
     * Reads the current organization id from the application, which must be a MelvodorApplication
     * for the cast to succeed. Example: if the cached instance is for id 5 and the current
     * organization is 7, a new instance for 7 is built; if the current organization is 5, the
     * cached instance is returned.
     */
    public static synchronized OrganizationPreference getInstance(Context context) {

        long orgIdentifier = ((MelvodorApplication) context.getApplicationContext()).getOrganization().id;
        if (organizationPreferenceInstance == null || organizationPreferenceInstance.organizationId != orgIdentifier) {
            organizationPreferenceInstance = new OrganizationPreference(context.getApplicationContext(), orgIdentifier);
        }

        return organizationPreferenceInstance;
    }
    /**
     * Always builds a new instance for the given id and makes it the cached one. A later
     * one-argument call keeps it only if the application's current organization has the same id.
     */
    public static synchronized OrganizationPreference getInstance(Context context,long organisationId) {

        organizationPreferenceInstance = new OrganizationPreference(context.getApplicationContext(), organisationId);

        return organizationPreferenceInstance;
    }

    /**
     * Clears only this organization's file, including its four JSON objects, and commit finishes
     * the write before returning. Files of other organizations and the AppPreference file are left
     * untouched.
     */
    public void clearOrganizationPreferences() {
        WLogger.e(this, "clearOrganizationPreferences Triggerd  for - " + organizationId);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Returns 3 when no default retro view id has been stored.
     */
    public int getDefultRetroViewId() {
        return sharedPreferences.getInt(KeyDefaultRetroViewId, 3);
    }
}
