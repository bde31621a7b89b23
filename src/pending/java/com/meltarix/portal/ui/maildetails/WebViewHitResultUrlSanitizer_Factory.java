/*
 * Lets Dagger build WebViewHitResultUrlSanitizer, which needs no dependencies: create always
 * returns the single shared factory, and get and newInstance each construct a new sanitizer per
 * call.
 */
package com.meltarix.portal.ui.maildetails;

import dagger.internal.Factory;

public final class WebViewHitResultUrlSanitizer_Factory implements Factory<WebViewHitResultUrlSanitizer> {
  private static final WebViewHitResultUrlSanitizer_Factory INSTANCE = new WebViewHitResultUrlSanitizer_Factory();

  @Override
  public WebViewHitResultUrlSanitizer get() {
    return new WebViewHitResultUrlSanitizer();
  }

  public static WebViewHitResultUrlSanitizer_Factory create() {
    return INSTANCE;
  }

  public static WebViewHitResultUrlSanitizer newInstance() {
    return new WebViewHitResultUrlSanitizer();
  }
}
