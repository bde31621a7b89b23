/*
 * Builds PermissionCenterRemoteDataSource instances for Dagger: create wraps a provider of
 * PortalPermissionApi, and each get call pulls an api value from that provider and passes it to
 * newInstance, which calls the data source constructor.
 */
package com.meltarix.portal.android.permissioncenter.remote;

import com.meltarix.portal.android.permissioncenter.remote.api.PortalPermissionApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PermissionCenterRemoteDataSource_Factory implements Factory<PermissionCenterRemoteDataSource> {
  private final Provider<PortalPermissionApi> apiProvider;

  private PermissionCenterRemoteDataSource_Factory(Provider<PortalPermissionApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PermissionCenterRemoteDataSource get() {
    // The api is resolved at call time, so whether data sources share one api depends on how that
    // provider is bound.
    return newInstance(apiProvider.get());
  }

  public static PermissionCenterRemoteDataSource_Factory create(
      Provider<PortalPermissionApi> apiProvider) {
    return new PermissionCenterRemoteDataSource_Factory(apiProvider);
  }

  public static PermissionCenterRemoteDataSource newInstance(PortalPermissionApi api) {
    return new PermissionCenterRemoteDataSource(api);
  }
}
