/*
 * Supplies WebAppHeaderProvider objects for Dagger: get resolves a Context from the stored
 * provider on every call and passes it to newInstance, which calls the one-argument constructor.
 */
package com.meltarix.portal.newsletter.webview;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebAppHeaderProvider_Factory implements Factory<WebAppHeaderProvider> {
  private final Provider<Context> contextProvider;

  public WebAppHeaderProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WebAppHeaderProvider get() {
    return newInstance(contextProvider.get());
  }

  public static WebAppHeaderProvider_Factory create(Provider<Context> contextProvider) {
    return new WebAppHeaderProvider_Factory(contextProvider);
  }

  public static WebAppHeaderProvider newInstance(Context context) {
    return new WebAppHeaderProvider(context);
  }
}
