/*
 * Fills the crashTrackerConfigItem field of a ModuleJobCreator that already exists, using a value
 * from the provider. injectMembers asks the provider for a new value on each call. The static
 * injectCrashTrackerConfigItem lets a caller that already holds a value set the field without a
 * provider.
 */
package com.meltarix.portal.android.onlinestorage.jobs;

import com.meltarix.portal.android.onlinestorage.config.CrashTrackerConfigItem;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModuleJobCreator_MembersInjector implements MembersInjector<ModuleJobCreator> {
  private final Provider<CrashTrackerConfigItem> crashTrackerConfigItemProvider;

  public ModuleJobCreator_MembersInjector(
      Provider<CrashTrackerConfigItem> crashTrackerConfigItemProvider) {
    this.crashTrackerConfigItemProvider = crashTrackerConfigItemProvider;
  }

  public static MembersInjector<ModuleJobCreator> create(
      Provider<CrashTrackerConfigItem> crashTrackerConfigItemProvider) {
    return new ModuleJobCreator_MembersInjector(crashTrackerConfigItemProvider);
  }

  @Override
  public void injectMembers(ModuleJobCreator instance) {
    injectCrashTrackerConfigItem(instance, crashTrackerConfigItemProvider.get());
  }

  public static void injectCrashTrackerConfigItem(ModuleJobCreator instance,
      CrashTrackerConfigItem crashTrackerConfigItem) {
    // Direct field write, so the field must be visible within this package; a null argument is
    // stored unchanged.
    instance.crashTrackerConfigItem = crashTrackerConfigItem;
  }
}
