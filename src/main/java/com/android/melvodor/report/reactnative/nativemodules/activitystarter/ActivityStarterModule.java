/*
 * Exposes native Android actions to React Native JavaScript as the module named ActivityStarter: a
 * table of request-type codes, promise-based lookups of users from the local database, navigation
 * to app screens, and pass-throughs to the analytics helper. Screen changes take one of two
 * routes: some navigate the NavController found under the current activity's main_content view,
 * the rest start activities from the application context with FLAG_ACTIVITY_NEW_TASK. The
 * preference and database handles are fetched once in the constructor and shared by every bridge
 * call. Methods that go through the NavController or ReactFragment need a current activity whose
 * layout holds that view.
 */
package com.android.melvodor.report.reactnative.nativemodules.activitystarter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.android.melvodor.DetailedSurveyReport.SurveyDetailActivity;
import com.android.melvodor.EvaluationRecordPreviewActivity;
import com.android.melvodor.MelvodorReportNotificationActivity;
import com.android.melvodor.data.local.MelvodorDatabase;
import com.android.melvodor.data.local.dao.UserDao;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.model.SurveyModel;
import com.android.melvodor.model.MelvodorModule;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.processDetail.ProcessActivity;
import com.android.melvodor.report.reactnative.ReactFragment;
import com.android.melvodor.report.reactnative.apimodel.InitialProps;
import com.android.melvodor.social.contextualTask.ContextualTaskListActivity;
import com.android.melvodor.social.contextualTask.CreateTaskActivity;
import com.android.melvodor.social.createTalk.CreateTalkActivity;
import com.android.melvodor.social.createTalk.model.FilterParameterList;
import com.android.melvodor.social.selectContact.model.FilterParameterListWrapperObject;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.FileObjectUtil;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.wooqertalk.MelvodorTalkDetailActivity;
import com.android.melvodor.util.MelvodorConstants;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class ActivityStarterModule extends ReactContextBaseJavaModule {

    //region Constants
    private static final String    REQUEST_TYPE_GET_EVALUATION_COMPLETION_TREND          = "REQUEST_TYPE_GET_EVALUATION_COMPLETION_TREND";
    private static final String    REQUEST_TYPE_GET_EVALUATION_COMPLETION_PERCENTAGE     = "REQUEST_TYPE_GET_EVALUATION_COMPLETION_PERCENTAGE";
    private static final String    REQUEST_TYPE_GET_EVALUATION_COMPLIANCE_TREND          = "REQUEST_TYPE_GET_EVALUATION_COMPLIANCE_TREND";
    private static final String    REQUEST_TYPE_GET_EVALUATION_COMPLIANCE_PERCENTAGE     = "REQUEST_TYPE_GET_EVALUATION_COMPLIANCE_PERCENTAGE";
    private static final String    REQUEST_TYPE_GET_QUESTIONS_FOR_COVERAGE               = "REQUEST_TYPE_GET_QUESTIONS_FOR_COVERAGE";
    private static final String    REQUEST_TYPE_GET_OPEN_TASKS_FOR_QUESTION_LIST         = "REQUEST_TYPE_GET_OPEN_TASKS_FOR_QUESTION_LIST";
    private static final String    REQUEST_TYPE_GET_COMPLETED_RESOURCES_FOR_PROCESS      = "REQUEST_TYPE_GET_COMPLETED_RESOURCES_FOR_PROCESS";
    private static final String    REQUEST_TYPE_GET_SUPERRESOURCE_DETAILS                = "REQUEST_TYPE_GET_SUPERRESOURCE_DETAILS";
    private static final String    REQUEST_TYPE_GET_RESOURCE_COMPLIANCE_DETAILS          = "REQUEST_TYPE_GET_RESOURCE_COMPLIANCE_DETAILS";
    private static final String    REQUEST_TYPE_GET_RESOURCE_COMPLETION_DETAILS          = "REQUEST_TYPE_GET_RESOURCE_COMPLETION_DETAILS";
    private static final String    REQUEST_TYPE_GET_REMIND_ALL_USERS                     = "REQUEST_TYPE_GET_REMIND_ALL_USERS";
    private static final String    REQUEST_TYPE_GET_EVALUATION_COMPLETION_DETAIL         = "REQUEST_TYPE_GET_EVALUATION_COMPLETION_DETAIL";
    private static final String    REQUEST_TYPE_GET_COVERAGES_COMPLIANCE_FOR_PROCESS     = "REQUEST_TYPE_GET_COVERAGES_COMPLIANCE_FOR_PROCESS";
    private static final String    REQUEST_TYPE_GET_OPEN_TASKS_FOR_COVERAGE_LIST         = "REQUEST_TYPE_GET_OPEN_TASKS_FOR_COVERAGE_LIST";
    private static final String    REQUEST_TYPE_POST_NEW_TALK                            = "REQUEST_TYPE_POST_NEW_TALK";
    private static final String    REQUEST_TYPE_GET_COVERAGE_REPORTS                     = "REQUEST_TYPE_GET_COVERAGE_REPORTS";
    private static final String    REQUEST_TYPE_GET_EVALUATION_SECTIONS                  = "REQUEST_TYPE_GET_EVALUATION_SECTIONS";
    private static final String    REQUEST_TYPE_GET_SECTION_QUESTIONS                    = "REQUEST_TYPE_GET_SECTION_QUESTIONS";
    private static final String    REQUEST_TYPE_GET_PROCESS_REPORT                       = "REQUEST_TYPE_GET_PROCESS_REPORT";
    private static final String    REQUEST_TYPE_GET_EVALUATION_DISCUSS_USERS             = "REQUEST_TYPE_GET_EVALUATION_DISCUSS_USERS";
    private static final String    REQUEST_TYPE_GET_COVERAGES_FOR_QUESTION               = "REQUEST_TYPE_GET_COVERAGES_FOR_QUESTION";
    private static final String    REQUEST_TYPE_GET_EVALUATION_QUESTION_ANSWER           = "REQUEST_TYPE_GET_EVALUATION_QUESTION_ANSWER";
    private static final String    REQUEST_TYPE_GET_PROCESS_COVERAGE_COUNT               = "REQUEST_TYPE_GET_PROCESS_COVERAGE_COUNT";
    private static final String    REQUEST_TYPE_APP_CRASH_LOG                            = "REQUEST_TYPE_APP_CRASH_LOG";
    private static final String    REQUEST_TYPE_RECENT_SEARCH_LIST                       = "REQUEST_TYPE_RECENT_SEARCH_LIST";
    private static final String    REQUEST_TYPE_GET_SEARCH_SUGGESTION_LIST               = "REQUEST_TYPE_GET_SEARCH_SUGGESTION_LIST";
    private static final String    REQUEST_TYPE_GET_STORE_DETAILS                        = "REQUEST_TYPE_GET_STORE_DETAILS";
    private static final String    REQUEST_TYPE_GET_STORE_MODULE_DETAILS                 = "REQUEST_TYPE_GET_STORE_MODULE_DETAILS";
    private static final String    REQUEST_TYPE_GET_USER_DETAILS                         = "REQUEST_TYPE_GET_USER_DETAILS";
    private static final String    REQUEST_TYPE_GET_USER_MODULE_DETAILS                  = "REQUEST_TYPE_GET_USER_MODULE_DETAILS";
    private static final String    REQUEST_TYPE_GET_RESOURCE_DETAILS                     = "REQUEST_TYPE_GET_RESOURCE_DETAILS";
    private static final String    REQUEST_TYPE_GET_PROCESSES_STATS                      = "REQUEST_TYPE_GET_PROCESSES_STATS";
    private static final String    REQUEST_TYPE_GET_MODULES_STATS                        = "REQUEST_TYPE_GET_MODULES_STATS";
    private static final String    REQUEST_TYPE_GET_PROCESS_META_INFO                    = "REQUEST_TYPE_GET_PROCESS_META_INFO";
    private static final String    REQUEST_TYPE_GET_MODULE_META_INFO                     = "REQUEST_TYPE_GET_MODULE_META_INFO";
    private static final String    REQUEST_TYPE_UPDATE_SEARCH_SUGGESTION_LIST            = "REQUEST_TYPE_UPDATE_SEARCH_SUGGESTION_LIST";
    private static final String    REQUEST_TYPE_GET_REQUEST_STATS                        = "REQUEST_TYPE_GET_REQUEST_STATS";
    private static final String    REQUEST_TYPE_GET_TALKS_SEARCH                         = "REQUEST_TYPE_GET_TALKS_SEARCH";
    private static final String    REQUEST_TYPE_GET_TAGS                                 = "REQUEST_TYPE_GET_TAGS";
    private static final String    REQUEST_TYPE_GET_REQUEST_INFO                         = "REQUEST_TYPE_GET_REQUEST_INFO";
    private static final String    REQUEST_TYPE_GET_PRIMARY_INSIGHT_STATUS               = "REQUEST_TYPE_GET_PRIMARY_INSIGHT_STATUS";
    private static final String    REQUEST_TYPE_GET_PROCESS_COMPLETION                   = "REQUEST_TYPE_GET_PROCESS_COMPLETION";
    private static final String    REQUEST_TYPE_GET_PROCESS_LIST                         = "REQUEST_TYPE_GET_PROCESS_LIST";
    private static final String    REQUEST_TYPE_GET_STORE_PROCESS_LIST                   = "REQUEST_TYPE_GET_STORE_PROCESS_LIST";
    private static final String    REQUEST_TYPE_GET_USER_SURVEY_LIST                     = "REQUEST_TYPE_GET_USER_SURVEY_LIST";
    private static final String    REQUEST_TYPE_GET_USER_TALK_LIST                       = "REQUEST_TYPE_GET_USER_TALK_LIST";
    private static final String    REQUEST_TYPE_GET_USER_REQUEST_LIST                    = "REQUEST_TYPE_GET_USER_REQUEST_LIST";
    private static final String    REQUEST_TYPE_GET_ENTITY_DEFINER                       = "REQUEST_TYPE_GET_ENTITY_DEFINER";
    private static final String    REQUEST_TYPE_GET_USER_EVENTS                          = "REQUEST_TYPE_GET_USER_EVENTS";
    private static final String    REQUEST_TYPE_GET_CLOSELY_WORKING_USER                 = "REQUEST_TYPE_GET_CLOSELY_WORKING_USER";
    private static final String    REQUEST_TYPE_GET_COMPLIANCE_SCORES                    = "REQUEST_TYPE_GET_COMPLIANCE_SCORES";
    private static final String    REQUEST_TYPE_GET_STORE_USERS                          = "REQUEST_TYPE_GET_STORE_USERS";
    //endregion

    private AppPreference appPreference;

    /**
     * Shared by every bridge call: the user lookups and startTalkView read through its userDao,
     * while the preference object above is only consulted by openEvent for the talk right.
     */
    private MelvodorDatabase melvodorDatabase;


    /**
     * Package-private, so instances are created from inside this package; the preference and
     * database objects come from their static accessors, given the React context.
     */
    ActivityStarterModule(ReactApplicationContext reactContext) {
        super(reactContext);

        appPreference = AppPreference.getInstance(reactContext);
        melvodorDatabase = MelvodorDatabase.getDatabase(reactContext);
    }

    @Override
    public String getName() {
        // React Native exposes the module to JavaScript under this string, so renaming it breaks
        // every JS caller that looks the module up by name.
        return "ActivityStarter";
    }

    @Override
    public Map<String, Object> getConstants() {
        // JavaScript reads these as constants on the module object, keyed by the same string as
        // each constant's value. The numbers do not follow declaration order
        // (RESOURCE_COMPLETION_DETAILS is 171 between 166 and 167, POST_NEW_TALK is 137,
        // PRIMARY_INSIGHT_STATUS is 157, APP_CRASH_LOG is 83), so find a code by its key rather
        // than by its neighbours. All 52 keys currently map to distinct numbers; keep it that way
        // when adding one.
        final Map<String, Object> constants = new HashMap<>();
        constants.put(REQUEST_TYPE_GET_EVALUATION_COMPLETION_TREND, 158);
        constants.put(REQUEST_TYPE_GET_EVALUATION_COMPLETION_PERCENTAGE, 159);
        constants.put(REQUEST_TYPE_GET_EVALUATION_COMPLIANCE_TREND, 160);
        constants.put(REQUEST_TYPE_GET_EVALUATION_COMPLIANCE_PERCENTAGE, 161);
        constants.put(REQUEST_TYPE_GET_QUESTIONS_FOR_COVERAGE, 162);
        constants.put(REQUEST_TYPE_GET_OPEN_TASKS_FOR_QUESTION_LIST, 163);
        constants.put(REQUEST_TYPE_GET_COMPLETED_RESOURCES_FOR_PROCESS, 164);
        constants.put(REQUEST_TYPE_GET_SUPERRESOURCE_DETAILS, 165);
        constants.put(REQUEST_TYPE_GET_RESOURCE_COMPLIANCE_DETAILS, 166);
        constants.put(REQUEST_TYPE_GET_RESOURCE_COMPLETION_DETAILS, 171);
        constants.put(REQUEST_TYPE_GET_REMIND_ALL_USERS, 167);
        constants.put(REQUEST_TYPE_GET_EVALUATION_COMPLETION_DETAIL, 168);
        constants.put(REQUEST_TYPE_GET_COVERAGES_COMPLIANCE_FOR_PROCESS, 169);
        constants.put(REQUEST_TYPE_GET_OPEN_TASKS_FOR_COVERAGE_LIST, 170);
        constants.put(REQUEST_TYPE_POST_NEW_TALK, 137);
        constants.put(REQUEST_TYPE_GET_COVERAGE_REPORTS, 172);
        constants.put(REQUEST_TYPE_GET_EVALUATION_SECTIONS, 174);
        constants.put(REQUEST_TYPE_GET_SECTION_QUESTIONS, 175);
        constants.put(REQUEST_TYPE_GET_PROCESS_REPORT, 176);
        constants.put(REQUEST_TYPE_GET_PRIMARY_INSIGHT_STATUS, 157);
        constants.put(REQUEST_TYPE_GET_EVALUATION_DISCUSS_USERS, 177);
        constants.put(REQUEST_TYPE_GET_COVERAGES_FOR_QUESTION, 179);
        constants.put(REQUEST_TYPE_GET_EVALUATION_QUESTION_ANSWER, 180);
        constants.put(REQUEST_TYPE_GET_PROCESS_COVERAGE_COUNT, 181);
        constants.put(REQUEST_TYPE_APP_CRASH_LOG, 83);
        constants.put(REQUEST_TYPE_RECENT_SEARCH_LIST, 185);
        constants.put(REQUEST_TYPE_GET_SEARCH_SUGGESTION_LIST, 188);
        constants.put(REQUEST_TYPE_GET_STORE_DETAILS, 186);
        constants.put(REQUEST_TYPE_GET_STORE_MODULE_DETAILS, 187);
        constants.put(REQUEST_TYPE_GET_USER_DETAILS, 189);
        constants.put(REQUEST_TYPE_GET_USER_MODULE_DETAILS, 190);
        constants.put(REQUEST_TYPE_GET_RESOURCE_DETAILS, 191);
        constants.put(REQUEST_TYPE_GET_PROCESSES_STATS, 192);
        constants.put(REQUEST_TYPE_GET_MODULES_STATS, 193);
        constants.put(REQUEST_TYPE_GET_PROCESS_META_INFO, 194);
        constants.put(REQUEST_TYPE_GET_MODULE_META_INFO, 195);
        constants.put(REQUEST_TYPE_UPDATE_SEARCH_SUGGESTION_LIST, 196);
        constants.put(REQUEST_TYPE_GET_REQUEST_STATS, 197);
        constants.put(REQUEST_TYPE_GET_TALKS_SEARCH, 198);
        constants.put(REQUEST_TYPE_GET_TAGS, 199);
        constants.put(REQUEST_TYPE_GET_REQUEST_INFO, 200);
        constants.put(REQUEST_TYPE_GET_PROCESS_COMPLETION, 212);
        constants.put(REQUEST_TYPE_GET_PROCESS_LIST, 202);
        constants.put(REQUEST_TYPE_GET_STORE_PROCESS_LIST, 203);
        constants.put(REQUEST_TYPE_GET_USER_SURVEY_LIST, 204);
        constants.put(REQUEST_TYPE_GET_USER_TALK_LIST, 205);
        constants.put(REQUEST_TYPE_GET_USER_REQUEST_LIST, 206);
        constants.put(REQUEST_TYPE_GET_ENTITY_DEFINER, 207);
        constants.put(REQUEST_TYPE_GET_USER_EVENTS, 208);
        constants.put(REQUEST_TYPE_GET_CLOSELY_WORKING_USER, 209);
        constants.put(REQUEST_TYPE_GET_COMPLIANCE_SCORES, 210);
        constants.put(REQUEST_TYPE_GET_STORE_USERS, 211);
        return constants;
    }

    /**
     * Resolves the promise with a map whose single entry "storeUser" holds the user serialised as
     * a JSON string, not as a nested map; the JS side must parse it. Any exception during lookup
     * or serialisation rejects the promise instead.
     */
    @ReactMethod
    void getStoreUserDetails(final Integer id, Promise promise) {
        WLogger.e(this, "getStoreUserDetails Triggerd ");
        WritableMap map = new WritableNativeMap();
        try {
            // The boxed Integer from JS is widened to long for the DAO; e.g. 42 becomes 42L.
            User user = melvodorDatabase.userDao().getUserSync(id.longValue());
            // Copies storeUserId into the storeUserID field before serialising, so the JSON
            // carries the value under that spelling as well.
            user.storeUserID = user.storeUserId;
            String s = CoreGsonUtils.toJson(user);
            map.putString("storeUser", s);
            promise.resolve(map);
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    /**
     * Unlike getStoreUserDetails, this resolves with an array of maps rather than JSON strings,
     * one map per user the DAO returns.
     */
    @ReactMethod
    void getStoreUserListDetails(final ReadableArray array, Promise promise) {
        WLogger.e(this, "getStoreUserListDetails Triggerd ");
        WritableMap map = new WritableNativeMap();

        UserDao dao = melvodorDatabase.userDao();
        ArrayList<Integer> storeUserIdsList = new ArrayList<>();
        // Only numeric entries are kept; strings, nulls or maps in the JS array are skipped
        // without error. For example [5, "x", 9] yields the id list [5, 9].
        for (int i = 0; i < array.size(); i++) {
            switch (array.getType(i)) {
                case Number:
                    storeUserIdsList.add(array.getInt(i));
                    break;
                default:
                    break;
            }
        }
        try {
            ArrayList<Long> lNumbers = new ArrayList<>();
            // The DAO takes Long ids, so each int is widened one by one; an empty input list still
            // reaches the query.
            for (int x : storeUserIdsList)
                lNumbers.add((long) x);
            WLogger.e(this, "storeUserIdsList s - " + lNumbers.toString());
            List<User> userList = dao.getUsersSync(lNumbers);
            WritableArray array1 = new WritableNativeArray();
            for (User user : userList) {
                user.storeUserID = user.storeUserId;
                // Each user goes entity to Gson JSON string to JSONObject to WritableMap, because
                // the bridge can only carry its own map types; the storeUserID copy above ensures
                // that field is filled in each map.
                JSONObject object = new JSONObject(CoreGsonUtils.toJson(user));
                WritableMap map1 = MelvodorUtility.convertJsonToMap(object);
                array1.pushMap(map1);
            }
            WLogger.e(this, "Retrieved Objects are - " + userList.toString());
            promise.resolve(array1);
        } catch (Exception e) {
            WLogger.e(this, "Exception on getStoreUserListDetails  " + e.getMessage());
            // Any failure in the query or conversion rejects the whole call; no partial array is
            // resolved.
            promise.reject(e);
        }
    }

    /**
     * Fire-and-forget: no promise, so JS gets no signal about which app opened or whether
     * navigation failed.
     */
    @ReactMethod
    void navigateToStore(Double latitude, Double longitude, String address) {
        Context mContext = getReactApplicationContext();
        // Locale.ENGLISH keeps the decimal separator a dot regardless of device locale; %f prints
        // six decimals, so 12.5 and 77.25 with address "Shop" become the coordinates
        // 12.500000,77.250000 followed by " (Shop)" in the destination parameter.
        String geoUriString = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)", latitude, longitude, address);
        Intent gMapIntentWithGoogleMap = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUriString));
        // Needed because the activity is started from the application context rather than from an
        // activity.
        gMapIntentWithGoogleMap.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The first attempt is pinned to the maps app package; if that app is absent,
        // startActivity throws ActivityNotFoundException and the catch below retries.
        gMapIntentWithGoogleMap.setPackage("com.google.android.apps.maps");

        try {
            mContext.startActivity(gMapIntentWithGoogleMap);
        } catch (ActivityNotFoundException ex) {

            try {
                // Same URL without a package restriction, so any installed app that handles it,
                // such as a browser, can open it; only if none exists does the user see the
                // navigation_error toast.
                Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUriString));
                unrestrictedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(unrestrictedIntent);
            } catch (ActivityNotFoundException innerEx) {
                Toast.makeText(mContext, R.string.navigation_error, Toast.LENGTH_LONG).show();
            }
        }
    }

    @ReactMethod
    void openEvent(Integer eventId) {
        // Navigation happens only when the stored user rights grant talk access; otherwise a short
        // toast is shown and nothing else changes. The eventId argument is not put in the bundle.
        if (appPreference.userRightsPref.get().hasTalkRight) {
            Bundle bundle = new Bundle();
            bundle.putInt("FragmentType", 11);
            bundle.putInt("event_type", 0);

            // Looks up the NavController hosted under main_content of the current activity, so
            // this requires a foreground activity with that view and a graph containing
            // listViewBaseFragment.
            NavController navController = Navigation.findNavController(getReactApplicationContext().getCurrentActivity().findViewById(R.id.main_content));
            navController.navigate(R.id.listViewBaseFragment, bundle);
        } else {
            Toast.makeText(getReactApplicationContext(), R.string.calendar_viewing_not_enabled, Toast.LENGTH_SHORT).show();
        }
    }

    @ReactMethod
    void openModuleDetail(Integer id, String title, Boolean isEvent, Integer completionRate) {
        MelvodorModule activetyListData = new MelvodorModule();
        Bundle bundle = new Bundle();
        bundle.putLong("moduleId", id);
        // The Boolean maps to module_type 0 when isEvent is true and 1 when false; the id is
        // widened to long for the moduleId key.
        bundle.putInt("module_type", isEvent ? 0 : 1);

        NavController navController = Navigation.findNavController(getReactApplicationContext().getCurrentActivity().findViewById(R.id.main_content));
        navController.navigate(R.id.chapters_list, bundle);
    }

    @ReactMethod
    void openProcessForFill(Integer id, String title) {
        Bundle bundle = new Bundle();
        // The id is boxed as a Long through putSerializable, so receivers reading evaluationId get
        // a Long value, not an Integer.
        bundle.putSerializable("evaluationId", (long) id);
        NavController navController = Navigation.findNavController(getReactApplicationContext().getCurrentActivity().findViewById(R.id.main_content));
        navController.navigate(R.id.coverage_selection, bundle);
    }

    /**
     * Builds the launch props for the embedded React Native report screen from the current session
     * and hands them over as one JSON string.
     */
    @ReactMethod
    void openProcessReport(Integer evaluationType, Integer evaluationId, Integer connector, Integer extra) {
        Context context = getReactApplicationContext();
        String baseUrl = MelvodorUtility.getInstance().getMelvodorUrl(context);
        // The session id is stored with its cookie prefix; stripping it leaves only the value,
        // e.g. "JSESSIONID=abc123" becomes "abc123".
        String jId = ((MelvodorApplication) context.getApplicationContext()).getUserSession().getJSessionId().replace("JSESSIONID=", "");
        // The organisation logo path is resolved against the app's base URL by the utility so the
        // report screen receives a usable address.
        String logoUrl = MelvodorUtility.getInstance().getResolvedUrl(((MelvodorApplication) context.getApplicationContext()).getOrganization().logoUrl, context, null, false);
        Long storeUserId = ((MelvodorApplication) context.getApplicationContext()).getUserSession().getStoreUserId();
        InitialProps initialProps = new InitialProps();
        initialProps.setEvalId(evaluationId);
        initialProps.setBaseUrl(baseUrl);
        initialProps.setjId(jId);
        initialProps.setPiLogoUrl(logoUrl);
        initialProps.setStoreUserId(storeUserId);
        initialProps.setProcessType(evaluationType);
        initialProps.setInitialRoute(1);
        // Only the DC process type gets an explicit primary insight type of "COMPLETION"; other
        // types leave that prop at whatever InitialProps holds by default.
        if (evaluationType == MelvodorConstants.PROCESS_TYPE_DC)
            initialProps.setPrimaryInsightType("COMPLETION");

        Bundle bundle = new Bundle();
        // The props travel as a single Gson JSON string under "initialProps", so field names in
        // InitialProps become the keys the JS side sees.
        bundle.putString("initialProps", CoreGsonUtils.toJson(initialProps));

        // Mounts the React Native fragment into main_content of the current activity, with 1
        // passed as the screen selector alongside the bundle.
        ReactFragment.startReactNative(getReactApplicationContext().getCurrentActivity().findViewById(R.id.main_content), getReactApplicationContext(), 1, bundle);

    }

    @ReactMethod
    void openRequest(Integer requestId, Integer processId, Boolean isAnswered, Integer requestLevel) {
        Bundle bundle = new Bundle();
        bundle.putLong("RequestId", (long) requestId);
        // Both ids are widened to long; isCoverageFilled is always set true here regardless of the
        // arguments.
        bundle.putLong("evaluationId", (long) processId);
        bundle.putBoolean("isCoverageFilled", true);
        bundle.putInt("requestLevel", requestLevel);
        // Answered requests open with EntryType 0, unanswered ones with 2; the null check is not
        // done, so a null Boolean from JS would fail on unboxing.
        if (isAnswered) bundle.putInt("EntryType", 0);
        else bundle.putInt("EntryType", 2);

        // Started from the application context, hence FLAG_ACTIVITY_NEW_TASK; the bundle's keys
        // are copied into the intent extras.
        Intent intent = new Intent(getReactApplicationContext(), ProcessActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        getReactApplicationContext().startActivity(intent);
    }

    @ReactMethod
    void openSurvey(Integer id) {
        Bundle bundle = new Bundle();
        // The survey id is widened to long under surveyModuleId, and the destination is pushed on
        // the NavController of the current activity's main_content view.
        bundle.putLong("surveyModuleId", id);

        NavController navController = Navigation.findNavController(getReactApplicationContext().getCurrentActivity().findViewById(R.id.main_content));
        navController.navigate(R.id.survey_detail, bundle);
        MelvodorModule activetyListData = new MelvodorModule();
    }

    @ReactMethod
    void openSurveyReport(Integer surveyId, String name) {
        // Only name and id are filled in; SurveyDetailActivity builds the intent from this model,
        // and the new-task flag is added because the launch comes from the application context.
        SurveyModel surveyModel = new SurveyModel();
        surveyModel.setSurveyName(name);
        surveyModel.setSurveyId(surveyId);

        Intent intent = SurveyDetailActivity.getIntent(getReactApplicationContext(), surveyModel);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getReactApplicationContext().startActivity(intent);
    }

    @ReactMethod
    void openTalkDetail(Integer id, Integer type) {
        // A talk object carrying only id and type is passed as the "TALK" extra, so its class must
        // be a type Intent.putExtra can carry.
        MelvodorTalkDetail talk = new MelvodorTalkDetail();
        talk.setTalkID(id);
        talk.setTalkType(type);
        Intent intent = new Intent(getReactApplicationContext(), MelvodorTalkDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("TALK", talk);
        getReactApplicationContext().startActivity(intent);
    }

    @ReactMethod
    void sendCustomGAEvent(String eventCategory, String eventAction, String eventName, Integer value) {
        // Straight pass-through to the analytics helper; this variant forwards the numeric value,
        // while sendGAEvent below sends none.
        GAUtil.sendGAEvent(eventCategory, eventAction, eventName, value);
    }

    @ReactMethod
    void sendGAEvent(String eventCategory, String eventAction, String eventName) {
        GAUtil.sendEvent(eventCategory, eventAction, eventName);
    }

    @ReactMethod
    void sendGAPage(String jsonObject, Integer fragType) {
        // Top-level keys of the JSON object are copied into a plain map; nested objects and arrays
        // stay as JSONObject and JSONArray values.
        HashMap<String, Object> eventName = new HashMap<>();
        try {
            JSONObject object = new JSONObject(jsonObject);
            for (Iterator<String> iter = object.keys(); iter.hasNext(); ) {
                String key = iter.next();
                Object value = object.get(key);
                eventName.put(key, value);
            }
            // Sent only after the whole object is copied; if the string is not valid JSON the
            // exception is caught and no page event is sent.
            GAUtil.sendGAPage(eventName, fragType);
        } catch (Exception e) {

        }

    }

    @ReactMethod
    void startContextualTaskView(Integer requestId, String requestName, Integer entityType, Integer requestType, Integer entityConnector) {
        // Note the helper's parameter order: requestName comes before requestId, unlike this
        // method's signature.
        ContextualTaskListActivity.startContextualTaskListActivity(getReactApplicationContext(), requestName, requestId, entityType, requestType, entityConnector);
    }

    @ReactMethod
    void startCreateTaskView(Integer assignType, Integer assignId, Integer detailsType, Integer detailsId) {
        // The last two arguments are passed as empty strings; the four numeric ids are forwarded
        // in their original order.
        CreateTaskActivity.startCreateTaskView(getReactApplicationContext(), assignType, assignId, detailsType, detailsId, "", "");
    }

    @ReactMethod
    void startFilledFormView(Integer evalId, Integer evaluationType, Integer storeId, String recordDate, String name) {
        // Forwards every argument unchanged in the same order, with the application context as the
        // launching context.
        EvaluationRecordPreviewActivity.startEvaluationRecordPreviewActivity(getReactApplicationContext(), evalId, evaluationType, storeId, recordDate, name);
    }

    @ReactMethod
    void startReportNotificationSettingsView(Integer id, String name) {
        // Passes the id and name straight through to the notification settings screen's static
        // starter.
        MelvodorReportNotificationActivity.startMelvodorReportNotificationActivity(getReactApplicationContext(), id, name);
    }

    /**
     * Opens a private talk preloaded with the given users; the user list is handed over through
     * FileObjectUtil rather than inside the intent.
     */
    @ReactMethod
    void startTalkView(ReadableArray userIds, String preText) {
        WLogger.e(this, "Request Param - " + userIds.toString());

        UserDao dao = melvodorDatabase.userDao();
        //Store the result in the list
        ArrayList<Integer> storeUserIdsList = new ArrayList<>();
        // Same filtering as getStoreUserListDetails: non-numeric entries are dropped, the rest
        // widened to long before the query.
        for (int i = 0; i < userIds.size(); i++) {
            switch (userIds.getType(i)) {
                case Number:
                    storeUserIdsList.add(userIds.getInt(i));
                    break;
                default:
                    break;
            }
        }
        ArrayList<Long> lNumbers = new ArrayList<>();
        for (int x : storeUserIdsList)
            lNumbers.add((long) x);

        //Retrieve list of users
        List<User> userList = dao.getUsersSync(lNumbers);

        // The talk screen only opens when at least one contact is stored locally; otherwise a
        // try_again toast appears. The user query above runs either way.
        if (dao.getContactsCount() > 0) {
            // The list is written under the "intent_extra" key, and CreateTalkActivity is started
            // only from the success callback, so the write finishes before the screen opens.
            FileObjectUtil.put(userList, "intent_extra", new FileObjectUtil.OnComplete() {
                @Override
                public void failure(Exception e) {
                    // The failure toast uses the application's static context and a resolved
                    // string, since the callback may run after this call has returned.
                    Toast.makeText(MelvodorApplication.getAppContext(), MelvodorApplication.getAppContext().getString(R.string.error_please_try_later), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void success() {
                    CreateTalkActivity.startPrivateTalkView(getReactApplicationContext(), preText);
                }
            });
        } else {
            Toast.makeText(getReactApplicationContext(), R.string.try_again, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a private talk filtered to one store, passing the store filter directly to the talk
     * screen instead of a list of users.
     */
    @ReactMethod
    void startTalkViewForStore(Integer storeId, String storeName) {
        WLogger.e(this, "startTalkViewForStore is triggerd  - " + storeName + " - " + storeId);
        /*Prepare Filter*/
        FilterParameterList filterParamsList = new FilterParameterList(null, (long) storeId, null, null);
        String title = "Store: " + storeName;
        FilterParameterListWrapperObject listWrapperObject = new FilterParameterListWrapperObject(filterParamsList, title);
        final ArrayList<FilterParameterListWrapperObject> listFilterList = new ArrayList<>();
        listFilterList.add(listWrapperObject);

        final ArrayList<User> userList = new ArrayList<>();
        // An empty user list is written under the same "intent_extra" key that startTalkView uses,
        // and the talk screen starts only after that write reports success.
        FileObjectUtil.put(userList, "intent_extra", new FileObjectUtil.OnComplete() {
            @Override
            public void failure(Exception e) {
                Toast.makeText(MelvodorApplication.getAppContext(), MelvodorApplication.getAppContext().getString(R.string.error_please_try_later), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void success() {
                CreateTalkActivity.startPrivateTalk(getReactApplicationContext(), listFilterList);
            }
        });

    }
}
