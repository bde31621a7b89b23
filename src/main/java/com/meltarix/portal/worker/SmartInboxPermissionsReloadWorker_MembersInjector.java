/*
 * Sets the SmartInboxPermissionStore and Preferences fields of an existing
 * SmartInboxPermissionsReloadWorker. create stores the two providers. Every injectMembers call
 * asks the store provider first and the preferences provider second, and writes each value through
 * its static setter.
 */
package com.meltarix.portal.worker;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SmartInboxPermissionsReloadWorker_MembersInjector implements MembersInjector<SmartInboxPermissionsReloadWorker> {
  private final Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

  private final Provider<Preferences> preferencesProvider;

  private SmartInboxPermissionsReloadWorker_MembersInjector(
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<Preferences> preferencesProvider) {
    this.smartInboxPermissionStoreProvider = smartInboxPermissionStoreProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(SmartInboxPermissionsReloadWorker instance) {
    // Values are resolved on each call, not cached, so each worker gets whatever the providers
    // return at injection time. A throw from the second get() leaves the store already set.
    injectSmartInboxPermissionStore(instance, smartInboxPermissionStoreProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static MembersInjector<SmartInboxPermissionsReloadWorker> create(
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<Preferences> preferencesProvider) {
    return new SmartInboxPermissionsReloadWorker_MembersInjector(smartInboxPermissionStoreProvider, preferencesProvider);}

  public static void injectSmartInboxPermissionStore(SmartInboxPermissionsReloadWorker instance,
      SmartInboxPermissionStore smartInboxPermissionStore) {
    instance.smartInboxPermissionStore = smartInboxPermissionStore;
  }

  /**
   * Overwrites any earlier value, and nothing here rejects null.
   */
  public static void injectPreferences(SmartInboxPermissionsReloadWorker instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }
}
