/*
 * Supplies TrackAndTraceInboxAdOrdersRepository instances for dependency injection from a single
 * TrackAndTraceRepo provider. get wraps that provider in a lazy handle and passes it to
 * newInstance, which calls the repository's constructor, so the repo is resolved only when the new
 * repository first uses it.
 */
package com.meltarix.portal.trackandtrace;

import com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceRepo;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrackAndTraceInboxAdOrdersRepository_Factory implements Factory<TrackAndTraceInboxAdOrdersRepository> {
  private final Provider<TrackAndTraceRepo> trackAndTraceRepoProvider;

  private TrackAndTraceInboxAdOrdersRepository_Factory(Provider<TrackAndTraceRepo> trackAndTraceRepoProvider) {
    this.trackAndTraceRepoProvider = trackAndTraceRepoProvider;
  }

  @Override
  public TrackAndTraceInboxAdOrdersRepository get() {
    // Each call creates a separate Lazy, so two repositories share a TrackAndTraceRepo only if the
    // provider itself returns the same one.
    return newInstance(DoubleCheck.lazy(trackAndTraceRepoProvider));
  }

  public static TrackAndTraceInboxAdOrdersRepository_Factory create(Provider<TrackAndTraceRepo> trackAndTraceRepoProvider) {
    return new TrackAndTraceInboxAdOrdersRepository_Factory(trackAndTraceRepoProvider);
  }

  public static TrackAndTraceInboxAdOrdersRepository newInstance(
      Lazy<TrackAndTraceRepo> trackAndTraceRepo) {
    return new TrackAndTraceInboxAdOrdersRepository(trackAndTraceRepo);
  }
}
