/*
 * Exposes the NewsPreferenceManager that AccountCleanupModule returns from
 * provideMagazinePreferenceManager as a Dagger Factory; get delegates to the static helper with
 * the stored module.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.news.preferences.NewsPreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountCleanupModule_ProvideMagazinePreferenceManagerFactory implements Factory<NewsPreferenceManager> {
  private final AccountCleanupModule module;

  public AccountCleanupModule_ProvideMagazinePreferenceManagerFactory(AccountCleanupModule module) {
    this.module = module;
  }

  @Override
  public NewsPreferenceManager get() {
    return provideMagazinePreferenceManager(module);
  }

  public static AccountCleanupModule_ProvideMagazinePreferenceManagerFactory create(
      AccountCleanupModule module) {
    return new AccountCleanupModule_ProvideMagazinePreferenceManagerFactory(module);
  }

  public static NewsPreferenceManager provideMagazinePreferenceManager(AccountCleanupModule instance) {
    // A null from the module raises a NullPointerException with the given message instead of being
    // returned; the module is asked again on every call, with no caching here.
    return Preconditions.checkNotNull(instance.provideMagazinePreferenceManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
