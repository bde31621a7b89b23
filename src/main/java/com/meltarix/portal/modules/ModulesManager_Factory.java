/*
 * Builds ModulesManager instances for dependency injection from a provider of the full
 * ModulesAdapter list.
 */
package com.meltarix.portal.modules;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.List;

public final class ModulesManager_Factory implements Factory<ModulesManager> {
  private final Provider<List<ModulesAdapter>> allModulesProvider;

  private ModulesManager_Factory(Provider<List<ModulesAdapter>> allModulesProvider) {
    this.allModulesProvider = allModulesProvider;
  }

  /**
   * Asks the provider again on every call and returns a new ModulesManager each time; nothing is
   * cached here.
   */
  @Override
  public ModulesManager get() {
    return newInstance(allModulesProvider.get());
  }

  public static ModulesManager_Factory create(Provider<List<ModulesAdapter>> allModulesProvider) {
    return new ModulesManager_Factory(allModulesProvider);
  }

  public static ModulesManager newInstance(List<ModulesAdapter> allModules) {
    return new ModulesManager(allModules);
  }
}
