/*
 * Supplies a ChatTitleInteractor to Dagger by delegating to LibModule.provideChatTitleInteractor.
 * The constructor stores the module and five Providers. Each get() call pulls one value from every
 * Provider and passes them to the module method, so any scoping or reuse comes from those
 * Providers and the module, not from this class.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatTitleInteractor;
import com.meltarix.portal.mobilemessenger.library.utils.TimeFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_ProvideChatTitleInteractorFactory implements Factory<ChatTitleInteractor> {
  private final LibModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  private final Provider<ChatDataManager> chatDataManagerProvider;

  private final Provider<UserNameInteractor> userNameInteractorProvider;

  private final Provider<TimeFormatter> timeFormatterProvider;

  public LibModule_ProvideChatTitleInteractorFactory(
      LibModule module,
      Provider<Context> contextProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<ChatDataManager> chatDataManagerProvider,
      Provider<UserNameInteractor> userNameInteractorProvider,
      Provider<TimeFormatter> timeFormatterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userDataManagerProvider = userDataManagerProvider;
    this.chatDataManagerProvider = chatDataManagerProvider;
    this.userNameInteractorProvider = userNameInteractorProvider;
    this.timeFormatterProvider = timeFormatterProvider;
  }

  @Override
  public ChatTitleInteractor get() {
    // The Providers are asked in argument order, context first and time formatter last, because
    // Java evaluates arguments left to right. A null result from the module makes checkNotNull
    // throw a NullPointerException with the message below instead of handing null to the injection
    // site.
    return Preconditions.checkNotNull(
        module.provideChatTitleInteractor(
            contextProvider.get(),
            userDataManagerProvider.get(),
            chatDataManagerProvider.get(),
            userNameInteractorProvider.get(),
            timeFormatterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that wraps the given module and Providers in a new factory. It does no null
   * checks on them, so a null Provider only fails when get() dereferences it.
   */
  public static Factory<ChatTitleInteractor> create(
      LibModule module,
      Provider<Context> contextProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<ChatDataManager> chatDataManagerProvider,
      Provider<UserNameInteractor> userNameInteractorProvider,
      Provider<TimeFormatter> timeFormatterProvider) {
    return new LibModule_ProvideChatTitleInteractorFactory(
        module,
        contextProvider,
        userDataManagerProvider,
        chatDataManagerProvider,
        userNameInteractorProvider,
        timeFormatterProvider);
  }
}
