/*
 * Fills the preferences and upsellingConfig fields of an UpsellingPreferences, taking one value
 * from each stored provider per injectMembers call, SharedPreferences first.
 */
package com.meltarix.portal.android.onlinestorage.upselling;

import android.content.SharedPreferences;

import com.meltarix.portal.android.onlinestorage.config.UpsellingConfig;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class UpsellingPreferences_MembersInjector implements MembersInjector<UpsellingPreferences> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<UpsellingConfig> upsellingConfigProvider;

  private UpsellingPreferences_MembersInjector(Provider<SharedPreferences> preferencesProvider,
      Provider<UpsellingConfig> upsellingConfigProvider) {
    this.preferencesProvider = preferencesProvider;
    this.upsellingConfigProvider = upsellingConfigProvider;
  }

  public static MembersInjector<UpsellingPreferences> create(
      Provider<SharedPreferences> preferencesProvider,
      Provider<UpsellingConfig> upsellingConfigProvider) {
    return new UpsellingPreferences_MembersInjector(preferencesProvider, upsellingConfigProvider);
  }

  @Override
  public void injectMembers(UpsellingPreferences instance) {
    // Every UpsellingPreferences method reads one or both of these fields, so they stay null until
    // this injection has run on the instance.
    injectPreferences(instance, preferencesProvider.get());
    injectUpsellingConfig(instance, upsellingConfigProvider.get());
  }

  public static void injectPreferences(UpsellingPreferences instance,
      SharedPreferences preferences) {
    // Plain field write: the target fields carry @Inject and no access modifier, which is what
    // lets this class in the same package set them.
    instance.preferences = preferences;
  }

  public static void injectUpsellingConfig(UpsellingPreferences instance,
      UpsellingConfig upsellingConfig) {
    instance.upsellingConfig = upsellingConfig;
  }
}
