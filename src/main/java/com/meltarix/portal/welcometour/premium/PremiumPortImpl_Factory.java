/*
 * Builds a PremiumPortImpl from five providers kept by the factory. Each get fetches the app
 * context, the IAP entry point data creator, the upsell feature and the IO dispatcher at once. It
 * only wraps the account manager provider, so constructing the port does not ask for an account
 * manager. newInstance receives the resolved values in constructor order and can also be called
 * with hand-made values. create is the public way to obtain the factory.
 */
package com.meltarix.portal.welcometour.premium;

import android.content.Context;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.featuretoggle.features.UpsellFeature;
import com.meltarix.portal.iap.IAPEntryPointDataCreator;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for PremiumPortImpl; the account manager is handed in lazily.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata()
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PremiumPortImpl_Factory implements Factory<PremiumPortImpl> {
  private final Provider<Context> appContextProvider;

  // Never asked directly here; get passes it to DoubleCheck.lazy.
  private final Provider<AccountManager> accountManagerLazyProvider;

  private final Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider;

  private final Provider<UpsellFeature> upsellFeatureProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private PremiumPortImpl_Factory(Provider<Context> appContextProvider, Provider<AccountManager> accountManagerLazyProvider, Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider, Provider<UpsellFeature> upsellFeatureProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.appContextProvider = appContextProvider;
    this.accountManagerLazyProvider = accountManagerLazyProvider;
    this.iapEntryPointDataCreatorProvider = iapEntryPointDataCreatorProvider;
    this.upsellFeatureProvider = upsellFeatureProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public PremiumPortImpl get() {
    // A new Lazy is made on each get. Each PremiumPortImpl therefore asks the account manager
    // provider at most once, on first use, and separate instances do not share the result.
    return newInstance(appContextProvider.get(), DoubleCheck.lazy(accountManagerLazyProvider), iapEntryPointDataCreatorProvider.get(), upsellFeatureProvider.get(), ioDispatcherProvider.get());
  }

  public static PremiumPortImpl_Factory create(Provider<Context> appContextProvider, Provider<AccountManager> accountManagerLazyProvider, Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider, Provider<UpsellFeature> upsellFeatureProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new PremiumPortImpl_Factory(appContextProvider, accountManagerLazyProvider, iapEntryPointDataCreatorProvider, upsellFeatureProvider, ioDispatcherProvider);
  }

  public static PremiumPortImpl newInstance(Context appContext, Lazy<AccountManager> accountManagerLazy, IAPEntryPointDataCreator iapEntryPointDataCreator, UpsellFeature upsellFeature, CoroutineDispatcher ioDispatcher) {
    return new PremiumPortImpl(appContext, accountManagerLazy, iapEntryPointDataCreator, upsellFeature, ioDispatcher);
  }
}
