/*
 * Supplies AdvertisementStatusSourceFactory objects to Dagger by combining two status sources and
 * a coroutine context. create stores the three providers. Every get() asks each provider for a
 * value in field order and hands the values to newInstance, which calls the constructor. No
 * instance is kept between calls.
 */
package com.meltarix.portal.android.mail.premium.advertisementstatus.datasource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.coroutines.CoroutineContext;

/**
 * The recorded Dispatcher qualifier marks one of the dependencies as drawn from a qualified
 * binding. No scope is recorded, so each get() builds a new object.
 */
@ScopeMetadata
@QualifierMetadata("com.meltarix.portal.android.lib.di.async.Dispatcher")
@DaggerGenerated
public final class AdvertisementStatusSourceFactory_Factory implements Factory<AdvertisementStatusSourceFactory> {
  private final Provider<ConfixAdvertisementStatusSource> confixAdvertisementStatusSourceProvider;

  private final Provider<MobileContextAdvertisementStatusSource> mobileContextAdvertisementStatusSourceProvider;

  /**
   * Supplies the CoroutineContext that newInstance passes on as the ioDispatcher argument.
   */
  private final Provider<CoroutineContext> ioDispatcherProvider;

  private AdvertisementStatusSourceFactory_Factory(
      Provider<ConfixAdvertisementStatusSource> confixAdvertisementStatusSourceProvider,
      Provider<MobileContextAdvertisementStatusSource> mobileContextAdvertisementStatusSourceProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.confixAdvertisementStatusSourceProvider = confixAdvertisementStatusSourceProvider;
    this.mobileContextAdvertisementStatusSourceProvider = mobileContextAdvertisementStatusSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AdvertisementStatusSourceFactory get() {
    // The two source providers are called before the dispatcher provider, since Java evaluates
    // arguments from left to right.
    return newInstance(confixAdvertisementStatusSourceProvider.get(), mobileContextAdvertisementStatusSourceProvider.get(), ioDispatcherProvider.get());
  }

  public static AdvertisementStatusSourceFactory_Factory create(
      Provider<ConfixAdvertisementStatusSource> confixAdvertisementStatusSourceProvider,
      Provider<MobileContextAdvertisementStatusSource> mobileContextAdvertisementStatusSourceProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new AdvertisementStatusSourceFactory_Factory(confixAdvertisementStatusSourceProvider, mobileContextAdvertisementStatusSourceProvider, ioDispatcherProvider);
  }

  /**
   * Direct construction path for callers that already hold the three values: the Confix source
   * first, then the mobile-context source, then the context.
   */
  public static AdvertisementStatusSourceFactory newInstance(
      ConfixAdvertisementStatusSource confixAdvertisementStatusSource,
      MobileContextAdvertisementStatusSource mobileContextAdvertisementStatusSource,
      CoroutineContext ioDispatcher) {
    return new AdvertisementStatusSourceFactory(confixAdvertisementStatusSource, mobileContextAdvertisementStatusSource, ioDispatcher);
  }
}
