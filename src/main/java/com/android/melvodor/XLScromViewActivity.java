/*
 * Loads the page named by the "URL" extra into a WebView with JavaScript, zoom, file and content
 * access enabled, and shows the base activity's loading indicator until the page finishes. A page
 * that finishes with an empty title is loaded once more before the indicator is dismissed.
 */
package com.android.melvodor;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class XLScromViewActivity extends MelvodorBaseActivity {

    private WebView mXlScormView;
    String url="";
    /**
     * Limits the empty-title retry to one reload.
     */
    private boolean isReloaded = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.melvodor.wooqertalk.R.layout.activity_xlscrom_view);
        mXlScormView = (WebView)findViewById(com.melvodor.wooqertalk.R.id.xlScormView);
        loadUrl();
    }

    /**
     * Each call shows the loader again, re-reads the extra, reapplies the settings and reloads, so
     * the retry repeats the whole setup.
     */
    private void loadUrl(){
        showLoading("",getString(com.melvodor.wooqertalk.R.string.loading));
        url = getIntent().getStringExtra("URL");
        mXlScormView.setWebViewClient(new ChapterWebViewClient());
        WebSettings webSettings = mXlScormView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        mXlScormView.requestFocusFromTouch();
        mXlScormView.loadUrl(url);
    }

    private class ChapterWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A page with an empty title is treated as not loaded yet and is reloaded once; if its
            // title is still empty then, it is shown as it is
            if(!"".equalsIgnoreCase(view.getTitle()) || isReloaded) {
                dismissLoading();
            }else{
                // Set before loadUrl() so the next onPageFinished dismisses the loader, whatever
                // the title is by then.
                isReloaded = true;
                loadUrl();
            }

        }

    }
}
