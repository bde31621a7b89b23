/*
 * Supplies RemoteLoggerConfig to Dagger by combining a PackageInformation and a HeaderProvider.
 * get asks both providers for a value and passes the two values to newInstance, which calls the
 * config constructor.
 */
package com.meltarix.portal.android.onlinestorage.monitoring;

import com.meltarix.portal.android.lib.rest.HeaderProvider;
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.PackageInformation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteLoggerConfig_Factory implements Factory<RemoteLoggerConfig> {
  private final Provider<PackageInformation> packageInformationProvider;

  private final Provider<HeaderProvider> headerProvider;

  public RemoteLoggerConfig_Factory(Provider<PackageInformation> packageInformationProvider,
      Provider<HeaderProvider> headerProvider) {
    this.packageInformationProvider = packageInformationProvider;
    this.headerProvider = headerProvider;
  }

  @Override
  public RemoteLoggerConfig get() {
    // The argument order matches the RemoteLoggerConfig constructor: package information first,
    // then the header provider. Both providers are asked on every call, and each call constructs a
    // new config.
    return newInstance(packageInformationProvider.get(), headerProvider.get());
  }

  public static RemoteLoggerConfig_Factory create(
      Provider<PackageInformation> packageInformationProvider,
      Provider<HeaderProvider> headerProvider) {
    return new RemoteLoggerConfig_Factory(packageInformationProvider, headerProvider);
  }

  public static RemoteLoggerConfig newInstance(PackageInformation packageInformation,
      HeaderProvider headerProvider) {
    return new RemoteLoggerConfig(packageInformation, headerProvider);
  }
}
