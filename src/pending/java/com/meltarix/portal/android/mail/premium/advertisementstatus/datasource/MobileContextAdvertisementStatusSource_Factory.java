/*
 * Wraps one MobileContextListener provider so Dagger can build
 * MobileContextAdvertisementStatusSource. Each get() takes a listener from the provider and
 * constructs a new source with it.
 */
package com.meltarix.portal.android.mail.premium.advertisementstatus.datasource;

import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider.MobileContextListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope or qualifier is recorded, so the listener binding is looked up without a qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MobileContextAdvertisementStatusSource_Factory implements Factory<MobileContextAdvertisementStatusSource> {
  private final Provider<MobileContextListener> mobileContextListenerProvider;

  private MobileContextAdvertisementStatusSource_Factory(
      Provider<MobileContextListener> mobileContextListenerProvider) {
    this.mobileContextListenerProvider = mobileContextListenerProvider;
  }

  @Override
  public MobileContextAdvertisementStatusSource get() {
    // Every call queries the provider again; whether the same listener comes back depends on that
    // binding, not on this class.
    return newInstance(mobileContextListenerProvider.get());
  }

  public static MobileContextAdvertisementStatusSource_Factory create(
      Provider<MobileContextListener> mobileContextListenerProvider) {
    return new MobileContextAdvertisementStatusSource_Factory(mobileContextListenerProvider);
  }

  /**
   * Static path that skips the provider.
   */
  public static MobileContextAdvertisementStatusSource newInstance(
      MobileContextListener mobileContextListener) {
    return new MobileContextAdvertisementStatusSource(mobileContextListener);
  }
}
