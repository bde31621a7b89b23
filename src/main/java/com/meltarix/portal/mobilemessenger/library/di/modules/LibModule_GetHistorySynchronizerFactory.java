/*
 * Builds a HistorySynchronizer by handing chat, message and history-log data managers to
 * LibModule.getHistorySynchronizer(). The three data managers are stored as providers and resolved
 * only inside get(), in the module's parameter order. The module's result is then null-checked.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.HistoryLogDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.history.HistorySynchronizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_GetHistorySynchronizerFactory
    implements Factory<HistorySynchronizer> {
  private final LibModule module;

  private final Provider<ChatDataManager> chatDataManagerProvider;

  private final Provider<MessageDataManager> messageDataManagerProvider;

  /**
   * Supplies the history-log data manager, which is passed as the module's third argument.
   */
  private final Provider<HistoryLogDataManager> historyLogDataManagerProvider;

  public LibModule_GetHistorySynchronizerFactory(
      LibModule module,
      Provider<ChatDataManager> chatDataManagerProvider,
      Provider<MessageDataManager> messageDataManagerProvider,
      Provider<HistoryLogDataManager> historyLogDataManagerProvider) {
    this.module = module;
    this.chatDataManagerProvider = chatDataManagerProvider;
    this.messageDataManagerProvider = messageDataManagerProvider;
    this.historyLogDataManagerProvider = historyLogDataManagerProvider;
  }

  @Override
  public HistorySynchronizer get() {
    // Each get() resolves the three providers again and calls the module again. If a provider
    // throws, no synchronizer is built; if the module returns null, NullPointerException is
    // thrown.
    return Preconditions.checkNotNull(
        module.getHistorySynchronizer(
            chatDataManagerProvider.get(),
            messageDataManagerProvider.get(),
            historyLogDataManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HistorySynchronizer> create(
      LibModule module,
      Provider<ChatDataManager> chatDataManagerProvider,
      Provider<MessageDataManager> messageDataManagerProvider,
      Provider<HistoryLogDataManager> historyLogDataManagerProvider) {
    // Static creation path that passes the module and the three providers to the constructor in
    // the same order.
    return new LibModule_GetHistorySynchronizerFactory(
        module,
        chatDataManagerProvider,
        messageDataManagerProvider,
        historyLogDataManagerProvider);
  }
}
