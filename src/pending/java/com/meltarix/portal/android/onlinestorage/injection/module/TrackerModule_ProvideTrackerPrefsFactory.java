/*
 * Supplies TrackerPrefs from TrackerModule.provideTrackerPrefs, calling the module anew on each
 * get and holding no other state.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import com.meltarix.portal.android.onlinestorage.tracking.TrackerPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackerModule_ProvideTrackerPrefsFactory implements Factory<TrackerPrefs> {
  private final TrackerModule module;

  public TrackerModule_ProvideTrackerPrefsFactory(TrackerModule module) {
    this.module = module;
  }

  @Override
  public TrackerPrefs get() {
    return proxyProvideTrackerPrefs(module);
  }

  public static TrackerModule_ProvideTrackerPrefsFactory create(TrackerModule module) {
    return new TrackerModule_ProvideTrackerPrefsFactory(module);
  }

  public static TrackerPrefs proxyProvideTrackerPrefs(TrackerModule instance) {
    // Fails with a NullPointerException and this message when the module returns null, so callers
    // always get an instance.
    return Preconditions.checkNotNull(instance.provideTrackerPrefs(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
