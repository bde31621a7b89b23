package com.meltarix.portal.android.lib.ads.network.uim;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltarix.portal.android.lib.ads.AdConfiguration;
import com.meltarix.portal.android.lib.ads.network.NetworkCallback;
import com.meltarix.portal.android.lib.ads.network.UimNetwork;

/**
 * Callback {@link WebViewClient} to pass on the lifecycle to the {@link NetworkCallback}.
 */
public class CallbackWebViewClient extends WebViewClient {

    /**
     * The logging tag.
     */
    public static final String TAG = "Ads/CallbackWebViewClient";

    // The underlying network
    private UimNetwork network;
    // The ad configuration
    private AdConfiguration configuration;
    // The web view to raise the event for
    private WebView webView;
    // The corresponding web chrome client
    private CallbackWebChromeClient chromeClient;
    // Whether the current load has reported an error
    private boolean loadFailed;

    public CallbackWebViewClient(UimNetwork network, AdConfiguration configuration, WebView webView, CallbackWebChromeClient chromeClient) {
        this.network = network;
        this.configuration = configuration;
        this.webView = webView;
        this.chromeClient = chromeClient;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.d(TAG, "onPageFinished(): " + url);
        if (loadFailed) {
            // The error has already been reported; the loaded page is the error page.
            loadFailed = false;
            return;
        }
        // The availability check runs only after the page finishes loading, so the injected script
        // sees the complete HTML.
        chromeClient.injectCallback();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // there's an error
        Log.d(TAG, "Error while loading UIM banner: " + errorCode + ": " + description);
        loadFailed = true;
        NetworkCallback callback = configuration.getCallback();
        // Errors report false directly; no injected script runs for them.
        callback.onSetupFinished(network, false);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // forward the banner URL to the Android Web browser
        webView.setVisibility(View.INVISIBLE);

        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK is required because the view's context need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        webView.getContext().startActivity(intent);
        // Returning true stops the web view from loading the URL itself.
        return true;
    }
}
