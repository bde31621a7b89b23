/*
 * Builds TimeoutConfigBlock instances for Dagger from two dependencies that are resolved at
 * different times: SharedPreferences behind a Lazy and a worker Enqueuer fetched directly. create
 * must receive both providers in the order preferences first, enqueuer second, matching the
 * constructor. newInstance lets code build a block from a Lazy preferences handle and an existing
 * enqueuer.
 */
package com.meltarix.portal.manager;

import android.content.SharedPreferences;

import com.meltarix.portal.worker.PostAviseUserStateUpdateWorker.Enqueuer;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class TimeoutConfigBlock_Factory implements Factory<TimeoutConfigBlock> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Enqueuer> postAviseUserStateUpdateWorkerEnqueuerProvider;

  private TimeoutConfigBlock_Factory(Provider<SharedPreferences> preferencesProvider,
      Provider<Enqueuer> postAviseUserStateUpdateWorkerEnqueuerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.postAviseUserStateUpdateWorkerEnqueuerProvider = postAviseUserStateUpdateWorkerEnqueuerProvider;
  }

  @Override
  public TimeoutConfigBlock get() {
    // Preferences stay unresolved until the block first uses the Lazy, while the enqueuer is
    // obtained right away, so building a block creates the enqueuer but not the preferences.
    return newInstance(DoubleCheck.lazy(preferencesProvider), postAviseUserStateUpdateWorkerEnqueuerProvider.get());
  }

  public static TimeoutConfigBlock_Factory create(
      Provider<SharedPreferences> preferencesProvider,
      Provider<Enqueuer> postAviseUserStateUpdateWorkerEnqueuerProvider) {
    return new TimeoutConfigBlock_Factory(preferencesProvider, postAviseUserStateUpdateWorkerEnqueuerProvider);
  }

  public static TimeoutConfigBlock newInstance(Lazy<SharedPreferences> preferences,
      Enqueuer postAviseUserStateUpdateWorkerEnqueuer) {
    return new TimeoutConfigBlock(preferences, postAviseUserStateUpdateWorkerEnqueuer);
  }
}
