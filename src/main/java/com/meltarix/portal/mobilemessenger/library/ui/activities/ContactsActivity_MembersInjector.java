/*
 * Dagger members injector that sets ContactsActivity's eventBus and chatDataManager fields from
 * their providers. injectMembers calls the two static helpers, and each helper can also be used on
 * its own.
 */
package com.meltarix.portal.mobilemessenger.library.ui.activities;

import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ContactsActivity_MembersInjector implements MembersInjector<ContactsActivity> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ChatDataManager> chatDataManagerProvider;

  public ContactsActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ChatDataManager> chatDataManagerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.chatDataManagerProvider = chatDataManagerProvider;
  }

  public static MembersInjector<ContactsActivity> create(Provider<EventBus> eventBusProvider,
      Provider<ChatDataManager> chatDataManagerProvider) {
    return new ContactsActivity_MembersInjector(eventBusProvider, chatDataManagerProvider);
  }

  @Override
  public void injectMembers(ContactsActivity instance) {
    // Each call takes a new value from each provider, event bus first and then the chat data
    // manager. Both fields are set before the method returns.
    injectEventBus(instance, eventBusProvider.get());
    injectChatDataManager(instance, chatDataManagerProvider.get());
  }

  public static void injectEventBus(ContactsActivity instance, EventBus eventBus) {
    // This writes the field directly, so ContactsActivity must keep eventBus and chatDataManager
    // visible to this package.
    instance.eventBus = eventBus;
  }

  public static void injectChatDataManager(ContactsActivity instance,
      ChatDataManager chatDataManager) {
    instance.chatDataManager = chatDataManager;
  }
}
