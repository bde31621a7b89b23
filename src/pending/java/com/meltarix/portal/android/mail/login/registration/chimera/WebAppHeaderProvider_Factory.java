/*
 * Dagger-generated factory for WebAppHeaderProvider, which needs a Context and a UserAgentCreator;
 * the second can be supplied by the UserAgentCreator factory shown above. The empty scope metadata
 * marks the binding as unscoped, and get() itself constructs a new object every time.
 */
package com.meltarix.portal.android.mail.login.registration.chimera;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebAppHeaderProvider_Factory implements Factory<WebAppHeaderProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<UserAgentCreator> userAgentCreatorProvider;

  public WebAppHeaderProvider_Factory(Provider<Context> contextProvider,
      Provider<UserAgentCreator> userAgentCreatorProvider) {
    this.contextProvider = contextProvider;
    this.userAgentCreatorProvider = userAgentCreatorProvider;
  }

  @Override
  public WebAppHeaderProvider get() {
    // Both dependencies are requested on every call, the context first and the user agent creator
    // second.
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
