/*
 * Exposes the module's Tracker through the Factory interface. `create` stores the module, and each
 * `get` calls `provideTracker` on it again with no caching in this class.
 */
package com.meltarix.portal.android.mail.netid.di;

import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetIdInjectionModule_ProvideTrackerFactory implements Factory<Tracker> {
  private final NetIdInjectionModule module;

  private NetIdInjectionModule_ProvideTrackerFactory(NetIdInjectionModule module) {
    this.module = module;
  }

  @Override
  public Tracker get() {
    return provideTracker(module);
  }

  public static NetIdInjectionModule_ProvideTrackerFactory create(NetIdInjectionModule module) {
    return new NetIdInjectionModule_ProvideTrackerFactory(module);
  }

  public static Tracker provideTracker(NetIdInjectionModule instance) {
    // A null Tracker from the module is rejected with NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideTracker());
  }
}
