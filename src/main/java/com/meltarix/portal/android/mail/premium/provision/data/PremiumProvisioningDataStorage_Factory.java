/*
 * Builds PremiumProvisioningDataStorage objects for Dagger from a provider of the application
 * Context and a provider of a CoroutineDispatcher. create() only stores the two providers. Each
 * get() then pulls a fresh value from both and hands them to newInstance, which calls the
 * constructor directly.
 */
package com.meltarix.portal.android.mail.premium.provision.data;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PremiumProvisioningDataStorage_Factory implements Factory<PremiumProvisioningDataStorage> {
  // Resolved on every get() before the dispatcher provider, so a failure here stops construction
  // before the dispatcher is requested.
  private final Provider<Context> appContextProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private PremiumProvisioningDataStorage_Factory(Provider<Context> appContextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.appContextProvider = appContextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PremiumProvisioningDataStorage get() {
    return newInstance(appContextProvider.get(), dispatcherProvider.get());
  }

  // Does not call either provider, so no value is resolved until get() runs.
  public static PremiumProvisioningDataStorage_Factory create(
      Provider<Context> appContextProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new PremiumProvisioningDataStorage_Factory(appContextProvider, dispatcherProvider);
  }

  // Skips the providers, so a caller can pass both values in directly.
  public static PremiumProvisioningDataStorage newInstance(Context appContext,
      CoroutineDispatcher dispatcher) {
    return new PremiumProvisioningDataStorage(appContext, dispatcher);
  }
}
