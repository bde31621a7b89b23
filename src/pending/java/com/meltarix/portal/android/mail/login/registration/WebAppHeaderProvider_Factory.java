/*
 * Builds WebAppHeaderProvider objects for Dagger from a Context and a UserAgentCreator. get
 * fetches both from their providers on each call and passes them to newInstance, Context first.
 */
package com.meltarix.portal.android.mail.login.registration;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebAppHeaderProvider_Factory implements Factory<WebAppHeaderProvider> {
  private final Provider<Context> contextProvider;

  /**
   * Each get call asks this provider again, so an unscoped binding gives every header provider its
   * own UserAgentCreator.
   */
  private final Provider<UserAgentCreator> userAgentCreatorProvider;

  public WebAppHeaderProvider_Factory(Provider<Context> contextProvider,
      Provider<UserAgentCreator> userAgentCreatorProvider) {
    this.contextProvider = contextProvider;
    this.userAgentCreatorProvider = userAgentCreatorProvider;
  }

  @Override
  public WebAppHeaderProvider get() {
    return newInstance(contextProvider.get(), userAgentCreatorProvider.get());
  }

  public static WebAppHeaderProvider_Factory create(Provider<Context> contextProvider,
      Provider<UserAgentCreator> userAgentCreatorProvider) {
    return new WebAppHeaderProvider_Factory(contextProvider, userAgentCreatorProvider);
  }

  public static WebAppHeaderProvider newInstance(Context context,
      UserAgentCreator userAgentCreator) {
    return new WebAppHeaderProvider(context, userAgentCreator);
  }
}
