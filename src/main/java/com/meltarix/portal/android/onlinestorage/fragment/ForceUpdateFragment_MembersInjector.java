package com.meltarix.portal.android.onlinestorage.fragment;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.PackageInformation;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ForceUpdateFragment_MembersInjector implements MembersInjector<ForceUpdateFragment> {
  private final Provider<Context> appContextProvider;

  private final Provider<PackageInformation> packageInformationProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ForceUpdateFragment_MembersInjector(
      Provider<Context> appContextProvider,
      Provider<PackageInformation> packageInformationProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.appContextProvider = appContextProvider;
    this.packageInformationProvider = packageInformationProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<ForceUpdateFragment> create(
      Provider<Context> appContextProvider,
      Provider<PackageInformation> packageInformationProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ForceUpdateFragment_MembersInjector(appContextProvider, packageInformationProvider, okHttpClientProvider);
  }

  @Override
  public void injectMembers(ForceUpdateFragment instance) {
    // Each provider is queried on every injection, so whether instances are shared depends on the
    // providers passed in.
    injectAppContext(instance, appContextProvider.get());
    injectPackageInformation(instance, packageInformationProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  /**
   * Assigns the field without a null check, so a null from a provider is stored as is.
   */
  public static void injectAppContext(ForceUpdateFragment instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectPackageInformation(ForceUpdateFragment instance,
      PackageInformation packageInformation) {
    instance.packageInformation = packageInformation;
  }

  public static void injectOkHttpClient(ForceUpdateFragment instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
