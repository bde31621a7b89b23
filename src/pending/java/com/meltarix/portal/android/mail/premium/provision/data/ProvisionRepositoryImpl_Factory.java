/*
 * Supplies ProvisionRepositoryImpl instances to Dagger, each built from a TimeProvider taken from
 * the stored provider. create() wraps the provider, and get() resolves it and passes the result to
 * newInstance, which runs the constructor.
 */
package com.meltarix.portal.android.mail.premium.provision.data;

import com.meltarix.portal.android.lib.util.TimeProvider;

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
    "rawtypes"
})
public final class ProvisionRepositoryImpl_Factory implements Factory<ProvisionRepositoryImpl> {
  private final Provider<TimeProvider> timeProvider;

  private ProvisionRepositoryImpl_Factory(Provider<TimeProvider> timeProvider) {
    this.timeProvider = timeProvider;
  }

  @Override
  public ProvisionRepositoryImpl get() {
    // No instance is kept here, so every call gives a new repository with a freshly resolved
    // TimeProvider.
    return newInstance(timeProvider.get());
  }

  public static ProvisionRepositoryImpl_Factory create(Provider<TimeProvider> timeProvider) {
    return new ProvisionRepositoryImpl_Factory(timeProvider);
  }

  public static ProvisionRepositoryImpl newInstance(TimeProvider timeProvider) {
    return new ProvisionRepositoryImpl(timeProvider);
  }
}
