/*
 * Builds MailEventBusDelegate objects for Dagger from a LogoutEventManager and a Preferences, each
 * taken from its own Provider when get() is called. create() wraps the private constructor, and
 * newInstance calls the delegate's constructor directly.
 */
package com.meltarix.portal.ui;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.ui.login.reenter.LogoutEventManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MailEventBusDelegate_Factory implements Factory<MailEventBusDelegate> {
  private final Provider<LogoutEventManager> logoutEventManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  private MailEventBusDelegate_Factory(
      Provider<LogoutEventManager> logoutEventManagerProvider,
      Provider<Preferences> preferencesProvider) {
    this.logoutEventManagerProvider = logoutEventManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public MailEventBusDelegate get() {
    // The logout event manager is resolved before the preferences, and each call produces a new
    // delegate.
    return newInstance(logoutEventManagerProvider.get(), preferencesProvider.get());
  }

  public static MailEventBusDelegate_Factory create(
      Provider<LogoutEventManager> logoutEventManagerProvider,
      Provider<Preferences> preferencesProvider) {
    return new MailEventBusDelegate_Factory(logoutEventManagerProvider, preferencesProvider);
  }

  /**
   * Passes both arguments through to the constructor unchanged.
   */
  public static MailEventBusDelegate newInstance(LogoutEventManager logoutEventManager,
      Preferences preferences) {
    return new MailEventBusDelegate(logoutEventManager, preferences);
  }
}
