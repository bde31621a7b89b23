/*
 * Dagger MembersInjector for MessengerModule that writes four package-visible fields. Three of
 * them receive the Provider objects themselves, so the module can obtain the tracker and loggers
 * lazily or repeatedly. Only the app-state listener is resolved with get() and stored as an
 * instance.
 */
package com.meltarix.portal.mobilemessenger.library.communication;

import com.meltarix.portal.mobilemessenger.library.analytics.BrainTrackerAdapter;
import com.meltarix.portal.mobilemessenger.library.crashtracker.sentry.SentryLogger;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Suppresses the inspection raised when Java code accesses Kotlin internal declarations, which
 * these direct field writes on MessengerModule do.
 */
@SuppressWarnings("KotlinInternalInJava")
public final class MessengerModule_MembersInjector implements MembersInjector<MessengerModule> {
  private final Provider<BrainTrackerAdapter> brainTrackerProvider;

  private final Provider<SentryLogger> sentryLoggerProvider;

  private final Provider<AndroidLogger> androidLoggerProvider;

  private final Provider<AppStateListener> appStateListenerProvider;

  public MessengerModule_MembersInjector(Provider<BrainTrackerAdapter> brainTrackerProvider,
      Provider<SentryLogger> sentryLoggerProvider, Provider<AndroidLogger> androidLoggerProvider,
      Provider<AppStateListener> appStateListenerProvider) {
    this.brainTrackerProvider = brainTrackerProvider;
    this.sentryLoggerProvider = sentryLoggerProvider;
    this.androidLoggerProvider = androidLoggerProvider;
    this.appStateListenerProvider = appStateListenerProvider;
  }

  public static MembersInjector<MessengerModule> create(
      Provider<BrainTrackerAdapter> brainTrackerProvider,
      Provider<SentryLogger> sentryLoggerProvider, Provider<AndroidLogger> androidLoggerProvider,
      Provider<AppStateListener> appStateListenerProvider) {
    return new MessengerModule_MembersInjector(brainTrackerProvider, sentryLoggerProvider, androidLoggerProvider, appStateListenerProvider);
  }

  @Override
  public void injectMembers(MessengerModule instance) {
    // These three providers are passed through unresolved, so nothing behind them is created until
    // the module calls get().
    injectBrainTrackerProvider(instance, brainTrackerProvider);
    injectSentryLoggerProvider(instance, sentryLoggerProvider);
    injectAndroidLoggerProvider(instance, androidLoggerProvider);
    // Resolved eagerly: whatever the listener provider yields at injection time is the instance
    // the module keeps.
    injectAppStateListener(instance, appStateListenerProvider.get());
  }

  public static void injectBrainTrackerProvider(MessengerModule instance,
      Provider<BrainTrackerAdapter> brainTrackerProvider) {
    instance.brainTrackerProvider = brainTrackerProvider;
  }

  public static void injectSentryLoggerProvider(MessengerModule instance,
      Provider<SentryLogger> sentryLoggerProvider) {
    instance.sentryLoggerProvider = sentryLoggerProvider;
  }

  public static void injectAndroidLoggerProvider(MessengerModule instance,
      Provider<AndroidLogger> androidLoggerProvider) {
    instance.androidLoggerProvider = androidLoggerProvider;
  }

  public static void injectAppStateListener(MessengerModule instance,
      AppStateListener appStateListener) {
    instance.appStateListener = appStateListener;
  }
}
