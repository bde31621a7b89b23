/*
 * Creates MobileBundleSharedLoginUrlProvider objects for Dagger out of six dependencies: an
 * Android Context, the account manager, an access-token provider factory, a one-time-token
 * provider, the entry point manager and a tracking enricher. create stores one provider for each
 * dependency. get resolves all six at call time and passes them to newInstance, which calls the
 * constructor in that same order. The resulting type is one of the two inputs that
 * MobileBundleViewModelFactory_Factory takes.
 */
package com.meltarix.portal.ui.mobilebundle;

import android.content.Context;

import com.meltarix.portal.account.ottjump.AccessTokenProviderFactory;
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager;
import com.meltarix.portal.android.lib.ott.OneTimeTokenProvider;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.tracking.enrichers.TrackingEnricher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MobileBundleSharedLoginUrlProvider_Factory implements Factory<MobileBundleSharedLoginUrlProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<AccessTokenProviderFactory> accessTokenProviderFactoryProvider;

  /**
   * Unlike the other fields, this one drops the Provider suffix. It still holds a provider of
   * OneTimeTokenProvider values, not a token provider itself.
   */
  private final Provider<OneTimeTokenProvider> oneTimeTokenProvider;

  private final Provider<EntryPointManager> entryPointManagerProvider;

  private final Provider<TrackingEnricher> trackingEnricherProvider;

  private MobileBundleSharedLoginUrlProvider_Factory(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AccessTokenProviderFactory> accessTokenProviderFactoryProvider,
      Provider<OneTimeTokenProvider> oneTimeTokenProvider,
      Provider<EntryPointManager> entryPointManagerProvider,
      Provider<TrackingEnricher> trackingEnricherProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.accessTokenProviderFactoryProvider = accessTokenProviderFactoryProvider;
    this.oneTimeTokenProvider = oneTimeTokenProvider;
    this.entryPointManagerProvider = entryPointManagerProvider;
    this.trackingEnricherProvider = trackingEnricherProvider;
  }

  @Override
  public MobileBundleSharedLoginUrlProvider get() {
    // The six get calls run left to right. If one provider throws, the providers before it have
    // already been resolved and the constructor is never reached.
    return newInstance(contextProvider.get(), accountManagerProvider.get(), accessTokenProviderFactoryProvider.get(), oneTimeTokenProvider.get(), entryPointManagerProvider.get(), trackingEnricherProvider.get());
  }

  public static MobileBundleSharedLoginUrlProvider_Factory create(
      Provider<Context> contextProvider, Provider<AccountManager> accountManagerProvider,
      Provider<AccessTokenProviderFactory> accessTokenProviderFactoryProvider,
      Provider<OneTimeTokenProvider> oneTimeTokenProvider,
      Provider<EntryPointManager> entryPointManagerProvider,
      Provider<TrackingEnricher> trackingEnricherProvider) {
    // The factory only keeps references to the providers; none of them is queried until get is
    // called.
    return new MobileBundleSharedLoginUrlProvider_Factory(contextProvider, accountManagerProvider, accessTokenProviderFactoryProvider, oneTimeTokenProvider, entryPointManagerProvider, trackingEnricherProvider);
  }

  public static MobileBundleSharedLoginUrlProvider newInstance(Context context,
      AccountManager accountManager, AccessTokenProviderFactory accessTokenProviderFactory,
      OneTimeTokenProvider oneTimeTokenProvider, EntryPointManager entryPointManager,
      TrackingEnricher trackingEnricher) {
    // Because this method is static, callers that hold all six values can build the provider
    // directly; the arguments must stay in the constructor's order.
    return new MobileBundleSharedLoginUrlProvider(context, accountManager, accessTokenProviderFactory, oneTimeTokenProvider, entryPointManager, trackingEnricher);
  }
}
