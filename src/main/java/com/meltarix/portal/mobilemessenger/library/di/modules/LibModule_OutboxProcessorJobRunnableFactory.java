/*
 * Supplies an OutboxProcessorJobRunnable by resolving four providers and passing them to
 * LibModule.outboxProcessorJobRunnable. The four are the messenger settings, the message data
 * manager, the shared preferences and the outbox job manager. The get() path applies a non-null
 * check. The static proxy method calls the same module method with values the caller has already
 * resolved.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.SharedPreferences;

import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.service.OutboxProcessorJobManager;
import com.meltarix.portal.mobilemessenger.library.service.OutboxProcessorJobRunnable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_OutboxProcessorJobRunnableFactory
    implements Factory<OutboxProcessorJobRunnable> {
  private final LibModule module;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<MessageDataManager> messageDataManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<OutboxProcessorJobManager> outboxProcessorJobManagerProvider;

  public LibModule_OutboxProcessorJobRunnableFactory(
      final LibModule module,
      final Provider<MessengerSettings> messengerSettingsProvider,
      final Provider<MessageDataManager> messageDataManagerProvider,
      final Provider<SharedPreferences> sharedPreferencesProvider,
      final Provider<OutboxProcessorJobManager> outboxProcessorJobManagerProvider) {
    this.module = module;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.messageDataManagerProvider = messageDataManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.outboxProcessorJobManagerProvider = outboxProcessorJobManagerProvider;
  }

  /**
   * Calls the providers once per get(), in the order listed; a throwing provider stops the call
   * before the module method runs.
   */
  @Override
  public OutboxProcessorJobRunnable get() {
    // A null runnable from the module becomes a NullPointerException with the message below
    // instead of a null injection.
    return Preconditions.checkNotNull(
        module.outboxProcessorJobRunnable(
            messengerSettingsProvider.get(),
            messageDataManagerProvider.get(),
            sharedPreferencesProvider.get(),
            outboxProcessorJobManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory with the same parameter order as the constructor and adds no checks.
   */
  public static Factory<OutboxProcessorJobRunnable> create(
      final LibModule module,
      final Provider<MessengerSettings> messengerSettingsProvider,
      final Provider<MessageDataManager> messageDataManagerProvider,
      final Provider<SharedPreferences> sharedPreferencesProvider,
      final Provider<OutboxProcessorJobManager> outboxProcessorJobManagerProvider) {
    return new LibModule_OutboxProcessorJobRunnableFactory(
        module,
        messengerSettingsProvider,
        messageDataManagerProvider,
        sharedPreferencesProvider,
        outboxProcessorJobManagerProvider);
  }

  /**
   * Calls the module method directly with already resolved values and returns its result as is.
   * There is no provider lookup and no null check, so a null from the module reaches the caller.
   */
  public static OutboxProcessorJobRunnable proxyOutboxProcessorJobRunnable(
      final LibModule instance,
      final MessengerSettings messengerSettings,
      final MessageDataManager messageDataManager,
      final SharedPreferences sharedPreferences,
      final OutboxProcessorJobManager outboxProcessorJobManager) {
    return instance.outboxProcessorJobRunnable(
        messengerSettings, messageDataManager, sharedPreferences, outboxProcessorJobManager);
  }
}
