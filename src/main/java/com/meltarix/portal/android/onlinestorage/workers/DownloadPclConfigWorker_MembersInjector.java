/*
 * Injects a CocosPCLConfiguration, an OkHttpClient and an IO coroutine context into a
 * DownloadPclConfigWorker. injectMembers pulls one value from each of the three providers and
 * hands it to a static inject method that assigns the worker's field; the same static methods
 * serve callers that already hold the values.
 */
package com.meltarix.portal.android.onlinestorage.workers;

import com.meltarix.android.pcl.controller.CocosPCLConfiguration;
import com.meltarix.portal.android.lib.di.async.Dispatcher;
import com.meltarix.portal.android.lib.di.async.UipDispatchers;
import com.meltarix.portal.android.lib.network.StandardHttpClient;

import dagger.MembersInjector;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

import okhttp3.OkHttpClient;

public final class DownloadPclConfigWorker_MembersInjector implements MembersInjector<DownloadPclConfigWorker> {
  private final Provider<CocosPCLConfiguration> pclConfigurationProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CoroutineContext> ioDispatcherProvider;

  private DownloadPclConfigWorker_MembersInjector(
      Provider<CocosPCLConfiguration> pclConfigurationProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.pclConfigurationProvider = pclConfigurationProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public void injectMembers(DownloadPclConfigWorker instance) {
    // Each injection reads every provider once, in this order; nothing here checks for null
    // values.
    injectPclConfiguration(instance, pclConfigurationProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
    injectIoDispatcher(instance, ioDispatcherProvider.get());
  }

  /**
   * The private constructor leaves this as the only way to build the injector.
   */
  public static MembersInjector<DownloadPclConfigWorker> create(
      Provider<CocosPCLConfiguration> pclConfigurationProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<CoroutineContext> ioDispatcherProvider) {
    return new DownloadPclConfigWorker_MembersInjector(pclConfigurationProvider, okHttpClientProvider, ioDispatcherProvider);
  }

  public static void injectPclConfiguration(DownloadPclConfigWorker instance,
      CocosPCLConfiguration pclConfiguration) {
    instance.pclConfiguration = pclConfiguration;
  }

  /**
   * The StandardHttpClient annotation marks which OkHttpClient binding this method takes.
   */
  @StandardHttpClient
  public static void injectOkHttpClient(DownloadPclConfigWorker instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  /**
   * Marks the context as the IO entry of UipDispatchers.
   */
  @Dispatcher(
      uipDispatcher = UipDispatchers.IO
  )
  public static void injectIoDispatcher(DownloadPclConfigWorker instance, CoroutineContext ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }
}
