/*
 * Supplies DevSettingsViewModelFactory objects that need no dependencies. create always returns
 * one shared factory, while get and newInstance build a new object on every call.
 */
package com.meltarix.portal.ui.preferences.devsettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DevSettingsViewModelFactory_Factory implements Factory<DevSettingsViewModelFactory> {
  @Override
  public DevSettingsViewModelFactory get() {
    return newInstance();
  }

  public static DevSettingsViewModelFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DevSettingsViewModelFactory newInstance() {
    return new DevSettingsViewModelFactory();
  }

  /**
   * The holder is loaded only when create first reads INSTANCE, so the JVM sets it up lazily and
   * once.
   */
  private static final class InstanceHolder {
    static final DevSettingsViewModelFactory_Factory INSTANCE = new DevSettingsViewModelFactory_Factory();
  }
}
