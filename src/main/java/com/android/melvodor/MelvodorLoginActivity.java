/*
 * Runs the login screen. The user picks a public cloud or enters a private cloud address, and the
 * app asks that server whether it uses SSO, third-party or form login. It then looks up which
 * organisations the username belongs to and signs in. Each LoginViewModel call runs on an IO
 * thread, is observed on the main thread and is disposed when the activity is destroyed. Results
 * pass through shared fields (organizationDetail, hasMultipleOrgnization, loggedInIndex, the
 * isUserOrganizationCheck flags) and through the stored session, whose login type picks WebView
 * SSO, third-party session reuse or form login. Successful logins end in
 * handleSingleOrganizationLogin or handleMultipleOrganizationLogin, which open the next screen and
 * close this one.
 */
package com.android.melvodor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;

import com.android.melvodor.adapters.AdapterWithCustomItem;
import com.android.melvodor.data.local.entity.Preference_UserSession;
import com.android.melvodor.data.local.entity.Session;
import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.data.local.entity.organization.OrganizationDetail;
import com.android.melvodor.data.local.entity.organization.OrganizationExtraInfo;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.helpers.OnLoginComplete;
import com.android.melvodor.helpers.WebViewLoginHelper;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.listeners.FileDownloadListener;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.EnableSSOResponse;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.thirdPartyLogin.webViewLoginActivity.WebViewLoginActivity;
import com.android.melvodor.util.AESencrp;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.DialogUtil;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.ToastUtil;
import com.android.melvodor.util.TrackingUtil.TrackerUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.viewmodel.LoginViewModel;
import com.android.melvodor.views.NDSpinner;
import com.android.melvodor.wooqertalk.MelvodorTalkBaseActivity;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.melvodor.wooqertalk.ForceUpdateActivity;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.SetupPasswordActivity;
import com.melvodor.wooqertalk.MelvodorApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * Listens to the cloud spinner for selection changes and receives completion callbacks from the
 * certificate downloads this screen starts. Both are registered with this instance rather than
 * with separate listener objects.
 */
public class MelvodorLoginActivity extends MelvodorTalkBaseActivity implements AdapterView.OnItemSelectedListener,
        FileDownloadListener{
    /**
     * Session store shared with the application. The flows here write the login type, cloud id,
     * private cloud URL, encrypted credentials, cookies and organisation index into it, and later
     * steps read them back. A write must therefore happen before the step that reads it.
     */
    Preference_UserSession userSession;
    /**
     * Request code for the third-party WebView login. onActivityResult handles a result only when
     * it carries this code and non-null data.
     */
    private static final int THIRD_PARTY_ACTIVITY_RESULT_CODE = 2000;
    private ConstraintLayout loginInfoHolder, privateCloudInfoHolder;
    FirebaseLogger firebaseLogger;
    private LoginViewModel loginViewModel;
    private Context mContext;
    private EditText edtUserName;
    private String userName, password, melvodorPrivateCloudUrl;
    private EditText edtPassword, privateCloudUrl;
    private LinearLayout privateCloudUrlBorder, usernameBorder, passwordBorder;
    private Button loginButton;
    private ImageView acceptLicence, privateCloudUrlHideIcon, validationUserNameErrorView;
    private TextView showLicence, forgotPassword, newToMelvodor, validationError, piErrorMessage;
    private NDSpinner melvodorCloudSpinner;
    private long loginButtonClickTime;
    private Dialog progress;
    /**
     * hasMultipleOrgnization is set when the organisation lookup returns status 2, and it selects
     * the multi-organisation route. isUserOrganizationCheck marks a lookup started by leaving the
     * username field as a username check rather than a login. isUserOrganizationCheckTimedOut is
     * raised three seconds after that check starts. Only isOtpEnabled has an explicit initializer;
     * the other flags start false by Java default.
     */
    private boolean hasMultipleOrgnization, isUserOrganizationCheck, isUserOrganizationCheckTimedOut, isOtpEnabled = false;
    /**
     * Organisation list from the latest lookup, or the one-entry list built by the continue
     * button. The SSO callback, the extra-info handler and both routing methods read it, so a
     * lookup must have finished before any of them runs.
     */
    private OrganizationDetail organizationDetail = null;
    /**
     * Counter for finished certificate downloads. onFileDownloadCompleted folds it back to 0 after
     * each callback, and the private cloud field sets it to -99999 before starting its own
     * download.
     */
    private int certCount = 0;
    private WebViewLoginHelper webViewLoginHelper;
    /**
     * Index into organizationDetail.organisations of the organisation currently being tried. The
     * login button resets it to 0, and the SSO callback advances it after each failed attempt.
     * addOrganizationExtraAndSsoLogin writes the fetched id and OTP flag into the entry at this
     * index.
     */
    int loggedInIndex = 0;
    /**
     * Spinner position of the private cloud option. It stays -1 until setSpinner computes it, so
     * no spinner position matches before the listeners are set up.
     */
    private int mPrivateCloudUrlIndex = -1;
    private ProgressBar loadingBar;
    /**
     * Disposes each LoginViewModel subscription at ON_DESTROY, so no callback touches the views of
     * a destroyed activity. It is created in onCreate before the first subscription.
     */
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;
    private AdapterWithCustomItem<CharSequence> spinnerAdapter;
    private AppPreference appPreference;
    Button continueButton;
    ProgressBar continueButtonProgress;
    /**
     * Finishes an SSO login once the extra organisation info arrives. It copies the returned org
     * id into the entry at loggedInIndex, then routes to the single-organisation or
     * multi-organisation screen. A null result is only logged and reported to analytics; nothing
     * is routed.
     */
    private void addOrganizationExtraAndSsoLogin(OrganizationExtraInfo organizationExtraInfo) {
        if (organizationExtraInfo != null) {
            WLogger.i(this,"Got Response - get Additional Organization Api : "+organizationExtraInfo.toString());

            organizationDetail.organisations.get(loggedInIndex).id = organizationExtraInfo.orgId;
                                // The OTP flag is copied both to the field and to the organisation
                                // entry that the login handlers read.
                                isOtpEnabled = organizationDetail.organisations.get(loggedInIndex).isOtpEnabled = organizationExtraInfo.isOtpEnabled;
                                // hasMultipleOrgnization was set by getOrganizationDetails when
                                // the lookup returned status 2.
                                if (hasMultipleOrgnization) {
                                    handleMultipleOrganizationLogin();
                                } else {
                                    handleSingleOrganizationLogin();
                                }
        } else {
            firebaseLogger.logFailureEvents("login","organization_info_fetch_failed","empty_response");
            WLogger.e(this," get Additional Organization Api Response is Empty ");
        }
    }

    /**
     * EasyPermissions runs this method again after the user grants the permission with this
     * request id. Certificate handling and the update check start only when
     * requestRequiredPermission returns true, either on the first call or on that rerun.
     */
    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)
    private void checkExternalStoragePermission() {
        if (requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE, MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)) {
            initalizeCertificateAndApiManager();
        }
    }

    /**
     * Handles the continue button on the private cloud panel. It asks the entered server whether
     * it uses SSO and records the login type in the session. A third-party server opens
     * WebViewLoginActivity, whose result arrives in onActivityResult. Any other server switches
     * back to the username and password form.
     */
    private void checkSSOEnabledForEnteredPIUrl(String piUrl, String piName) {
        firebaseLogger.logCountBasedEvents("login","sso_check_init");
        // The check URL is the request generator's protocol, then the entered host, then a fixed
        // public path. piName is passed to the view model unchanged.
        loginViewModel.checkisSSOEnabledFromApi(MelvodorRequestGenerator.getHttpProtocol() + piUrl + "/publicapi/ssoSupported_v1.do", piName)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(responseString -> {
                    // The button label and spinner are restored before parsing, so every reply
                    // ends the busy state. This holds for a valid status, an invalid status and an
                    // unparsable reply alike.
                    continueButton.setText(MelvodorApplication.getAppContext().getString(R.string.continue_));
                    continueButtonProgress.setVisibility(View.GONE);
                    EnableSSOResponse enableSSOResponse = parseSSOEnabledResponse(responseString);
                    if(enableSSOResponse!=null) {
                        if(enableSSOResponse.getStatus()==1) {
                            WLogger.i(this,"Got Response - Pi Flow : "+enableSSOResponse.toString());
                            firebaseLogger.logCountBasedEvents("login","sso_check_success");
                            // When the reply sets more than one flag, third-party wins over SSO,
                            // and SSO wins over form login.
                            if(enableSSOResponse.getData().isThirdPartyEnabled()) {
                                userSession.putLoginType(MelvodorConstants.loginTypeThirdParty);
                            }else if (enableSSOResponse.getData().getSsoEnabled()) {
                                userSession.putLoginType(MelvodorConstants.loginTypeSSO);
                            } else {
                                userSession.putLoginType(MelvodorConstants.loginTypeNonSSO);
                            }

                            // The third-party check is repeated here to choose the next screen
                            // rather than the stored login type.
                            if (enableSSOResponse.getData().isThirdPartyEnabled()) {
                                firebaseLogger.logCountBasedEvents("login","third_party_login_init");
                                WebViewLoginActivity.startActivity(this, piUrl, THIRD_PARTY_ACTIVITY_RESULT_CODE);
                            } else {
                                // For SSO and form servers the panels swap back and the spinner
                                // shows the entered address as its custom text. The user then logs
                                // in with the login button.
                                loginInfoHolder.setVisibility(View.VISIBLE);
                                privateCloudInfoHolder.setVisibility(View.GONE);
                                spinnerAdapter.setCustomText(piUrl);
                            }
                        } else {
                            WLogger.e(this,"Got Response - Pi Flow Status Invalid: "+enableSSOResponse.toString());
                            // Each failure sets the logged-in organisation index back to -1,
                            // undoing the 0 stored by the continue button.
                            userSession.putLoggedInOrganizationIndex(-1);
                            firebaseLogger.logFailureEvents("login","sso_enabled_check_failed",responseString);
                        }
                    } else {
                        WLogger.e(this,"Got Response - Pi Flow Status SSOEnableResponse empty: ");
                        userSession.putLoggedInOrganizationIndex(-1);
                        Toast.makeText(this,getResources().getString(R.string.unable_connect_private_cloud),Toast.LENGTH_SHORT).show();
                        firebaseLogger.logFailureEvents("login","sso_enabled_check_failed","empty_response");

                    }
                },e -> {
                    WLogger.e(this,"Got Response - Pi Flow Status SSOEnableResponse Error : "+e.getMessage());
                    userSession.putLoggedInOrganizationIndex(-1);
                    continueButton.setText(MelvodorApplication.getAppContext().getString(R.string.continue_));
                    continueButtonProgress.setVisibility(View.GONE);
                    firebaseLogger.logCrashlyticsException(e);
                    Toast.makeText(this,getResources().getString(R.string.unable_connect_private_cloud),Toast.LENGTH_SHORT).show();
                });
    }
    /**
     * Creates a throwaway WebView only to read its user agent. When the user agent contains the
     * CHROME_53 marker, the user is asked to update the component that renders WebViews.
     */
    private void checkWebViewCompatibility() {
        WebView webView = new WebView(this);
        final String userAgentString = webView.getSettings().getUserAgentString();
        if (userAgentString.contains(MelvodorConstants.CHROME_53)) {
            String message = this.getString(R.string.webview_update_alert);
            final String PACKAGE_NAME;
            // Above Android M (API 23) the Chrome package is offered with its own message. On M
            // and below, the standalone system WebView package is offered.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                PACKAGE_NAME = "com.android.chrome";
                message = this.getString(R.string.chrome_update_alert);
            } else {
                PACKAGE_NAME = "com.google.android.webview";
            }

            DialogUtil.showAlertDialog(this, null, message, getString(R.string.update), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // The market scheme needs a store app to handle it. When no app does,
                        // ActivityNotFoundException falls back to the store's web page for the
                        // same package.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE_NAME)));
                        } catch (ActivityNotFoundException e) {
                            WLogger.e(MelvodorLoginActivity.this, e.getMessage());
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PACKAGE_NAME)));
                        }
                    }
                }
            }, false);
        }
    }

    /**
     * Same SSO check as the login flow, but run by the forgot password link. On status 1 it stores
     * the login type and opens the reset screen through handleForgotPassword. Failures only log
     * and show a toast, leaving the screen unchanged.
     */
    private void checkisSSOEnabledOnForgotPasswordFlow(String piUrl,String piName) {
        loginViewModel.checkisSSOEnabledFromApi(MelvodorRequestGenerator.getHttpProtocol() + piUrl + "/publicapi/ssoSupported_v1.do",piName)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(responseString -> {
                    EnableSSOResponse enableSSOResponse = parseSSOEnabledResponse(responseString);
                    if(enableSSOResponse!=null) {
                        if (enableSSOResponse.getStatus() == 1) {
                            if(enableSSOResponse.getData().isThirdPartyEnabled()){
                                userSession.putLoginType(MelvodorConstants.loginTypeThirdParty);
                            }
                            else if (enableSSOResponse.getData().getSsoEnabled()) {
                                userSession.putLoginType(MelvodorConstants.loginTypeSSO);
                            } else {
                                userSession.putLoginType(MelvodorConstants.loginTypeNonSSO);
                            }
                            WLogger.i(this,"EnableSSO Response - ForgotPassword Flow : "+enableSSOResponse.toString());
                            handleForgotPassword();
                        } else {
                            firebaseLogger.logFailureEvents("login","forgot_password_sso_check_failed",responseString);
                            WLogger.e(this,"EnableSSO Response - ForgotPassword Flow Status Invalid: "+enableSSOResponse.toString());
                        }
                    } else {
                        WLogger.e(this,"Got Response - ForgotPassword Flow Status SSOEnableResponse empty: ");
                        firebaseLogger.logFailureEvents("login","forgot_password_sso_check_failed","empty_response");
                        Toast.makeText(this,getResources().getString(R.string.unable_connect_private_cloud),Toast.LENGTH_SHORT).show();
                    }
                },e -> {
                    WLogger.e(this,"Got Response - ForgotPassword Flow Status SSOEnableResponse Error : "+e.getMessage());
                    firebaseLogger.logCrashlyticsException(e);
                    Toast.makeText(this,getResources().getString(R.string.unable_connect_private_cloud),Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * SSO check shared by the login button and the username pre-check. On status 1 it stores the
     * login type and starts the organisation lookup. On each failure it clears
     * isUserOrganizationCheck and re-enables the login button so the user can try again.
     */
    private void checkisSSOEnabledOnLoginFlow(String piUrl,String piName) {
        loginViewModel.checkisSSOEnabledFromApi(MelvodorRequestGenerator.getHttpProtocol() + piUrl + "/publicapi/ssoSupported_v1.do",piName)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(ssoResponse -> {
                    EnableSSOResponse enableSSOResponse = parseSSOEnabledResponse(ssoResponse);
                    if(enableSSOResponse!=null) {
                        // From here the button stays disabled until getOrganizationDetails or a
                        // later login step re-enables it or leaves the screen.
                        loadingBar.setVisibility(View.VISIBLE);
                        loginButton.setEnabled(false);
                        loginButton.setClickable(false);
                        if (enableSSOResponse.getStatus() == 1) {
                            WLogger.i(this,"EnableSSO Response - Login Flow : "+enableSSOResponse.toString());
                            if(enableSSOResponse.getData().isThirdPartyEnabled()){
                                userSession.putLoginType(MelvodorConstants.loginTypeThirdParty);
                            }else  if (enableSSOResponse.getData().getSsoEnabled()) {
                                userSession.putLoginType(MelvodorConstants.loginTypeSSO);
                            } else {
                                userSession.putLoginType(MelvodorConstants.loginTypeNonSSO);
                            }

                            // The username is read again from the field rather than passed in, so
                            // text typed after the check started is used.
                            getOrganizationDetails(edtUserName.getText().toString());

                        } else {
                            firebaseLogger.logFailureEvents("login","login_sso_check_failed",ssoResponse);
                            WLogger.e(this,"EnableSSO Response - Login Flow Invalid Status: "+enableSSOResponse.toString());
                            isUserOrganizationCheck = false;
                            loadingBar.setVisibility(View.INVISIBLE);
                            loginButton.setEnabled(true);
                            loginButton.setClickable(true);
                        }
                    } else {
                        loadingBar.setVisibility(View.INVISIBLE);
                        loginButton.setEnabled(true);
                        loginButton.setClickable(true);
                        WLogger.e(this,"EnableSSO Response - Login Flow SSOResponse Empty: ");
                        isUserOrganizationCheck = false;
                        firebaseLogger.logFailureEvents("login","login_sso_check_failed","empty_response");
                        Toast.makeText(this,getResources().getString(R.string.unable_connect_private_cloud),Toast.LENGTH_SHORT).show();
                    }
                },e -> {
                    WLogger.e(this,"EnableSSO Response - Login Flow SSOResponse Error : "+e.getMessage());
                    isUserOrganizationCheck = false;
                    loadingBar.setVisibility(View.INVISIBLE);
                    loginButton.setEnabled(true);
                    loginButton.setClickable(true);
                    firebaseLogger.logCrashlyticsException(e);
                    Toast.makeText(this,getResources().getString(R.string.unable_connect_private_cloud),Toast.LENGTH_SHORT).show();
                });
    }
    private  int findIndexOfThirdSlash(String url) {
        int slashCount = 0;
        int index = 0;
        while (index < url.length()) {
            if (slashCount == 3) {
                return index-1;
            }
            if (url.charAt(index) == '/') {
                slashCount++;
            }
            index++;
        }
        // With fewer than three slashes, or a third slash as the very last character, the loop
        // ends and returns 0. substring(0) then keeps the whole URL.
        return 0;
    }

    /**
     * Looks up the organisations a username belongs to and acts on the result in one of two modes.
     * With isUserOrganizationCheck set it only validates the username. Otherwise it stores the
     * result, records the organisation count in the session and starts the login method that
     * matches the stored login type.
     */
    private void getOrganizationDetails(String username) {
        Single<OrganizationDetail> organizationDetailObservable;
        // isSSOLogin on the application selects the piList endpoint under getMelvodorIdmUrl with
        // the username. Otherwise the view model's own lookup is used.
        if (((MelvodorApplication) getApplication()).isSSOLogin()) {
            organizationDetailObservable = loginViewModel.getOrganizationDetailsSSO(MelvodorUtility.getInstance().getMelvodorIdmUrl()+"idm/public/piList",username);
            // Start events go to analytics only for real logins, not for the username pre-check.
            if(!isUserOrganizationCheck)
                firebaseLogger.logCountBasedEvents("login","login_sso_init");
        }
        else {
            organizationDetailObservable = loginViewModel.getOrganizationDetails(username);
            if(!isUserOrganizationCheck)
                firebaseLogger.logCountBasedEvents("login","login_non_sso_init");
        }

        organizationDetailObservable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(orgDetail -> {
                    this.organizationDetail = orgDetail;
                    // Pre-check mode. A non-empty organisation list just re-enables the login
                    // button. An empty or missing list shows the invalid username error, unless
                    // the three-second timer has already fired. Example: a reply with no
                    // organisations arriving at 4 seconds shows nothing.
                    if (isUserOrganizationCheck) {
                        if (this.organizationDetail != null && this.organizationDetail.organisations != null && !this.organizationDetail.organisations.isEmpty()) {
                            WLogger.i(this,"Got Response - Organization Details: "+orgDetail.toString());
                            loginButton.setEnabled(true);
                            loginButton.setClickable(true);
                        } else {
                            if (!isUserOrganizationCheckTimedOut) {
                                WLogger.e(this,"Got Response - Username does not belong to any Pi: "+orgDetail.toString());
                                firebaseLogger.logFailureEvents("login","login_failed","user_does_not_belong_to_any_pi");
                                Toast toast = Toast.makeText(this, getString(R.string.invalid_username), Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.TOP, 0, 20);
                                toast.show();
                                validationUserNameErrorView.setVisibility(View.VISIBLE);
                                validationError.setVisibility(View.VISIBLE);
                                validationError.setText(getString(R.string.invalid_username));
                            }
                        }
                        // The pre-check always ends by clearing both flags and the stored cloud id
                        // and URL. The login button stores them again before a real login.
                        loadingBar.setVisibility(View.INVISIBLE);
                        isUserOrganizationCheck = false;
                        isUserOrganizationCheckTimedOut = false;
                        userSession.putMelvodorCloudId(-1);
                        userSession.putMelvodorPrivateCloudUrl(null);
                        return;
                    }
                    if (this.organizationDetail != null) {
                        WLogger.e(this,"Got Response - Organization Details Login FLow  Response: "+this.organizationDetail.toString());
                        ((MelvodorApplication) getApplication()).setMelvodorOrganizationDetail(this.organizationDetail);
                        if (this.organizationDetail.status == 2) {
                            WLogger.e(this,"Got Response - Organization Details - Multiple Organization ");
                            userSession.putUserPiCount(2);
                            hasMultipleOrgnization = true;
                            // Status 2 means several organisations. Login type 1 goes through the
                            // WebView SSO flow, login type 2 already holds its session, and
                            // anything else goes through the form login.
                            // hasMultipleOrgnization later selects the organisation list screen.
                            if (userSession.getLoginType() == MelvodorConstants.loginTypeSSO) {
                                loginSSOUser(username, password);
                            } else if (userSession.getLoginType() == MelvodorConstants.loginTypeThirdParty) {
                                handleMultipleOrganizationLogin();
                            } else {
                                requestPILogin(username, password);
                            }
                        } else if (this.organizationDetail.status == 1) {
                            WLogger.e(this,"Got Response - Organization Details - Single Organization ");
                            userSession.putUserPiCount(1);
                            // With a single organisation the session index is fixed at 0, matching
                            // the entry that handleSingleOrganizationLogin reads.
                            userSession.putLoggedInOrganizationIndex(0);
                            if (userSession.getLoginType() == MelvodorConstants.loginTypeSSO) {
                                loginSSOUser(username, password);
                            } else if(userSession.getLoginType() == MelvodorConstants.loginTypeThirdParty){
                                // A third-party login already holds a session from
                                // onActivityResult. Only the device UUID is registered, using that
                                // JSESSIONID, before moving on.
                                MelvodorRequest melvodorRequest = new MelvodorRequest();
                                melvodorRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_UPDATE_DEVICE_UUID;
                                melvodorRequest.jSessionId = userSession.getJSessionId();
                                MelvodorRequestQueclient.getInstance().adRequest(MelvodorApplication.getAppContext(), melvodorRequest, new MelvodorServiceCommunicationListener() {
                                    @Override
                                    public void status(long requestId, int status, long requestType, String message) {
                                        continueButton.setText(MelvodorApplication.getAppContext().getString(R.string.continue_));
                                        continueButtonProgress.setVisibility(View.GONE);
                                        // Only a callback with status equal to 2 is acted on. message must
                                        // then contain "success" in any letter case, otherwise the
                                        // session is force-logged-out.
                                        if (status == MelvodorRequestQueclient.STATUS_COMPLETE) {
                                            if (message != null && !message.isEmpty() && message.toLowerCase().contains("success")) {
                                                // The server name is saved so that
                                                // handleLogoutAutoFill can refill the private cloud
                                                // field the next time this screen is created.
                                                AppPreference appPreference = new AppPreference(MelvodorApplication.getAppContext());
                                                appPreference.setStringByKey("ThirdParyPiName", userSession.getMelvodorPrivateCloudUrl());
                                                firebaseLogger.logCountBasedEvents("login","third_party_login_success");
                                                handleSingleOrganizationLogin();
                                            } else {
                                                firebaseLogger.logFailureEvents("login","thirdparty_login_failed",message);
                                                ToastUtil.showShortToast(R.string.unable_login_PI);
                                                MelvodorUtility.getInstance().forceLogout(false,false,MelvodorApplication.getAppContext(),null);
                                            }
                                        }
                                    }
                                });
                            }else {
                                requestPILogin(username, password);
                            }
                        } else if (this.organizationDetail.status == 3) {
                            // Status 3 means the user belongs to no organisation. The login button
                            // is re-enabled so the user can retry.
                            WLogger.e(this,"Got Response - Organization Details Login FLow  User does not belong to any Organization ");
                            userSession.putUserPiCount(3);
                            firebaseLogger.logFailureEvents("login","login_failed","user_does_not_belong_to_any_pi");
                            Toast.makeText(this, getString(R.string.invalid_username), Toast.LENGTH_SHORT).show();
                            loadingBar.setVisibility(View.INVISIBLE);
                            loginButton.setEnabled(true);
                            loginButton.setClickable(true);
                        }
                    } else {
                        WLogger.e(this,"Got Response - Organization Details Login FLow Empty Response: ");
                        firebaseLogger.logFailureEvents("login","login_failed","empty_response");
                        Toast.makeText(this, getString(R.string.invalid_username), Toast.LENGTH_SHORT).show();
                        loadingBar.setVisibility(View.INVISIBLE);
                        loginButton.setEnabled(true);
                        loginButton.setClickable(true);
                    }
                }, e -> {
                    // Lookup errors take one of two paths depending on whether the lookup was only
                    // the username pre-check.
                    WLogger.e(this,"Got Response - Organization Details Login FLow Response Error : "+e.getMessage());
                    if (isUserOrganizationCheck) {
                        // Pre-check errors are silent. The button is restored and the stored
                        // cloud selection is cleared.
                        isUserOrganizationCheck = false;
                        loadingBar.setVisibility(View.INVISIBLE);
                        loginButton.setEnabled(true);
                        loginButton.setClickable(true);
                        isUserOrganizationCheckTimedOut = false;
                        userSession.putMelvodorCloudId(-1);
                        userSession.putMelvodorPrivateCloudUrl(null);
                        return;
                    }

                    // A failed real login re-enables the button, clears the stored cloud id and
                    // URL so the next attempt starts from what the form holds, and reports the
                    // exception.
                    loadingBar.setVisibility(View.INVISIBLE);
                    loginButton.setEnabled(true);
                    loginButton.setClickable(true);
                    userSession.putMelvodorCloudId(-1);
                    userSession.putMelvodorPrivateCloudUrl(null);
                    firebaseLogger.logCrashlyticsException(e);
                });
    }

    /**
     * Runs after a successful SSO cookie login. It fetches extra information for the logged-in
     * organisation and hands it to addOrganizationExtraAndSsoLogin. An error re-enables the login
     * button and reports the exception.
     */
    private void getOrganizationExtraRequestApi() {
        WLogger.i(this , "get Additional Organization Api Started ");
        loginViewModel.getOrganizationExtraInfoFromApi()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(organizationExtraInfo -> {
                    addOrganizationExtraAndSsoLogin(organizationExtraInfo);
                },e -> {
                    firebaseLogger.logCrashlyticsException(e);
                    loadingBar.setVisibility(View.INVISIBLE);
                    loginButton.setEnabled(true);
                    loginButton.setClickable(true);
                });
    }
    /**
     * Sends the user to ForceUpdateActivity and closes this screen when an update is required. A
     * stored IsForceUpdateRequired flag decides without a network call; otherwise the app version
     * code is checked against the remote config.
     */
    private void handleForceUpdate() {
        if(appPreference.getBooleanByKey("IsForceUpdateRequired")) {
            Intent forceUpdateIntent = new Intent(this,ForceUpdateActivity.class);
            startActivity(forceUpdateIntent);
            finish();
        } else {
            loginViewModel.checkisAppUpdateRequiredFromApi(MelvodorUtility.getVersionCode(getApplicationContext())).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                    .subscribe(appConfig -> {
                        WLogger.e(this,"AppConfig Got From Remote Api : "+appConfig.toString());
                        if(appConfig.isUpdateRequired) {
                            Intent forceUpdateIntent = new Intent(this,ForceUpdateActivity.class);
                            startActivity(forceUpdateIntent);
                            finish();
                        }
                    },e -> {
                        // Errors are only logged, so a failed check leaves the login screen
                        // usable.
                        Log.e(MelvodorLoginActivity.class.getSimpleName(), "Getting AppConfig Data from Remote Api Error : ",e);
                    });
        }
    }
    /**
     * Opens the forgot password screen with the trimmed username and the spinner's selected text
     * as extras. The current cloud selection and address are written to the session first. For the
     * private cloud option, an empty or non-URL address shows a toast and stops; otherwise the
     * address goes along as an extra.
     */
    private void handleForgotPassword() {
        Intent intentForgotPassword = new Intent(this, ForgotPasswordActivity.class);
        intentForgotPassword.putExtra("emailid", edtUserName.getText().toString().trim());
        intentForgotPassword.putExtra("privateCloudName",
                melvodorCloudSpinner.getSelectedItem().toString());
        melvodorPrivateCloudUrl = privateCloudUrl.getText().toString();
        if (!melvodorPrivateCloudUrl.isEmpty()) {
            melvodorPrivateCloudUrl = privateCloudUrl.getText().toString();
        }
        userSession.putMelvodorCloudId(melvodorCloudSpinner.getSelectedItemPosition());
        userSession.putMelvodorPrivateCloudUrl(melvodorPrivateCloudUrl);
        if (melvodorCloudSpinner.getSelectedItemId() == mPrivateCloudUrlIndex) {
            if (melvodorPrivateCloudUrl == null || melvodorPrivateCloudUrl.length() <= 0) {
                Toast.makeText(this, getString(R.string.enter_private_cloud), Toast.LENGTH_SHORT).show();

                return;
            } else if (!Patterns.WEB_URL.matcher(melvodorPrivateCloudUrl).matches()) {
                Toast.makeText(this, getString(R.string.check_private_cloud_url), Toast.LENGTH_LONG).show();

                return;
            }
            intentForgotPassword.putExtra("melvodorPrivateCloudUrl",melvodorPrivateCloudUrl);
        }
        startActivity(intentForgotPassword);
    }

    /**
     * Refills the private cloud field after a third-party login. When a server name is saved under
     * ThirdParyPiName, spinner entry 1 is selected and stored and the name is put in the field.
     * The key is then cleared, so the refill happens once.
     */
    private void handleLogoutAutoFill() {
        AppPreference appPreference = new AppPreference(MelvodorApplication.getAppContext());
        String piName = appPreference.getStringByKey("ThirdParyPiName");
        if(piName!=null && !piName.isEmpty()) {
            melvodorCloudSpinner.setSelection(1);
            userSession.putMelvodorCloudId(melvodorCloudSpinner.getSelectedItemPosition());
            privateCloudUrl.setText(piName);
            appPreference.setStringByKey("ThirdParyPiName",null);
        }
    }

    /**
     * Routes a user with several organisations. The first OTP-enabled organisation, if any, sets
     * isOtpEnabled and becomes the session's logged-in index, which leads to OTP setup; otherwise
     * the organisation list is shown. The loop only ever sets isOtpEnabled to true, so a true
     * value set earlier by addOrganizationExtraAndSsoLogin also leads to OTP setup.
     */
    private void handleMultipleOrganizationLogin() {
        TrackerUtil.sendTracking(1);

        for (int i = 0; i < organizationDetail.organisations.size(); i++) {
            if (organizationDetail.organisations.get(i).isOtpEnabled) {
                isOtpEnabled = true;
                userSession.putLoggedInOrganizationIndex(i);
                break;
            }
        }

        Intent intent;
        if (isOtpEnabled) {
            intent = new Intent(this, SetupOtpActivity.class);

        } else {
            intent = new Intent(this, MelvodorOrganizationListActivity.class);
        }

        ((MelvodorApplication) getApplication()).setMelvodorOrganizationDetail(organizationDetail);

        // The list and the credentials travel as extras to whichever screen comes next, including
        // one wrapped inside a setup screen.
        intent.putExtra("ORG_LIST", organizationDetail);
        intent.putExtra("USERNAME", userName);
        intent.putExtra("PASSWORD", password);
        // When first configuration is required or a password reset is pending, a setup screen
        // opens first. The chosen screen is carried inside it as NEXT_INTENT in the NEXT_BUNDLE
        // bundle.
        if(organizationDetail.isFirstConfigurationRequired||AppPreference.getInstance(this).getBooleanByKey("IsPasswordReset")) {
            Intent intentToSet;
            // Time zone setup is chosen only when no reset is pending and either the password was
            // already set or the first organisation uses LDAP; otherwise password setup runs.
            // Example: first configuration required, no reset, isFirstPasswordSet false and LDAP
            // false gives SetupPasswordActivity.
            if(!AppPreference.getInstance(this).getBooleanByKey("IsPasswordReset") && (organizationDetail.isFirstPasswordSet
                    || organizationDetail.organisations.get(0).isLdapEnabled)) {
                intentToSet = new Intent(this, TimeZoneIntermediate.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("NEXT_INTENT", intent);
                intentToSet.putExtra("NEXT_BUNDLE", bundle);
                intentToSet.putExtra("IS_FIRST_TIMEZONE",true);
            } else {
                intentToSet = new Intent(this, SetupPasswordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("NEXT_INTENT", intent);
                intentToSet.putExtra("NEXT_BUNDLE", bundle);
                intentToSet.putExtra("ORG_LIST", organizationDetail);
                intentToSet.putExtra("IS_FORGOT_PASSWORD", false);
            }
            startActivity(intentToSet);
        } else {
            startActivity(intent);
        }

        // This screen closes on every route, so the back button does not return to the login form.
        finishActivity();
    }

    @SuppressLint("CheckResult")
    final void handleSingleOrganizationLogin() {
        TrackerUtil.sendTracking(1);

        Intent intent;
        if (organizationDetail.organisations.get(0).isOtpEnabled) {
            intent = new Intent(this, SetupOtpActivity.class);
        } else {
            intent = new Intent(this, MelvodorHomeScreen.class);
            // CLEAR_TOP with SINGLE_TOP reuses a home screen already in the task and removes the
            // activities above it, instead of stacking a second home screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        ((MelvodorApplication) getApplication()).setMelvodorOrganizationDetail(organizationDetail);
        if(organizationDetail.isFirstConfigurationRequired||AppPreference.getInstance(this).getBooleanByKey("IsPasswordReset")) {
            Intent intentToSet;
            if(!AppPreference.getInstance(this).getBooleanByKey("IsPasswordReset") && (organizationDetail.isFirstPasswordSet
                    || organizationDetail.organisations.get(0).isLdapEnabled)) {
                intentToSet = new Intent(this, TimeZoneIntermediate.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("NEXT_INTENT", intent);
                intentToSet.putExtra("NEXT_BUNDLE", bundle);
                intentToSet.putExtra("IS_FIRST_TIMEZONE",true);
            } else {
                intentToSet = new Intent(this, SetupPasswordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("NEXT_INTENT", intent);
                intentToSet.putExtra("NEXT_BUNDLE", bundle);
                intentToSet.putExtra("IS_FORGOT_PASSWORD", false);
            }
            startActivity(intentToSet);
        } else {
            startActivity(intent);
        }
        finishActivity();
    }

    /**
     * Starts the certificate download for the cloud URL at index 0. When no .bks file exists for
     * the stored cloud id, it also shows a loading dialog; with no session, the id falls back to
     * 0. onFileDownloadCompleted dismisses the dialog.
     */
    private void handleMelvodorCertificate() {
        int melvodorCloudId = userSession==null?0:userSession.getMelvodorCloudId();
        String url = MelvodorUtility.getInstance().getCloudUrlWithoutSSOInfo(0, null, this);
        MelvodorUtility.getInstance().downloadCertificate(url, this, this);

        if (MelvodorUtility.getInstance().isFileExist(MelvodorUtility.getInstance().getCloudUrl(melvodorCloudId, null, this) + ".bks", this, true) == null) {
            String fetainCertificate = getString(R.string.fetching_certificate);

            showLoading("Loading", fetainCertificate);
        }
    }

    /**
     * Binds every view field. It must run before initializeListeners, which attaches handlers to
     * these fields.
     */
    private void initViews() {
        edtUserName = findViewById(R.id.userNameET);
        edtUserName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        edtPassword = findViewById(R.id.passwordET);
        loginButton = findViewById(R.id.loginButton);
        loadingBar = findViewById(R.id.loadingView);
        acceptLicence = findViewById(R.id.acceptLicense);
        showLicence = findViewById(R.id.showLicense);
        forgotPassword = findViewById(R.id.forgotPassword);
        newToMelvodor = findViewById(R.id.helpText);
        melvodorCloudSpinner = findViewById(R.id.melvodor_cloud_spinner);
        privateCloudUrl = findViewById(R.id.privateCloudUrlET);
        privateCloudUrlHideIcon = findViewById(R.id.privateCloudUrlHide);
        privateCloudUrlBorder = findViewById(R.id.privateCloudUrlBorder);
        usernameBorder = findViewById(R.id.usernameBorder);
        passwordBorder = findViewById(R.id.passwordBorder);
        validationError = findViewById(R.id.validationError);
        validationUserNameErrorView = findViewById(R.id.validationUserNameError);
        // The progress dialog has no title bar and a transparent window, so only its layout shows.
        progress = new Dialog(this);
        progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progress.setContentView(R.layout.force_update_screen);
        progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loginInfoHolder = (ConstraintLayout) findViewById(R.id.login_info_holder);
        privateCloudInfoHolder = (ConstraintLayout) findViewById(R.id.cloud_info_holder);
        continueButton = (Button) findViewById(R.id.continue_button);
        continueButtonProgress = (ProgressBar) findViewById(R.id.continue_button_loading_view);
        piErrorMessage = (TextView) findViewById(R.id.pi_error_message);
    }

    /**
     * The certificate download starts before the force update check; both run only through the
     * permission check.
     */
    private void initalizeCertificateAndApiManager() {
        handleMelvodorCertificate();
        handleForceUpdate();
    }
    /**
     * Sets up the spinner and every click, focus and text handler, then pre-fills the username
     * from the session. It needs userSession and the views to be set, so onCreate calls it after
     * initViews.
     */
    private void initializeListeners() {
        setSpinner(false);

        // Continue button on the private cloud panel. An empty or non-matching server name gets an
        // inline error. Otherwise the button shows progress, builds a one-entry organisation list
        // from the name and runs the SSO check.
        continueButton.setOnClickListener(view -> {
            String piName = privateCloudUrl.getText().toString();
            if (TextUtils.isEmpty(piName)) {
                piErrorMessage.setVisibility(View.VISIBLE);
                piErrorMessage.setText(MelvodorApplication.getAppContext().getString(R.string.pi_name_empty_error));
            } else if (!isPiUrlValid(piName)) {
                piErrorMessage.setVisibility(View.VISIBLE);
                piErrorMessage.setText(MelvodorApplication.getAppContext().getString(R.string.pi_name_invalid_error));
            } else {
                continueButtonProgress.setVisibility(View.VISIBLE);
                continueButton.setText("");
                piErrorMessage.setVisibility(View.GONE);
                // Short Pi name is the part of the entered URL before the first dot
                String piShortName = piName;
                if (piShortName.contains(".")) {
                    piShortName = piShortName.substring(0, piShortName.indexOf("."));
                }
                piShortName = piShortName.trim();
                userSession.putLoggedInOrganizationIndex(0);
                // The list holds a single Organization with the short name and the full address.
                // It is stored on the application so that the later lookup and the SSO login can
                // read entry 0.
                Organization org = new Organization();
                org.name = piShortName;
                org.orgUrl = piName;
                OrganizationDetail orgDetail = new OrganizationDetail ();
                List<Organization> orglist = new ArrayList<>();
                orglist.add(org);
                orgDetail.organisations = orglist;

                ((MelvodorApplication) getApplication()).setMelvodorOrganizationDetail(orgDetail);
                checkSSOEnabledForEnteredPIUrl(piName,piShortName);
            }
        });

        // Leaving the private cloud field with a valid server name starts that server's
        // certificate download and the loading dialog; an invalid name only shows the inline
        // error. The border is pink while the field has focus and grey otherwise.
        privateCloudUrl.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    privateCloudUrlBorder.setBackgroundColor(Color.parseColor("#f9c4d7"));
                } else {
                    privateCloudUrlBorder.setBackgroundColor(Color.parseColor("#bfbfbf"));
                    melvodorPrivateCloudUrl = privateCloudUrl.getText().toString();
                    if (!melvodorPrivateCloudUrl.isEmpty()) {
                        if(!isPiUrlValid(melvodorPrivateCloudUrl)) {
                            piErrorMessage.setVisibility(View.VISIBLE);
                            piErrorMessage.setText(MelvodorApplication.getAppContext().getString(R.string.pi_name_invalid_error));
                        } else {
                            melvodorPrivateCloudUrl = privateCloudUrl.getText().toString();
                            // -99999 keeps the counter negative, so the next completion callback
                            // resets it to 0. Example: -99999 becomes -99998, which is below 0, so
                            // it is set to 0.
                            certCount = -99999;
                            MelvodorUtility.getInstance().downloadCertificate(melvodorPrivateCloudUrl, MelvodorLoginActivity.this, MelvodorLoginActivity.this);
                            showLoading("Loading", getString(R.string.fetching_certificate));
                        }
                    }
                }
            }
        });

        // Strips every space from the private cloud field as the user types, and shows the clear
        // icon only while the field has text.
        privateCloudUrl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "a b" gives "ab". setText runs this watcher once more, but the
                // new text has no spaces, so the nested call does not call setText again.
                String pCloudURL = s.toString().replaceAll(" ", "");
                if (!s.toString().equals(pCloudURL)) {
                    privateCloudUrl.setText(pCloudURL);
                    // setText would otherwise leave the cursor away from the end of the text the
                    // user was typing.
                    privateCloudUrl.setSelection(pCloudURL.length());
                }
                if (privateCloudUrl.getText().toString().isEmpty()) {
                    privateCloudUrlHideIcon.setVisibility(View.GONE);
                } else {
                    privateCloudUrlHideIcon.setVisibility(View.VISIBLE);
                }
            }
        });

        // When the username field loses focus to the password field and is not empty, the
        // organisation lookup runs early as a username check. Gaining focus clears the username
        // error so the user can correct it.
        edtUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    validationUserNameErrorView.setVisibility(View.GONE);
                    validationError.setVisibility(View.GONE);
                    usernameBorder.setBackgroundColor(Color.parseColor("#f9c4d7"));
                    return;
                } else {
                    usernameBorder.setBackgroundColor(Color.parseColor("#bfbfbf"));
                }
                if (edtPassword.hasFocus()) {
                    WLogger.i(this,"password has focus");
                    if (edtUserName.getText().toString().trim().length() > 0) {
                        isUserOrganizationCheck = true;
                        isUserOrganizationCheckTimedOut = false;
                        // The spinner choice is saved first, so the cloud URL helpers read the
                        // current selection.
                        userSession.putMelvodorCloudId(melvodorCloudSpinner.getSelectedItemPosition());
                        if (userSession.getMelvodorCloudId() == mPrivateCloudUrlIndex) {
                            melvodorPrivateCloudUrl = privateCloudUrl.getText().toString();
                            if (!melvodorPrivateCloudUrl.isEmpty()) {
                                melvodorPrivateCloudUrl = privateCloudUrl.getText().toString();
                            }
                            if (((melvodorPrivateCloudUrl == null) || !melvodorPrivateCloudUrl.toLowerCase().startsWith("https://")) && !melvodorPrivateCloudUrl.toLowerCase().startsWith("http://")) {
                                if (melvodorPrivateCloudUrl == null || melvodorPrivateCloudUrl.length() == 0) {
                                    return;
                                } else if (melvodorPrivateCloudUrl != null && melvodorPrivateCloudUrl.length() > 0) {
                                    if (!Patterns.WEB_URL.matcher(melvodorPrivateCloudUrl).matches()) {
                                        return;
                                    }
                                }
                            } else {
                                return;
                            }
                        }
                        userSession.putMelvodorPrivateCloudUrl(melvodorPrivateCloudUrl);

                        // A private address is passed with the part before its first dot as the
                        // name. Otherwise the URL of the selected public cloud is used with the
                        // name "login".
                        if (melvodorPrivateCloudUrl != null && !melvodorPrivateCloudUrl.isEmpty()) {
                            checkisSSOEnabledOnLoginFlow(melvodorPrivateCloudUrl,melvodorPrivateCloudUrl.substring(0, melvodorPrivateCloudUrl.indexOf(".")));
                        } else {
                            checkisSSOEnabledOnLoginFlow(MelvodorUtility.getInstance().getCloudUrlWithoutSSOInfo(userSession.getMelvodorCloudId(), null, MelvodorLoginActivity.this),"login");
                        }
                        // Three seconds after the check starts, the timed-out flag is raised.
                        // getOrganizationDetails then stays silent about an empty result.
                        new Handler().postDelayed(new Runnable() {

                            public void run() {
                                isUserOrganizationCheckTimedOut = true;
                            }
                        }, 3000);
                        return;
                    }
                    return;
                }
            }
        });

        edtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    passwordBorder.setBackgroundColor(Color.parseColor("#f9c4d7"));
                } else {
                    passwordBorder.setBackgroundColor(Color.parseColor("#bfbfbf"));
                }
            }
        });

        privateCloudUrlHideIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                piErrorMessage.setText("");
                piErrorMessage.setVisibility(View.GONE);
                privateCloudUrl.setText("");
            }
        });

        // The tag holds the licence state: "1" accepted, "0" not. It starts accepted, and each tap
        // flips it and shows the matching checkbox image. The login button proceeds only when the
        // tag is "1".
        acceptLicence.setTag("1");
        acceptLicence.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (acceptLicence.getTag().equals("0")) {
                    acceptLicence.setImageResource(R.drawable.checkbox_selected);
                    acceptLicence.setTag("1");
                } else {
                    acceptLicence.setImageResource(R.drawable.checkbox_deselected);
                    acceptLicence.setTag("0");
                }
            }
        });

        showLicence.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent licenceDisplay = new Intent(MelvodorLoginActivity.this, GeneralDisplayActivity.class);
                licenceDisplay.putExtra("TYPE", 3);
                licenceDisplay.putExtra("URL", "https://www.vendor.example/licence/");
                startActivity(licenceDisplay);
            }
        });
        newToMelvodor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GAUtil.sendEvent("login", "help button click");
                Intent helpIntent = new Intent(MelvodorLoginActivity.this, GeneralDisplayActivity.class);
                helpIntent.putExtra("TYPE", 3);
                helpIntent.putExtra("URL", "https://www.vendor.example/faqs/");
                startActivity(helpIntent);
            }
        });
        // Forgot password link. For the private cloud option it validates the address the same way
        // the login button does. It then runs the SSO check for the entered server or for the
        // selected public cloud.
        forgotPassword.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The cloud choice is read from the session here, not from the spinner, so it
                // relies on onItemSelected having stored the position.
                if (userSession.getMelvodorCloudId() == mPrivateCloudUrlIndex) {
                    melvodorPrivateCloudUrl = privateCloudUrl.getText().toString();
                    if (!melvodorPrivateCloudUrl.isEmpty()) {
                        melvodorPrivateCloudUrl = privateCloudUrl.getText().toString();
                    }
                    if (((melvodorPrivateCloudUrl == null) || !melvodorPrivateCloudUrl.toLowerCase().startsWith("https://")) && !melvodorPrivateCloudUrl.toLowerCase().startsWith("http://")) {
                        if (melvodorPrivateCloudUrl == null || melvodorPrivateCloudUrl.length() == 0) {
                            GAUtil.sendEvent("login", "login error messages", getString(R.string.enter_private_cloud));
                            Toast.makeText(MelvodorLoginActivity.this, getString(R.string.enter_private_cloud), Toast.LENGTH_SHORT).show();
                            loadingBar.setVisibility(View.INVISIBLE);
                            validationError.setVisibility(View.VISIBLE);
                            validationError.setText(getString(R.string.enter_private_cloud));
                            loginButton.setEnabled(true);
                            loginButton.setClickable(true);
                            return;
                        } else if (melvodorPrivateCloudUrl != null && melvodorPrivateCloudUrl.length() > 0) {
                            if (!Patterns.WEB_URL.matcher(melvodorPrivateCloudUrl).matches()) {
                                GAUtil.sendEvent("login", "login error messages", getString(R.string.check_private_cloud_url));
                                Toast.makeText(MelvodorLoginActivity.this, getString(R.string.check_private_cloud_url), Toast.LENGTH_LONG).show();
                                validationError.setVisibility(View.VISIBLE);
                                validationError.setText(getString(R.string.check_private_cloud_url));
                                loadingBar.setVisibility(View.INVISIBLE);
                                loginButton.setEnabled(true);
                                loginButton.setClickable(true);
                                return;
                            }
                        }
                    } else {
                        GAUtil.sendEvent("login", "login error messages", getString(R.string.url_https));
                        Toast.makeText(MelvodorLoginActivity.this, getString(R.string.url_https), Toast.LENGTH_SHORT).show();
                        loadingBar.setVisibility(View.INVISIBLE);
                        validationError.setVisibility(View.VISIBLE);
                        validationError.setText(getString(R.string.check_private_cloud_url));
                        loginButton.setEnabled(true);
                        loginButton.setClickable(true);
                        return;
                    }
                }
                if (melvodorPrivateCloudUrl != null && !melvodorPrivateCloudUrl.isEmpty()) {
                    checkisSSOEnabledOnForgotPasswordFlow(melvodorPrivateCloudUrl,melvodorPrivateCloudUrl.substring(0, melvodorPrivateCloudUrl.indexOf(".")));
                } else {
                    checkisSSOEnabledOnForgotPasswordFlow(MelvodorUtility.getInstance().getCloudUrlWithoutSSOInfo(userSession.getMelvodorCloudId(), null, MelvodorLoginActivity.this),"login");
                }
            }
        });

        loadingBar.setVisibility(View.INVISIBLE);

        // Pre-fills the username with the stored value after decryption. A decryption failure
        // leaves the field empty and records the exception.
        if (userSession != null) {
            try {
                edtUserName.setText(AESencrp.decrypt(userSession.getUserName()));
            } catch (Exception e) {
                edtUserName.setText("");
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        // Login button. It checks the licence, the username error, empty fields and the private
        // address, then stores the encrypted credentials and the cloud selection. It makes sure a
        // certificate exists and starts the SSO check that leads to the actual login.
        loginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loginButtonClickTime = System.currentTimeMillis() / 1000;
                if (acceptLicence.getTag().equals("1")) {
                    // Each attempt starts the SSO retries from the first organisation again.
                    loggedInIndex = 0;
                    // A visible username error from the pre-check blocks the attempt before any
                    // state changes.
                    if (validationUserNameErrorView.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    loadingBar.setVisibility(View.VISIBLE);
                    loginButton.setEnabled(false);
                    loginButton.setClickable(false);
                    userName = edtUserName.getText().toString().trim();
                    password = edtPassword.getText().toString().trim();
                    // Credentials are stored encrypted before the empty-field check. An encryption
                    // failure is recorded and the login carries on.
                    try {
                        userSession.putUserName(AESencrp.encrypt(userName).trim());
                        userSession.putPassword(AESencrp.encrypt(password).trim());
                    } catch (Exception e) {
                        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    userSession.putMelvodorCloudId(melvodorCloudSpinner.getSelectedItemPosition());
                    if (userName.length() == 0 || password.length() == 0) {
                        Toast.makeText(MelvodorLoginActivity.this, getString(R.string.enter_username_password), Toast.LENGTH_SHORT).show();
                        loadingBar.setVisibility(View.INVISIBLE);
                        loginButton.setEnabled(true);
                        loginButton.setClickable(true);
                        return;
                    }
                    if (userSession.getMelvodorCloudId() == mPrivateCloudUrlIndex) {
                        melvodorPrivateCloudUrl = privateCloudUrl.getText().toString();
                        if (melvodorPrivateCloudUrl == null || melvodorPrivateCloudUrl.length() == 0) {
                            Toast.makeText(MelvodorLoginActivity.this, getString(R.string.enter_private_cloud), Toast.LENGTH_SHORT).show();
                            loadingBar.setVisibility(View.INVISIBLE);
                            validationError.setVisibility(View.VISIBLE);
                            validationError.setText(getString(R.string.enter_private_cloud));
                            loginButton.setEnabled(true);
                            loginButton.setClickable(true);
                            return;
                        } else if (melvodorPrivateCloudUrl != null && melvodorPrivateCloudUrl.length() > 0) {
                            if (((melvodorPrivateCloudUrl == null) || !melvodorPrivateCloudUrl.toLowerCase().startsWith("https://")) && !melvodorPrivateCloudUrl.toLowerCase().startsWith("http://")) {

                                if (!Patterns.WEB_URL.matcher(melvodorPrivateCloudUrl).matches()) {
                                    Toast.makeText(MelvodorLoginActivity.this, getString(R.string.check_private_cloud_url), Toast.LENGTH_SHORT).show();
                                    validationError.setVisibility(View.VISIBLE);
                                    validationError.setText(getString(R.string.check_private_cloud_url));
                                    loadingBar.setVisibility(View.INVISIBLE);
                                    loginButton.setEnabled(true);
                                    loginButton.setClickable(true);
                                    return;
                                }
                            } else {
                                Toast.makeText(MelvodorLoginActivity.this, getString(R.string.url_https), Toast.LENGTH_SHORT).show();
                                loadingBar.setVisibility(View.INVISIBLE);
                                validationError.setVisibility(View.VISIBLE);
                                validationError.setText(getString(R.string.check_private_cloud_url));
                                loginButton.setEnabled(true);
                                loginButton.setClickable(true);
                                return;
                            }
                        }
                    }

                    // When the application is not in SSO mode, the password is stored encrypted
                    // once more.
                    if (!((MelvodorApplication) getApplication()).isSSOLogin())
                        try {
                            userSession.putPassword(AESencrp.encrypt(password).trim());
                        } catch (Exception e) {
                            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    userSession.putMelvodorPrivateCloudUrl(melvodorPrivateCloudUrl);
                    // The certificate for the selected cloud is downloaded when its .bks file is
                    // missing. The SSO check starts right away without waiting for the download.
                    if (MelvodorUtility.getInstance().isFileExist(MelvodorUtility.getInstance().getCloudUrl(userSession.getMelvodorCloudId(), null, MelvodorLoginActivity.this) + ".bks", MelvodorLoginActivity.this, true) == null) {
                        MelvodorUtility.getInstance().downloadCertificate(MelvodorUtility.getInstance().getCloudUrlWithoutSSOInfo(userSession.getMelvodorCloudId(), null, MelvodorLoginActivity.this), MelvodorLoginActivity.this, MelvodorLoginActivity.this);
                    }
                    validationError.setVisibility(View.GONE);
                    // The private address path passes the part before the first dot as the name;
                    // the public cloud path passes "login".
                    if (melvodorPrivateCloudUrl != null && !melvodorPrivateCloudUrl.isEmpty()) {
                        checkisSSOEnabledOnLoginFlow(melvodorPrivateCloudUrl,melvodorPrivateCloudUrl.substring(0, melvodorPrivateCloudUrl.indexOf(".")));
                    } else {
                        checkisSSOEnabledOnLoginFlow(MelvodorUtility.getInstance().getCloudUrlWithoutSSOInfo(userSession.getMelvodorCloudId(), null, MelvodorLoginActivity.this),"login");
                    }
                } else {
                    Toast.makeText(MelvodorLoginActivity.this, getString(R.string.accept_licence), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The view model comes from ViewModelProviders scoped to this activity, so it outlives
     * configuration changes. initVieModel is called on every create.
     */
    private void initializeViewModel() {
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        loginViewModel.initVieModel();
    }
    /**
     * The SSO check reply arrives encrypted: it is decrypted with AESencrp, then mapped to
     * EnableSSOResponse with Gson. A decryption failure returns null, which callers treat as an
     * empty reply and answer with the connection error.
     */
    private EnableSSOResponse parseSSOEnabledResponse(String responseString) {
        EnableSSOResponse enableSSOResponse;

        try {
            responseString = AESencrp.decrypt(responseString);
        } catch (Exception e) {
            return null;
        }

        enableSSOResponse = CoreGsonUtils.fromJson(responseString, EnableSSOResponse.class);
        return enableSSOResponse;
    }
    /**
     * Form login. It sends the username and the Base64-encoded password and treats a reply
     * containing /home.do as success. Success marks the session logged in and routes by
     * hasMultipleOrgnization. Failure re-enables the button, clears the stored cloud selection and
     * shows an error.
     */
    @SuppressLint("CheckResult")
    private void requestPILogin(String username, String password) {
        // Base64.DEFAULT ends its output with a newline, which trim removes.
        String encryptedPassword = Base64.encodeToString(password.getBytes(), Base64.DEFAULT).trim();
        WLogger.i(this,"Non SSO Flow Login Process Started");
        loginViewModel.requestPILogin(username, encryptedPassword)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(
                        responseBody -> {
                            WLogger.i(this,"Got Response -Non SSO Flow Login Process : "+responseBody);
                            // The match must lie past position 0. Example: "x/home.do" gives 1 and
                            // succeeds, while a body starting with "/home.do" gives 0 and counts
                            // as a failure.
                            if (responseBody != null && responseBody.indexOf("/home.do") > 0) {
                                firebaseLogger.logCountBasedEvents("login","login_non_sso_success");
                                userSession.putIsLoggedin(true);
                                if (hasMultipleOrgnization) {
                                    handleMultipleOrganizationLogin();
                                } else {
                                    handleSingleOrganizationLogin();
                                }
                            } else {
                                loadingBar.setVisibility(View.INVISIBLE);
                                loginButton.setEnabled(true);
                                loginButton.setClickable(true);
                                userSession.putMelvodorCloudId(-1);
                                userSession.putMelvodorPrivateCloudUrl(null);
                                String errorText = getString(R.string.error);
                                if (responseBody != null) {
                                    // The raw response is shown when it cannot be parsed as JSON
                                    String message = responseBody;
                                    try {
                                        JSONObject jsonResponse = new JSONObject(responseBody);
                                        // A JSON body with an error key shows that text. A JSON
                                        // body without one shows the generic error string. A body
                                        // that is not JSON keeps its raw text.
                                        if (jsonResponse.has("error")) {
                                            message = jsonResponse.getString("error");
                                        } else {
                                            message = errorText;
                                        }
                                    } catch (JSONException je) {

                                        WLogger.e(this, "Login Non SSO Flow JsonException in Parsing Error Response : "+je.getMessage());
                                    }
                                    firebaseLogger.logFailureEvents("login","login_failed",message);
                                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                } else if (melvodorPrivateCloudUrl != null) {
                                    firebaseLogger.logFailureEvents("login","login_failed","pi_url_is_empty");
                                    Toast.makeText(getApplicationContext(), getString(R.string.check_private_cloud_url), Toast.LENGTH_SHORT).show();
                                } else {
                                    firebaseLogger.logFailureEvents("login","login_failed",responseBody);
                                    Toast.makeText(getApplicationContext(), getString(R.string.unable_connect_private_cloud), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, e -> {
                            WLogger.e(this,"Got Response -Non SSO Flow Login Process Failed : "+e.getMessage());
                            firebaseLogger.logCrashlyticsException(e);
                            userSession.putMelvodorCloudId(-1);
                            userSession.putMelvodorPrivateCloudUrl(null);
                            loadingBar.setVisibility(View.INVISIBLE);
                            loginButton.setEnabled(true);
                            loginButton.setClickable(true);
                            Toast.makeText(getApplicationContext(), getString(R.string.unable_connect_private_cloud), Toast.LENGTH_SHORT).show();

                        }
                );
    }
    /**
     * Computes mPrivateCloudUrlIndex and installs a new AdapterWithCustomItem. It restores the
     * stored cloud choice, then registers this activity as the selection listener.
     */
    @SuppressWarnings("unchecked")
    private void setSpinner(boolean isEmpty) {
        // The private cloud option is always the last entry of R.array.melvodor_clouds. Example:
        // with 3 entries it is index 2.
        mPrivateCloudUrlIndex = this.getResources().getStringArray(R.array.melvodor_clouds).length - 1;
        spinnerAdapter = new AdapterWithCustomItem<>(this);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        final int melvodorCloudId = userSession != null ? userSession.getMelvodorCloudId() : 0;
        melvodorCloudSpinner.setAdapter(spinnerAdapter);
        // Only stored ids above 0 are restored. 0, and the -1 written after failures, leave the
        // spinner's default selection.
        if (melvodorCloudId > 0) {
            melvodorCloudSpinner.setSelection(melvodorCloudId);
        }
        melvodorCloudSpinner.setOnItemSelectedListener(this);
    }

    /**
     * Hides the keyboard from the username field, finishes the activity, then calls the base class
     * version.
     */
    @Override
    public void finishActivity() {
        MelvodorUtility.hideKeyboardFrom(this, edtUserName);
        finish();
        super.finishActivity();
    }
    /**
     * Accepts only a bare host name: 1 to 256 characters from the class, followed by the fixed
     * domain suffix, matched against the whole string. A value with a scheme fails because '/' is
     * outside the character class.
     */
    public boolean isPiUrlValid(String piuUrl) {
        Pattern pattern = Pattern.compile("[-a-zA-Z0-9@:%._\\+~#=]{1,256}\\.vendor.example");
        Matcher matcher = pattern.matcher(piuUrl);
        return matcher.matches();
    }

    /**
     * Signs in through a WebView for SSO. WebViewLoginHelper loads the first organisation's URL
     * with the credentials and reports back to the listener. After a failure the listener retries
     * with the next organisation, until one succeeds or all have failed.
     */
    protected void loginSSOUser(final String username, final String password) {
        WLogger.i(this,"SSO Login Authentication process started ");
        WebView webView = (WebView) findViewById(R.id.webview);
        OnLoginComplete loginCompleteListener = new OnLoginComplete() {
            // Tracks the URL being tried, so the cookie map is read under the URL that succeeded.
            String piUrl = organizationDetail.organisations.get(0).orgUrl;

            @Override
            public void onLoginComplete(String status, HashMap<String, HashMap<String, String>> mapAllCookie) {
                // A null cookie map ends the attempt at once, with the status text as the message.
                if (mapAllCookie == null) {
                    WLogger.e(this,"SSO Login Failed After Web Authentication : "+status);
                    firebaseLogger.logFailureEvents("login","login_failed","cookie_empty");
                    Toast.makeText(MelvodorLoginActivity.this, status, Toast.LENGTH_SHORT).show();
                    loadingBar.setVisibility(View.GONE);
                    loginButton.setEnabled(true);
                    loginButton.setClickable(true);
                } else if (status.equals("Success")) {
                    WLogger.i(this,"SSO Login Succeeded After Web Authentication : ");
                    userSession.putLoggedInOrganizationIndex(loggedInIndex);

                    // Organisations get ids 1 to n in list order, and each logo URL is cut to its
                    // path with findIndexOfThirdSlash.
                    for (int i = 0; i < organizationDetail.organisations.size(); i++) {
                        organizationDetail.organisations.get(i).id = i + 1;
                        String url = organizationDetail.organisations.get(i).logoUrl;
                        organizationDetail.organisations.get(i).logoUrl = url.substring(findIndexOfThirdSlash(url));
                    }
                    // Each cookie is stored as NAME=value, taken from the cookie map of the
                    // successful URL.
                    String JSessionId = "JSESSIONID=" + mapAllCookie.get(piUrl).get("JSESSIONID");
                    String pndtCookie = "_pndt=" + mapAllCookie.get(piUrl).get("_pndt");
                    String AWSELBCookie = "AWSELB=" + mapAllCookie.get(piUrl).get("AWSELB");
                    String rememberMeCookie = "SPRING_SECURITY_REMEMBER_ME_COOKIE=" + mapAllCookie.get(piUrl).get("SPRING_SECURITY_REMEMBER_ME_COOKIE");

                    userSession.putIsLoggedin(true);
                    Session.updateCookiesinSession(userSession, JSessionId, pndtCookie, AWSELBCookie, rememberMeCookie);
                    firebaseLogger.logCountBasedEvents("login","login_sso_success");
                    WLogger.i(this,"SSO Login Succeeded & Session Created : "+userSession.toString());
                    // The login finishes only after the extra organisation info call has returned.
                    getOrganizationExtraRequestApi();
                } else {
                    // Example with three organisations: a failure on 0 tries 1, then 2. After the
                    // third failure loggedInIndex is 3, equal to the size, and the user is told
                    // they belong to no organisation.
                    loggedInIndex++;
                    if (loggedInIndex < organizationDetail.organisations.size()) {
                        WLogger.i(this,"SSO Login Failed , Retrying for Other Pi ");
                        piUrl = organizationDetail.organisations.get(loggedInIndex).orgUrl;
                        webViewLoginHelper.updatePiUrl(piUrl);
                        webViewLoginHelper.reLogin();
                    } else {
                        firebaseLogger.logFailureEvents("login","login_failed","user_does_not_belong_to_any_pi");
                        WLogger.e(this,"SSO Login Failed ,User is not part of any Pi, Tried for All Associated Pi's");
                        Toast.makeText(MelvodorLoginActivity.this, getResources().getString(R.string.not_part_of_any_pi), Toast.LENGTH_LONG).show();
                        loadingBar.setVisibility(View.INVISIBLE);
                        loginButton.setEnabled(true);
                        loginButton.setClickable(true);
                        userSession.putMelvodorCloudId(-1);
                        userSession.putMelvodorPrivateCloudUrl(null);
                    }
                }
            }
        };
        String loginUrl = organizationDetail.organisations.get(0).orgUrl;
        webViewLoginHelper = new WebViewLoginHelper(username, password, loginUrl, this, loginCompleteListener)
                .addWebViewUi(webView)
                .login();
    }
    /**
     * Takes the third-party login result. It stores the email, server URL, token and cookies in
     * the session and marks the session logged in with index 0. It then starts the organisation
     * lookup with the email, which routes by the stored third-party login type.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == THIRD_PARTY_ACTIVITY_RESULT_CODE) {
            continueButton.setText("");
            continueButtonProgress.setVisibility(View.VISIBLE);
            WebViewLoginActivity.ResultWrapperObject object = WebViewLoginActivity.getResult(data);
            try {
                // An encryption failure on the email is recorded, and the remaining fields are
                // still stored.
                userSession.putUserName(AESencrp.encrypt(object.getUserEmail()).trim());
            } catch (Exception e) {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
            }
            userSession.putLoggedInOrganizationIndex(0);
            userSession.putIsLoggedin(true);
            userSession.putMelvodorPrivateCloudUrl(object.getPiUrl());
            userSession.putThirdPartyToken(object.getToken());
            userSession.putJSessionId(object.getJsessionId());
            userSession.putPndt(object.getPndtCookie());
            userSession.putAwsElb(object.getAwselb());
            // This flow brings no remember-me cookie, so any earlier one is cleared.
            userSession.putRememberMeCookie(null);
            getOrganizationDetails(object.getUserEmail());
        }
    }

    /**
     * Order matters here. The session, preferences and lifecycle scope are set before the
     * permission check, whose certificate and update calls use them. Views are bound before
     * listeners. The logout refill runs after setSpinner has installed the adapter it selects
     * from.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mContext = getApplicationContext();
        appPreference = AppPreference.getInstance(getApplicationContext());
        androidLifecycleScopeProvider = com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
        userSession = ((MelvodorApplication) getApplication()).getUserSession();
        firebaseLogger=FirebaseLogger.getInstance(getApplicationContext());
        initializeViewModel();
        checkExternalStoragePermission();
        initViews();
        initializeListeners();
        checkWebViewCompatibility();
        handleLogoutAutoFill();
        WLogger.i(this," Login Activity Instantiated ");
    }

    /**
     * Example: from 0 the counter rises to 1 and is reset to 0; from -99999 it goes to -99998 and
     * is reset to 0. Either way the counter is 0 after the callback, and the loading dialog is
     * dismissed.
     */
    @Override
    public void onFileDownloadCompleted(String filename) {
        // Called for every finished certificate download, including the one started in
        // handleMelvodorCertificate.
        certCount++;
        if (certCount == 1 || certCount < 0)
            certCount = 0;
        dismissLoading();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void percentageCompleted(int percentage) {

    }

    /**
     * Clears all inline errors and stores the chosen position. The private cloud option shows the
     * server name panel, with a prompt as the spinner text. Any other option shows the login form
     * and clears the entered address, unless a third-party server name is still saved.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        piErrorMessage.setText("");
        piErrorMessage.setVisibility(View.GONE);
        validationError.setVisibility(View.GONE);
        validationUserNameErrorView.setVisibility(View.GONE);
        userSession.putMelvodorCloudId(position);
        if (position == mPrivateCloudUrlIndex) {
            melvodorCloudSpinner.setVisibility(View.VISIBLE);
            loginInfoHolder.setVisibility(View.GONE);
            privateCloudInfoHolder.setVisibility(View.VISIBLE);
            spinnerAdapter.setCustomText(MelvodorApplication.getAppContext().getString(R.string.login_using_private_cloud));
        } else {
            AppPreference appPreference = new AppPreference(MelvodorApplication.getAppContext());
            String piName = appPreference.getStringByKey("ThirdParyPiName");
            if(piName==null || piName.isEmpty()) {
                melvodorPrivateCloudUrl = null;
                privateCloudUrl.setText("");
                loginInfoHolder.setVisibility(View.VISIBLE);
                privateCloudInfoHolder.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Reports the login screen view to analytics each time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        firebaseLogger.sendScreenNameEvent(MelvodorLoginActivity.this, "login");
    }
}
