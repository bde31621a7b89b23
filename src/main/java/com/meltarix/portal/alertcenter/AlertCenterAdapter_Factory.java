/*
 * Builds AlertCenterAdapter instances from one PermissionPlayOutHelper and one InAppUpdateHelper,
 * each pulled from its own provider and passed to the adapter's constructor. The constructor is
 * private, so callers get the factory through create and then call get whenever they need an
 * adapter. Callers that already hold both helpers can use newInstance directly.
 */
package com.meltarix.portal.alertcenter;

import com.meltarix.portal.helper.update.InAppUpdateHelper;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AlertCenterAdapter_Factory implements Factory<AlertCenterAdapter> {
  private final Provider<PermissionPlayOutHelper> permissionPlayOutHelperProvider;

  private final Provider<InAppUpdateHelper> inAppUpdateHelperProvider;

  private AlertCenterAdapter_Factory(
      Provider<PermissionPlayOutHelper> permissionPlayOutHelperProvider,
      Provider<InAppUpdateHelper> inAppUpdateHelperProvider) {
    this.permissionPlayOutHelperProvider = permissionPlayOutHelperProvider;
    this.inAppUpdateHelperProvider = inAppUpdateHelperProvider;
  }

  @Override
  public AlertCenterAdapter get() {
    // Each call asks both providers again and builds a new adapter, so whether two adapters share
    // helpers depends on how those providers cache.
    return newInstance(permissionPlayOutHelperProvider.get(), inAppUpdateHelperProvider.get());
  }

  public static AlertCenterAdapter_Factory create(
      Provider<PermissionPlayOutHelper> permissionPlayOutHelperProvider,
      Provider<InAppUpdateHelper> inAppUpdateHelperProvider) {
    return new AlertCenterAdapter_Factory(permissionPlayOutHelperProvider, inAppUpdateHelperProvider);
  }

  public static AlertCenterAdapter newInstance(PermissionPlayOutHelper permissionPlayOutHelper,
      InAppUpdateHelper inAppUpdateHelper) {
    return new AlertCenterAdapter(permissionPlayOutHelper, inAppUpdateHelper);
  }
}
