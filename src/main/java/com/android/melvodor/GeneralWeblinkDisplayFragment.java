/*
 * Shows a web page inside the host activity. newInstance stores the URL in the fragment arguments,
 * and onCreateView reads it back, shows a loading indicator and loads the page in a WebView with
 * JavaScript enabled. The client's onPageFinished callback hides the indicator, load errors are
 * only logged, and the cancel row closes the whole host activity.
 */
package com.android.melvodor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.android.melvodor.util.WLogger;
import com.melvodor.wooqertalk.R;

public class GeneralWeblinkDisplayFragment extends MelvodorBaseFragment {

    public static GeneralWeblinkDisplayFragment newInstance(String url) {

        GeneralWeblinkDisplayFragment generalWeblinkDisplayFragment = new GeneralWeblinkDisplayFragment();
        Bundle args = new Bundle();
        args.putString("URL", url);
        generalWeblinkDisplayFragment.setArguments(args);
        return generalWeblinkDisplayFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The indicator is shown before the load starts so that onPageFinished has one to dismiss.
        showLoading("", getResources()
                .getString(R.string.loading));

        String url = getArguments().getString("URL");
        LayoutInflater inflator = LayoutInflater.from(getActivity());
        // Because the parent is null, the XML root's layout parameters are not resolved against
        // the container.
        View view = inflator.inflate(R.layout.webview_display, null);
        LinearLayout cancel = (LinearLayout) view.findViewById(R.id.cancelLayout);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This finishes the host activity rather than popping this fragment.
                GeneralWeblinkDisplayFragment.this.getActivity().finish();
            }
        });
        WebView webView = (WebView) view.findViewById(R.id.generalWebView);

        webView.getSettings().setJavaScriptEnabled(true);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String urL) {
                super.onPageFinished(view, urL);
                dismissLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Errors are logged with their description and URL, then passed on to the default
                // handling.
                WLogger.i(this, "Error " + description + " url " + failingUrl);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        };
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(url);
        return view;
    }
}
