/*
 * Dagger factory for WebAppHeaderProvider, which needs a Context and a UserAgentCreator. create
 * stores both providers, get resolves them and passes the results to newInstance, and newInstance
 * calls the constructor. The empty scope metadata means no scope is recorded.
 */
package com.meltarix.portal.android.mail.login.nativeauthentication.registration.chimera;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class WebAppHeaderProvider_Factory implements Factory<WebAppHeaderProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<UserAgentCreator> userAgentCreatorProvider;

  private WebAppHeaderProvider_Factory(Provider<Context> contextProvider,
      Provider<UserAgentCreator> userAgentCreatorProvider) {
    this.contextProvider = contextProvider;
    this.userAgentCreatorProvider = userAgentCreatorProvider;
  }

  @Override
  public WebAppHeaderProvider get() {
    // Arguments evaluate left to right, so the Context provider is queried before the
    // UserAgentCreator provider. Both are queried on every call, giving a fresh
    // WebAppHeaderProvider each time.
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
