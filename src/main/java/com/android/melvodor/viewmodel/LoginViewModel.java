/*
 * Forwards login-flow requests to the web service from MelvodorApiManager: SSO check, password and
 * OTP login, organization details, app update check, auth token and click events. initVieModel
 * must run first, because the constructor only stores the Application. Most calls return an Rx
 * Single for the caller to subscribe to. authenticateOtp and getAuthToken return Retrofit Calls
 * that the caller must execute or enqueue. Some methods build the full URL from a base and a fixed
 * path, some use a URL from the caller, and others leave the address to the service.
 */
package com.android.melvodor.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.android.melvodor.data.AppExecutors;
import com.android.melvodor.data.local.ResponseEntities.home.AppConfig;
import com.android.melvodor.data.local.entity.Session;
import com.android.melvodor.data.local.entity.organization.OrganizationDetail;
import com.android.melvodor.data.local.entity.organization.OrganizationExtraInfo;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.data.remote.MelvodorWebService;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.android.melvodor.model.ClickEventRequest;
import com.android.melvodor.model.GetAuthTokenResponse;
import com.android.melvodor.model.GetOtpResponse;
import com.android.melvodor.util.MelvodorUtility;

import io.reactivex.Single;

import retrofit2.Call;

/**
 * Thin wrapper over MelvodorWebService for the login flow.
 */
public class LoginViewModel extends AndroidViewModel {

    private MelvodorWebService melvodorWebService;
    private Session session;

    /**
     * Used by initVieModel and for looking up the base URL.
     */
    private Application application;

    public LoginViewModel(@NonNull Application application) {
        super(application);

        this.application = application;
    }

    /**
     * Must be called before any API method here. Until then melvodorWebService is null, and every
     * call throws NullPointerException.
     */
    public void initVieModel() {

        AppExecutors.getInstance();
        // Assigned only here, so calling initVieModel again replaces the service with whatever the
        // manager returns.
        melvodorWebService = MelvodorApiManager.getMelvodorWebService(application);
    }

    public Single<String> checkisSSOEnabledFromApi(String mealPrepUserName, String mealPrepUserPwd) {
        return melvodorWebService.checkisSSOEnabledFromApi(mealPrepUserName, mealPrepUserPwd);
    }

    public Single<OrganizationDetail> getOrganizationDetails(String authToken) {
        // The full URL is the configured base from MelvodorUtility plus this path. The same applies
        // to requestPILogin and getOrganizationExtraInfoFromApi.
        return melvodorWebService.getOrganizationDetails(MelvodorUtility.getInstance().getMelvodorUrl(application) + "/org/getOrganizationDetails.do",authToken);
    }

    public Single<OrganizationDetail> getOrganizationDetailsSSO(String authToken , String userName) {
        return melvodorWebService.getOrganizationDetailsSSO(authToken ,userName);
    }

    public Single<String> requestPILogin(String userName ,String userPassword ) {
        // The fixed fourth argument "on" is sent along with the credentials.
        return melvodorWebService.requestPILogin(MelvodorUtility.getInstance().getMelvodorUrl(application) + "/j_spring_security_check" , userName , userPassword , "on");
    }

    public Single<OrganizationExtraInfo> getOrganizationExtraInfoFromApi() {
        return melvodorWebService.getOrganizationExtraInfoFromApi(MelvodorUtility.getInstance().getMelvodorUrl(application) + "/t/getUserInfo.do");
    }

    public Single<AppConfig> checkisAppUpdateRequiredFromApi(int appVersion) {
        return melvodorWebService.checkAppUpdateInformation(appVersion);
    }

    public Single<GetOtpResponse> getOtp(String otpUrl, String userId) {
        // otpUrl is used exactly as the caller gives it.
        return melvodorWebService.getOtp(otpUrl, userId);
    }

    /**
     * Logs in to the organisation at orgUrl with the Base64 OTP in place of the password.
     */
    public Call<String> authenticateOtp(String orgUrl, String userId, String encodedOtp) {
        // The address joins the protocol from MelvodorRequestGenerator, orgUrl and the login path.
        // For example, orgUrl abc gives the protocol followed by abc/j_spring_security_check, so
        // orgUrl must not carry a protocol of its own.
        return melvodorWebService.authenticateOtp(MelvodorRequestGenerator.getHttpProtocol() + orgUrl + "/j_spring_security_check", userId, encodedOtp, "on");
    }

    public Call<GetAuthTokenResponse> getAuthToken(String piUrl) {
        // Builds the address the same way as authenticateOtp, with /publicapi/authToken.do after
        // piUrl.
        return melvodorWebService.getAuthToken(MelvodorRequestGenerator.getHttpProtocol() + piUrl + "/publicapi/authToken.do");
    }

    public Single<String> sendLoginClickEvent(String eventUrl, String userId, int activityId, int deviceType) {
        // Packs the three values into a ClickEventRequest body; eventUrl is used as given.
        return melvodorWebService.sendLoginClickEvent(eventUrl, new ClickEventRequest(userId, activityId, deviceType));
    }
}
