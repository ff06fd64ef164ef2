/*
 * Builds one process-wide Retrofit web service and keeps it in a static field, which getInstance
 * and getMelvodorWebService hand out. Its OkHttp client adds default query parameters and stored
 * cookies to each request. It stores new cookies from login responses, and when a logged-in call
 * comes back as an HTML page it logs in again and replays the call. The constructor wires
 * everything together: an optional SSL socket factory from a local keystore file, the
 * interceptors, timeouts, and a lenient Gson converter with many type adapters. The interceptors
 * share the user session and lock on the client while they re-authenticate. A failed call starts a
 * certificate download, and when that download finishes, updateApiManagerBaseUrl rebuilds the
 * service.
 */
package com.android.melvodor.data.remote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.android.melvodor.data.local.ResponseEntities.module.ModuleResponse;
import com.android.melvodor.data.local.ResponseEntities.process.AutoCompleteExternalQueryResponse;
import com.android.melvodor.data.local.ResponseEntities.process.MobileEvaluationGroups;
import com.android.melvodor.data.local.ResponseEntities.process.Todo;
import com.android.melvodor.data.local.ResponseEntities.reports.ModuleReportsPercentage;
import com.android.melvodor.data.local.ResponseEntities.reports.PrimaryInsightResponse;
import com.android.melvodor.data.local.ResponseEntities.social.TalksListResponse;
import com.android.melvodor.data.local.ResponseEntities.user.UsersList;
import com.android.melvodor.data.local.entity.Preference_UserSession;
import com.android.melvodor.data.local.entity.Session;
import com.android.melvodor.data.local.entity.events.BirthDayAndSchedulesList;
import com.android.melvodor.data.local.entity.events.Birthday;
import com.android.melvodor.data.local.entity.events.Holiday;
import com.android.melvodor.data.local.entity.events.Schedule;
import com.android.melvodor.data.local.entity.module.ModuleAssignees;
import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.data.local.entity.organization.OrganizationDetail;
import com.android.melvodor.data.local.entity.organization.OrganizationExtraInfo;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationInfo;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData;
import com.android.melvodor.data.local.entity.process.submission.AssesmentSubmissionResponse;
import com.android.melvodor.data.local.entity.report.MobileSurveyReport;
import com.android.melvodor.data.local.entity.report.ModuleReport;
import com.android.melvodor.data.local.entity.report.ProcessReport;
import com.android.melvodor.data.local.entity.social.ResourceGroup;
import com.android.melvodor.data.local.entity.social.Resources;
import com.android.melvodor.data.local.entity.social.Team;
import com.android.melvodor.data.local.entity.user.ConsoleDetailsResponse;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.helpers.OnLoginComplete;
import com.android.melvodor.helpers.WebViewLoginHelper;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.android.melvodor.listeners.FileDownloadListener;
import com.android.melvodor.social.model.GroupTaskActionResponse;
import com.android.melvodor.util.AESencrp;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.google.gson.reflect.TypeToken;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class MelvodorApiManager {

    /**
     * Static, so all callers share one service. Each constructor run overwrites it, so the most
     * recently built manager's client serves every call made through a service obtained
     * afterwards.
     */
    private static MelvodorWebService melvodorWebService;
    /**
     * Besides sending requests, this client is the monitor that AuthorizationInterceptor locks on,
     * so threads that detect an expired session re-authenticate one at a time.
     */
    private OkHttpClient httpClient;

    private Context context;
    /**
     * Taken from the application when the manager is built. The interceptors read the login type,
     * encrypted credentials and third-party token from it, and write refreshed cookies and tokens
     * back into it.
     */
    private transient Preference_UserSession userSession = null;
    private OkHttpClient.Builder builder;
    /**
     * The socket factory is installed only when this flag is set and createTrustSSLSocketFactory
     * returned non-null. Otherwise OkHttp keeps its default TLS handling.
     */
    private boolean isSSLPinningTurnedOn ;

    /**
     * The order of steps matters: the socket factory and session must exist before the client is
     * built, and the client before Retrofit. The only result that escapes is the static service,
     * which holds this instance alive through its inner-class interceptors.
     */
    private MelvodorApiManager(Context context) {
        isSSLPinningTurnedOn =  true;
        this.context = context;
        builder = new OkHttpClient.Builder();
        SSLSocketFactory socketFactory = null;
        // Returns null when no keystore file is found or loading it fails, and the check at the
        // install step below then skips it.
        if (isSSLPinningTurnedOn){
              socketFactory = createTrustSSLSocketFactory(context);
        }

        userSession = ((MelvodorApplication) MelvodorApplication.getAppContext()).getUserSession();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE, so this interceptor passes traffic through without logging anything.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        if (isSSLPinningTurnedOn && socketFactory != null){
            builder.sslSocketFactory(socketFactory);
        }
        // No response cache, so every request reaches the server and the HTML-page check in
        // AuthorizationInterceptor sees live responses.
        builder.cache(null);
        // Application interceptors run in the order they are added. Query parameters and cookies
        // are set first. AuthorizationInterceptor then sees the modified request, and its proceed
        // calls pass through getCookiesInResponseInterceptor, including replays.
        builder.addInterceptor(loggingInterceptor);
        builder.addInterceptor(new AddCookiesAndDeviceParameterInterceptor(context));
        builder.addInterceptor(new AuthorizationInterceptor(context));
        builder.addInterceptor(new getCookiesInResponseInterceptor(context));

        // Connect and read each time out after 30 seconds. The SSO wait of 10 seconds inside an
        // interceptor adds to the total time of a call.
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        httpClient = builder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(MelvodorRequestGenerator.getMelvodorUrl(context));
        // Retrofit uses the first factory that accepts a type. Scalars comes first so String and
        // primitive bodies are read as raw text before Gson, which accepts any type, gets the
        // chance.
        retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create());
        retrofitBuilder.addConverterFactory(createGsonConverter());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.client(httpClient);

        // Assigning the static field is the constructor's real output; getInstance relies on this
        // side effect.
        melvodorWebService = retrofitBuilder.build().create(MelvodorWebService.class);
    }

    /**
     * Builds a lenient Gson and registers an instance of each model class as the adapter for its
     * own type. For list responses the adapter is registered against the parameterized List<T>
     * type, so Gson uses it only where exactly that List<T> is expected, not for a single T.
     */
    private static Converter.Factory createGsonConverter() {

        com.google.gson.GsonBuilder gson = new com.google.gson.GsonBuilder();
        // Lenient parsing lets Gson accept non-strict JSON, such as unquoted names or
        // single-quoted strings, instead of failing.
        gson.setLenient();
        gson.registerTypeAdapter(ConsoleDetailsResponse.class, new ConsoleDetailsResponse());
        gson.registerTypeAdapter(Todo.class, new Todo());
        gson.registerTypeAdapter(User.class, new User());
        gson.registerTypeAdapter(MobileEvaluationGroups.class, new MobileEvaluationGroups());
        gson.registerTypeAdapter(EvaluationInfo.class, new EvaluationInfo());
        gson.registerTypeAdapter(OrganizationDetail.class, new OrganizationDetail());
        gson.registerTypeAdapter(OrganizationExtraInfo.class, new OrganizationExtraInfo());
        gson.registerTypeAdapter(AssesmentSubmissionResponse.class, new AssesmentSubmissionResponse());
        // The anonymous TypeToken subclass keeps the generic argument that erasure would otherwise
        // drop. Without it the registration would apply to every raw List.
        Type listSubmissionMetaData = new TypeToken<List<SubmissionMetaData>>() {
        }.getType();
        gson.registerTypeAdapter(listSubmissionMetaData, new SubmissionMetaData());
        Type listTeam = new TypeToken<List<Team>>() {
        }.getType();
        gson.registerTypeAdapter(listTeam, new Team());
        Type organization = new TypeToken<List<Organization>>() {
        }.getType();
        gson.registerTypeAdapter(organization, new Organization());
        gson.registerTypeAdapter(UsersList.class, new UsersList());
        gson.registerTypeAdapter(Resources.class, new Resources());
        // Fully qualified because another Module name would otherwise clash with this import set.
        gson.registerTypeAdapter(com.android.melvodor.data.local.entity.module.Module.class, new com.android.melvodor.data.local.entity.module.Module());
        Type listType = new TypeToken<List<ProcessReport>>() {
        }.getType();
        gson.registerTypeAdapter(listType, new ProcessReport());
        Type moduleListType = new TypeToken<List<ModuleReport>>() {
        }.getType();
        gson.registerTypeAdapter(moduleListType, new ModuleReport());
        Type mobileSurveyListType = new TypeToken<List<MobileSurveyReport>>() {
        }.getType();
        gson.registerTypeAdapter(mobileSurveyListType, new MobileSurveyReport());
        gson.registerTypeAdapter(ModuleResponse.class, new ModuleResponse());
        Type questionListType = new TypeToken<List<Question>>() {
        }.getType();
        gson.registerTypeAdapter(questionListType, new Question());

        // Schedule, Birthday and Holiday lists each get their own adapter, matched by their exact
        // List type.
        Type scheduleListType = new TypeToken<List<Schedule>>() {}.getType();
        gson.registerTypeAdapter(scheduleListType, new Schedule());

        Type birthday = new TypeToken<List<Birthday>>() {}.getType();
        gson.registerTypeAdapter(birthday, new Birthday());

        Type holiday = new TypeToken<List<Holiday>>() {}.getType();
        gson.registerTypeAdapter(holiday, new Holiday());

        gson.registerTypeAdapter(BirthDayAndSchedulesList.class, new BirthDayAndSchedulesList());

        Type resourceGroup = new TypeToken<List<ResourceGroup>>() {
        }.getType();
        gson.registerTypeAdapter(resourceGroup, new ResourceGroup());

        Type moduleReportPercentage = new TypeToken<List<ModuleReportsPercentage>>() {
        }.getType();
        gson.registerTypeAdapter(moduleReportPercentage, new ModuleReportsPercentage());

        gson.registerTypeAdapter(ModuleAssignees.class, new ModuleAssignees());

        gson.registerTypeAdapter(TalksListResponse.class, new TalksListResponse());

        gson.registerTypeAdapter(GroupTaskActionResponse.class, new GroupTaskActionResponse());

        gson.registerTypeAdapter(AutoCompleteExternalQueryResponse.class, new AutoCompleteExternalQueryResponse());

        gson.registerTypeAdapter(PrimaryInsightResponse.class, new PrimaryInsightResponse());

        // Wraps the configured Gson as Retrofit's fallback converter for every type the scalars
        // factory declines.
        return retrofit2.converter.gson.GsonConverterFactory.create(gson.create());
    }

    /**
     * Rewrites each outgoing request: default dt and ajax query parameters when missing, plus a
     * Cookie header read from preferences. If the rest of the chain throws, it starts a
     * certificate download and rethrows the error wrapped as an IOException.
     */
    public class AddCookiesAndDeviceParameterInterceptor implements Interceptor {

        private Context context;

        public AddCookiesAndDeviceParameterInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = null;
            HttpUrl httpUrl = null;
            Response response = null;
                // Logged at error level on every request, whatever the outcome.
                WLogger.e(this, "Adding Cookie header from preference");
                originalRequest = chain.request();
                httpUrl = originalRequest.url();

                HttpUrl.Builder newUrlBuilder = httpUrl.newBuilder();

                //Add device Type and Ajax parameter if it is absent
                if (httpUrl.queryParameter("dt") == null) {
                    // Existing values are kept. For example, .../x.do?dt=5 keeps dt=5 and gains
                    // ajax=1, while a bare .../x.do becomes .../x.do?dt=3&ajax=1.
                    newUrlBuilder.addQueryParameter("dt", String.valueOf(3));
                }
                if (httpUrl.queryParameter("ajax") == null) {
                    newUrlBuilder.addQueryParameter("ajax", String.valueOf(1));
                }

                // Only the URL is replaced; the method, headers and body of the original request
                // carry over.
                Request.Builder newRequestBuilder = originalRequest.newBuilder().url(newUrlBuilder.build());

                //If organizationCall skip cookies
                if (!originalRequest.url().encodedPath().contains("org/getOrganizationDetails.do")) {
                    // addHeader appends a header, so any Cookie header the caller already set
                    // stays alongside this one.
                    newRequestBuilder.addHeader("Cookie", MelvodorUtility.getCookiesHeaderFromPrefrence(context));
                }

                Request newRequest = newRequestBuilder.build();
                try {
                    // Any exception from the later interceptors or the network, a TLS handshake
                    // failure included, takes this path.
                    response = chain.proceed(newRequest);
                } catch (Exception e) {
                    Log.e(MelvodorApiManager.class.getSimpleName(), "Exception caught on AddCookiesAndDeviceParameterInterceptor ", e);
                    // The download's completion callback rebuilds the service. Only calls made
                    // through the service obtained afterwards use the new client; this call still
                    // fails.
                    downloadCertificateSync();
                    // Wrapping keeps the failure an IOException, the only checked exception
                    // intercept declares, so it reaches the Retrofit call as a failure.
                    throw new IOException(e);
                }
            return response;
        }
    }

    /**
     * After the response arrives, it checks whether the request path belongs to a login or token
     * endpoint. If so, it parses the Set-Cookie headers and writes the cookies into the user
     * session.
     */
    public class getCookiesInResponseInterceptor implements Interceptor {

        private Context context;

        public getCookiesInResponseInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {

            Response response = null;
                Request originalRequest = chain.request();
                HttpUrl httpUrl = originalRequest.url();
                // Proceeds first, because the cookies can only be read from the response.
                response = chain.proceed(originalRequest);
                // Plain substring tests on the encoded path, so /app/j_spring_security_check and
                // /idm/login/x both match. Replays and synchronous re-login calls pass through
                // here too.
                if (httpUrl.encodedPath().contains("j_spring_security_check") || httpUrl.encodedPath().contains("idm/login") || httpUrl.encodedPath().contains("publicapi/token.do")) {
                    WLogger.e(this, "New Session Token Retrieved");
                    // Returns null when the response has no Set-Cookie headers; that null goes
                    // straight into the session update.
                    HashMap<String, String> hashMap = updateCookiesInSessionAfterReAuthentication(response.headers("Set-Cookie"));
                    Session.updateCookiesinSession(userSession, hashMap);
                }

            return response;
        }
    }


    /**
     * Treats an HTML page in a successful response from a logged-in session as an expired session.
     * It logs in again by the method the session's login type selects: password form for type 0,
     * WebView SSO for type 1, third-party token otherwise. It then replays the request with the
     * cookies read from preferences. If re-login fails it forces a logout and returns the HTML
     * response.
     */
    public class AuthorizationInterceptor implements Interceptor {

        private Context context;

        public AuthorizationInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {

            Response response = null;

                Request originalRequest = chain.request();
                // chain.request() here is the same request as originalRequest: the one
                // AddCookiesAndDeviceParameterInterceptor already rewrote with dt, ajax and
                // Cookie.
                response = chain.proceed(chain.request());

                // Error responses and requests made while logged out pass through without the body
                // being inspected.
                if (response.isSuccessful() && userSession.getIsLoggedin()) {

                    ResponseBody responseBody = response.body();
                    try {
                        BufferedSource source = responseBody.source();
                        // Loads the whole body into the source's buffer, so the full body is held
                        // in memory here, whatever its size.
                        source.request(Long.MAX_VALUE); // Buffer the entire body.
                        // Reads a clone of the buffer, so the original body stays unread and the
                        // caller still gets all of it.
                        String bodyString = source.buffer().clone().readString(Charset.forName("UTF-8"));

                        // An HTML page instead of the expected data means the session has expired
                        if (bodyString.contains("<!DOCTYPE") || bodyString.contains("<html")) {
                            // Only one thread at a time can run the re-login below, because all of
                            // them lock on the shared client.
                            synchronized (httpClient) {
                                WLogger.e(this, "ReAuthentication Process started ");
                                // Type 0 re-logs in by posting the stored user name and password
                                // to the security check endpoint.
                                if (userSession.getLoginType() == 0) {
                                    //Login Type Non SSO, re-login with the stored credentials
                                    if (userSession.getPassword() == null || userSession.getPassword().length() == 0) {
                                        // With no stored password there is nothing to log in with,
                                        // so the session is logged out and the HTML response is
                                        // returned as it is.
                                        MelvodorUtility.getInstance().forceLogoutApi(((Context) context), melvodorWebService);
                                        return response;
                                    }
                                    try {
                                        // The stored credentials are kept encrypted and decrypted
                                        // here with AESencrp.
                                        String userName = AESencrp.decrypt((userSession.getUserName()));
                                        String password_eptd = AESencrp.decrypt(userSession.getPassword());
                                        // Base64.DEFAULT adds line breaks, including a trailing
                                        // newline; trim removes the trailing one before the value
                                        // is sent.
                                        String password = Base64.encodeToString(password_eptd.getBytes(), Base64.DEFAULT).trim();
                                        String url = MelvodorUtility.getInstance().getMelvodorUrl(((Context) context)) + "/j_spring_security_check";
                                        // Runs synchronously on this thread through the shared
                                        // service. The login request therefore goes through these
                                        // same interceptors, and getCookiesInResponseInterceptor
                                        // also stores its cookies because the path matches.
                                        retrofit2.Response re_auth_response = melvodorWebService.requestPILoginSync(url, userName, password, "on").execute();
                                        if (!re_auth_response.isSuccessful()) {
                                            //Login failed, force logout
                                            WLogger.e(this, "Non SSO - ReAuthentication is Failed - Error code " + re_auth_response.code());
                                            MelvodorUtility.getInstance().forceLogoutApi(context, melvodorWebService);

                                        } else {
                                            List<String> cookies = re_auth_response.headers().values("Set-Cookie");
                                            // Reads the login response body fully; after this call
                                            // it cannot be read again.
                                            String body = ((ResponseBody) re_auth_response.body()).string();

                                            // Success requires "/home.do" at an index above 0. A
                                            // body without it (index -1), or one that starts with
                                            // it (index 0), counts as a failed login.
                                            if (body == null || body.indexOf("/home.do") <= 0) {
                                                WLogger.e(this, "Non SSO - ReAuthentication is Failed - " + re_auth_response);
                                                MelvodorUtility.getInstance().forceLogoutApi(context, melvodorWebService);
                                            } else {
                                                WLogger.i(this, "Non SSO - ReAuthentication is SuccessFull ");
                                                HashMap<String, String> hashMap = updateCookiesInSessionAfterReAuthentication(cookies);
                                                // Null only when the login response had no
                                                // Set-Cookie headers at all. Headers carrying none
                                                // of the known cookies give an empty map and pass
                                                // this check.
                                                if (hashMap == null) {
                                                    WLogger.e(this, "Non SSO - ReAuthentication is Failed, Empty Cookies - " + re_auth_response);
                                                    MelvodorUtility.getInstance().forceLogoutApi(context, melvodorWebService);
                                                    return response;
                                                }
                                                Session.updateCookiesinSession(userSession, hashMap);
                                                // newBuilder().build() gives the same URL, so the
                                                // replay keeps the dt and ajax parameters already
                                                // added upstream.
                                                HttpUrl newUrlBuilder = originalRequest.url().newBuilder().build();
                                                Request.Builder newRequestBuilder = originalRequest.newBuilder().url(newUrlBuilder);
                                                // Drops the stale Cookie header set upstream, then
                                                // sets one freshly read from preferences after the
                                                // session update. The organization details call
                                                // stays cookie-free, as it does upstream.
                                                newRequestBuilder.removeHeader("Cookie");
                                                if (!originalRequest.url().encodedPath().contains("org/getOrganizationDetails.do")) {
                                                    newRequestBuilder.header("Cookie", MelvodorUtility.getCookiesHeaderFromPrefrence(context));
                                                }
                                                Request newRequest = newRequestBuilder.build();
                                                // Closes the first response to release its
                                                // connection before proceeding a second time in the
                                                // same chain.
                                                response.close();
                                                response = chain.proceed(newRequest);
                                            }
                                        }
                                    } catch (Exception e) {
                                        WLogger.e(this, "Non SSO - ReAuthentication is Failed  " + e.getMessage());
                                        // Toast must be shown on a looper thread, so it is posted
                                        // to the main thread. The HTML response is still returned
                                        // and no logout happens.
                                        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText((Context) context, context.getString(R.string.network_error), Toast.LENGTH_LONG).show());
                                    }
                                } else if (userSession.getLoginType() == 1) {
                                    //Login Type SSO, do re-login
                                    WLogger.e(this, "SSO - ReAuthentication Process started ");
                                    // Type 1 re-logs in through a WebView helper that reports its
                                    // result asynchronously.
                                    int melvodorCloudId = userSession.getMelvodorCloudId();
                                    // organizationUrl is both the WebView login target and the key
                                    // used to look up that site's cookies in the callback's
                                    // result.
                                    final String organizationUrl = MelvodorUtility.getInstance().getCloudUrl(melvodorCloudId, ((MelvodorApplication) MelvodorApplication.getAppContext()).getOrganization().name, ((Context) context));

                                    if(userSession != null && userSession.getUserName() != null && userSession.getPassword() != null) {
                                        // Starts with zero permits, so tryAcquire below blocks
                                        // this network thread until the callback releases a
                                        // permit. This joins the asynchronous WebView login to the
                                        // synchronous interceptor chain.
                                        final Semaphore semaphore = new Semaphore(0);
                                        String username_eptd = AESencrp.decrypt(userSession.getUserName());
                                        String password_eptd = AESencrp.decrypt(userSession.getPassword());
                                        WebViewLoginHelper webViewLoginHelper = new WebViewLoginHelper(username_eptd, password_eptd, organizationUrl, (Context) context, new OnLoginComplete() {
                                            @Override
                                            public void onLoginComplete(String errorMessage, HashMap<String, HashMap<String, String>> hashMap) {
                                                WLogger.e(this, "ReAuthentication SSO Got Response : " + errorMessage);
                                                // Success requires a non-null cookie map and an
                                                // error other than "gotUnf". Every branch releases
                                                // the semaphore, so the waiting thread always wakes
                                                // before its timeout.
                                                if (hashMap != null && (errorMessage == null || !errorMessage.equalsIgnoreCase("gotUnf"))) {
                                                    // If the map holds no entry for organizationUrl,
                                                    // null is passed to the session update.
                                                    HashMap<String, String> cookies_hashMap = hashMap.get(organizationUrl);
                                                    Session.updateCookiesinSession(userSession, cookies_hashMap);
                                                    semaphore.release();
                                                } else {
                                                    // The error message is matched against string
                                                    // resources. Timeout, network and different-session
                                                    // messages are shown as they are, "gotUnf" shows the
                                                    // re-login prompt, and anything else is shown with
                                                    // the re-login prompt appended.
                                                    if (((Context) context).getString(R.string.connection_timeout).equalsIgnoreCase(errorMessage) || ((Context) context).getString(R.string.network_error).equalsIgnoreCase(errorMessage)) {
                                                        Toast.makeText(((Context) context), errorMessage, Toast.LENGTH_SHORT).show();
                                                    } else if ("gotUnf".equalsIgnoreCase(errorMessage)) {
                                                        Toast.makeText(((Context) context), R.string.re_login_msg, Toast.LENGTH_SHORT).show();
                                                    } else if (((Context) context).getResources().getString(R.string.different_session_message).equalsIgnoreCase(errorMessage)) {
                                                        Toast.makeText(((Context) context), errorMessage, Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        Toast.makeText(((Context) context), errorMessage + ((Context) context).getString(R.string.re_login_msg), Toast.LENGTH_SHORT).show();
                                                    }

                                                    semaphore.release();
                                                }

                                            }

                                        });
                                        webViewLoginHelper.reLogin();
                                        WLogger.e(this, "SSO- ReAuthentication Process started - Relogin");
                                        try {
                                            // Waits at most 10 seconds. On timeout the HTML
                                            // response is returned with no replay. An interrupt is
                                            // only logged, and the replay below still runs.
                                            if (!semaphore.tryAcquire(10, TimeUnit.SECONDS)) {
                                                WLogger.e(this, "SSO- ReAuthentication Process Lock Timed Out - Relogin");
                                                return response;
                                            }
                                            WLogger.e(this, "SSO- ReAuthentication Process Lock Acquired - Relogin");

                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                            WLogger.e(this, "SSO- ReAuthentication Process Lock Interrupted Exception - Relogin");

                                        }

                                    // Reached after both successful and failed SSO callbacks, so
                                    // the replay uses whatever cookies preferences hold at that
                                    // moment.
                                    WLogger.e(this, "SSO- ReAuthentication Process Lock Released ");
                                    HttpUrl newUrlBuilder = originalRequest.url().newBuilder().build();
                                    Request.Builder newRequestBuilder = originalRequest.newBuilder().url(newUrlBuilder);
                                    newRequestBuilder.removeHeader("Cookie");
                                    if (!originalRequest.url().encodedPath().contains("org/getOrganizationDetails.do")) {
                                        newRequestBuilder.header("Cookie", MelvodorUtility.getCookiesHeaderFromPrefrence(context));
                                    }
                                    Request newRequest = newRequestBuilder.build();
                                    // Closes the expired response before replaying, as in the
                                    // password path.
                                    response.close();
                                    response = chain.proceed(newRequest);
                                    }else {
                                        // Without stored credentials SSO cannot be repeated, so
                                        // the user is logged out and the HTML response returned.
                                        WLogger.e(this, "SSO - ReAuthentication is Failed ,Stored Credentials are empty");
                                        MelvodorUtility.getInstance().forceLogoutApi(context, melvodorWebService);
                                    }
                                } else {
                                    // Any other login type exchanges the stored third-party token
                                    // for new cookies and a new token.
                                    try {
                                        if(userSession.getThirdPartyToken() == null) {
                                            WLogger.e(this, "ThirdParty Token - ReAuthentication did not work, because of ThirdParty token is Empty");
                                            MelvodorUtility.getInstance().forceLogoutApi(context, melvodorWebService);
                                        }
                                        else {
                                            // A synchronous call through the shared service; it
                                            // passes through these interceptors like any other
                                            // request.
                                            retrofit2.Response re_auth_response = melvodorWebService.reAuthenticateThirdPartySync( userSession.getThirdPartyToken()).execute();
                                            if (!re_auth_response.isSuccessful()) {
                                                //Login failed, force logout
                                                WLogger.e(this, "ThirdParty Token - ReAuthentication is Failed - Error code " + re_auth_response.code());
                                                MelvodorUtility.getInstance().forceLogoutApi(context, melvodorWebService);

                                            } else {
                                                List<String> cookies = re_auth_response.headers().values("Set-Cookie");
                                                String body = ((ResponseBody) re_auth_response.body()).string();
                                                try {
                                                    // The body must be a JSON object with a "token"
                                                    // string. A missing or malformed token lands in the
                                                    // JSONException branch, which logs out.
                                                    JSONObject json = new JSONObject(body);
                                                    String newToken = json.getString("token");
                                                    WLogger.i(this, "ThirdParty Token - ReAuthentication is SuccessFull ");
                                                    HashMap<String, String> hashMap = updateCookiesInSessionAfterReAuthentication(cookies);
                                                    if (hashMap == null) {
                                                        WLogger.e(this, "Non SSO - ReAuthentication is Failed, Empty Cookies - " + re_auth_response);
                                                        MelvodorUtility.getInstance().forceLogoutApi(context, melvodorWebService);
                                                        return response;
                                                    }
                                                    // Cookies are saved before the new token, and both
                                                    // before the replay, so the replay reads the fresh
                                                    // Cookie header.
                                                    Session.updateCookiesinSession(userSession, hashMap);
                                                    //put newToken in session
                                                    userSession.putThirdPartyToken(newToken);
                                                    HttpUrl newUrlBuilder = originalRequest.url().newBuilder().build();
                                                    Request.Builder newRequestBuilder = originalRequest.newBuilder().url(newUrlBuilder);
                                                    newRequestBuilder.removeHeader("Cookie");
                                                    if (!originalRequest.url().encodedPath().contains("org/getOrganizationDetails.do")) {
                                                        newRequestBuilder.header("Cookie", MelvodorUtility.getCookiesHeaderFromPrefrence(context));
                                                    }
                                                    Request newRequest = newRequestBuilder.build();
                                                    response.close();
                                                    response = chain.proceed(newRequest);
                                                } catch (JSONException e) {
                                                    WLogger.e(this, "ThirdParty Token - ReAuthentication is Failed -  Unable to find Token in the response : " + e.getMessage());
                                                    MelvodorUtility.getInstance().forceLogoutApi(context, melvodorWebService);
                                                }
                                            }
                                        }
                                    } catch (IOException e) {
                                        // Only I/O failures of the token call reach here. They
                                        // show a network-error toast on the main thread and return
                                        // the HTML response without logging out.
                                        WLogger.e(this, "ThirdParty Token - ReAuthentication is Failed  " + e.getMessage());
                                        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText((Context) context, context.getString(R.string.network_error), Toast.LENGTH_LONG).show());
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any other exception during inspection or re-login, such as a null body,
                        // closes the response and rethrows it wrapped. The caller then gets a
                        // failure instead of the HTML page.
                        WLogger.i(this, "ReAuthentication - NullPointer Exception in ReAuthentication module " + e.getMessage());
                        response.close();
                        throw new IOException(e);
                    }
                }

            return response;
        }
    }

    /**
     * Turns Set-Cookie header values into a map of the known cookie names. Each value runs from
     * just after "name=" up to the header's first ';'. For example, "JSESSIONID=abc123; Path=/"
     * gives start 0+10+1=11 and end 17, so the value is "abc123". An empty list gives null.
     */
    private HashMap<String, String> updateCookiesInSessionAfterReAuthentication(List<String> cookies) {

        HashMap<String, String> cookiesHashMap = null;
        if (!cookies.isEmpty()) {
            cookiesHashMap = new HashMap<String, String>();
            // When several headers carry the same cookie name, the last one wins in the map.
            for (String str : cookies) {
                WLogger.e(this, "Header Retrieved");
                if (str.contains("SPRING_SECURITY_REMEMBER_ME_COOKIE")) {
                    String cookie_value = str.substring(str.indexOf("SPRING_SECURITY_REMEMBER_ME_COOKIE") + "SPRING_SECURITY_REMEMBER_ME_COOKIE".length() + 1, str.indexOf(";"));
                    cookiesHashMap.put("SPRING_SECURITY_REMEMBER_ME_COOKIE", cookie_value);
                }
                if (str.contains("JSESSIONID")) {
                    String cookie_value = str.substring(str.indexOf("JSESSIONID") + "JSESSIONID".length() + 1, str.indexOf(";"));
                    cookiesHashMap.put("JSESSIONID", cookie_value);
                }
                if (str.contains("_pndt")) {
                    String cookie_value = str.substring(str.indexOf("_pndt") + "_pndt".length() + 1, str.indexOf(";"));
                    cookiesHashMap.put("_pndt", cookie_value);
                }
                if (str.contains("AWSELB")) {
                    String cookie_value = str.substring(str.indexOf("AWSELB") + "AWSELB".length() + 1, str.indexOf(";"));
                    cookiesHashMap.put("AWSELB", cookie_value);
                }
                // This cookie is not put in the map; it is stored as a boolean preference instead.
                if (str.contains("CHANGE_PASSWORD_COOKIE")) {
                    String cookie_password_value_reset = str.substring(str.indexOf("CHANGE_PASSWORD_COOKIE") + "CHANGE_PASSWORD_COOKIE".length() + 1, str.indexOf(";"));
                    // Reads after any '=' inside the extracted value. For
                    // "CHANGE_PASSWORD_COOKIE=true;" the value is "true", indexOf gives -1,
                    // substring(0) keeps "true", and the preference becomes true.
                    boolean isPasswordReset = Boolean.parseBoolean(cookie_password_value_reset.substring(cookie_password_value_reset.indexOf("=") + 1));
                    AppPreference.getInstance(context).setBooleanByKey("IsPasswordReset", isPasswordReset);
                }
            }
        } else {
            return null;
        }
        return cookiesHashMap;

    }

    /**
     * Double-checked creation: the constructor sets the static service as a side effect. The lock
     * is the class monitor, the same one getMelvodorWebService holds, so the two creation paths
     * exclude each other.
     */
    public static MelvodorWebService getInstance(Context context) {
        if (melvodorWebService == null) {
            synchronized (MelvodorApiManager.class) {
                if (melvodorWebService == null) {
                    new MelvodorApiManager(context);
                }
            }
        }
        return melvodorWebService;
    }

    /**
     * Same result as getInstance, but takes the class lock on every call.
     */
    public static synchronized MelvodorWebService getMelvodorWebService(Context context) {
        if (melvodorWebService == null) {
            new MelvodorApiManager(context);
        }
        return melvodorWebService;
    }

    /**
     * Builds an SSL socket factory from a keystore file named after the cloud URL plus ".bks". It
     * returns null when the file is missing or any step throws, which leaves the client on default
     * TLS.
     */
    private SSLSocketFactory createTrustSSLSocketFactory(Context context) {
        SSLContext sslContext = null;

        // A missing organization passes a null name to getCloudUrl instead of failing here.
        String organizationName = ((MelvodorApplication) MelvodorApplication.getAppContext()).getOrganization() != null
                ? ((MelvodorApplication) MelvodorApplication.getAppContext()).getOrganization().name : null;

        //File path is constructed with the cloud URL + bks extension.
        String path = MelvodorUtility.getInstance().getCloudUrl(((MelvodorApplication) MelvodorApplication.getAppContext()).getUserSession().getMelvodorCloudId(), organizationName, context) + ".bks";
        // An empty result means no keystore file, and this method returns null.
        String filepath = MelvodorUtility.getInstance().isFileExist(path, context, true);

        WLogger.e(this, "FilePath is - " + filepath);

        if (!TextUtils.isEmpty(filepath)) {
            File sslCertificateFile = new File(filepath);
            KeyStore trustStore = null;
            try {
                // The same keystore serves as both trust store and key store. Its certificates
                // decide which servers are trusted, and any key entries are offered as client
                // credentials.
                trustStore = readKeyStore(filepath);
                sslContext = SSLContext.getInstance("SSL");
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(trustStore);
                String passwordString = "KEYSTORE_PASSWORD";
                KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagerFactory.init(trustStore, passwordString.toCharArray());
                sslContext.init(keyManagerFactory.getKeyManagers(), tmf.getTrustManagers(), new SecureRandom());
            } catch (Exception e) {
                // Any failure in loading or initialising gives null, so the caller skips
                // installing a factory.
                return null;
            }

            return sslContext.getSocketFactory();
        }
        return null;
    }

    /**
     * Despite the name, completion is reported through the listener. Once the certificate file is
     * in place, the listener rebuilds the service, and createTrustSSLSocketFactory can then find
     * the file.
     */
    private void downloadCertificateSync() {

        String organizationName = ((MelvodorApplication) MelvodorApplication.getAppContext()).getOrganization() != null
                ? ((MelvodorApplication) MelvodorApplication.getAppContext()).getOrganization().name : null;

        // The certificate is downloaded from the cloud URL.
        int cloudId = ((MelvodorApplication) MelvodorApplication.getAppContext()).getUserSession().getMelvodorCloudId();

        // Uses the same cloud URL that createTrustSSLSocketFactory derives the keystore path from,
        // so the two refer to the same certificate.
        String url = MelvodorUtility.getInstance().getCloudUrl(cloudId, organizationName, context);
        MelvodorUtility.getInstance().downloadCertificate(url, new FileDownloadListener() {
            @Override
            public void percentageCompleted(int percentage) {

            }

            @Override
            public void onFileDownloadCompleted(String filePath) {

                if (context != null) {
                    // Rebuilding reruns the constructor, so the new client picks up the downloaded
                    // keystore and the current base URL.
                    updateApiManagerBaseUrl(context);
                }

            }
        }, context);

    }

    /**
     * Recreates the web service with the current base URL and certificate.
     */
    public static void updateApiManagerBaseUrl(Context context) {
        // The constructor's side effect replaces the static service; the new instance itself is
        // discarded. Code that already holds the old service keeps using the old client.
        new MelvodorApiManager(context);
    }

    /**
     * Loads the keystore file with a fixed password. A failure is logged, not thrown, so the
     * caller receives an instance whose load did not complete, or null if getInstance itself
     * failed.
     */
    private KeyStore readKeyStore(String filepath) {
        FileInputStream fis = null;
        KeyStore ks = null;
        try {
            ks = KeyStore.getInstance(KeyStore.getDefaultType());

            String tPassword = "KEYSTORE_PASSWORD";
            char[] trustPassword = tPassword.toCharArray();

            // load the stream to your store
            fis = new FileInputStream(filepath);
            // The password given here must match the one createTrustSSLSocketFactory passes to the
            // key manager factory.
            ks.load(fis, trustPassword);
        } catch (Exception e) {
            WLogger.e(this, "KeyStore Loading Failed - " + e.getMessage());
        } finally {
            // close the stream
            if (fis != null) {
                try {
                    // Close failures are ignored; the keystore contents are already read by this
                    // point.
                    fis.close();
                } catch (Exception e) {
                }
            }
        }

        return ks;
    }

}
