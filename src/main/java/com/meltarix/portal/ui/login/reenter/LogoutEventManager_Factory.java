/*
 * Builds LogoutEventManager objects from four providers, one of which supplies an
 * EnterPasswordNotificationManager, so constructing a logout manager also obtains a notification
 * manager. get() pulls the four values and forwards them to newInstance, which calls the
 * constructor with tracker, preferences, MailAppMonProxy and notification manager in that order.
 */
package com.meltarix.portal.ui.login.reenter;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.appmon.MailAppMonProxy;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LogoutEventManager_Factory implements Factory<LogoutEventManager> {
  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<MailAppMonProxy> mailAppMonProxyProvider;

  private final Provider<EnterPasswordNotificationManager>
      enterPasswordNotificationManagerProvider;

  private LogoutEventManager_Factory(
      Provider<Tracker> trackerHelperProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MailAppMonProxy> mailAppMonProxyProvider,
      Provider<EnterPasswordNotificationManager>
          enterPasswordNotificationManagerProvider) {
    this.trackerHelperProvider = trackerHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.mailAppMonProxyProvider = mailAppMonProxyProvider;
    this.enterPasswordNotificationManagerProvider = enterPasswordNotificationManagerProvider;
  }

  /**
   * Each call queries all four providers, including the notification manager provider. If that
   * provider builds a new object per call, every logout manager gets its own notification manager.
   */
  @Override
  public LogoutEventManager get() {
    return newInstance(
        trackerHelperProvider.get(),
        preferencesProvider.get(),
        mailAppMonProxyProvider.get(),
        enterPasswordNotificationManagerProvider.get());
  }

  /**
   * Takes the arguments in the same order as the constructor and newInstance. Swapping the two
   * middle ones would not compile, because their types differ.
   */
  public static LogoutEventManager_Factory create(
      Provider<Tracker> trackerHelperProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MailAppMonProxy> mailAppMonProxyProvider,
      Provider<EnterPasswordNotificationManager>
          enterPasswordNotificationManagerProvider) {
    return new LogoutEventManager_Factory(
        trackerHelperProvider,
        preferencesProvider,
        mailAppMonProxyProvider,
        enterPasswordNotificationManagerProvider);
  }

  public static LogoutEventManager newInstance(
      Tracker trackerHelper,
      Preferences preferences,
      MailAppMonProxy mailAppMonProxy,
      EnterPasswordNotificationManager enterPasswordNotificationManager) {
    return new LogoutEventManager(
        trackerHelper, preferences, mailAppMonProxy, enterPasswordNotificationManager);
  }
}
