/*
 * Shows the user's organisations in a list and switches the session to the one that is tapped. The
 * list and the stored credentials are read from the application object when the view is built. In
 * SSO mode, tapping the organisation that is already logged in reopens it directly. Tapping any
 * other organisation runs a web view login, then a user-info request that fills in that
 * organisation's id and OTP flag. Outside SSO, the password is posted Base64-encoded to a Spring
 * Security check URL instead. Every successful path ends in handleLogin, while isLoading and
 * clickPosition carry state from the tap to the asynchronous callbacks.
 */
package com.android.melvodor.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.SetupOtpActivity;
import com.android.melvodor.MelvodorHomeScreen;
import com.android.melvodor.MelvodorLoginActivity;
import com.android.melvodor.data.local.entity.Preference_UserSession;
import com.android.melvodor.data.local.entity.Session;
import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.data.local.entity.organization.OrganizationDetail;
import com.android.melvodor.data.local.entity.organization.OrganizationExtraInfo;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequest;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.data.preference.OrganizationPreference;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.data.remote.MelvodorWebService;
import com.android.melvodor.database.MelvodorDatabaseManager;
import com.android.melvodor.helpers.OnLoginComplete;
import com.android.melvodor.helpers.WebViewLoginHelper;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.helpers.login.AuthenticationHelper;
import com.android.melvodor.listeners.ActionsClickListener;
import com.android.melvodor.util.AESencrp;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.wooqertalk.adapters.OrganizationListAdapter;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrganizationListFragment extends Fragment implements ActionsClickListener {

    /**
     * Blocks further taps while a switch is running; each failure path clears it so the user can
     * try again.
     */
    private boolean isLoading;
    private View view;
    private RecyclerView orgListView;
    private RelativeLayout topLayout;
    private List<Organization> organizationList;
    private OrganizationListAdapter organizationListAdapter;
    private ImageLoader imageDownloader;
    /**
     * Row index of the organisation being switched to, set before a login request starts and read
     * in its callbacks; it stays -1 until the first tap.
     */
    private int clickPosition = -1;
    private ProgressDialog mProgressDialog;
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;
    /**
     * Shared with the application object; organizationList below is this object's organisations
     * list, so edits made through either one affect the other.
     */
    private OrganizationDetail organizationDetail;
    private MelvodorWebService melvodorWebService;
    private AppPreference appPreference;
    private Preference_UserSession userSession;
    /**
     * Both credentials hold plain text decrypted in onCreateView; if decryption throws, they keep
     * their previous values, which are null on a fresh fragment.
     */
    private String UserName;
    private String Password;
    private FirebaseLogger firebaseLogger;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WLogger.e(this, "OnCreate Called");
        imageDownloader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        melvodorWebService = MelvodorApiManager.getMelvodorWebService(getContext());
        // Subscriptions bound to this provider are disposed at ON_DESTROY, so network callbacks do
        // not run after the fragment is destroyed.
        androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
        firebaseLogger = FirebaseLogger.getInstance(getContext());
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items the host activity already added, so only change_pi_menu
        // items appear.
        menu.clear();
        inflater.inflate(R.menu.change_pi_menu, menu);

        MenuItem logoutMenuItem = menu.findItem(R.id.logout_text);
        logoutMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Databases are closed before logout, and logout only runs when the current
                // organisation has a name; either way the database close has already happened.
                MelvodorDatabaseManager.getInstance(getContext()).closeDatabases();
                if (((MelvodorApplication) (getContext().getApplicationContext())).getOrganization().name != null) {
                    AuthenticationHelper.logOutUser(getActivity(), androidLifecycleScopeProvider);
                }
                // Returning false leaves the click unconsumed, so the normal options-item handling
                // still receives it.
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_organization_list, container, false);
        WLogger.e(this, "OnCreateView Called");
        // Session and organisation detail must already be set on the application object; the code
        // uses both without null checks.
        userSession = ((MelvodorApplication) getContext().getApplicationContext()).getUserSession();
        organizationDetail = ((MelvodorApplication) getContext().getApplicationContext()).getMelvodorOrganizationDetail();
        try {
            // Any decryption error is only reported to Crashlytics; a null Password later sends
            // non-SSO taps to the error toast instead of the login request.
            UserName = AESencrp.decrypt(userSession.getUserName());
            Password = AESencrp.decrypt(userSession.getPassword());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        WLogger.i(this, "Selecting Organization Screen Instantiated with : " + UserName);
        initializeViews(view);
        // The flag is false while this screen is open and is set to true only when handleLogin
        // leaves by starting a new activity.
        AppPreference.getInstance(getContext()).setBooleanByKey("OrganizationListActivityHasPass", false);
        organizationList = organizationDetail.organisations;
        initializeAdapter(organizationList);
        return view;
    }

    private void initializeViews(View view) {
        topLayout = (RelativeLayout) view.findViewById(R.id.topLayout);
        orgListView = (RecyclerView) view.findViewById(R.id.org_listView);
        topLayout.setVisibility(View.GONE);
        // A single dialog instance is reused for every loading message on this screen.
        mProgressDialog = new ProgressDialog(getActivity());
    }

    private void initializeAdapter(List<Organization> orgList) {
        organizationListAdapter = new OrganizationListAdapter(getContext(), R.layout.organization_row, orgList, imageDownloader, OrganizationListFragment.this);
        orgListView.setLayoutManager(new LinearLayoutManager(getContext()));
        orgListView.setAdapter(organizationListAdapter);
    }

    private void requestPILogin(String userName, String password) {
        // The password bytes are encoded with the platform default charset; Base64.DEFAULT ends
        // its output with a newline, which trim removes, so "abc" becomes "YWJj\n" and then
        // "YWJj".
        byte[] bytes = password.getBytes();
        String base64String = Base64.encodeToString(bytes, Base64.DEFAULT);
        base64String = base64String.trim();
        // The final argument is the literal "on", passed after the user name and the encoded
        // password.
        melvodorWebService.requestPILogin(MelvodorUtility.getInstance().getMelvodorUrl(getContext()) + "/j_spring_security_check", userName, base64String, "on")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(response -> {
                    dismissLogoutLoading();
                    WLogger.i(this, "Non SSO - Got Response PiLogin : " + response);
                    // Success means the response text contains "/home.do" at some position after
                    // index 0; any other body, including null, counts as a failed login.
                    if (response != null && response.indexOf("/home.do") > 0) {
                        // clickPosition was set in onItemClicked before this request started, so
                        // it names the tapped row.
                        handleLogin(clickPosition);
                    } else {
                        isLoading = false;
                        Toast.makeText(getContext(), getString(R.string.unable_login_PI), Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    isLoading = false;
                    dismissLogoutLoading();
                    Toast.makeText(getContext(), getString(R.string.unable_login_PI), Toast.LENGTH_SHORT).show();
                    WLogger.e(MelvodorLoginActivity.class.getSimpleName(), "Failed while fetching login information from remote : " + throwable.getMessage());
                });
    }

    private void handleLogin(final int position) {
        // The index is stored again even on the non-SSO path, where onItemClicked has already
        // stored it.
        userSession.putLoggedInOrganizationIndex(position);
        ((MelvodorApplication) getContext().getApplicationContext()).setMelvodorOrganizationDetail(organizationDetail);
        // Repositories and organisation preferences are reset so that no data from the previous
        // organisation remains after the switch.
        AuthenticationHelper.resetRepositories(getActivity().getApplication());
        OrganizationPreference.getInstance(getContext()).clearOrganizationPreferences();
        Intent intent;
        // OTP setup is chosen only when the organisation has OTP enabled and the login is SSO;
        // every other case goes to the home screen.
        if (organizationDetail.organisations.get(position).isOtpEnabled
                && ((MelvodorApplication) getContext().getApplicationContext()).isSSOLogin()) {
            intent = new Intent(getContext(), SetupOtpActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent = new Intent(getContext(), MelvodorHomeScreen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // isLoading is cleared only on this branch, so it stays set while OTP setup opens.
            isLoading = false;
        }

        // Inside the home screen, this screen is a navigation destination, so popping the back
        // stack returns to the home screen; the intent built above is only started on the other
        // branch.
        if (getActivity() != null && getActivity() instanceof MelvodorHomeScreen) {
            Navigation.findNavController(view).popBackStack();
        } else {
            startActivity(intent);
            AppPreference.getInstance(getContext()).setBooleanByKey("OrganizationListActivityHasPass", true);
            // The hosting activity is finished after the new one starts, and CLEAR_TOP keeps a
            // single instance of the target.
            finishActivity();
        }
    }

    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public void onItemClicked(final int position) {
        // Taps are ignored while a previous tap's login is still running.
        if (!isLoading) {
            isLoading = true;
            final Organization org = organizationList.get(position);
            if (((MelvodorApplication) getContext().getApplicationContext()).isSSOLogin()) {
                // Tapping the organisation that is already logged in needs no new authentication,
                // so only the local switch in handleLogin runs.
                if (position == userSession.getLoggedInOrganizationIndex()) {
                    WLogger.i(this, "SSO - Organization is not changed , selected the already logged in Pi");
                    handleLogin(position);
                } else {
                    WLogger.i(this, "SSO - Organization is changed , Instantiating the change Pi process : " + org.toString());
                    handleChangePiCase(position, UserName, Password, org.orgUrl);
                }
            } else if (Password == null) {
                // Without a decrypted password there is nothing to post, so the tap fails at once
                // and the guard is cleared.
                isLoading = false;
                Toast.makeText(getContext(), getString(R.string.unable_login_PI), Toast.LENGTH_SHORT).show();
            } else {
                WLogger.i(this, "Non SSO - Instantiating the Change Pi process");
                // The tapped row becomes the current organisation, so the PI login posts to it.
                clickPosition = position;
                userSession.putLoggedInOrganizationIndex(position);
                requestPILogin(UserName, Password);
                // The dialog is shown after the request is subscribed; the request runs on the io
                // scheduler and its result is delivered on the main thread, so it cannot dismiss
                // the dialog before it is shown.
                showLogoutLoading(getString(R.string.please_wait), getString(R.string.logging_into_pi));
            }
        }
    }

    private void handleChangePiCase(final int position, String username, String password, final String organizationUrl) {
        // The dialog stays up through both the web view login and the follow-up user-info request,
        // and only the last step dismisses it.
        showLogoutLoading("", getString(R.string.please_wait));
        clickPosition = position;
        // The helper reports its outcome as a result string plus cookies grouped by organisation
        // URL.
        new WebViewLoginHelper(username, password, organizationUrl, getContext(), new OnLoginComplete() {
            @Override
            public void onLoginComplete(String result, HashMap<String, HashMap<String, String>> cookiesMap) {
                WLogger.i(this, "SSO - Got Response From Webview Authentication after change Pi :" + result);
                // "Success" is the only result string that continues the switch, and the
                // comparison is case-sensitive.
                if (result.equals("Success")) {
                    isLoading = false;
                    userSession.putLoggedInOrganizationIndex(position);
                    // The cookies are looked up under the same URL that was given to the helper.
                    final Map<String, String> cookies = cookiesMap.get(organizationUrl);
                    Session.updateCookiesinSession(userSession, cookies);
                    // isLoading is already cleared at this point, so the user-info request's own
                    // failures do not need to reset it.
                    getOrganizationExtraRequestApi();
                } else {
                    // Known error strings are matched case-insensitively against the app's own
                    // string resources, and any unmatched result is shown as the
                    // not-part-of-this-PI message.
                    if (getString(R.string.connection_timeout).equalsIgnoreCase(result) || getString(R.string.network_error).equalsIgnoreCase(result)) {
                        isLoading = false;
                        dismissLogoutLoading();
                        Toast.makeText(getContext(), result, Toast.LENGTH_LONG).show();
                        ((MelvodorApplication) getContext().getApplicationContext()).setMelvodorOrganizationDetail(organizationDetail);
                    } else if (getString(R.string.pass_user_id_error).equalsIgnoreCase(result)) {
                        isLoading = false;
                        dismissLogoutLoading();
                        Toast.makeText(getContext(), result + getString(R.string.re_login_msg), Toast.LENGTH_SHORT).show();
                        ((MelvodorApplication) getContext().getApplicationContext()).setMelvodorOrganizationDetail(organizationDetail);
                    } else if (getString(R.string.different_session_message).equalsIgnoreCase(result)) {
                        isLoading = false;
                        dismissLogoutLoading();
                        Toast.makeText(getContext(), result, Toast.LENGTH_SHORT).show();
                        ((MelvodorApplication) getContext().getApplicationContext()).setMelvodorOrganizationDetail(organizationDetail);
                    } else {
                        isLoading = false;
                        dismissLogoutLoading();
                        Toast.makeText(getContext(), getResources().getString(R.string.not_part_of_this_pi), Toast.LENGTH_LONG).show();
                        ((MelvodorApplication) getContext().getApplicationContext()).setMelvodorOrganizationDetail(organizationDetail);
                    }
                }
            }
        }).login();
    }

    /**
     * The request runs only after an SSO login succeeds, and it uses the cookies just stored in
     * the session.
     */
    private void getOrganizationExtraRequestApi() {
        WLogger.i(this, "SSO - Got Organization Extra Info Triggerd ");
        melvodorWebService.getOrganizationExtraInfoFromApi(MelvodorUtility.getInstance().getMelvodorUrl(getContext()) + "/t/getUserInfo.do")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(orgExtraInfo -> {
                    dismissLogoutLoading();
                    // A null body is shown as a login failure; the stored index and cookies have
                    // already been updated by this point.
                    if (orgExtraInfo != null) {
                        addOrganizationExtraAndSsoLogin(orgExtraInfo);
                        WLogger.i(this, "OrganizationList Got From Remote Api : " + orgExtraInfo.toString());
                    } else {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.unable_login_PI), Toast.LENGTH_SHORT).show();
                        WLogger.e(this, "OrganizationList Got From Remote Api Empty Response ");
                    }
                }, throwable -> {
                    dismissLogoutLoading();
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.unable_login_PI), Toast.LENGTH_SHORT).show();
                    WLogger.e(MelvodorLoginActivity.class.getSimpleName(), "Failed while fetching organizationExtraInfo information from remote " + throwable.getMessage());
                });
    }

    private void addOrganizationExtraAndSsoLogin(OrganizationExtraInfo orgExtraInfo) {
        // The returned id and OTP flag are written into the tapped organisation, and handleLogin
        // reads that flag to decide between OTP setup and the home screen.
        organizationDetail.organisations.get(clickPosition).id = orgExtraInfo.orgId;
        organizationDetail.organisations.get(clickPosition).isOtpEnabled = orgExtraInfo.isOtpEnabled;
        ((MelvodorApplication) getContext().getApplicationContext()).setMelvodorOrganizationDetail(organizationDetail);
        handleLogin(clickPosition);
    }

    private void dismissLogoutLoading() {
        // Any exception thrown while dismissing is logged and not rethrown.
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }

    private void showLogoutLoading(String title, String message) {
        mProgressDialog.setMessage(message);
        // The dialog cannot be dismissed by the user, so only the request callbacks close it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // Callers may show the dialog while it is already open; only the message is updated then.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * The task-based callbacks of ActionsClickListener do nothing on this screen.
     */
    @Override
    public void onItemClicked(EvaluationRequest task, int viewId) {

    }

    @Override
    public void onItemPingActionTriggerd(EvaluationRequest task, int viewId) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The "select_pi" screen event is logged on every resume, including returns from other
        // screens.
        firebaseLogger.sendScreenNameEvent(getActivity(), "select_pi");
    }
}
