/*
 * Supplies a NewsPreferenceManager by calling ApplicationModule.provideNewsPreferenceManager on
 * each get(); the module is the only input.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.news.preferences.NewsPreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideNewsPreferenceManagerFactory implements Factory<NewsPreferenceManager> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideNewsPreferenceManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public NewsPreferenceManager get() {
    return provideNewsPreferenceManager(module);
  }

  public static ApplicationModule_ProvideNewsPreferenceManagerFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideNewsPreferenceManagerFactory(module);
  }

  /**
   * The static form lets code that holds the module obtain the manager directly, with the same
   * null check.
   */
  public static NewsPreferenceManager provideNewsPreferenceManager(ApplicationModule instance) {
    // A null manager from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNewsPreferenceManager());
  }
}
