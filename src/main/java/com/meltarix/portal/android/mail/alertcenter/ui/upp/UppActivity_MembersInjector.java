/*
 * Sets the AlertCenterModuleAdapter field on an UppActivity that already exists, taking the
 * adapter from a stored Provider.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.upp;

import com.meltarix.portal.android.mail.alertcenter.AlertCenterModuleAdapter;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class UppActivity_MembersInjector implements MembersInjector<UppActivity> {
  private final Provider<AlertCenterModuleAdapter> alertCenterModuleAdapterProvider;

  private UppActivity_MembersInjector(
      Provider<AlertCenterModuleAdapter> alertCenterModuleAdapterProvider) {
    this.alertCenterModuleAdapterProvider = alertCenterModuleAdapterProvider;
  }

  @Override
  public void injectMembers(UppActivity instance) {
    // The provider is asked for an adapter on every injectMembers call; nothing is cached in this
    // injector.
    injectAlertCenterModuleAdapter(instance, alertCenterModuleAdapterProvider.get());
  }

  public static MembersInjector<UppActivity> create(
      Provider<AlertCenterModuleAdapter> alertCenterModuleAdapterProvider) {
    return new UppActivity_MembersInjector(alertCenterModuleAdapterProvider);
  }

  /**
   * A plain field assignment, so callers can set the adapter without holding an injector instance.
   */
  public static void injectAlertCenterModuleAdapter(UppActivity instance,
      AlertCenterModuleAdapter alertCenterModuleAdapter) {
    instance.alertCenterModuleAdapter = alertCenterModuleAdapter;
  }
}
