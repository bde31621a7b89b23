/*
 * Dagger members injector that fills a NotificationHelper's mailProviderClient and context fields
 * from two providers. injectMembers sets both fields in one pass, while the two static methods set
 * one field each. Every assignment calls its provider's get, so the value is whatever that
 * provider returns at that moment.
 */
package com.meltarix.portal.notifications;

import android.content.Context;

import com.meltarix.portal.ui.database.MailProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationHelper_MembersInjector implements MembersInjector<NotificationHelper> {
  private final Provider<MailProviderClient> mailProviderClientProvider;

  private final Provider<Context> contextProvider;

  public NotificationHelper_MembersInjector(Provider<MailProviderClient> mailProviderClientProvider, Provider<Context> contextProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider fails later, when
    // get is called.
    assert mailProviderClientProvider != null;
    this.mailProviderClientProvider = mailProviderClientProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<NotificationHelper> create(Provider<MailProviderClient> mailProviderClientProvider, Provider<Context> contextProvider) {
    return new NotificationHelper_MembersInjector(mailProviderClientProvider, contextProvider);
  }

  @Override
  public void injectMembers(NotificationHelper instance) {
    // A null target fails here with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mailProviderClient = mailProviderClientProvider.get();
    instance.context = contextProvider.get();
  }

  /**
   * Sets a single field, for callers that inject fields one at a time rather than through
   * injectMembers.
   */
  public static void injectMailProviderClient(NotificationHelper instance, Provider<MailProviderClient> mailProviderClientProvider) {
    instance.mailProviderClient = mailProviderClientProvider.get();
  }

  public static void injectContext(NotificationHelper instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
