/*
 * Builds BadgesModule instances from a single dependency, the attention message shared
 * preferences. create stores its provider, and get resolves it and passes it to newInstance, which
 * calls the constructor directly; newInstance can also be called on its own with a ready value.
 */
package com.meltarix.portal.debug;

import com.meltarix.portal.modules.AttentionMessageSharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BadgesModule_Factory implements Factory<BadgesModule> {
  private final Provider<AttentionMessageSharedPreferences> attentionMessageSharedPreferencesProvider;

  private BadgesModule_Factory(
      Provider<AttentionMessageSharedPreferences> attentionMessageSharedPreferencesProvider) {
    this.attentionMessageSharedPreferencesProvider = attentionMessageSharedPreferencesProvider;
  }

  @Override
  public BadgesModule get() {
    // This factory has no scope and keeps nothing, so each call resolves the preferences provider
    // again and returns a new module.
    return newInstance(attentionMessageSharedPreferencesProvider.get());
  }

  public static BadgesModule_Factory create(
      Provider<AttentionMessageSharedPreferences> attentionMessageSharedPreferencesProvider) {
    return new BadgesModule_Factory(attentionMessageSharedPreferencesProvider);
  }

  public static BadgesModule newInstance(
      AttentionMessageSharedPreferences attentionMessageSharedPreferences) {
    return new BadgesModule(attentionMessageSharedPreferences);
  }
}
