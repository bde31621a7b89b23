/*
 * Forwards a custom native banner's calls to the two views it was built with. Clicks go through
 * AditionView or CustomNativeAdView, and asset display goes to CustomNativeAdView. Loading
 * callbacks stamp the ad-load start and finish on aditionView.timings. Each call first checks the
 * views it needs for null, then either does nothing or reports a CUSTOM_NATIVE error to the
 * AditionView's listener if there is one. An AlreadyDestroyedException from a click is printed and
 * not rethrown.
 */
package com.velrolia.android.sdk;

import android.webkit.URLUtil;

import com.velrolia.android.sdk.api.SdkBannerAPI;
import com.velrolia.android.sdk.exception.AlreadyDestroyedException;

public class SdkBannerAPIImplementation implements SdkBannerAPI {

  private CustomNativeAdView customNativeAdView;
  private AditionView aditionView;

  public SdkBannerAPIImplementation(
      CustomNativeAdView customNativeAdView, AditionView aditionView) {
    this.customNativeAdView = customNativeAdView;
    this.aditionView = aditionView;
  }

  @Override
  public void click() {
    if (aditionView == null || customNativeAdView == null) return;
    try {
      aditionView.click(customNativeAdView.getClickUrl());
    } catch (AlreadyDestroyedException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void clickAsset(String identifier) {
    // An error is reported only when aditionView is present but customNativeAdView is missing,
    // because the listener can only be reached through aditionView.
    if (aditionView == null || customNativeAdView == null) {
      if (aditionView != null) {
        AdViewListener listener = aditionView.getAdViewListener();
        if (listener != null) {
          listener.onAdSDKError(AditionErrorCode.CUSTOM_NATIVE, "View is null on clicking event");
        }
      }
      return;
    }

    try {
      customNativeAdView.click(identifier);
    } catch (AlreadyDestroyedException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void clickString(String urlString) {
    if (aditionView == null || customNativeAdView == null) {
      if (aditionView != null) {
        AdViewListener listener = aditionView.getAdViewListener();
        if (listener != null) {
          listener.onAdSDKError(AditionErrorCode.CUSTOM_NATIVE, "View is null on clicking event");
        }
      }
      return;
    }

    // Strings with the nodisplay- prefix skip URL validation and go straight to
    // aditionView.clickAsset. Any other string must pass URLUtil.isValidUrl, otherwise it is
    // reported and not clicked. urlString must be non-null, because startsWith is called on it.
    if (!urlString.startsWith("nodisplay-")) {
      if (!URLUtil.isValidUrl(urlString)) {
        AdViewListener listener = aditionView.getAdViewListener();
        if (listener != null) {
          listener.onAdSDKError(
              AditionErrorCode.CUSTOM_NATIVE, "Text is not an url on clicking event");
        }
        return;
      }
    }

    try {
      aditionView.clickAsset(urlString);
    } catch (AlreadyDestroyedException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void showingAsset(String name) {
    if (aditionView == null || customNativeAdView == null) return;
    customNativeAdView.showingAsset(name);
  }

  @Override
  public void error(String errorCode, String errorMessage) {
    fireAdSDKError(AditionErrorCode.CUSTOM_NATIVE, errorMessage);
    // fireAdSDKError has already stamped the finish when aditionView exists, and Timings keeps
    // only the first stamp, so this call leaves it unchanged.
    if (aditionView != null) aditionView.timings.finishAdLoad();
  }

  @Override
  public void startLoading() {
    if (aditionView != null) aditionView.timings.startAdLoad();
  }

  @Override
  public void isReadyToDisplay() {
    if (aditionView != null) aditionView.timings.finishAdLoad();

    // Like the other callbacks this is a no-op without a customNativeAdView.
    if (customNativeAdView != null) customNativeAdView.loadingIsComplete();
  }

  private void fireAdSDKError(AditionErrorCode errorCode, String message) {
    // Without an aditionView there is no listener; the listener itself may be null and is then
    // skipped.
    if (aditionView == null) return;
    AdViewListener listener = aditionView.getAdViewListener();
    // The finish time is stamped before the listener runs, so a listener reading timings already
    // sees the load as finished.
    aditionView.timings.finishAdLoad();
    if (listener != null) listener.onAdSDKError(errorCode, message);
  }
}
