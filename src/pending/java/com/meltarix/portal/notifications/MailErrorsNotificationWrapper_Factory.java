/*
 * Dagger factory for MailErrorsNotificationWrapper, which takes its MailErrorsNotificationHelper
 * from a Provider. create builds the factory, and newMailErrorsNotificationWrapper skips the
 * Provider when a helper is already at hand.
 */
package com.meltarix.portal.notifications;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MailErrorsNotificationWrapper_Factory implements Factory<MailErrorsNotificationWrapper> {
  private final Provider<MailErrorsNotificationHelper> mailErrorsNotificationHelperProvider;

  public MailErrorsNotificationWrapper_Factory(
      Provider<MailErrorsNotificationHelper> mailErrorsNotificationHelperProvider) {
    this.mailErrorsNotificationHelperProvider = mailErrorsNotificationHelperProvider;
  }

  @Override
  public MailErrorsNotificationWrapper get() {
    // Each call makes a new wrapper and asks the Provider again, so whether wrappers share one
    // helper depends on how that Provider is scoped.
    return new MailErrorsNotificationWrapper(mailErrorsNotificationHelperProvider.get());
  }

  public static MailErrorsNotificationWrapper_Factory create(
      Provider<MailErrorsNotificationHelper> mailErrorsNotificationHelperProvider) {
    return new MailErrorsNotificationWrapper_Factory(mailErrorsNotificationHelperProvider);
  }

  public static MailErrorsNotificationWrapper newMailErrorsNotificationWrapper(
      MailErrorsNotificationHelper mailErrorsNotificationHelper) {
    return new MailErrorsNotificationWrapper(mailErrorsNotificationHelper);
  }
}
