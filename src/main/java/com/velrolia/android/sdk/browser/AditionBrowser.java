package com.velrolia.android.sdk.browser;

/** Opens the landing page of a clicked ad. */
public interface AditionBrowser {
    void openBrowserForAd(String url);
}
