package com.meltarix.portal.android.lib.ads.network.uim;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.meltarix.portal.android.lib.ads.AdConfiguration;
import com.meltarix.portal.android.lib.ads.network.NetworkCallback;
import com.meltarix.portal.android.lib.ads.network.UimNetwork;

/**
 * Learns whether the UIM page holds an ad by running injected JavaScript that logs a prefixed
 * console message, then intercepts that message here.
 */
public class CallbackWebChromeClient extends WebChromeClient {

    /**
     * The logging tag.
     */
    public static final String TAG = "Ads/CallbackWebChromeClient";

    /**
     * The magic values to send the message to the native Android app.
     */
    public static final String JAVASCRIPT_CALLBACK_PREFIX = "uim-js-callback:";

    // The underlying network
    private UimNetwork network;
    // The ad configuration
    private AdConfiguration configuration;
    // The web view to raise the event for
    private WebView webView;

    public CallbackWebChromeClient(UimNetwork network, AdConfiguration configuration, WebView webView) {
        this.network = network;
        this.configuration = configuration;
        this.webView = webView;
    }

    /**
     * The script sets adAvailable to 'false' when the page HTML contains NO-AD-AVAILABLE and to
     * 'true' otherwise, then logs it behind the callback prefix.
     */
    public void injectCallback() {
        // inject a callback as JavaScript execution to read out if the UIM network has found an ad
        webView.loadUrl("javascript:adAvailable="
                + "(document.getElementsByTagName('html')[0].innerHTML.indexOf('NO-AD-AVAILABLE') != -1) ? 'false' : 'true';"
                + "console.log('" + JAVASCRIPT_CALLBACK_PREFIX + "' + adAvailable);");
    }

    /**
     * Older platforms call this three-argument variant; both overloads funnel into
     * onCallbackMessage so either path reports the result.
     */
    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceId) {
        // Callback as Javascript console message for Android < 8
        if (!onCallbackMessage(message)) {
            // Message was not a special callback
            super.onConsoleMessage(message, lineNumber, sourceId);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.FROYO)
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Callback as Javascript console message for Android >= 8
        if (onCallbackMessage(consoleMessage.message())) {
            // Returning true consumes the callback message so it never reaches the regular console
            // log.
            return true;
        }

        return super.onConsoleMessage(consoleMessage);
    }

    public boolean onCallbackMessage(String message) {
        // check if the message is a magic callback message
        if (message.startsWith(JAVASCRIPT_CALLBACK_PREFIX)) {
            // The text after the prefix is parsed leniently: anything other than "true", ignoring
            // case, counts as no ad, e.g. "uim-js-callback:true" gives true.
            boolean isAdAvailable = Boolean.parseBoolean(message.substring(JAVASCRIPT_CALLBACK_PREFIX.length()));
            Log.d(TAG, "Callback: Is ad available? " + isAdAvailable);

            // show the web view by need
            if (isAdAvailable) {
                // The view is only made visible here; when no ad is found its visibility is left
                // as it was.
                webView.setVisibility(View.VISIBLE);
                // animate by need
                if (configuration.hasAnimationIn()) {
                    webView.startAnimation(configuration.getAnimationIn());
                }
            }

            NetworkCallback callback = configuration.getCallback();
            // The callback is notified for both outcomes, so each injected script run produces
            // exactly one report.
            callback.onSetupFinished(network, isAdAvailable);
            return true;
        }
        // Message was not a special callback
        return false;
    }
}
