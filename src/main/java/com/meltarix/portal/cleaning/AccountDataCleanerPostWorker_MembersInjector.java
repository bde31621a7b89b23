/*
 * Fills the dependency fields of an already constructed AccountDataCleanerPostWorker.
 * injectMembers reads one value from each of the four providers, in the order pay-mail manager,
 * preferences, crash manager, permission store. It writes each value through a static inject
 * method that assigns the worker's field directly, so those fields must be visible from this
 * package. The worker must not use them before injectMembers has run.
 */
package com.meltarix.portal.cleaning;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountDataCleanerPostWorker_MembersInjector implements MembersInjector<AccountDataCleanerPostWorker> {
  // The providers are held rather than resolved, so each injectMembers call asks them again and
  // gets whatever their bindings return.
  private final Provider<PayMailManager> payMailManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<SmartInboxPermissionStore> permissionStoreProvider;

  private AccountDataCleanerPostWorker_MembersInjector(
      Provider<PayMailManager> payMailManagerProvider,
      Provider<Preferences> preferencesProvider, Provider<CrashManager> crashManagerProvider,
      Provider<SmartInboxPermissionStore> permissionStoreProvider) {
    this.payMailManagerProvider = payMailManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.permissionStoreProvider = permissionStoreProvider;
  }

  @Override
  public void injectMembers(AccountDataCleanerPostWorker instance) {
    injectPayMailManager(instance, payMailManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectCrashManager(instance, crashManagerProvider.get());
    injectPermissionStore(instance, permissionStoreProvider.get());
  }

  // Only stores the providers, so nothing is resolved until injectMembers runs.
  public static MembersInjector<AccountDataCleanerPostWorker> create(
      Provider<PayMailManager> payMailManagerProvider,
      Provider<Preferences> preferencesProvider, Provider<CrashManager> crashManagerProvider,
      Provider<SmartInboxPermissionStore> permissionStoreProvider) {
    return new AccountDataCleanerPostWorker_MembersInjector(payMailManagerProvider, preferencesProvider, crashManagerProvider, permissionStoreProvider);
  }

  // Plain assignment with no null check: a null argument leaves the field null.
  public static void injectPayMailManager(AccountDataCleanerPostWorker instance,
      PayMailManager payMailManager) {
    instance.payMailManager = payMailManager;
  }

  public static void injectPreferences(AccountDataCleanerPostWorker instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectCrashManager(AccountDataCleanerPostWorker instance,
      CrashManager crashManager) {
    instance.crashManager = crashManager;
  }

  public static void injectPermissionStore(AccountDataCleanerPostWorker instance,
      SmartInboxPermissionStore permissionStore) {
    instance.permissionStore = permissionStore;
  }
}
