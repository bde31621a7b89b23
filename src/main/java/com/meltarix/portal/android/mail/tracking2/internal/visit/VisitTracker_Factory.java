/*
 * Builds VisitTracker objects for Dagger from an Android Context, a time provider and remote
 * configs. Each get() resolves all three providers anew and constructs a new tracker through
 * newInstance. Nothing is cached here, and the scope metadata is empty.
 */
package com.meltarix.portal.android.mail.tracking2.internal.visit;

import android.content.Context;
import com.meltarix.portal.android.lib.util.TimeProvider;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VisitTracker_Factory implements Factory<VisitTracker> {
  private final Provider<Context> contextProvider;

  private final Provider<TimeProvider> timeProviderProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  /**
   * Private constructor: create() is the only entry, and it stores the three providers unchanged
   * for later get() calls.
   */
  private VisitTracker_Factory(Provider<Context> contextProvider, Provider<TimeProvider> timeProviderProvider, Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
  }

  @Override
  public VisitTracker get() {
    return newInstance(contextProvider.get(), timeProviderProvider.get(), remoteConfigsRepositoryProvider.get());
  }

  public static VisitTracker_Factory create(Provider<Context> contextProvider, Provider<TimeProvider> timeProviderProvider, Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    return new VisitTracker_Factory(contextProvider, timeProviderProvider, remoteConfigsRepositoryProvider);
  }

  /**
   * Takes already resolved dependencies, so callers can build a tracker with a Context and time
   * provider of their choosing without going through providers.
   */
  public static VisitTracker newInstance(Context context, TimeProvider timeProvider, RemoteConfigsRepository remoteConfigsRepository) {
    return new VisitTracker(context, timeProvider, remoteConfigsRepository);
  }
}
