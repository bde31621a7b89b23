/*
 * Assembles SmartInboxPermissionStore objects from four dependencies: a
 * SmartInboxPermissionNetworkHandler, a PermissionDao, the account Preferences and an
 * ApplicationHelper. create keeps the four providers. Each get call resolves them in order and
 * hands them to newInstance, which calls the constructor.
 */
package com.meltarix.portal.ui.smartinbox;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.account.permissions.PermissionDao;
import com.meltarix.portal.ads.ApplicationHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SmartInboxPermissionStore_Factory implements Factory<SmartInboxPermissionStore> {
  /**
   * Typed to the network handler class itself, so it can be supplied by any binding that yields a
   * SmartInboxPermissionNetworkHandler.
   */
  private final Provider<SmartInboxPermissionNetworkHandler> networkHandlerProvider;

  private final Provider<PermissionDao> permissionDaoProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ApplicationHelper> applicationHelperProvider;

  private SmartInboxPermissionStore_Factory(
      Provider<SmartInboxPermissionNetworkHandler> networkHandlerProvider,
      Provider<PermissionDao> permissionDaoProvider, Provider<Preferences> preferencesProvider,
      Provider<ApplicationHelper> applicationHelperProvider) {
    this.networkHandlerProvider = networkHandlerProvider;
    this.permissionDaoProvider = permissionDaoProvider;
    this.preferencesProvider = preferencesProvider;
    this.applicationHelperProvider = applicationHelperProvider;
  }

  @Override
  public SmartInboxPermissionStore get() {
    // The providers are read in declaration order. If one throws, the ones after it are never
    // called and no store is built. Each successful call returns a new SmartInboxPermissionStore.
    return newInstance(networkHandlerProvider.get(), permissionDaoProvider.get(), preferencesProvider.get(), applicationHelperProvider.get());
  }

  public static SmartInboxPermissionStore_Factory create(
      Provider<SmartInboxPermissionNetworkHandler> networkHandlerProvider,
      Provider<PermissionDao> permissionDaoProvider, Provider<Preferences> preferencesProvider,
      Provider<ApplicationHelper> applicationHelperProvider) {
    return new SmartInboxPermissionStore_Factory(networkHandlerProvider, permissionDaoProvider, preferencesProvider, applicationHelperProvider);
  }

  /**
   * This parameter order must match SmartInboxPermissionStore's constructor. get and create reach
   * that constructor only through this method.
   */
  public static SmartInboxPermissionStore newInstance(
      SmartInboxPermissionNetworkHandler networkHandler, PermissionDao permissionDao,
      Preferences preferences, ApplicationHelper applicationHelper) {
    return new SmartInboxPermissionStore(networkHandler, permissionDao, preferences, applicationHelper);
  }
}
