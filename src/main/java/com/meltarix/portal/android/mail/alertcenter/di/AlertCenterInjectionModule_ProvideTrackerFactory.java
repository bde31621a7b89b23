/*
 * Gives Dagger the Tracker that AlertCenterInjectionModule supplies. create() binds the module,
 * get() calls the static helper, and the helper throws if the module returns null. The component
 * wraps this factory in DoubleCheck and passes the tracker into AlertCenterTracker.
 */
package com.meltarix.portal.android.mail.alertcenter.di;

import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlertCenterInjectionModule_ProvideTrackerFactory implements Factory<Tracker> {
  private final AlertCenterInjectionModule module;

  private AlertCenterInjectionModule_ProvideTrackerFactory(AlertCenterInjectionModule module) {
    this.module = module;
  }

  @Override
  public Tracker get() {
    return provideTracker(module);
  }

  public static AlertCenterInjectionModule_ProvideTrackerFactory create(
      AlertCenterInjectionModule module) {
    return new AlertCenterInjectionModule_ProvideTrackerFactory(module);
  }

  public static Tracker provideTracker(AlertCenterInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTracker());
  }
}
