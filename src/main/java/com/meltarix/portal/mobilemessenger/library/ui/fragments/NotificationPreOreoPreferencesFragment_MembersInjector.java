/*
 * Assigns the fragment's notificationPreferences field from a Provider. create wraps the provider
 * in an injector, and each injectMembers call takes one instance from the provider and passes it
 * to the static injectNotificationPreferences, which writes the field directly.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import com.meltarix.portal.mobilemessenger.library.notification.NotificationPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationPreOreoPreferencesFragment_MembersInjector implements MembersInjector<NotificationPreOreoPreferencesFragment> {
  private final Provider<NotificationPreferences> notificationPreferencesProvider;

  public NotificationPreOreoPreferencesFragment_MembersInjector(
      Provider<NotificationPreferences> notificationPreferencesProvider) {
    this.notificationPreferencesProvider = notificationPreferencesProvider;
  }

  public static MembersInjector<NotificationPreOreoPreferencesFragment> create(
      Provider<NotificationPreferences> notificationPreferencesProvider) {
    return new NotificationPreOreoPreferencesFragment_MembersInjector(notificationPreferencesProvider);
  }

  @Override
  public void injectMembers(NotificationPreOreoPreferencesFragment instance) {
    // Calls get on the provider once for every fragment injected.
    injectNotificationPreferences(instance, notificationPreferencesProvider.get());
  }

  public static void injectNotificationPreferences(
      NotificationPreOreoPreferencesFragment instance,
      NotificationPreferences notificationPreferences) {
    instance.notificationPreferences = notificationPreferences;
  }
}
