/*
 * Supplies the permission center's OkHttpClient by handing a base client and a
 * MobileServiceInterceptor to PermissionCenterModule.providePermissionCenterHttpClient. The
 * factory holds only the two providers. Each get fetches both values and delegates, so the module
 * method decides what the returned client contains.
 */
package com.meltarix.portal.android.permissioncenter.di;

import com.meltarix.portal.android.lib.retrofit.interceptor.MobileServiceInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class PermissionCenterModule_ProvidePermissionCenterHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<MobileServiceInterceptor> mobileServiceInterceptorProvider;

  private PermissionCenterModule_ProvidePermissionCenterHttpClientFactory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<MobileServiceInterceptor> mobileServiceInterceptorProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.mobileServiceInterceptorProvider = mobileServiceInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both providers are queried on every call and the module method runs again each time; nothing
    // is cached in this factory.
    return providePermissionCenterHttpClient(okHttpClientProvider.get(), mobileServiceInterceptorProvider.get());
  }

  public static PermissionCenterModule_ProvidePermissionCenterHttpClientFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<MobileServiceInterceptor> mobileServiceInterceptorProvider) {
    return new PermissionCenterModule_ProvidePermissionCenterHttpClientFactory(okHttpClientProvider, mobileServiceInterceptorProvider);
  }

  public static OkHttpClient providePermissionCenterHttpClient(OkHttpClient okHttpClient,
      MobileServiceInterceptor mobileServiceInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers get either a non-null client or an exception.
    return Preconditions.checkNotNullFromProvides(PermissionCenterModule.providePermissionCenterHttpClient(okHttpClient, mobileServiceInterceptor));
  }
}
