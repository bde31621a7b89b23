/*
 * Fills the rootFactory field of a DevSettingsActivity with a DevSettingsViewModelFactory. create
 * wraps a provider, and injectMembers takes one value from it per call and passes it to the static
 * setter, which can also be called on its own.
 */
package com.meltarix.portal.ui.preferences.devsettings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class DevSettingsActivity_MembersInjector implements MembersInjector<DevSettingsActivity> {
  private final Provider<DevSettingsViewModelFactory> rootFactoryProvider;

  private DevSettingsActivity_MembersInjector(
      Provider<DevSettingsViewModelFactory> rootFactoryProvider) {
    this.rootFactoryProvider = rootFactoryProvider;
  }

  public static MembersInjector<DevSettingsActivity> create(
      Provider<DevSettingsViewModelFactory> rootFactoryProvider) {
    return new DevSettingsActivity_MembersInjector(rootFactoryProvider);
  }

  @InjectedFieldSignature("com.meltarix.portal.ui.preferences.devsettings.DevSettingsActivity.rootFactory")
  public static void injectRootFactory(DevSettingsActivity instance,
      DevSettingsViewModelFactory rootFactory) {
    // Direct assignment needs rootFactory to be non-private and in this package, or this line
    // would not compile.
    instance.rootFactory = rootFactory;
  }

  @Override
  public void injectMembers(DevSettingsActivity instance) {
    // get() runs once per injection, so whether activities share one factory depends on the
    // provider passed to create.
    injectRootFactory(instance, rootFactoryProvider.get());
  }
}
