package com.android.melvodor.helpers;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.android.melvodor.util.WLogger;

public class WebViewLoginHelper extends ContextWrapper {

    private String piUrl;
    private String loginId;
    private String loginPassword;
    private WebView webView;
    private OnLoginComplete onLoginComplete;
    private MelvodorWebViewClient webViewClient;
    private Context context;
    private String originalPiUrl;

    public WebViewLoginHelper(String loginId, String loginPassword, String piDomain,
                              Context context, OnLoginComplete onLoginComplete) {
        super(context);
        this.context = context;
        this.loginId = loginId;
        this.loginPassword = loginPassword;
        this.originalPiUrl = piDomain;
        this.onLoginComplete = onLoginComplete;
        this.piUrl = "https://" + this.originalPiUrl + "/saml/login?dt=3";
    }

    /**
     * Runs on the main looper because a WebView must be used from the UI thread. The client field
     * stays null until this posted task runs, so getWebViewClient called right after login can
     * return null.
     */
    private void init(final boolean isReLogin) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                WLogger.e(this, "WebViewLogin Helper Triggerd ");
                // A WebView passed through addWebViewUi before login is reused; otherwise an
                // off-screen one is created from the application context.
                if (webView == null) {
                    webView = new WebView(getApplicationContext());
                }
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setBuiltInZoomControls(true);

                String userAgent = webView.getSettings().getUserAgentString();
                // The marker is appended only when missing, so repeated logins on the same WebView
                // do not keep growing the user agent.
                if (!userAgent.contains("wooqermobilelogin")) {
                    userAgent = userAgent + ";wooqermobilelogin";
                    webView.getSettings().setUserAgentString(userAgent);
                }

                webViewClient = new MelvodorWebViewClient(piUrl, originalPiUrl, loginId, loginPassword,
                        onLoginComplete, webView, context, isReLogin);
                webView.setWebViewClient(webViewClient);
                webView.loadUrl(piUrl);
                // Network images are blocked for this WebView; the flow reads only page events and
                // cookies.
                webView.getSettings().setBlockNetworkImage(true);
            }
        });
    }

    /**
     * Must be called before login or reLogin to take effect, since the WebView field is read in
     * the posted setup.
     */
    public WebViewLoginHelper addWebViewUi (WebView webView) {
        this.webView = webView;
        return WebViewLoginHelper.this;
    }

    public MelvodorWebViewClient getWebViewClient(){
        return this.webViewClient;
    }

    /**
     * Only session cookies are removed, so persistent cookies from an earlier sign-in remain
     * visible to the flow.
     */
    public WebViewLoginHelper login() {
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeSessionCookie();
            cookieManager.setAcceptCookie(true);
            CookieManager.setAcceptFileSchemeCookies(true);
            init(false);
            return WebViewLoginHelper.this;
    }

    /**
     * Removes every cookie, so the flow starts with no existing session.
     */
    public WebViewLoginHelper reLogin() {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieManager.setAcceptCookie(true);
        CookieSyncManager.getInstance().sync();
        init(true);
        return WebViewLoginHelper.this;
    }

    public void setWebViewClient(MelvodorWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    /**
     * Affects only later login or reLogin calls; a client already created keeps its own domain
     * unless it is changed through its setOriginalPiUrl.
     */
    public void updatePiUrl(String piDomain) {
        originalPiUrl = piDomain;
        piUrl = "https://" + this.originalPiUrl + "/saml/login?dt=3";
    }
}
