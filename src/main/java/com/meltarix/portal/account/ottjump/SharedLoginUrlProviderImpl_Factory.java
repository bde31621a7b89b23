/*
 * Builds SharedLoginUrlProviderImpl objects for Dagger from the application Context, an
 * AccountManager, an AccessTokenProviderFactory and a OneTimeTokenProvider. get resolves three of
 * the four providers at once but forwards the AccountManager provider unresolved, so the built
 * object decides when to fetch the AccountManager. newInstance is the single call site of the
 * constructor, and its parameter order must match the constructor's.
 */
package com.meltarix.portal.account.ottjump;

import android.content.Context;

import com.meltarix.portal.android.lib.ott.OneTimeTokenProvider;
import com.meltarix.portal.android.mail.account.manager.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SharedLoginUrlProviderImpl_Factory implements Factory<SharedLoginUrlProviderImpl> {
  private final Provider<Context> appContextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<AccessTokenProviderFactory> accessTokenProviderFactoryProvider;

  /**
   * Holds a provider of OneTimeTokenProvider, not the token provider itself, despite the field
   * name.
   */
  private final Provider<OneTimeTokenProvider> oneTimeTokenProvider;

  private SharedLoginUrlProviderImpl_Factory(Provider<Context> appContextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AccessTokenProviderFactory> accessTokenProviderFactoryProvider,
      Provider<OneTimeTokenProvider> oneTimeTokenProvider) {
    this.appContextProvider = appContextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.accessTokenProviderFactoryProvider = accessTokenProviderFactoryProvider;
    this.oneTimeTokenProvider = oneTimeTokenProvider;
  }

  @Override
  public SharedLoginUrlProviderImpl get() {
    // Arguments go in the order context, AccountManager provider, AccessTokenProviderFactory,
    // OneTimeTokenProvider. Only the second is left as a provider, and the Dagger provider is
    // accepted where a javax.inject.Provider is expected.
    return newInstance(appContextProvider.get(), accountManagerProvider, accessTokenProviderFactoryProvider.get(), oneTimeTokenProvider.get());
  }

  public static SharedLoginUrlProviderImpl_Factory create(Provider<Context> appContextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AccessTokenProviderFactory> accessTokenProviderFactoryProvider,
      Provider<OneTimeTokenProvider> oneTimeTokenProvider) {
    return new SharedLoginUrlProviderImpl_Factory(appContextProvider, accountManagerProvider, accessTokenProviderFactoryProvider, oneTimeTokenProvider);
  }

  public static SharedLoginUrlProviderImpl newInstance(Context appContext,
      javax.inject.Provider<AccountManager> accountManagerProvider,
      AccessTokenProviderFactory accessTokenProviderFactory,
      OneTimeTokenProvider oneTimeTokenProvider) {
    return new SharedLoginUrlProviderImpl(appContext, accountManagerProvider, accessTokenProviderFactory, oneTimeTokenProvider);
  }
}
