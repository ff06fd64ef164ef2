/*
 * Watches a login page in a WebView and waits for a finished page that shows a successful login.
 * It then takes the token and detail from that page's URL and the session cookies from the
 * CookieManager, and passes them to the OnLoginComplete callback. The progress bar is hidden
 * whenever a page finishes and shown again just before the callback, so it stays visible while the
 * caller carries on. Load errors are only logged, and URL loading keeps the default handling.
 */
package com.android.melvodor.thirdPartyLogin.webViewLoginActivity.common;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ThirdPartyWebViewClient extends WebViewClient {

    private OnLoginComplete onLoginComplete;
    /**
     * URL fragment that marks the page carrying the login result; it is matched with contains, not
     * equality.
     */
    private String piUrl;
    private ProgressBar progressBar;


    public ThirdPartyWebViewClient(OnLoginComplete onLoginComplete, String piUrl, ProgressBar progressBar) {
        this.onLoginComplete = onLoginComplete;
        this.piUrl = piUrl;
        this.progressBar = progressBar;
    }

    private void runJavaScriptAndLogin() {

    }

    private String getCookie(String siteName) {
        CookieManager cookieManager = CookieManager.getInstance();
        return cookieManager.getCookie(siteName);
    }

    /**
     * Splits a cookie header string into name-to-value pairs: for "a=1; b=2" the regex takes each
     * "; " separator and yields a→1 and b→2. Null input gives an empty map, and a repeated name
     * keeps its last value.
     */
    private HashMap<String, String> getCookiesMap(String cookieString) {
        Pattern pattern = Pattern.compile("([^=]+)=([^\\;]*);?\\s?");
        HashMap<String, String> mymap = new HashMap<String, String>();
        if (cookieString == null) {
            return mymap;
        }
        Matcher m = pattern.matcher(cookieString);
        while (m.find()) {
            // only the cookie name is logged, values may hold session secrets
            WLogger.d(this, "matched cookie: " + m.group(1));
            mymap.put(m.group(1), m.group(2));
        }
        return mymap;
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        progressBar.setVisibility(View.GONE);
        super.onPageFinished(view, url);
        // CookieManager returns all cookies for this URL as one header string, or null when there
        // are none.
        String cookieString = getCookie(url);
        HashMap<String, String> cookieMap = getCookiesMap(cookieString);
        // Login counts as done only when the _imls cookie is exactly "true"; the null check keeps
        // a missing cookie from throwing.
        boolean isLoggedIn = (cookieMap.get("_imls") != null && cookieMap.get("_imls").equals("true")) ? true : false;
        if (isLoggedIn && url.contains(piUrl) && url.contains("detail=")) {
            // For "...?token=abc&detail=xyz" the token runs from just after "token=" to the
            // character before "detail", which gives abc; the minus one drops that single
            // separator character.
            String token = url.substring(url.indexOf("token=") + ("token=").length(), url.indexOf("detail") - 1);
            // Each cookie is rebuilt as name=value text; if the cookie is missing, the literal
            // text null follows the equals sign.
            String sessionId = "JSESSIONID=" + cookieMap.get("JSESSIONID");
            String pndtCookie = "_pndt=" + cookieMap.get("_pndt");
            String awsCookie = "AWSELB=" + cookieMap.get("AWSELB");
            // Detail is everything after "detail=", run through MelvodorUtility.decodeData before
            // it reaches the callback.
            String detail = url.substring(url.indexOf("detail=") + ("detail=").length());
            detail = MelvodorUtility.decodeData(detail);
            progressBar.setVisibility(View.VISIBLE);
            onLoginComplete.onLoginComplete(token, detail, sessionId, pndtCookie, awsCookie);
        }


    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        WLogger.e(this, "errorCode : " + errorCode + ", description : " + description + ", failingUrl : " + failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

}
