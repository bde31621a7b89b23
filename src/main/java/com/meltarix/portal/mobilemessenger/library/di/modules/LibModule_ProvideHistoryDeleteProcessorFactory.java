/*
 * Supplies a HistoryDeleteProcessor by handing a ChatDataManager and a MessageDataManager to
 * LibModule.provideHistoryDeleteProcessor. The factory keeps the module and two Providers and does
 * no work until get(), which resolves both managers and null-checks the result.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.history.HistoryDeleteProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_ProvideHistoryDeleteProcessorFactory
    implements Factory<HistoryDeleteProcessor> {
  private final LibModule module;

  private final Provider<ChatDataManager> chatDataManagerProvider;

  private final Provider<MessageDataManager> messageDataManagerProvider;

  public LibModule_ProvideHistoryDeleteProcessorFactory(
      LibModule module,
      Provider<ChatDataManager> chatDataManagerProvider,
      Provider<MessageDataManager> messageDataManagerProvider) {
    this.module = module;
    this.chatDataManagerProvider = chatDataManagerProvider;
    this.messageDataManagerProvider = messageDataManagerProvider;
  }

  @Override
  public HistoryDeleteProcessor get() {
    // The chat manager Provider is queried first, then the message manager Provider. Each get()
    // repeats both lookups and the module call, and a null processor raises a NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideHistoryDeleteProcessor(
            chatDataManagerProvider.get(), messageDataManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory per call over the same module and Providers.
   */
  public static Factory<HistoryDeleteProcessor> create(
      LibModule module,
      Provider<ChatDataManager> chatDataManagerProvider,
      Provider<MessageDataManager> messageDataManagerProvider) {
    return new LibModule_ProvideHistoryDeleteProcessorFactory(
        module, chatDataManagerProvider, messageDataManagerProvider);
  }
}
