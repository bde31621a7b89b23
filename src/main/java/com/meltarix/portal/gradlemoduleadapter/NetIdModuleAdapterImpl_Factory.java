/*
 * Provides NetIdModuleAdapterImpl objects to the dependency graph from one application provider,
 * which is passed in through create.
 */
package com.meltarix.portal.gradlemoduleadapter;

import com.meltarix.portal.MailApplication;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds a new NetIdModuleAdapterImpl on every get(); the application is resolved from its
 * provider at that moment.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetIdModuleAdapterImpl_Factory implements Factory<NetIdModuleAdapterImpl> {
  // This is the only state the factory has. It is assigned in the constructor and read again on
  // each get().
  private final Provider<MailApplication> mailApplicationProvider;

  private NetIdModuleAdapterImpl_Factory(Provider<MailApplication> mailApplicationProvider) {
    this.mailApplicationProvider = mailApplicationProvider;
  }

  @Override
  public NetIdModuleAdapterImpl get() {
    return newInstance(mailApplicationProvider.get());
  }

  public static NetIdModuleAdapterImpl_Factory create(
      Provider<MailApplication> mailApplicationProvider) {
    // Unlike the dependency-free factories, which return one shared holder instance, this method
    // makes a new factory each time because it must capture the provider.
    return new NetIdModuleAdapterImpl_Factory(mailApplicationProvider);
  }

  // This method takes an application that is already resolved, so callers can build the adapter
  // without a provider. It performs no checks and passes the argument straight to the constructor.
  public static NetIdModuleAdapterImpl newInstance(MailApplication mailApplication) {
    return new NetIdModuleAdapterImpl(mailApplication);
  }
}
