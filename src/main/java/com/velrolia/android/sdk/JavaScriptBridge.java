/*
 * Exposes a set of methods to JavaScript in a WebView and forwards each call to an
 * AditionViewHandler. Calls with property arguments arrive as JSON text. json parses that text,
 * and the result is wrapped in ExpandProperties, OrientationProperties or ResizeProperties. Other
 * calls pass their arguments through unchanged. Only the @JavascriptInterface methods are
 * reachable from script.
 */
package com.velrolia.android.sdk;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.velrolia.android.sdk.creativeProperties.ExpandProperties;
import com.velrolia.android.sdk.creativeProperties.OrientationProperties;
import com.velrolia.android.sdk.creativeProperties.ResizeProperties;
import com.velrolia.android.sdk.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The object ad creatives reach as "androidBridge": passes their MRAID calls (properties as JSON
 * strings) to the AditionView's handler.
 */
class JavaScriptBridge {
    private final Context context;
    private final AditionView.AditionViewHandler handler;

    JavaScriptBridge(Context context, AditionView.AditionViewHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Never throws. Null, empty or unparsable text each give an empty object, so the property
     * classes fall back to their defaults; for example "{bad" is logged and treated as {}.
     */
    private static JSONObject json(String value) {
        try {
            return value == null || value.isEmpty() ? new JSONObject() : new JSONObject(value);
        } catch (JSONException e) {
            Log.e(e);
            return new JSONObject();
        }
    }

    /**
     * WebView calls these bridge methods on a background thread, not the main thread, so the
     * handler receives them off the UI thread.
     */
    @JavascriptInterface
    public void service(String serviceName, boolean enabled) {
        handler.service(serviceName, enabled);
    }

    @JavascriptInterface
    public void show() {
        handler.show();
    }

    @JavascriptInterface
    public void hide() {
        handler.hide();
    }

    @JavascriptInterface
    public void expand(String url, String expandProperties, String orientationProperties) {
        // The two property strings are parsed independently; a bad expand string still leaves a
        // valid orientation one in use.
        handler.expand(url, new ExpandProperties(json(expandProperties)),
                new OrientationProperties(json(orientationProperties)));
    }

    @JavascriptInterface
    public void orientation(String orientationProperties) {
        handler.orientation(new OrientationProperties(json(orientationProperties)));
    }

    @JavascriptInterface
    public void resize(String resizeProperties) {
        handler.resize(new ResizeProperties(json(resizeProperties)));
    }

    @JavascriptInterface
    public void close() {
        handler.close();
    }

    @JavascriptInterface
    public void jsEvent(String eventName, String eventPayload) {
        handler.jsEvent(eventName, eventPayload);
    }

    @JavascriptInterface
    public void open(String url) {
        handler.open(url);
    }

    @JavascriptInterface
    public void error(String message, String errorObject) {
        handler.error(message, errorObject);
    }
}
