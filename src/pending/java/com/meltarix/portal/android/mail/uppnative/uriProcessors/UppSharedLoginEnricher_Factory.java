/*
 * Creates UppSharedLoginEnricher instances for Dagger from four dependencies: the application
 * Context, an account manager, a one-time-token provider and an access-token-provider factory.
 * create only stores the four providers, and nothing is resolved until get, which asks each
 * provider for its current value and passes the results to the enricher's constructor. Whether
 * those values are new or shared objects depends on how the providers are bound in the graph, not
 * on this factory.
 */
package com.meltarix.portal.android.mail.uppnative.uriProcessors;

import android.content.Context;

import com.meltarix.portal.android.lib.ott.OneTimeTokenProvider;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.uppnative.data.network.AccessTokenProviderFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UppSharedLoginEnricher_Factory implements Factory<UppSharedLoginEnricher> {
  private final Provider<Context> appContextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<OneTimeTokenProvider> oneTimeTokenProvider;

  private final Provider<AccessTokenProviderFactory> accessTokenProviderFactoryProvider;

  // Private so that instances come only through create, whose parameter order matches this
  // constructor's.
  private UppSharedLoginEnricher_Factory(Provider<Context> appContextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<OneTimeTokenProvider> oneTimeTokenProvider,
      Provider<AccessTokenProviderFactory> accessTokenProviderFactoryProvider) {
    this.appContextProvider = appContextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.oneTimeTokenProvider = oneTimeTokenProvider;
    this.accessTokenProviderFactoryProvider = accessTokenProviderFactoryProvider;
  }

  @Override
  public UppSharedLoginEnricher get() {
    // Providers are resolved left to right (context, account manager, token provider, then
    // factory), so if one provider throws, no enricher is built.
    return newInstance(appContextProvider.get(), accountManagerProvider.get(), oneTimeTokenProvider.get(), accessTokenProviderFactoryProvider.get());
  }

  public static UppSharedLoginEnricher_Factory create(Provider<Context> appContextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<OneTimeTokenProvider> oneTimeTokenProvider,
      Provider<AccessTokenProviderFactory> accessTokenProviderFactoryProvider) {
    return new UppSharedLoginEnricher_Factory(appContextProvider, accountManagerProvider, oneTimeTokenProvider, accessTokenProviderFactoryProvider);
  }

  // Lets callers that hold concrete dependencies build an enricher directly, bypassing the
  // providers.
  public static UppSharedLoginEnricher newInstance(Context appContext,
      AccountManager accountManager, OneTimeTokenProvider oneTimeTokenProvider,
      AccessTokenProviderFactory accessTokenProviderFactory) {
    return new UppSharedLoginEnricher(appContext, accountManager, oneTimeTokenProvider, accessTokenProviderFactory);
  }
}
