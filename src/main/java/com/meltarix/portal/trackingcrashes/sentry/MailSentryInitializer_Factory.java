/*
 * Dagger factory that assembles the MailSentryInitializer from five dependencies: the Android
 * Context, the SentryConfigStore, the MailNetworkStateProvider, the MailSentryExtrasContributor
 * and the RemoteConfigsRepository. The first four are obtained eagerly on each get, while the
 * repository is wrapped in a Lazy so the initializer decides when it is first requested. The
 * resulting initializer is the input that the CrashManager factory passes to the module to build
 * the CrashManager.
 */
package com.meltarix.portal.trackingcrashes.sentry;

import android.content.Context;

import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MailSentryInitializer_Factory implements Factory<MailSentryInitializer> {
  /**
   * The Context is passed through unchanged to the initializer's constructor.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SentryConfigStore> sentryConfigStoreProvider;

  /**
   * Resolved on each get, and the provider's own factory creates a new network state object every
   * time it is called directly.
   */
  private final Provider<MailNetworkStateProvider> mailNetworkStateProvider;

  private final Provider<MailSentryExtrasContributor> mailSentryExtrasContributorProvider;

  /**
   * Stored as a plain provider; it becomes a Lazy only inside get, so each initializer gets its
   * own memoising wrapper.
   */
  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private MailSentryInitializer_Factory(Provider<Context> contextProvider,
      Provider<SentryConfigStore> sentryConfigStoreProvider,
      Provider<MailNetworkStateProvider> mailNetworkStateProvider,
      Provider<MailSentryExtrasContributor> mailSentryExtrasContributorProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.sentryConfigStoreProvider = sentryConfigStoreProvider;
    this.mailNetworkStateProvider = mailNetworkStateProvider;
    this.mailSentryExtrasContributorProvider = mailSentryExtrasContributorProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
  }

  @Override
  public MailSentryInitializer get() {
    // Argument order here must match the MailSentryInitializer constructor; DoubleCheck.lazy is
    // created per call, so two initializers built by this factory do not share one Lazy wrapper,
    // though the underlying provider may still return one shared repository.
    return newInstance(contextProvider.get(), sentryConfigStoreProvider.get(), mailNetworkStateProvider.get(), mailSentryExtrasContributorProvider.get(), DoubleCheck.lazy(remoteConfigsRepositoryProvider));
  }

  /**
   * The five providers are stored in the order given; because each has a distinct type, a swapped
   * pair fails to compile rather than wiring the wrong dependency.
   */
  public static MailSentryInitializer_Factory create(Provider<Context> contextProvider,
      Provider<SentryConfigStore> sentryConfigStoreProvider,
      Provider<MailNetworkStateProvider> mailNetworkStateProvider,
      Provider<MailSentryExtrasContributor> mailSentryExtrasContributorProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    return new MailSentryInitializer_Factory(contextProvider, sentryConfigStoreProvider, mailNetworkStateProvider, mailSentryExtrasContributorProvider, remoteConfigsRepositoryProvider);
  }

  /**
   * Takes the repository already wrapped in a Lazy, so callers outside Dagger must supply their
   * own wrapper; the initializer is built with no null check.
   */
  public static MailSentryInitializer newInstance(Context context,
      SentryConfigStore sentryConfigStore, MailNetworkStateProvider mailNetworkStateProvider,
      MailSentryExtrasContributor mailSentryExtrasContributor,
      Lazy<RemoteConfigsRepository> remoteConfigsRepository) {
    return new MailSentryInitializer(context, sentryConfigStore, mailNetworkStateProvider, mailSentryExtrasContributor, remoteConfigsRepository);
  }
}
