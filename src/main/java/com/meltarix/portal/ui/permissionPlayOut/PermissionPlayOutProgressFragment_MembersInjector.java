/*
 * Sets the PermissionPlayOutHelper field of a PermissionPlayOutProgressFragment once the fragment
 * exists, fetching the helper from the stored provider.
 */
package com.meltarix.portal.ui.permissionPlayOut;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings("PMD")
public final class PermissionPlayOutProgressFragment_MembersInjector
    implements MembersInjector<PermissionPlayOutProgressFragment> {
  private final Provider<PermissionPlayOutHelper> permissionPlayOutHelperProvider;

  private PermissionPlayOutProgressFragment_MembersInjector(
      Provider<PermissionPlayOutHelper> permissionPlayOutHelperProvider) {
    this.permissionPlayOutHelperProvider = permissionPlayOutHelperProvider;
  }

  /**
   * The provider is queried on each call. Run this before the fragment reads its helper field,
   * which is otherwise null.
   */
  @Override
  public void injectMembers(PermissionPlayOutProgressFragment instance) {
    injectPermissionPlayOutHelper(instance, permissionPlayOutHelperProvider.get());
  }

  public static MembersInjector<PermissionPlayOutProgressFragment> create(
      Provider<PermissionPlayOutHelper> permissionPlayOutHelperProvider) {
    return new PermissionPlayOutProgressFragment_MembersInjector(permissionPlayOutHelperProvider);
  }

  /**
   * Plain field assignment, usable alone to give the fragment a specific helper.
   */
  public static void injectPermissionPlayOutHelper(
      PermissionPlayOutProgressFragment instance,
      PermissionPlayOutHelper permissionPlayOutHelper) {
    instance.permissionPlayOutHelper = permissionPlayOutHelper;
  }
}
