/*
 * Dagger members injector for MessageNotificationManager, whose only injected field is its
 * MailProviderClient. The static injectMailProviderClient assigns that field directly, so the
 * field must stay non-private within this package.
 */
package com.meltarix.portal.notifications.message;

import com.meltarix.portal.database.providers.clients.MailProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageNotificationManager_MembersInjector implements MembersInjector<MessageNotificationManager> {
  private final Provider<MailProviderClient> mailProviderClientProvider;

  public MessageNotificationManager_MembersInjector(
      Provider<MailProviderClient> mailProviderClientProvider) {
    this.mailProviderClientProvider = mailProviderClientProvider;
  }

  public static MembersInjector<MessageNotificationManager> create(
      Provider<MailProviderClient> mailProviderClientProvider) {
    return new MessageNotificationManager_MembersInjector(mailProviderClientProvider);
  }

  @Override
  public void injectMembers(MessageNotificationManager instance) {
    // The provider is asked once per injected manager.
    injectMailProviderClient(instance, mailProviderClientProvider.get());
  }

  public static void injectMailProviderClient(MessageNotificationManager instance,
      MailProviderClient mailProviderClient) {
    instance.mailProviderClient = mailProviderClient;
  }
}
