/*
 * Supplies PortalPermissionApi by passing an OkHttpClient from its single provider to
 * providePortalPermissionApi on the PermissionCenterModule INSTANCE object. Each get repeats the
 * call without caching. A null result from the module is rejected with a NullPointerException.
 */
package com.meltarix.portal.android.permissioncenter.di;

import com.meltarix.portal.android.permissioncenter.remote.api.PortalPermissionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class PermissionCenterModule_ProvidePortalPermissionApiFactory implements Factory<PortalPermissionApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private PermissionCenterModule_ProvidePortalPermissionApiFactory(
      Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public PortalPermissionApi get() {
    return providePortalPermissionApi(okHttpClientProvider.get());
  }

  public static PermissionCenterModule_ProvidePortalPermissionApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new PermissionCenterModule_ProvidePortalPermissionApiFactory(okHttpClientProvider);
  }

  public static PortalPermissionApi providePortalPermissionApi(OkHttpClient okHttpClient) {
    // Invoked on the module's INSTANCE object rather than statically; which OkHttpClient reaches
    // it is decided solely by the provider given to create.
    return Preconditions.checkNotNullFromProvides(PermissionCenterModule.INSTANCE.providePortalPermissionApi(okHttpClient));
  }
}
