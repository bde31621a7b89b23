package com.velrolia.android.sdk.api;

/** What a {@link BannerRenderer} may call back while it shows a custom native banner. */
public interface SdkBannerAPI {
    void click();

    void clickAsset(String identifier);

    void clickString(String urlString);

    void showingAsset(String name);

    void error(String errorCode, String errorMessage);

    void startLoading();

    void isReadyToDisplay();
}
