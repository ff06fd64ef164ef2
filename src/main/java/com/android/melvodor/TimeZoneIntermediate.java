/*
 * Lets the user confirm or change the time zone sent to the server, and on first setup continues
 * into a screen passed in by the caller. onCreate reads the launch extras, shows the session's
 * stored zone and preselects the device zone. Tapping the selector row opens TimeZoneSelector for
 * a result, and onActivityResult turns that result into selectedTz and its display text. Submit
 * posts selectedTz with the session locale. On success the zone is saved to the session, and then
 * either the activity shows a toast and closes, or organization details are fetched and nextIntent
 * is started. isFirstTimeZoneSet, selectedTz and nextIntent are shared between these callbacks,
 * and network results arrive on the main thread and are disposed at ON_DESTROY.
 */
package com.android.melvodor;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.data.remote.MelvodorWebService;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.util.AESencrp;
import com.android.melvodor.util.I18nUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.wooqertalk.MelvodorTalkBaseActivity;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;

import org.joda.time.DateTimeZone;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeZoneIntermediate extends MelvodorTalkBaseActivity {
    private LinearLayout timeZoneSelectorLayout;
    private LinearLayout timeZoneBackLayout;
    private TextView timeZoneCurrentText;
    private TextView selectedTimeZone;
    private LinearLayout timeZoneIntermediateHeader;
    private TextView timeZoneHeaderText;
    /**
     * Zone ID that submit sends. onCreate sets it to the device zone and the selector's result
     * replaces it; while it is null, submit does nothing.
     */
    String selectedTz;
    /**
     * The same code launches TimeZoneSelector and identifies its result in onActivityResult.
     */
    private final int requestCode = 1211;
    Button submitTimeZoneButton;
    /**
     * Screen to open after a successful first-time update, read from the NEXT_BUNDLE extra. When
     * it is null, a successful update only shows a toast and closes.
     */
    private Intent nextIntent;
    /**
     * Joda formatter with the "ZZ" pattern, which prints a zone's current offset such as "+05:30".
     * It is built in onCreate and built again in onActivityResult if still null.
     */
    org.joda.time.format.DateTimeFormatter dateTimeFormatter;
    private MelvodorWebService melvodorWebService;
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;
    private FirebaseLogger firebaseLogger;
    /**
     * True when launched with IS_FIRST_TIMEZONE. It switches the screen to first-setup mode and
     * decides whether an organization response navigates onward or only clears the flag.
     */
    private boolean isFirstTimeZoneSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_zone_intermediate);
        melvodorWebService = MelvodorApiManager.getInstance(getApplicationContext());
        // Subscriptions made through this provider are disposed when the activity reaches
        // ON_DESTROY, so late responses do not reach a destroyed screen.
        androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
        firebaseLogger = FirebaseLogger.getInstance(getApplicationContext());
        // Extras must be read before the first-setup branch below checks isFirstTimeZoneSet, and
        // views must be found before listeners are attached to them.
        getInputParameters();
        initializeViews();
        initializeActions();
        // The session's stored zone is used only for the "current timezone" sentence, because
        // selectedTz is replaced by the device zone a few lines further down.
        selectedTz = ((MelvodorApplication) getApplication()).getUserSession().getCurrentTimeZone();
        dateTimeFormatter = org.joda.time.format.DateTimeFormat.forPattern("ZZ").withLocale(getResources().getConfiguration().locale);
        DateTimeZone.forID(selectedTz);
        // Builds HTML that bolds the stored zone ID between two localized strings, so that
        // Html.fromHtml renders it in bold.
        String currentTimeZoneText = getResources().getString(R.string.current_timezone_text) + " <b>" + selectedTz + "</b> " +
                getResources().getString(R.string.time_zone);
        timeZoneCurrentText.setText(Html.fromHtml(currentTimeZoneText));
        // Device zone text is the ID, its current offset and its long name. For example,
        // "Asia/Kolkata" gives "Asia/Kolkata (+05:30) , " followed by the zone's long name.
        String mobileTimeZoneText = I18nUtil.getMobileTimeZone().getID() + " (" + dateTimeFormatter.withZone(I18nUtil.getMobileTimeZone()).print(org.joda.time.DateTimeUtils.currentTimeMillis()) + ")" +
                " , " + I18nUtil.getMobileTimeZone().getName(org.joda.time.DateTimeUtils.currentTimeMillis());
        selectedTimeZone.setText(mobileTimeZoneText);
        // Submitting without picking a zone therefore sends the device zone, not the stored one.
        selectedTz = I18nUtil.getMobileTimeZone().getID();
        // First-setup mode fetches organization details right away, relabels the button as submit
        // and swaps the back header for a plain title.
        if (isFirstTimeZoneSet) {
            try {
                // The stored user name is decrypted before use. Any failure is only reported to
                // Crashlytics, and the screen still opens.
                sendGetOrganizationRequest(AESencrp.decrypt(((MelvodorApplication) getApplication()).getUserSession().getUserName()));
            } catch (Exception e) {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
            }
            submitTimeZoneButton.setText(getResources().getString(R.string.submit));
            timeZoneCurrentText.setVisibility(View.GONE);
            // INVISIBLE, unlike GONE, keeps the header's space in the layout while hiding it.
            timeZoneIntermediateHeader.setVisibility(View.INVISIBLE);
            timeZoneHeaderText.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        firebaseLogger.sendScreenNameEvent(this, "set_timezone");
    }


    private void initializeActions() {
        timeZoneSelectorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent timeZoneSelectorIntent = new Intent(TimeZoneIntermediate.this, TimeZoneSelector.class);
                startActivityForResult(timeZoneSelectorIntent, requestCode);
            }
        });

        timeZoneBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        submitTimeZoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedTz != null) {
                    // Shows a loading dialog, which the success and error handlers in
                    // updateTimeZoneAndLocale both dismiss.
                    showLoading("In Progress", getResources().getString(R.string.updating_timezone));
                    updateTimeZoneAndLocale();
                }
            }
        });
    }

    private void getInputParameters() {
        // Missing extras leave isFirstTimeZoneSet false and nextIntent null, which is the
        // settings-page path.
        isFirstTimeZoneSet = getIntent().getBooleanExtra("IS_FIRST_TIMEZONE", false);
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras().getBundle("NEXT_BUNDLE");
            if (bundle != null) {
                nextIntent = bundle.getParcelable("NEXT_INTENT");
            }
        }
    }


    private void initializeViews() {
        timeZoneSelectorLayout = (LinearLayout) findViewById(R.id.timeZoneSelectorLayout);
        timeZoneBackLayout = (LinearLayout) findViewById(R.id.timeZoneBackLayout);
        timeZoneCurrentText = (TextView) findViewById(R.id.timeZoneCurrentText);
        selectedTimeZone = (TextView) findViewById(R.id.selectedTimeZone);
        submitTimeZoneButton = (Button) findViewById(R.id.submitTimeZoneButton);
        timeZoneIntermediateHeader = (LinearLayout) findViewById(R.id.timeZoneIntermediateHeader);
        timeZoneHeaderText = (TextView) findViewById(R.id.timeZoneHeaderText);
    }

    /**
     * Sends selectedTz and the session locale to the server. The response is a JSON string whose
     * "result" field decides success.
     */
    private void updateTimeZoneAndLocale() {
        WLogger.i(this, "Timezone Change Action, update timezone & Locale Action started");
        String currentLocale = ((MelvodorApplication) getApplication()).getUserSession().getCurrentLocale();
        // A null or empty stored locale falls back to the string form of I18nUtil's default
        // locale.
        currentLocale = (currentLocale == null || currentLocale.isEmpty()) ? I18nUtil.getDefaultLocale().toString() : currentLocale;
        melvodorWebService.updateTimeZoneAndLocaleApi(selectedTz, currentLocale)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(response -> {
                    WLogger.i(this, "Timezone Change Action, Got the response on updateTimezone Request : " + response);
                    dismissLoading();

                    JSONObject jsonObject = new JSONObject(response);
                    try {
                        // Only a "result" equal to "success", ignoring case, counts as success.
                        // Anything else logs a failure event and shows the failure toast.
                        if (jsonObject.getString("result").equalsIgnoreCase("success")) {
                            ((MelvodorApplication) getApplication()).getUserSession().putCurrentTimeZone(selectedTz);
                            // With a next screen, the zone has already been saved. Clearing
                            // isFirstTimeZoneSet makes the organization response start nextIntent
                            // and finish.
                            if (nextIntent != null) {
                                WLogger.i(this, "Timezone Change Action, Setting up the timezone for first time: "+response);
                                isFirstTimeZoneSet = false;
                                sendGetOrganizationRequest(AESencrp.decrypt(((MelvodorApplication) getApplication()).getUserSession().getUserName()));
                            } else {
                                WLogger.i(this, "Timezone Change Action, Updating the timezone from Setttings Page "+response);
                                Toast.makeText(TimeZoneIntermediate.this, getResources().getString(R.string.time_zone_updated), Toast.LENGTH_SHORT)
                                        .show();
                                finish();
                            }
                        } else     {
                            firebaseLogger.logFailureEvents("set_timezone","update_timezone_failed", jsonObject.toString());
                            WLogger.e(this, "Timezone Change Action, updateTimezone Request Failed : "+response);
                            Toast.makeText(TimeZoneIntermediate.this, getResources().getString(R.string.time_zone_update_failed), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException error) {
                        firebaseLogger.logCrashlyticsException(error);
                        WLogger.e(this, "Timezone Change Action, JSONException on updateTimezone Request : "+error.getMessage());
                        Toast.makeText(TimeZoneIntermediate.this, getResources().getString(R.string.time_zone_update_failed), Toast.LENGTH_SHORT).show();
                    }
                }, error -> {
                    dismissLoading();
                    firebaseLogger.logCrashlyticsException(error);
                    // An IOException gets the no-internet message; every other error gets the
                    // generic update-failed message.
                    if (error instanceof IOException) {
                        Toast.makeText(TimeZoneIntermediate.this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(TimeZoneIntermediate.this, getResources().getString(R.string.time_zone_update_failed), Toast.LENGTH_SHORT).show();
                    }
                    WLogger.e(this, "Timezone Change Action, Updating TimeZone & Locale Info From Api : "+error.getMessage());
                });
    }

    /**
     * Fetches organization details from the base URL plus "/org/getOrganizationDetails.do". What
     * the response does depends on isFirstTimeZoneSet at the moment it arrives, not when the
     * request was sent.
     */
    protected void sendGetOrganizationRequest(String username) {
        WLogger.i(this, "Timezone Change Action, Get Organization Request Started for : "+username);
        melvodorWebService.getOrganizationDetails(MelvodorUtility.getInstance().getMelvodorUrl(getApplicationContext()) + "/org/getOrganizationDetails.do", username)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(organizationDetail -> {
                    if(organizationDetail != null) {
                        // For SSO logins the fetched detail is not stored on the application.
                        if(!((MelvodorApplication) getApplication()).isSSOLogin())
                            ((MelvodorApplication) getApplication()).setMelvodorOrganizationDetail(organizationDetail);
                        // On first setup, onCreate calls this with the flag true, so that response
                        // only clears the flag. After a successful submit the flag is false, so
                        // the second response opens nextIntent if present and closes the screen.
                        if(!isFirstTimeZoneSet) {
                            if (nextIntent != null) {
                                startActivity(nextIntent);
                            }
                            finish();
                        }
                        else {
                            isFirstTimeZoneSet = false;
                        }
                    } else {
                        // A null detail is only logged; the screen stays open.
                        firebaseLogger.logFailureEvents("set_timezone","organization_fetch_failed","empty_response");
                        WLogger.e(this, "Timezone Change Action ,Get Organization Request received empty response ");
                    }
                }, error -> {
                    // Errors are only logged, so the user sees no message and the screen stays
                    // open.
                    firebaseLogger.logCrashlyticsException(error);
                    WLogger.e(this, "Timezone Change Action, Error While Fetching Organization Details - "+error.getMessage());
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WLogger.i(this, "Timezone Change Action , Got Response from Timezone Selection Activity");
        // Accepts only this screen's request code, RESULT_OK and the "TimeZoneSelected" data URI
        // that TimeZoneSelector sets. A cancelled pick leaves selectedTz unchanged.
        if (requestCode == this.requestCode && resultCode == RESULT_OK && data != null && data.getData() != null && data.getData().toString().equals("TimeZoneSelected")) {
            selectedTz = data.getStringExtra("selectedTimeZone");
            if (dateTimeFormatter == null) {
                dateTimeFormatter = org.joda.time.format.DateTimeFormat.forPattern("ZZ").withLocale(getResources().getConfiguration().locale);
            }
            DateTimeZone displayTimeZone = DateTimeZone.forID(selectedTz);
            // Uses the same format as the device-zone text in onCreate: the ID, the current offset
            // in parentheses, then the long zone name.
            String timeZoneText = selectedTz + " (" + dateTimeFormatter.withZone(displayTimeZone).print(org.joda.time.DateTimeUtils.currentTimeMillis()) + ")" + " , " + DateTimeZone.forID(selectedTz).getName(org.joda.time.DateTimeUtils.currentTimeMillis());
            selectedTimeZone.setText(timeZoneText);
            WLogger.i(this, "Timezone Change Action , update the selected Timezone ");
        }
    }

}
