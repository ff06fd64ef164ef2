/*
 * Lists the organizations held in the application-wide organization detail and logs the user into
 * the tapped one, then opens the home screen or the OTP setup screen. onCreate decrypts the stored
 * credentials and binds the list. onItemClicked then picks a route. An SSO session that taps its
 * current organization goes straight to handleLogin. An SSO session that taps another organization
 * runs a web-view login against that organization's URL, then fetches extra organization info. A
 * non-SSO session posts the credentials to the login check endpoint. Each successful route ends in
 * handleLogin, which stores the index, starts the next screen and finishes this one; isLoading and
 * clickPosition carry state from the tap to the asynchronous callbacks.
 */
package com.android.melvodor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.data.local.entity.Preference_UserSession;
import com.android.melvodor.data.local.entity.Session;
import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.data.local.entity.organization.OrganizationDetail;
import com.android.melvodor.data.local.entity.organization.OrganizationExtraInfo;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequest;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.data.remote.MelvodorWebService;
import com.android.melvodor.database.MelvodorDatabaseManager;
import com.android.melvodor.helpers.OnLoginComplete;
import com.android.melvodor.helpers.WebViewLoginHelper;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.helpers.login.AuthenticationHelper;
import com.android.melvodor.listeners.ActionsClickListener;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.util.AESencrp;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.wooqertalk.MelvodorTalkBaseActivity;
import com.android.melvodor.wooqertalk.adapters.OrganizationListAdapter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MelvodorOrganizationListActivity extends MelvodorTalkBaseActivity implements ActionsClickListener {

    private AppPreference appPreference;
    private OrganizationListAdapter organizationListAdapter;
    private Preference_UserSession userSession;
    /**
     * Blocks a second tap while a login is in flight; set in onItemClicked and cleared on the
     * failure branches and just before opening the home screen.
     */
    private boolean isLoading;
    /**
     * Plain-text credentials decrypted in onCreate; both stay null if decryption throws, which the
     * non-SSO branch checks through Password.
     */
    private String Password, UserName;
    private MelvodorWebService melvodorWebService;
    private List<Organization> organizationList;
    private FirebaseLogger firebaseLogger;
    private RecyclerView orgListView;
    /**
     * Row index of the login in progress, read by the asynchronous callbacks instead of a captured
     * value, so it must be set before each request starts; stays -1 until a login route runs.
     */
    private int clickPosition = -1;
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;
    private TextView orgLogoutText;
    /**
     * The same object held by the application; addOrganizationExtraAndSsoLogin changes its entries
     * in place and writes it back.
     */
    private OrganizationDetail organizationDetail;
    private ProgressDialog mProgressDialog;

    /**
     * Sets up the view components and shows the organization list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization_list);
        // Subscriptions made with this provider are disposed at ON_DESTROY, so network callbacks
        // stop reaching the activity once it is destroyed.
        androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
        melvodorWebService = MelvodorApiManager.getInstance(getApplicationContext());
        appPreference = AppPreference.getInstance(getApplicationContext());
        firebaseLogger = FirebaseLogger.getInstance(getApplicationContext());
        userSession = ((MelvodorApplication) getApplication()).getUserSession();
        organizationDetail = ((MelvodorApplication) getApplication()).getMelvodorOrganizationDetail();
        // A decryption failure is only recorded to Crashlytics; the screen still opens, with
        // whichever credential failed left null.
        try {
            UserName = AESencrp.decrypt(userSession.getUserName());
            Password = AESencrp.decrypt(userSession.getPassword());
        } catch (Exception e) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
        }
        WLogger.i(this, "Selecting Organization Screen Instantiated with : " + UserName);
        initializeViews();
        // Reset to false on every entry; only handleLogin sets it back to true, after the next
        // screen has been started.
        AppPreference.getInstance(this).setBooleanByKey("OrganizationListActivityHasPass", false);

        // The adapter and the click handlers share this list, so an adapter position indexes both
        // this list and organizationDetail.organisations.
        organizationList = organizationDetail.organisations;
        initializeAdapter(organizationList);
        orgLogoutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Databases are closed on every tap, but the logout call is made only when the
                // application's current organization has a non-null name.
                MelvodorDatabaseManager.getInstance(MelvodorOrganizationListActivity.this).closeDatabases();

                if(((MelvodorApplication)getApplication()).getOrganization().name != null ) {
                    AuthenticationHelper.logOutUser(MelvodorOrganizationListActivity.this,androidLifecycleScopeProvider);

                }
            }
        });

    }

    private void initializeViews() {
        orgLogoutText =  findViewById(R.id.orgLogoutText);
        orgListView = findViewById(R.id.org_listView);
        mProgressDialog=new ProgressDialog(this);
        orgLogoutText.setVisibility(View.VISIBLE);
    }


    /**
     * Initialises the adapter taking the list.
     *
     * @param organizations The organization list.
     */
    private void initializeAdapter(List<Organization> organizations) {


        // Passing this as the listener routes row taps to onItemClicked(int); imageDownloader is
        // supplied by the base activity.
        organizationListAdapter = new OrganizationListAdapter(this,R.layout.organization_row, organizations, imageDownloader,this);
        orgListView.setLayoutManager(new LinearLayoutManager(this));
        orgListView.setAdapter(organizationListAdapter);
    }

    @Override
    public void finishActivity() {
        finish();
        super.finishActivity();
    }

    /**
     * Processes click events from the organization list.
     */
    @Override
    public void onItemClicked(int position) {

        // Taps that arrive while isLoading is true are ignored, so only one login runs at a time.
        if (!isLoading) {
            isLoading = true;

            MelvodorRequest request = new MelvodorRequest();
            request.userName = UserName;
            request.password = Password;
            request.orgName = organizationList.get(position).name;

            Organization organization = organizationList.get(position);
            // For SSO, tapping the organization already logged in skips authentication. For
            // example, with logged-in index 2, tapping row 2 calls handleLogin(2), while tapping
            // row 0 starts the web-view login with row 0's orgUrl.
            if (((MelvodorApplication) getApplication()).isSSOLogin()) {
                if (position == userSession.getLoggedInOrganizationIndex()) {
                    WLogger.i(this, "SSO - Organization is not changed , selected the already logged in Pi");
                    handleLogin(position);


                } else {
                    WLogger.i(this, "SSO - Organization is changed , Instantiating the change Pi process");
                    handleChangePiCase(position, UserName, Password, organization.orgUrl);

                }


            } else {
                WLogger.i(this, "Non SSO - Instantiating the Change Pi process");
                // A null Password means decryption failed in onCreate, so the flag is cleared and
                // the user is told instead of sending a request.
                if (Password == null) {
                    isLoading = false;
                    Toast.makeText(MelvodorOrganizationListActivity.this, getString(R.string.unable_login_PI), Toast.LENGTH_SHORT).show();
                    return;
                }
                clickPosition = position;
                // The index is stored before requestPILogin builds its URL; if the login then
                // fails, the stored index still points at the tapped row.
                userSession.putLoggedInOrganizationIndex(position);
                requestPILogin(UserName, Password);
                // The dialog is shown after subscribing. The response is delivered on the main
                // thread, which is still running this method, so dismissLoading cannot run before
                // showLoading.
                showLoading(getString(R.string.please_wait), getString(R.string.logging_into_pi));

            }
        }
    }


    private void requestPILogin(String userName, String password) {

        // Base64.DEFAULT appends a newline, which trim removes; for example, the bytes of "abc"
        // encode to "YWJj\n" and are sent as "YWJj". getBytes uses the platform default charset.
        String encodedPassword = Base64.encodeToString(password.getBytes(), Base64.DEFAULT).trim();

        firebaseLogger.logCountBasedEvents("select_pi", "login_non_sso_init");

        // The post goes to the Melvodor URL of the tapped organization, now the logged-in index.
        melvodorWebService.requestPILogin(MelvodorUtility.getInstance().getMelvodorUrl(getApplicationContext()) +
                "/j_spring_security_check", userName, encodedPassword, "on").subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)).subscribe(response -> {
            dismissLoading();
            WLogger.i(this, "Non SSO - Got Response PiLogin : " + response);

            // Success is inferred from the response text. "/home.do" must appear after position 0,
            // so a null response, a missing match or a match at index 0 all count as failure.
            if (response != null && response.indexOf("/home.do") > 0) {
                handleLogin(clickPosition);
                firebaseLogger.logCountBasedEvents("select_pi", "login_non_sso_success");

            } else {
                firebaseLogger.logFailureEvents("select_pi", "login_failed", response);
                isLoading = false;
                Toast.makeText(MelvodorOrganizationListActivity.this, getString(R.string.unable_login_PI), Toast.LENGTH_SHORT).show();

            }

        }, e -> {
            // On a network error the dialog is dismissed and the flag cleared, so the user can tap
            // again.
            firebaseLogger.logCrashlyticsException(e);
            dismissLoading();
            isLoading = false;
            Toast.makeText(MelvodorOrganizationListActivity.this, getString(R.string.unable_login_PI), Toast.LENGTH_SHORT).show();
            WLogger.e(MelvodorLoginActivity.class.getSimpleName(), "Failed while fetching login information from remote : " + e.getMessage());
        });
    }

    private void handleLogin(int position) {
        // Both login routes pass through here, so the chosen index is stored again whichever route
        // was taken.
        userSession.putLoggedInOrganizationIndex(position);
        ((MelvodorApplication) getApplication()).setMelvodorOrganizationDetail(organizationDetail);
        Intent intent;
        // The OTP setup screen opens only for an SSO session whose organization has OTP enabled;
        // all other cases go to the home screen, and only that branch clears isLoading.
        if(organizationDetail.organisations.get(position).isOtpEnabled && ((MelvodorApplication) getApplication()).isSSOLogin()){
            intent= new Intent(this, SetupOtpActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        else {
            intent = new Intent(MelvodorOrganizationListActivity.this, MelvodorHomeScreen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            isLoading = false;
        }
        startActivity(intent);
        // Set only after the next screen has been started, so it stays false on every failure
        // path.
        AppPreference.getInstance(this).setBooleanByKey("OrganizationListActivityHasPass", true);
        finishActivity();
    }

    private void handleChangePiCase(int position, String userName, String password, String orgUrl) {
        // This non-cancelable dialog stays up through the web-view login and the extra-info fetch;
        // getOrganizationExtraRequestApi dismisses it.
        showLogoutLoading("", getString(R.string.please_wait));
        clickPosition = position;
        firebaseLogger.logCountBasedEvents("select_pi", "login_sso_init");

        // The helper reports a result string. "Success" copies the cookies stored under this
        // orgUrl into the session and continues with the extra-info fetch. Each other result
        // clears the flag, dismisses the dialog, shows a message, writes the unchanged detail back
        // to the application and logs the failure.
        new WebViewLoginHelper(userName, password, orgUrl, this, new OnLoginComplete() {
            @Override
            public void onLoginComplete(String result, HashMap<String, HashMap<String, String>> cookie) {
                WLogger.i(this, "SSO - Got Response From Webview Authentication after change Pi :" + result);
                if (result.equals("Success")) {
                    isLoading = false;
                    userSession.putLoggedInOrganizationIndex(position);
                    Map<String, String> orgCookies = cookie.get(orgUrl);
                    Session.updateCookiesinSession(userSession, orgCookies);
                    firebaseLogger.logCountBasedEvents("select_pi", "login_sso_success");
                    // Navigation waits for this call, because the server's organization id and OTP
                    // flag must be applied before handleLogin chooses the next screen.
                    getOrganizationExtraRequestApi();

                } else if (getString(R.string.connection_timeout).equalsIgnoreCase(result)
                        || getString(R.string.network_error).equalsIgnoreCase(result)) {
                    isLoading = false;
                    dismissLogoutLoading();
                    Toast.makeText(MelvodorOrganizationListActivity.this, result, Toast.LENGTH_LONG).show();
                    ((MelvodorApplication) getApplication()).setMelvodorOrganizationDetail(organizationDetail);
                    firebaseLogger.logFailureEvents("select_pi", "login_failed", result);
                } else if (getString(R.string.pass_user_id_error).equalsIgnoreCase(result)) {
                    isLoading = false;
                    dismissLogoutLoading();
                    Toast.makeText(MelvodorOrganizationListActivity.this, result + getString(R.string.re_login_msg), Toast.LENGTH_SHORT).show();
                    ((MelvodorApplication) getApplication()).setMelvodorOrganizationDetail(organizationDetail);
                    firebaseLogger.logFailureEvents("select_pi", "login_failed", result);
                } else if (getString(R.string.different_session_message).equalsIgnoreCase(result)) {
                    isLoading = false;
                    dismissLogoutLoading();
                    Toast.makeText(MelvodorOrganizationListActivity.this, result, Toast.LENGTH_SHORT).show();
                    ((MelvodorApplication) getApplication()).setMelvodorOrganizationDetail(organizationDetail);
                    firebaseLogger.logFailureEvents("select_pi", "login_failed", result);
                } else {
                    isLoading = false;
                    dismissLogoutLoading();
                    Toast.makeText(MelvodorOrganizationListActivity.this, getResources().getString(R.string.not_part_of_this_pi), Toast.LENGTH_LONG).show();
                    ((MelvodorApplication) getApplication()).setMelvodorOrganizationDetail(organizationDetail);
                    firebaseLogger.logFailureEvents("select_pi", "login_failed", result);
                }
            }
        }).login();

    }

    private void getOrganizationExtraRequestApi() {
        WLogger.i(this, "SSO - Got Organization Extra Info Triggerd ");
        // As in requestPILogin, the base URL is resolved after the logged-in index was updated in
        // the success branch of the web-view callback.
        melvodorWebService.getOrganizationExtraInfoFromApi(MelvodorUtility.getInstance().getMelvodorUrl(getApplicationContext()) + "/t/getUserInfo.do").subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)).subscribe(response -> {
            dismissLogoutLoading();
            // A null response shows an error and stays on this screen, without navigating.
            if (response != null) {
                addOrganizationExtraAndSsoLogin(response);
                WLogger.i(MelvodorOrganizationListActivity.this, "OrganizationList Got From Remote Api : " + response.toString());
            } else {
                Toast.makeText(MelvodorOrganizationListActivity.this, getResources().getString(R.string.unable_login_PI), Toast.LENGTH_SHORT).show();
                WLogger.e(MelvodorOrganizationListActivity.this, "OrganizationList Got From Remote Api Empty Response ");
            }
        }, e -> {
            firebaseLogger.logCrashlyticsException(e);
            dismissLogoutLoading();
            Toast.makeText(MelvodorOrganizationListActivity.this, getResources().getString(R.string.unable_login_PI), Toast.LENGTH_SHORT).show();
            WLogger.e(MelvodorLoginActivity.class.getSimpleName(), "Failed while fetching organizationExtraInfo information from remote " + e.getMessage());
        });
    }

    /**
     * This list reacts only to position taps, so the evaluation-request callbacks of
     * ActionsClickListener are left empty.
     */
    @Override
    public void onItemClicked(EvaluationRequest item,int position){

    }
    @Override
    public void onItemPingActionTriggerd(EvaluationRequest item, int position) {

    }

    private void addOrganizationExtraAndSsoLogin(OrganizationExtraInfo organizationExtraInfo) {
        // Writes the server's id and OTP flag into the tapped entry before handleLogin reads
        // isOtpEnabled from the same entry to choose between OTP setup and home.
        organizationDetail.organisations.get(clickPosition).id = organizationExtraInfo.orgId;
        organizationDetail.organisations.get(clickPosition).isOtpEnabled = organizationExtraInfo.isOtpEnabled;
        ((MelvodorApplication) getApplication()).setMelvodorOrganizationDetail(organizationDetail);
        handleLogin(clickPosition);
    }

    private void showLogoutLoading(String title, String message) {
        mProgressDialog.setMessage(message);
        // Not cancelable by back or an outside touch, so the login cannot be abandoned half-way
        // through.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown only when it is not already visible, so a repeated call just updates
        // the message.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }
    private void dismissLogoutLoading(){
        // Dismissal errors are logged and not rethrown, so a late callback cannot crash the
        // activity while it dismisses the dialog.
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }
        catch(Exception ex){
            WLogger.e(this,ex.getMessage());
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the screen-name event on every resume, not only on first creation.
        firebaseLogger.sendScreenNameEvent(this, "select_pi");
    }


}
