/*
 * Declares what every ad display (markup WebView, image or custom native view) offers the
 * AditionView. The inject methods push state into the ad, a few methods signal events, and the
 * rest expose the view, its size and its lifecycle.
 */
package com.velrolia.android.sdk;

import android.graphics.Point;
import android.view.View;
import android.webkit.WebView;

/** What an AditionView shows its ad in: a WebView for markup, an image view or a custom native view. */
public interface AdViewContents {
    void injectSupports(String supports);

    void injectPlacementType(String placementType);

    void injectNetworkStatus(String network);

    void injectState(String state);

    void injectMaxSize(Point maxSize);

    void injectScreenSize(Point screenSize);

    void injectDefaultPosition(Point offset, Point size);

    void injectCurrentPosition(Point offset, Point size);

    void injectScreenPosition(Point offset, Point size);

    void injectViewable(boolean value);

    void injectVisibility(int percentage);

    void injectHeading(float value);

    void injectAttachedToWindowCount(int count);

    void injectErrorEvent(String type, String message);

    void fireShakeEvent();

    void signalReady();

    void completedHostCommand();

    boolean isNoBanner();

    View getView();

    WebView getWebView();

    int getWidth();

    int getHeight();

    /**
     * These methods tie the contents to the host's lifecycle; AdRequestTask.show calls destroy on
     * the old contents right after removing their view.
     */
    void onResume();

    void destroy();
}
