/*
 * Dagger factory that builds a MailErrorsNotificationHelper from a Context Provider. get() asks
 * the Provider for a Context and creates a new helper on every call, while the static
 * newMailErrorsNotificationHelper builds one from a Context passed in directly.
 */
package com.meltarix.portal.notifications;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MailErrorsNotificationHelper_Factory implements Factory<MailErrorsNotificationHelper> {
  private final Provider<Context> contextProvider;

  public MailErrorsNotificationHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MailErrorsNotificationHelper get() {
    return new MailErrorsNotificationHelper(contextProvider.get());
  }

  public static MailErrorsNotificationHelper_Factory create(Provider<Context> contextProvider) {
    return new MailErrorsNotificationHelper_Factory(contextProvider);
  }

  public static MailErrorsNotificationHelper newMailErrorsNotificationHelper(Context context) {
    return new MailErrorsNotificationHelper(context);
  }
}
