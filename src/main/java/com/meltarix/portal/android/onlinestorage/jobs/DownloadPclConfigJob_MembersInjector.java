/*
 * Fills the three injected fields of a DownloadPclConfigJob from providers. injectMembers asks
 * each provider for a value in turn (configuration, then context, then client). It writes each
 * value straight into the job's package-visible fields through the static setters, and each setter
 * can also be called alone to set just one field.
 */
package com.meltarix.portal.android.onlinestorage.jobs;

import android.content.Context;

import com.meltarix.android.pcl.controller.CocosPCLConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class DownloadPclConfigJob_MembersInjector implements MembersInjector<DownloadPclConfigJob> {
  /**
   * The class holds providers rather than values, so each injectMembers call uses whatever the
   * provider hands out at that moment.
   */
  private final Provider<CocosPCLConfiguration> pclConfigurationProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public DownloadPclConfigJob_MembersInjector(Provider<CocosPCLConfiguration> pclConfigurationProvider,
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.pclConfigurationProvider = pclConfigurationProvider;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Static factory that only wraps the constructor and keeps no instance of its own.
   */
  public static MembersInjector<DownloadPclConfigJob> create(
      Provider<CocosPCLConfiguration> pclConfigurationProvider,
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new DownloadPclConfigJob_MembersInjector(pclConfigurationProvider, contextProvider, okHttpClientProvider);
  }

  @Override
  public void injectMembers(DownloadPclConfigJob instance) {
    injectPclConfiguration(instance, pclConfigurationProvider.get());
    injectContext(instance, contextProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  /**
   * Assigns the field directly, so pclConfiguration cannot be private in the job; the same holds
   * for the context and client setters below.
   */
  public static void injectPclConfiguration(
      DownloadPclConfigJob instance, CocosPCLConfiguration pclConfiguration) {
    instance.pclConfiguration = pclConfiguration;
  }

  public static void injectContext(DownloadPclConfigJob instance, Context context) {
    instance.context = context;
  }

  public static void injectOkHttpClient(DownloadPclConfigJob instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
