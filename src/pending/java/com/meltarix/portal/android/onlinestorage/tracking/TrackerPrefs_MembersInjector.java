/*
 * Dagger members injector that fills TrackerPrefs.preferences, the package-private field marked
 * @Inject. injectMembers resolves the SharedPreferences provider on each call and writes the field
 * through the static injectPreferences. That method can also be called directly with a ready
 * instance. The class must live in the same package because it assigns the field directly.
 */
package com.meltarix.portal.android.onlinestorage.tracking;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class TrackerPrefs_MembersInjector implements MembersInjector<TrackerPrefs> {
  private final Provider<SharedPreferences> preferencesProvider;

  public TrackerPrefs_MembersInjector(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<TrackerPrefs> create(
      Provider<SharedPreferences> preferencesProvider) {
    return new TrackerPrefs_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(TrackerPrefs instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(TrackerPrefs instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
