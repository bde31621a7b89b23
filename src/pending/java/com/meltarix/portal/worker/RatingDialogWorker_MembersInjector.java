/*
 * Dagger members injector that fills three fields on an existing RatingDialogWorker rather than
 * constructing one. injectMembers() resolves each provider once and writes the result through one
 * static setter per field, in the order Context, RatingConfigurationProvider, OkHttpClient. The
 * setters assign directly to the worker's fields, so those fields cannot be private.
 */
package com.meltarix.portal.worker;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RatingDialogWorker_MembersInjector implements MembersInjector<RatingDialogWorker> {
  private final Provider<Context> contextProvider;

  private final Provider<RatingConfigurationProvider> ratingConfigurationProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RatingDialogWorker_MembersInjector(Provider<Context> contextProvider,
      Provider<RatingConfigurationProvider> ratingConfigurationProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.ratingConfigurationProvider = ratingConfigurationProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<RatingDialogWorker> create(Provider<Context> contextProvider,
      Provider<RatingConfigurationProvider> ratingConfigurationProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RatingDialogWorker_MembersInjector(contextProvider, ratingConfigurationProvider, okHttpClientProvider);
  }

  @Override
  public void injectMembers(RatingDialogWorker instance) {
    // Each call resolves fresh values from the providers and overwrites any values set earlier.
    injectContext(instance, contextProvider.get());
    injectRatingConfigurationProvider(instance, ratingConfigurationProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  /**
   * Each static setter can also be called on its own, for example to set a single field on a
   * worker without using the providers.
   */
  public static void injectContext(RatingDialogWorker instance, Context context) {
    instance.context = context;
  }

  public static void injectRatingConfigurationProvider(RatingDialogWorker instance,
      RatingConfigurationProvider ratingConfigurationProvider) {
    instance.ratingConfigurationProvider = ratingConfigurationProvider;
  }

  public static void injectOkHttpClient(RatingDialogWorker instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
