/*
 * Dagger members injector that fills ChatActivity's chatDataManager field from a provider, either
 * through injectMembers or through the static helper for a given instance.
 */
package com.meltarix.portal.mobilemessenger.library.ui.activities;

import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<ChatDataManager> chatDataManagerProvider;

  public ChatActivity_MembersInjector(Provider<ChatDataManager> chatDataManagerProvider) {
    this.chatDataManagerProvider = chatDataManagerProvider;
  }

  public static MembersInjector<ChatActivity> create(
      Provider<ChatDataManager> chatDataManagerProvider) {
    return new ChatActivity_MembersInjector(chatDataManagerProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    injectChatDataManager(instance, chatDataManagerProvider.get());
  }

  public static void injectChatDataManager(
      ChatActivity instance, ChatDataManager chatDataManager) {
    // This assigns the field directly, which only works because the field in ChatActivity is
    // package-private and in the same package.
    instance.chatDataManager = chatDataManager;
  }
}
