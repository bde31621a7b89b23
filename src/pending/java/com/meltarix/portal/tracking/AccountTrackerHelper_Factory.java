/*
 * Supplies AccountTrackerHelper instances to Dagger: get builds a new helper on every call from
 * the current values of three providers, for preferences, tracker and executor. The static create
 * wraps given providers in a factory, and newAccountTrackerHelper skips providers and constructs
 * directly from ready values.
 */
package com.meltarix.portal.tracking;

import com.meltarix.portal.account.Preferences;

import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class AccountTrackerHelper_Factory implements Factory<AccountTrackerHelper> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<ExecutorService> executorProvider;

  public AccountTrackerHelper_Factory(Provider<Preferences> preferencesProvider,
      Provider<Tracker> trackerProvider, Provider<ExecutorService> executorProvider) {
    this.preferencesProvider = preferencesProvider;
    this.trackerProvider = trackerProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public AccountTrackerHelper get() {
    // Each call asks every provider again, so whether the dependencies are shared between helpers
    // depends on those providers.
    return new AccountTrackerHelper(preferencesProvider.get(), trackerProvider.get(), executorProvider.get());
  }

  public static AccountTrackerHelper_Factory create(Provider<Preferences> preferencesProvider,
      Provider<Tracker> trackerProvider, Provider<ExecutorService> executorProvider) {
    return new AccountTrackerHelper_Factory(preferencesProvider, trackerProvider, executorProvider);
  }

  public static AccountTrackerHelper newAccountTrackerHelper(Preferences preferences,
      Tracker tracker, ExecutorService executor) {
    return new AccountTrackerHelper(preferences, tracker, executor);
  }
}
