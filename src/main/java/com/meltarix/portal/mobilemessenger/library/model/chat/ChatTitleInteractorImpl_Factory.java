/*
 * Dagger factory that builds ChatTitleInteractorImpl from five providers. On every get() call it
 * asks each provider for a value and returns a new instance. Because the constructor reads the
 * unknown-chat string, each call also reads that resource from the supplied Context. create wraps
 * the providers without resolving any of them.
 */
package com.meltarix.portal.mobilemessenger.library.model.chat;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.library.utils.TimeFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatTitleInteractorImpl_Factory implements Factory<ChatTitleInteractorImpl> {
  /**
   * Providers are stored unresolved, and nothing is fetched from them until get() is called.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  private final Provider<ChatDataManager> chatDataManagerProvider;

  private final Provider<UserNameInteractor> userNameInteractorProvider;

  private final Provider<TimeFormatter> timeFormatterProvider;

  public ChatTitleInteractorImpl_Factory(Provider<Context> contextProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<ChatDataManager> chatDataManagerProvider,
      Provider<UserNameInteractor> userNameInteractorProvider,
      Provider<TimeFormatter> timeFormatterProvider) {
    this.contextProvider = contextProvider;
    this.userDataManagerProvider = userDataManagerProvider;
    this.chatDataManagerProvider = chatDataManagerProvider;
    this.userNameInteractorProvider = userNameInteractorProvider;
    this.timeFormatterProvider = timeFormatterProvider;
  }

  @Override
  public ChatTitleInteractorImpl get() {
    // Arguments follow the constructor's order: context, user data, chat data, user names, time
    // formatter. User data comes before chat data here, unlike the field order in the built class,
    // and the two types differ, so swapping them would not compile.
    return new ChatTitleInteractorImpl(contextProvider.get(), userDataManagerProvider.get(), chatDataManagerProvider.get(), userNameInteractorProvider.get(), timeFormatterProvider.get());
  }

  public static Factory<ChatTitleInteractorImpl> create(Provider<Context> contextProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<ChatDataManager> chatDataManagerProvider,
      Provider<UserNameInteractor> userNameInteractorProvider,
      Provider<TimeFormatter> timeFormatterProvider) {
    // The static creator and the public constructor take the same five providers in the same
    // order.
    return new ChatTitleInteractorImpl_Factory(contextProvider, userDataManagerProvider, chatDataManagerProvider, userNameInteractorProvider, timeFormatterProvider);
  }
}
