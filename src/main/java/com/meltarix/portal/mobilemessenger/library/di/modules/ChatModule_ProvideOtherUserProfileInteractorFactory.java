/*
 * Builds an OtherUserProfileInteractor by resolving a chat data manager, a user data manager and a
 * server communication binder from their providers and passing them to the module's instance
 * method. Nothing is resolved at construction. Each get() queries all three providers again and
 * adds no caching of its own.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.model.chat.OtherUserProfileInteractor;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ProvideOtherUserProfileInteractorFactory implements Factory<OtherUserProfileInteractor> {
  /**
   * Instance used for the call in get(); the constructor stores it without a null check.
   */
  private final ChatModule module;

  private final Provider<ChatDataManager> chatDataManagerProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  private final Provider<RxServerCommunicationServiceBinder> rxServerCommunicationServiceBinderProvider;

  public ChatModule_ProvideOtherUserProfileInteractorFactory(
      ChatModule module,
      Provider<ChatDataManager> chatDataManagerProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<RxServerCommunicationServiceBinder> rxServerCommunicationServiceBinderProvider) {
    this.module = module;
    this.chatDataManagerProvider = chatDataManagerProvider;
    this.userDataManagerProvider = userDataManagerProvider;
    this.rxServerCommunicationServiceBinderProvider = rxServerCommunicationServiceBinderProvider;
  }

  @Override 
  public OtherUserProfileInteractor get() {
    // Providers are queried in declaration order before the module runs; a null result from
    // provideOtherUserProfileInteractor becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideOtherUserProfileInteractor(
            chatDataManagerProvider.get(), 
            userDataManagerProvider.get(), 
            rxServerCommunicationServiceBinderProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new, uncached factory for each call, equivalent to calling the public constructor
   * with the same arguments.
   */
  public static Factory<OtherUserProfileInteractor> create(
      ChatModule module,
      Provider<ChatDataManager> chatDataManagerProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<RxServerCommunicationServiceBinder> rxServerCommunicationServiceBinderProvider) {
    return new ChatModule_ProvideOtherUserProfileInteractorFactory(
        module, 
        chatDataManagerProvider, 
        userDataManagerProvider, 
        rxServerCommunicationServiceBinderProvider);
  }
}
