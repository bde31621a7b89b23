/*
 * Sets the AnaDispatcher field on an AlertCenterAccountNotificationsActivity that has already been
 * created elsewhere, using one stored Provider.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.activity;

import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AlertCenterAccountNotificationsActivity_MembersInjector implements MembersInjector<AlertCenterAccountNotificationsActivity> {
  private final Provider<AnaDispatcher> anaDispatcherProvider;

  private AlertCenterAccountNotificationsActivity_MembersInjector(
      Provider<AnaDispatcher> anaDispatcherProvider) {
    this.anaDispatcherProvider = anaDispatcherProvider;
  }

  @Override
  public void injectMembers(AlertCenterAccountNotificationsActivity instance) {
    // The dispatcher is fetched from the provider each time injectMembers runs, so injecting again
    // overwrites the field with a fresh lookup.
    injectAnaDispatcher(instance, anaDispatcherProvider.get());
  }

  public static MembersInjector<AlertCenterAccountNotificationsActivity> create(
      Provider<AnaDispatcher> anaDispatcherProvider) {
    return new AlertCenterAccountNotificationsActivity_MembersInjector(anaDispatcherProvider);
  }

  /**
   * Writes the field directly with no null check, so the field must be reachable from this
   * package.
   */
  public static void injectAnaDispatcher(AlertCenterAccountNotificationsActivity instance,
      AnaDispatcher anaDispatcher) {
    instance.anaDispatcher = anaDispatcher;
  }
}
