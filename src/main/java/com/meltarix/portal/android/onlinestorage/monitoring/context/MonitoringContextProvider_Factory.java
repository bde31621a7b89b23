/*
 * Supplies MonitoringContextProvider instances to Dagger from a PackageInformation provider and an
 * Installation provider. create() stores the two providers. get() resolves both on each call and
 * hands them to newInstance(), which invokes the constructor directly.
 */
package com.meltarix.portal.android.onlinestorage.monitoring.context;

import com.meltarix.portal.android.onlinestorage.monitoring.Installation;
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.PackageInformation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, and get() builds a new MonitoringContextProvider every time it is called.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MonitoringContextProvider_Factory implements Factory<MonitoringContextProvider> {
  private final Provider<PackageInformation> packageInformationProvider;

  private final Provider<Installation> installationProvider;

  public MonitoringContextProvider_Factory(Provider<PackageInformation> packageInformationProvider,
      Provider<Installation> installationProvider) {
    this.packageInformationProvider = packageInformationProvider;
    this.installationProvider = installationProvider;
  }

  @Override
  public MonitoringContextProvider get() {
    return newInstance(packageInformationProvider.get(), installationProvider.get());
  }

  public static MonitoringContextProvider_Factory create(
      Provider<PackageInformation> packageInformationProvider,
      Provider<Installation> installationProvider) {
    return new MonitoringContextProvider_Factory(packageInformationProvider, installationProvider);
  }

  public static MonitoringContextProvider newInstance(PackageInformation packageInformation,
      Installation installation) {
    return new MonitoringContextProvider(packageInformation, installation);
  }
}
