/*
 * Runs a third-party login page in a WebView and returns the resulting session data to the caller.
 * A caller starts it with startActivity, passing the page host and a code that serves as both
 * request and result code. onCreate clears cookies, reads those extras, then loads the page over
 * https. When the web view client reports completion, the token, email, session id, cookies and
 * host go back in a result Intent, and the caller unpacks them with getResult into a
 * ResultWrapperObject.
 */
package com.android.melvodor.thirdPartyLogin.webViewLoginActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.android.melvodor.MelvodorBaseActivity;
import com.android.melvodor.thirdPartyLogin.webViewLoginActivity.common.OnLoginComplete;
import com.android.melvodor.thirdPartyLogin.webViewLoginActivity.common.ThirdPartyWebViewClient;
import com.melvodor.wooqertalk.R;

public class WebViewLoginActivity extends MelvodorBaseActivity {


    private static final String KEY_USER_TOKEN = "user_token";
    private static final String KEY_USER_EMAIL = "user_email";
    private static final String KEY_JSESSION_ID = "jsession_id";
    /**
     * Public and equal in value to PI_URL, so the extra written by startActivity under this key is
     * the one initVariables reads.
     */
    public static final String KEY_PI_URL = "pi_url";
    private static final String KEY_PNDT_COOKIE = "_pndtCookie";
    public static final String KEY_AWSELB = "awselb";
    private static final String KEY_RESULT_CODE = "resultCode";

    //intent keys
    private static final String PI_URL = "pi_url";

    private String piUrl;
    /**
     * Same value as the request code given to startActivityForResult, and also passed to setResult
     * on success.
     */
    private int resultCode;

    //views
    private ProgressBar progressBar;
    private WebView webView;
    private ImageView navigationButton;


    private void initVariables() {
        // getExtras() is only non-null when the Intent carries extras, so this activity must be
        // launched through startActivity or with both extras set.
        piUrl = getIntent().getExtras().getString(PI_URL);
        resultCode = getIntent().getExtras().getInt(KEY_RESULT_CODE);
    }

    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        String currentUrl = "https://" + piUrl;

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        String oldUserAgent = webView.getSettings().getUserAgentString();
        // Appends the marker only once, so a user agent that already has it is left unchanged.
        if (!oldUserAgent.contains("wooqermobilelogin")) {
            String newUserAgent = oldUserAgent + ";wooqermobilelogin";
            webView.getSettings().setUserAgentString(newUserAgent);
        }
        webView.setWebViewClient(new ThirdPartyWebViewClient(new OnLoginComplete() {
            @Override
            public void onLoginComplete(String userToken, String userEmail, String jsessionId, String pndtCookie, String awsElb) {
                Log.d("third party", "login complete");

                webView.setVisibility(View.GONE);

                Intent intent = new Intent();
                intent.putExtra(KEY_USER_TOKEN, userToken);
                intent.putExtra(KEY_JSESSION_ID, jsessionId);
                intent.putExtra(KEY_USER_EMAIL, userEmail);
                intent.putExtra(KEY_PI_URL, piUrl);
                intent.putExtra(KEY_AWSELB, awsElb);
                intent.putExtra(KEY_PNDT_COOKIE, pndtCookie);

                // Success reports resultCode, the same number the caller used as the request code,
                // rather than RESULT_OK.
                setResult(resultCode, intent);
                finish();
            }
        }, piUrl, progressBar));
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(currentUrl);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_login);
        // Cookies are cleared before the page loads, so the login starts without cookies left from
        // earlier WebView use; on newer platforms the removal runs asynchronously.
        removeAllCokies();
        // Must run before initViews, which reads piUrl and resultCode.
        initVariables();

        setToolbar();
        initViews();
        setupViews();
    }

    private void removeAllCokies() {
        // CookieSyncManager must exist before CookieManager is used on platforms older than
        // Lollipop.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The callback ignores whether any cookie was removed.
            cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean aBoolean) {

                }
            });
        } else {
            cookieManager.removeAllCookie();
        }
    }

    private void setupViews() {

    }

    private void setToolbar() {
        navigationButton = (ImageView) findViewById(R.id.navigation_button);
        // Closing here calls finish without setResult, so the caller gets RESULT_CANCELED and no
        // data Intent.
        navigationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * resultCode becomes the request code too, so onActivityResult sees the same number as both
     * requestCode and resultCode after a successful login.
     */
    public static void startActivity(Activity activity, String piUrl, int resultCode) {
        Intent intent = new Intent(activity, WebViewLoginActivity.class);
        intent.putExtra(KEY_PI_URL, piUrl);
        intent.putExtra(KEY_RESULT_CODE, resultCode);
        activity.startActivityForResult(intent, resultCode);
    }

    /**
     * Plain holder for the six values a successful login returns; getResult fills it from the
     * result Intent.
     */
    public static class ResultWrapperObject {
        private String token;
        private String userEmail;
        private String jsessionId;
        private String piUrl;
        private String pndtCookie;
        private String awselb;

        public ResultWrapperObject(String token, String userEmail, String jsessionId, String piUrl, String pndtCookie, String awselb) {
            this.token = token;
            this.userEmail = userEmail;
            this.jsessionId = jsessionId;
            this.piUrl = piUrl;
            this.pndtCookie = pndtCookie;
            this.awselb = awselb;
        }

        public String getAwselb() {
            return awselb;
        }

        public String getJsessionId() {
            return jsessionId;
        }

        public String getPiUrl() {
            return piUrl;
        }

        public String getPndtCookie() {
            return pndtCookie;
        }

        public String getToken() {
            return token;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public void setAwselb(String awselb) {
            this.awselb = awselb;
        }

        public void setJsessionId(String jsessionId) {
            this.jsessionId = jsessionId;
        }

        public void setPiUrl(String piUrl) {
            this.piUrl = piUrl;
        }

        public void setPndtCookie(String pndtCookie) {
            this.pndtCookie = pndtCookie;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUserEmail(String userEmail) {
            this.userEmail = userEmail;
        }
    }

    /**
     * Each missing extra comes back as null, and data itself must be non-null, which rules out the
     * cancel path from the back button.
     */
    public static ResultWrapperObject getResult(Intent data) {
        return new ResultWrapperObject(
                data.getStringExtra(KEY_USER_TOKEN),
                data.getStringExtra(KEY_USER_EMAIL),
                data.getStringExtra(KEY_JSESSION_ID),
                data.getStringExtra(KEY_PI_URL),
                data.getStringExtra(KEY_PNDT_COOKIE),
                data.getStringExtra(KEY_AWSELB)
        );
    }
}
