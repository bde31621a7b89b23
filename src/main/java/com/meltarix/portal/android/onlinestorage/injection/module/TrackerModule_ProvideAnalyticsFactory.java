/*
 * Wraps TrackerModule's analytics method as a Dagger Factory with no inputs. Each get() calls the
 * module again and throws if it returns null.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackerModule_ProvideAnalyticsFactory implements Factory<Analytics> {
  private final TrackerModule module;

  /**
   * Private, so instances come only from create.
   */
  private TrackerModule_ProvideAnalyticsFactory(TrackerModule module) {
    this.module = module;
  }

  @Override
  public Analytics get() {
    return provideAnalytics(module);
  }

  public static TrackerModule_ProvideAnalyticsFactory create(TrackerModule module) {
    return new TrackerModule_ProvideAnalyticsFactory(module);
  }

  public static Analytics provideAnalytics(TrackerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalytics());
  }
}
