/*
 * Builds a NewsletterUrlJumpRepository from three dependencies: the remote config repository, the
 * one-time token provider and an OkHttp client. create() only stores the three providers; get()
 * resolves them in that order on every call and passes them to newInstance, so each get() returns
 * a new repository. Nothing is cached in this class.
 */
package com.meltarix.portal.mailview.newsletter.domain;

import com.meltarix.portal.android.lib.ott.OneTimeTokenProvider;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class NewsletterUrlJumpRepository_Factory implements Factory<NewsletterUrlJumpRepository> {
  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  /**
   * This field is a Provider that yields a OneTimeTokenProvider, not the token provider itself;
   * get() unwraps it before the repository sees it.
   */
  private final Provider<OneTimeTokenProvider> oneTimeTokenProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private NewsletterUrlJumpRepository_Factory(
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<OneTimeTokenProvider> oneTimeTokenProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.oneTimeTokenProvider = oneTimeTokenProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public NewsletterUrlJumpRepository get() {
    return newInstance(remoteConfigsRepositoryProvider.get(), oneTimeTokenProvider.get(), okHttpClientProvider.get());
  }

  public static NewsletterUrlJumpRepository_Factory create(
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<OneTimeTokenProvider> oneTimeTokenProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NewsletterUrlJumpRepository_Factory(remoteConfigsRepositoryProvider, oneTimeTokenProvider, okHttpClientProvider);
  }

  /**
   * Passes the three arguments straight to the constructor in the same order as get() resolves
   * them, for callers that already hold the dependencies.
   */
  public static NewsletterUrlJumpRepository newInstance(
      RemoteConfigsRepository remoteConfigsRepository, OneTimeTokenProvider oneTimeTokenProvider,
      OkHttpClient okHttpClient) {
    return new NewsletterUrlJumpRepository(remoteConfigsRepository, oneTimeTokenProvider, okHttpClient);
  }
}
