/*
 * Sends requests to MelvodorHttpService and hands each status broadcast back to the listener
 * stored under that request's id. adRequest gives the request an id and stores the listener in the
 * receiver's static map. It registers one local receiver for ACTION_STATUS and then starts the
 * service. When offline it answers the listener at once with STATUS_NETWORK_ERROR. The receiver
 * removes a listener before calling it, so each stored listener is answered at most once. On a
 * session-expired answer it first renews the session, by a session request for login type 2 or a
 * web login for SSO, and then resends the request carried in the broadcast with a listener that
 * forwards to the first one.
 */
package com.android.melvodor.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.WorkManager;

import com.android.melvodor.data.local.entity.Preference_UserSession;
import com.android.melvodor.data.local.entity.Session;
import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.data.local.entity.organization.OrganizationDetail;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.helpers.OnLoginComplete;
import com.android.melvodor.helpers.WebViewLoginHelper;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.MelvodorResponse;
import com.android.melvodor.thirdPartyLogin.webViewLoginActivity.common.SessionResponse;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands requests to MelvodorHttpService and routes each status broadcast back to the listener
 * registered under that request's id.
 */
public class MelvodorRequestQueclient {
    /**
     * Lazily created singleton, shared by every caller and by the receiver's retry paths.
     */
    private static MelvodorRequestQueclient instance;
    private static Map<Long, MelvodorServiceCommunicationListener> _listenerMap = new HashMap<>();
    /**
     * Shared by every receiver. While it is set, further SSO session-expired responses fail at
     * once instead of starting a second web login. It is cleared when the login helper reports
     * back, or when no web login is started.
     */
    private static boolean isLogginIn = false;
    /**
     * Static and never reset in this code, so after the first online call each later call reuses
     * that one receiver.
     */
    private static boolean statusReceiverRegistered = false;
    /**
     * Status codes handed to listeners. The receiver's relogin failure paths pass 0 instead, which
     * matches none of these.
     */
    public static final int STATUS_QUEUED = 1;
    public static final int STATUS_COMPLETE = 2;
    public static final int STATUS_NETWORK_ERROR = 3;
    public static final int STATUS_SESSION_EXPIRED = 4;
    public static final int STATUS_ERROR = 5;
    public static final int STATUS_CANCEL = 6;


    private WorkManager mWorkManager;


    /**
     * Last id handed out. It is shared by all instances and read and written only under the class
     * lock in generateId.
     */
    private static long lastId;

    /**
     * Ids are the current time in milliseconds, made unique: the listener map is keyed on them, and
     * two requests issued in the same millisecond would otherwise share one key and lose an answer.
     */
    private long generateId(){
        synchronized (MelvodorRequestQueclient.class) {
            // Example: two calls while the clock reads 1000 return 1000, then max(1000, 1001) =
            // 1001; if the clock next reads 1001, the result is 1002. A clock that steps backwards
            // still yields increasing ids.
            lastId = Math.max(System.currentTimeMillis(), lastId + 1);
            return lastId;
        }
    }

    /**
     * Removes the listener first, so a broadcast that later arrives for this id finds nothing to
     * call. Then it reports STATUS_ERROR with the generic error text; a null listener is simply
     * skipped.
     */
    private void failStart(Context context, long requestId, MelvodorRequest melvodorRequest,
                           MelvodorServiceCommunicationListener listener) {
        MelvodorRequestStatusReceiver._listenerMap.remove(requestId);
        if (listener != null) {
            listener.status(requestId, STATUS_ERROR, melvodorRequest.getRequestType(), context.getString(R.string.error));
        }
    }

    /**
     * Created on the first call, without a lock.
     */
    public static MelvodorRequestQueclient getInstance() {
        if (instance == null) {
            instance = new MelvodorRequestQueclient();
        }
        return instance;
    }

    /**
     * Returns the id used in every branch, including the offline one, so callers can match it
     * against the requestId passed to status().
     */
    public long adRequest(Context context, MelvodorRequest melvodorRequest,
                          MelvodorServiceCommunicationListener listener) {
        long requestId = generateId();
        // A positive id already on the request wins, so a request that is sent again is answered
        // under the same id, and the freshly generated one is dropped.
        if(melvodorRequest.requestId > 0){
            requestId = melvodorRequest.requestId;
        }
        if(MelvodorUtility.getInstance().isNetworkConnected(context)) {

            // The listener is stored before the service starts, so a broadcast arriving quickly
            // can still find it. A null listener is not stored, and those requests run with no
            // callback.
            MelvodorRequestStatusReceiver
                    .setConnectionStatusListener(requestId, listener);

            // The id and device id are written into the request before it goes into the intent as
            // REQUEST_PARAMS.
            melvodorRequest.requestId = requestId;
            melvodorRequest.deviceId = MelvodorUtility.getInstance().getDeviceId(context);
            Intent requestProcessingServiceIntent = new Intent(context, MelvodorHttpService.class);
            requestProcessingServiceIntent.setAction("ACTION_ENQUEUE");
            requestProcessingServiceIntent.putExtra("REQUEST_PARAMS",
                    melvodorRequest);
            WLogger.d(this, "Starting service " + melvodorRequest.getRequestId());
            // One receiver is registered, on the first online call. It sees each ACTION_STATUS
            // broadcast and finds the listener for the response in the static map.
            if (!statusReceiverRegistered) {
                statusReceiverRegistered = true;
                BroadcastReceiver brReceiver = new MelvodorRequestStatusReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("ACTION_STATUS");
                LocalBroadcastManager.getInstance(context).registerReceiver(brReceiver, intentFilter);
            }

            // Starting a service while the app is in the background can throw here. An
            // analytics event is sent; the listener is removed from the map and told STATUS_ERROR.
            try{
                context.startService(requestProcessingServiceIntent);
            } catch (IllegalStateException e) {
                FirebaseAnalyticsHelper.sendCustomEvents(context, "exception_Service_Started_On_Background");
                failStart(context, requestId, melvodorRequest, listener);
            } catch (SecurityException e) {
                FirebaseAnalyticsHelper.sendCustomEvents(context, "exception_Service_Started_On_Background_Security");
                failStart(context, requestId, melvodorRequest, listener);
            }
        }else{
            // Offline: nothing is queued and no map entry is made. The listener is called before
            // adRequest returns.
            if (listener != null) {
                String message = "Error!!";
                // Falls back to the fixed "Error!!" text when there is no context to read the
                // string resource from.
                if(context!=null){
                    message = context.getString(R.string.no_internet_connection);
                }
                listener.status(requestId, STATUS_NETWORK_ERROR, melvodorRequest.getRequestType(), message);
            }
        }
        return requestId;
    }
    public static class MelvodorRequestStatusReceiver extends BroadcastReceiver {
        /**
         * Static map shared by every receiver instance and by failStart. Putting a second listener
         * under the same id replaces the first.
         */
        private static Map<Long, MelvodorServiceCommunicationListener>
        _listenerMap = new HashMap<>();

        public static void setConnectionStatusListener(long requestId,
                                                       MelvodorServiceCommunicationListener listener) {
            if(listener != null){
                _listenerMap.put(requestId, listener);
                WLogger.e(MelvodorRequestQueclient.class.getSimpleName(), "REquest Listerne added in Queueu :"+requestId);
            }
        }

        @Override
        public void onReceive(final Context context, Intent intent) {
            Preference_UserSession userSession = ((MelvodorApplication) context.getApplicationContext()).getUserSession();
            MelvodorResponse melvodorResponse =
                    (MelvodorResponse) intent.getSerializableExtra("RESPONSE_PARAMS");
            // Broadcasts without a response, with id -1, or with no stored listener are dropped
            // without any callback.
            if(melvodorResponse == null){
                return;
            }

            final long requestId = melvodorResponse.getRequestId();
            if (-1L == requestId) {
                WLogger.d(this, "Broadcast message received request id is -1");
                return;
            }
            int requestStatus = melvodorResponse.getRequestStatus();


            if (_listenerMap == null) {
                return;
            }
            final MelvodorServiceCommunicationListener listener =
                    _listenerMap.get(requestId);
            if (listener == null) {
                return;
            }
            // Removed before dispatch, so a repeated broadcast for this id is ignored unless a
            // retry below has stored a new listener under it.
            _listenerMap.remove(requestId);

            long requestType = melvodorResponse.getRequestType();
            AppPreference preference = new AppPreference(context);

            // Checked before the SSO branch, so login type 2 never uses the web relogin. A new
            // session is fetched with request type 182. The original listener is not called when
            // that fetch completes without usable values.
            if(userSession.getLoginType() == 2 && melvodorResponse.getRequestStatus() == MelvodorRequestQueclient.STATUS_SESSION_EXPIRED){
                MelvodorRequest jSessionIdRequest = new MelvodorRequest();
                jSessionIdRequest.requestType = 182;
                jSessionIdRequest.jSessionId = userSession.getJSessionId();
                // The session fetch goes through adRequest with its own listener; its answer comes
                // back through this same receiver.
                MelvodorRequestQueclient.getInstance().adRequest(context, jSessionIdRequest, new MelvodorServiceCommunicationListener() {
                    @Override
                    public void status(long requestId, int status, long requestType, String message) {
                        // Status 2 is STATUS_COMPLETE. Any other status from the session fetch is
                        // passed on to the original listener.
                        if(status ==2 ){
                            SessionResponse response = CoreGsonUtils.fromJson(message, SessionResponse.class);
                            // The jsession id, token and pndt cookie must all be non-null and
                            // non-empty before any of them is stored in the session.
                            if (response != null && response.getJsessionID() != null && !response.getJsessionID().isEmpty()
                                    && response.getToken() != null && !response.getToken().isEmpty()  &&
                                    response.getPndtCookie() != null && !response.getPndtCookie().isEmpty()
                            ) {
                                userSession.putJSessionId(response.getJsessionID());
                                userSession.putThirdPartyToken(response.getToken());
                                userSession.putPndt(response.getPndtCookie());

                                // The request that expired is read from the broadcast's
                                // MELVODOR_REQUEST extra and given the new session id before it is
                                // sent again.
                                MelvodorRequest request = (MelvodorRequest) intent.getSerializableExtra("MELVODOR_REQUEST");
                                request.jSessionId = userSession.getJSessionId();

                                MelvodorRequestQueclient.getInstance().adRequest(context, request, new MelvodorServiceCommunicationListener() {
                                    @Override
                                    public void status(long requestId, int status, long requestType, String message) {
                                        listener.status(requestId, status, requestType, message);
                                    }
                                });
                            }else{
                                MelvodorUtility.getInstance().forceLogout(true, context, null);
                            }
                        } else {
                            // Forwarded with the expired response's id and type rather than the
                            // session fetch's, so the caller sees its own request id.
                            listener.status(melvodorResponse.getRequestId(), status, melvodorResponse.getRequestType(), message);
                        }
                    }
                });
            }else if (((MelvodorApplication) context.getApplicationContext()).isSSOLogin() &&
                    melvodorResponse.getRequestStatus() == MelvodorRequestQueclient.STATUS_SESSION_EXPIRED) {
                // The expired request from the broadcast; it is used for the reply ids and for the
                // resend after login.
                final MelvodorRequest request = (MelvodorRequest) intent.getSerializableExtra("MELVODOR_REQUEST");
                if (isLogginIn) {
                    melvodorResponse.setRequestStatus(STATUS_ERROR);
                    // setRequestStatus only changes the response object; the listener receives
                    // status 0 with the generic error text.
                    listener.status(request.requestId, 0, request.requestType, context.getString(R.string.error));
                    return;
                } else {
                    isLogginIn = true;
                    final MelvodorApplication application = (MelvodorApplication) context.getApplicationContext();
                    final int cloudId = userSession.getMelvodorCloudId();

                    // Built from the cloud id and organisation name. The same string is the login
                    // target and the key used to read the returned cookies.
                    String value = MelvodorUtility.getInstance().getCloudUrl(cloudId, application.getOrganization().name, context);
                    final String url = value;

                    final OrganizationDetail organizationDetail = application.getMelvodorOrganizationDetail();
                    if (organizationDetail == null) {
                        isLogginIn = false;
                        listener.status(request.requestId, 0, request.requestType, context.getString(R.string.error_please_try_later));
                        return;
                    }

                    // Only the first organisation's stored user name and password are used for the
                    // web login.
                    Organization organisation = organizationDetail.organisations.get(0);
                    final String userName = organisation.orgUserName;
                    // With no user name or password the user is logged out. The flag is cleared
                    // first and the listener gets no answer.
                    if (userName == null) {
                        isLogginIn = false;
                        MelvodorUtility uTility = MelvodorUtility.getInstance();
                        uTility.forceLogout(true, context, null);
                        return;
                    }

                    final String password = organisation.orgUserPassword;
                    if (password == null) {
                        isLogginIn = false;
                        MelvodorUtility.getInstance().forceLogout(true, context, null);
                        return;
                    }


                    // The callback clears the flag before anything else, so the next
                    // session-expired answer may start a new login.
                    final WebViewLoginHelper helper = new WebViewLoginHelper(userName, password, url, context, new OnLoginComplete() {
                        @Override
                        public void onLoginComplete(String message, HashMap<String, HashMap<String, String>> cookies) {
                            isLogginIn = false;
                            // Login failed when no cookies came back or the message is "gotUnf".
                            // Timeout, network and different-session messages are shown as they
                            // are. "gotUnf" shows the re-login text and empties the message. Any
                            // other message is shown with the re-login text appended. The listener
                            // then gets status 0 with that message.
                            if (cookies == null || (message != null && message.equalsIgnoreCase("gotUnf"))) {
                                if (context.getString(R.string.connection_timeout).equalsIgnoreCase(message) || context.getString(R.string.network_error).equalsIgnoreCase(message)) {
                                    Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                                } else if ("gotUnf".equalsIgnoreCase(message)) {
                                    message = "";
                                    Toast.makeText(context, R.string.re_login_msg,Toast.LENGTH_SHORT).show();
                                }else if(context.getResources().getString(R.string.different_session_message).equalsIgnoreCase(message)){
                                    Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, message + context.getString(R.string.re_login_msg),Toast.LENGTH_SHORT).show();
                                }
                                listener.status(request.requestId, 0, request.requestType, message);
                                return;
                            }
                            // Only the cookies stored under this login URL are merged into the
                            // session, and the resulting jsession id is copied onto the request.
                            Map<String, String> map = cookies.get(url);
                            Session.updateCookiesinSession(userSession, map);
                            request.jSessionId = userSession.getJSessionId();

                            MelvodorRequestQueclient.getInstance().adRequest(context, request, new MelvodorServiceCommunicationListener() {
                                @Override
                                public void status(long requestId, int status, long requestType, String message) {
                                    listener.status(requestId, status, requestType, message);
                                }
                            });
                        }
                    });
                    // Starts the web login. isLogginIn stays set until the callback runs or a
                    // check above returns early.
                    helper.reLogin();


                }
            } else {
                // Default path for every other answer, including session-expired when the login
                // type is not 2 and the login is not SSO. The status and message come straight
                // from the response.
                String responseMessage = melvodorResponse.getMessage();
                Log.d("session_test", "else case" + CoreGsonUtils.toJson(responseMessage));
                listener.status(requestId, requestStatus, requestType, responseMessage);
            }
            // Logged after every branch except the early returns.
            WLogger.d(this, "calling the listener status finished");
        }
    }

}
