/*
 * Loads a logout URL in a WebView and watches for the cookie that marks logout as done. logout
 * prepares the WebView, attaches a private page client and loads the URL. The cookies of each
 * finished page are parsed, and when _wls is true the listener set by addOnLogOutCompleteListener
 * receives "Success" and the parsed cookies. No callback is made on failure or timeout.
 */
package com.android.melvodor.helpers;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebViewLogoutHelper extends ContextWrapper {

    private OnLogOutComplete mLogoutListener;
    private static final String CLASS_NAME = WebViewLogoutHelper.class.getName();
    private String piUrl;
    private WebView mWebView;
    public WebViewLogoutHelper(String piUrl, Context context) {
        super(context);
        this.piUrl = piUrl;
        Log.d(CLASS_NAME, "WebViewLogoutHelper piUrl : " + piUrl);
    }

    public interface OnLogOutComplete {
        public void onLogOutComplete(String message, HashMap<String, String> cookiesMap);
    }

    public WebViewLogoutHelper addOnLogOutCompleteListener(OnLogOutComplete listener) {
        this.mLogoutListener = listener;
        return WebViewLogoutHelper.this;
    }

    public WebViewLogoutHelper addWebViewUi (WebView webView) {
        this.mWebView = webView;
        return WebViewLogoutHelper.this;
    }

    /**
     * Private nested client; inside this file the name refers to this class, not to the login
     * client of the same name in the package.
     */
    private class MelvodorWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * Cookies are read for the WebView's current URL rather than the url argument. The
         * listener is called on every finished page whose cookies have _wls=true, which can happen
         * more than once.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d(CLASS_NAME, "url: "+url);
            String cookies = getCookie(mWebView.getUrl());
            if ( mLogoutListener != null ) {
                HashMap<String, String> cookiesMap = getCookiesMap(cookies);
                boolean logoutCompleted = (cookiesMap != null &&
                        cookiesMap.get("_wls") != null &&
                        cookiesMap.get("_wls").equals("true"));
                if ( logoutCompleted ) {
                    mLogoutListener.onLogOutComplete("Success",cookiesMap);
                }
            }
        }
    }

    /**
     * Same parsing as the login client's, except that null input returns null rather than an empty
     * map, which the caller checks.
     */
    public HashMap<String, String> getCookiesMap(String cookiesStr) {
        if (cookiesStr == null)
            return null;
        String rex = "([^=]+)=([^\\;]*);?\\s?";

        Pattern p = Pattern.compile(rex);
        Matcher m = p.matcher(cookiesStr);

        HashMap<String, String> map = new HashMap<String, String>();
        while (m.find()) {
            map.put(m.group(1), m.group(2));
        }

        return map;
    }

    private String getCookie(String siteName){
        CookieManager cookieManager = CookieManager.getInstance();
        return cookieManager.getCookie(siteName);
    }

    /**
     * Unlike the login helper, this sets up the WebView on the calling thread, so it must be
     * called on the UI thread. No cookies are cleared here, and the listener must be set before
     * pages finish loading because it is read at that point.
     */
    public WebViewLogoutHelper logout() {
        if (mWebView == null) {
            mWebView = new WebView(getApplicationContext());
        }
        MelvodorWebViewClient webViewClient = new MelvodorWebViewClient();
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(webViewClient);
        mWebView.getSettings().setBlockNetworkImage(true);

        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        CookieSyncManager.getInstance().sync();
        mWebView.loadUrl(piUrl);
        return WebViewLogoutHelper.this;
    }

}
