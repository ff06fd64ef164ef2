/*
 * Drives an automated sign-in inside a WebView by reacting to each finished page load and the
 * cookies it leaves. onPageFinished acts as a state machine over the flags jsHasBeenRun,
 * isCookiesHaveShibIdp and hasUNF. On the sign-in host it injects JavaScript that fills in and
 * submits the credentials; on a later visit it checks for an error cookie or resubmits; back on
 * the configured domain it reads flag cookies to decide the result. Every outcome goes through
 * OnLoginComplete, with the collected cookies on success. A timer posted in the constructor
 * reports a timeout unless a final outcome cancels it first, and the client swaps itself out of
 * the WebView when it finishes so later page loads are ignored.
 */
package com.android.melvodor.helpers;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MelvodorWebViewClient extends WebViewClient {

    private boolean jsHasBeenRun;
    private boolean isCookiesHaveShibIdp;
    private boolean hasUNF;

    private String originalPiUrl;
    private String loginId;
    private String loginPassword;
    private OnLoginComplete onLoginComplete;
    private WebView webView;
    private Context context;
    private Handler handler;
    private String prevUrl = "";
    private String lightWeightPiUrl;
    private boolean mIsReLogin;

    /**
     * Parsed cookies keyed by host: originalPiUrl for the configured domain and "signin.example"
     * for the sign-in host; passed to the callback on success or on the inactive-user outcome.
     */
    private HashMap<String, HashMap<String, String>> cookiesMap = new HashMap<>();

    /**
     * 3*60*1000 = 180000, which postDelayed takes as milliseconds, i.e. three minutes.
     */
    private static final int TIME_OUT_SECONDS = 3 * 60 * 1000;// 3 mins

    /**
     * piUrl becomes lightWeightPiUrl, the start page whose load events are skipped, and piDomain
     * becomes originalPiUrl, the host used for cookie lookups and final-page matching. The WebView
     * is resumed here, and the timeout starts counting at construction.
     */
    MelvodorWebViewClient(String piUrl, String piDomain, String loginId, String loginPassword,
                        OnLoginComplete onLoginComplete, WebView webView, Context context, boolean isReLogin) {
        this.lightWeightPiUrl = piUrl;
        this.originalPiUrl = piDomain;
        this.loginId = loginId;
        this.loginPassword = loginPassword;
        this.onLoginComplete = onLoginComplete;
        this.webView = webView;
        this.context = context;
        this.mIsReLogin = isReLogin;
        this.webView.onResume();
        handler = new Handler();
        // Fires only if no branch calls removeCallbacksAndMessages(null) in time; it pauses the
        // WebView and reports a connection timeout with no cookies.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.onPause();
                onLoginComplete.onLoginComplete(context.getResources().getString(R.string.connection_timeout), null);
            }
        }, TIME_OUT_SECONDS);
    }


    /**
     * Reads the configured domain's cookies and decides the outcome in a fixed order. _ccl=true
     * means the licence is held by another session and _unf=true means an inactive user; otherwise
     * _imls=true means success and anything else is a generic error. The local cookiesMap shadows
     * the field, which stores it under originalPiUrl.
     */
    private void getCookieAndLogin() {
        String cookieString = getCookie("https://" + originalPiUrl);
        WLogger.d(this, "ROBIN COKKIES : " + cookieString);
        if (onLoginComplete != null) {
            HashMap<String, String> cookiesMap = getCookiesMap(cookieString);
            this.cookiesMap.put(originalPiUrl, cookiesMap);

            boolean occupiedLicenseFound = cookiesMap.containsKey("_ccl")
                    && cookiesMap.get("_ccl") != null
                    && cookiesMap.get("_ccl").equals("true");

            boolean isInactiveUser = cookiesMap.get("_unf") != null
                    && cookiesMap.get("_unf").equals("true");

            if (occupiedLicenseFound) {
                handler.removeCallbacksAndMessages(null);
                webView.onPause();
                webView.setWebViewClient(new WebViewClient());
                onLoginComplete.onLoginComplete(context.getResources().getString(R.string.different_session_message), null);
            } else if (isInactiveUser) {
              onLoginComplete.onLoginComplete("gotUnf", this.cookiesMap);
              webView.setWebViewClient(this);
              hasUNF = true;
            } else {
                // Success and generic error both end the flow: the timer is cancelled, the WebView
                // paused and a plain client installed so further loads are ignored.
                handler.removeCallbacksAndMessages(null);
                boolean isLoginSuccess = cookiesMap.get("_imls") != null
                        && cookiesMap.get("_imls").equals("true");
                webView.onPause();
                webView.setWebViewClient(new WebViewClient());

                if (isLoginSuccess) {
                    onLoginComplete.onLoginComplete("Success", this.cookiesMap);
                } else {
                    onLoginComplete.onLoginComplete(context.getResources().getString(R.string.error_please_try_later), null);
                }

            }
        }
    }

    private String getCookie(String siteName) {
        CookieManager cookieManager = CookieManager.getInstance();
        return cookieManager.getCookie(siteName);
    }

    /**
     * Splits a cookie string into a name-to-value map. For "a=1; b=2" the first match consumes
     * "a=1; " giving a→1 and the next consumes "b=2" giving b→2. A repeated name overwrites the
     * earlier value, and null input yields an empty map.
     */
    private HashMap<String, String> getCookiesMap(String cookiesStr) {
        if (cookiesStr == null)
            return new HashMap<String, String>();
        String rex = "([^=]+)=([^\\;]*);?\\s?";

        Pattern p = Pattern.compile(rex);
        Matcher m = p.matcher(cookiesStr);

        HashMap<String, String> map = new HashMap<String, String>();
        while (m.find()) {
            int count = m.groupCount();
            WLogger.d(this, "matched: " + m.group(0));
            for (int i = 0; i <= count; i++) {
                WLogger.d(this, "group[" + i + "]=" + m.group(i));
            }
            map.put(m.group(1), m.group(2));
        }

        return map;
    }

    /**
     * Called on a repeat visit to the sign-in page. A non-empty _wlf cookie is turned into a
     * message, with a non-numeric value falling back to code -1. The cookie is then cleared and
     * the message reported as the final outcome with the timer cancelled. With no _wlf cookie the
     * client is reattached and the credentials are submitted again; a _wlf cookie with an empty
     * value leads to neither.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void handleErrorMessage(String url) {
        if (getCookie(url) != null && getCookie(url).contains("_wlf=")) {
            HashMap<String, String> map = getCookiesMap(getCookie(url));
            if (!TextUtils.isEmpty(map.get("_wlf"))) {
                int errorCode = -1;
                try {
                    errorCode = Integer.parseInt(map.get("_wlf"));
                } catch (NumberFormatException ex) {
                }
                String errorMessage = MelvodorUtility.getInstance().getErrorForCode(errorCode, context);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setCookie(url, "_wlf=");
                CookieSyncManager.getInstance().sync();

                webView.setWebViewClient(null);
                onLoginComplete.onLoginComplete(errorMessage, null);
                handler.removeCallbacksAndMessages(null);
            }
        } else {
            webView.setWebViewClient(this);
            runJavaScriptAndLogin();
        }
    }

    /**
     * Fills in the password and username fields and clicks the submit element. With an empty
     * password it only logs and returns, so the timeout becomes the eventual outcome.
     */
    private void runJavaScriptAndLogin() {
        if (TextUtils.isEmpty(loginPassword)) {
            WLogger.e(this, "Login Password is empty in runJavaScriptAndLogin");
            return;
        }
        // Escape backslashes and quotes so the credentials stay inside the JS string literals
        String escapedPassword = loginPassword.replace("\\", "\\\\").replace("'", "\\'");
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again: a'b\c becomes a\'b\\c.
        String escapedLoginId = loginId.replace("\\", "\\\\").replace("'", "\\'");
        String jscOde = "javascript:" +
                "document.getElementById('password').value = '" + escapedPassword + "';" +
                "document.getElementById('username').value = '" + escapedLoginId + "';" +
                "document.getElementById('loginSubImg1').click()";

        // The client is detached while the script is evaluated, then reattached in the evaluation
        // callback on KitKat and above, or straight after loadUrl on older versions.
        webView.setWebViewClient(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(jscOde, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    webView.setWebViewClient(MelvodorWebViewClient.this);
                }
            });
        } else {
            webView.loadUrl(jscOde);
            webView.setWebViewClient(MelvodorWebViewClient.this);
        }
    }

    public String getOriginalPiUrl (){
        return originalPiUrl;
    }

    /**
     * Matches the sign-in host exactly or any subdomain of it, ignoring case. A host such as
     * xsignin.example does not match because a leading dot is required, and null or host-less URLs
     * return false.
     */
    private boolean isSignInUrl(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("signin.example") || host.endsWith(".signin.example");
    }

    /**
     * Order matters. It skips the start page, resets after an inactive-user result, handles an
     * _irls=false page once and reports a _wlf error. It then records shib_idp_session cookies and
     * finally picks one of three cases.
     */
    @Override
    public void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        WLogger.d(this, "cookie string: " + getCookie(url));
        WLogger.d(this, "prevUrl: " + prevUrl + " url: " + url);
        // Loads of the start URL itself are ignored; only the pages it leads to drive the flow.
        if (url.equals(lightWeightPiUrl)) {
            return;
        }
        // prevUrl is only logged.
        this.prevUrl = url;

        // After the inactive-user outcome, the next finished page clears every flag and the cookie
        // map so the flow starts over from the sign-in step.
        if (hasUNF){
            this.prevUrl = "";
            jsHasBeenRun = false;
            isCookiesHaveShibIdp = false;
            this.cookiesMap = new HashMap<>();
            hasUNF = false;
            return;
        }


        // Before the first submission, a page whose cookies contain _irls=false has that cookie
        // set to true and the credentials submitted, so this path runs at most once.
        if(!jsHasBeenRun){
            String cookies = getCookie(url);
            boolean isErrorPage = !TextUtils.isEmpty(cookies) && cookies.contains("_irls=false");
            if(isErrorPage) {
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setCookie(url, "_irls=true");
                CookieSyncManager.getInstance().sync();
                runJavaScriptAndLogin();
                WLogger.d(this, "case1");
                jsHasBeenRun = true;
                return;
            }
        }

        try {
            // Same _wlf handling as handleErrorMessage but on any page; returning here skips the
            // case selection below.
            if (getCookie(url) != null && getCookie(url).contains("_wlf=")) {
                HashMap<String, String> map = getCookiesMap(getCookie(url));
                if (!TextUtils.isEmpty(map.get("_wlf"))) {
                    int errorCode = -1;
                    try {
                        errorCode = Integer.parseInt(map.get("_wlf"));
                    } catch (NumberFormatException ex) {
                    }
                    String errorMessage = MelvodorUtility.getInstance().getErrorForCode(errorCode, context);
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.setCookie(url, "_wlf=");
                    CookieSyncManager.getInstance().sync();

                    webView.setWebViewClient(null);
                    onLoginComplete.onLoginComplete(errorMessage, null);
                    handler.removeCallbacksAndMessages(null);
                    return;
                }
            }

            // An existing sign-in session cookie is stored under the sign-in host key, and the
            // flag lets case 3 complete without injecting credentials.
            if (getCookie(url) != null && getCookie(url).contains("shib_idp_session=")) {
                cookiesMap.put("signin.example", getCookiesMap(getCookie(url)));
                isCookiesHaveShibIdp = true;
                return;
            }
        } catch (NullPointerException e) {
        }

        // Case 1: on the first arrival at the sign-in host with no session cookie, the credentials
        // are submitted once.
        if (isSignInUrl(url) && !jsHasBeenRun && !isCookiesHaveShibIdp) {
            try {
                if (getCookie(url) != null && getCookie(url).contains("_irls=false")) {
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.setCookie(url, "_irls=true");
                    CookieSyncManager.getInstance().sync();
                }
            } catch (NullPointerException e) {
            }
            runJavaScriptAndLogin();
            WLogger.d(this, "case1");
            jsHasBeenRun = true;
        } else if (jsHasBeenRun && isSignInUrl(url) && !isCookiesHaveShibIdp) {
            WLogger.d(this, "case2");
            WLogger.d(this, "case 2 cookies: " + getCookie(url));
            handleErrorMessage(url);
        } else if ((jsHasBeenRun || isCookiesHaveShibIdp) && url.contains(originalPiUrl)) {
            WLogger.d(this, "case3");
            getCookieAndLogin();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * Any load error ends the flow: the timer is cancelled, a plain client replaces this one and a
     * network error is reported.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        handler.removeCallbacksAndMessages(null);
        webView.setWebViewClient(new WebViewClient());
        onLoginComplete.onLoginComplete(context.getResources().getString(R.string.network_error), null);
        WLogger.e(this, "errorCode : " + errorCode + ", description : " + description + ", failingUrl : " + failingUrl );
    }

    /**
     * Changes the host used for cookie lookup and case 3 matching on later page loads.
     */
    public void setOriginalPiUrl(String originalPiUrl) {
        this.originalPiUrl = originalPiUrl;
    }
}
