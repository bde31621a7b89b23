/*
 * Supplies a PresenceInteractor from the static ChatModule.providePresenceInteractor, feeding it
 * the server communication binder taken from its provider on each get().
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.library.model.chat.PresenceInteractor;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ProvidePresenceInteractorFactory implements Factory<PresenceInteractor> {
  private final Provider<RxServerCommunicationServiceBinder> binderProvider;

  public ChatModule_ProvidePresenceInteractorFactory(
      Provider<RxServerCommunicationServiceBinder> binderProvider) {
    this.binderProvider = binderProvider;
  }

  @Override 
  public PresenceInteractor get() {
    // The binder is fetched anew on each call; a null interactor turns into a NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        ChatModule.providePresenceInteractor(binderProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PresenceInteractor> create(
      Provider<RxServerCommunicationServiceBinder> binderProvider) {
    return new ChatModule_ProvidePresenceInteractorFactory(binderProvider);
  }

  /** Proxies {@link ChatModule#providePresenceInteractor(RxServerCommunicationServiceBinder)} */
  public static PresenceInteractor proxyProvidePresenceInteractor(
      RxServerCommunicationServiceBinder binder) {
    // Calls the same static method with a binder the caller already holds and returns its result
    // without the null check.
    return ChatModule.providePresenceInteractor(binder);
  }
}
