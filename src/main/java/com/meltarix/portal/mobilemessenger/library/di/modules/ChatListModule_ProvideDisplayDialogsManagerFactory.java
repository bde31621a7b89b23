/*
 * Produces a DisplayDialogsManager by resolving a chat list interactor, the messenger settings and
 * the crash tracking opt-in controller from their providers and passing them to
 * ChatListModule.provideDisplayDialogsManager. The factory holds the module and the three
 * providers, and each get call resolves all three again before delegating to the module. The
 * static proxy calls the same module method with values the caller already has.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.crashtracker.CrashTrackingOptInController;
import com.meltarix.portal.mobilemessenger.library.manager.DisplayDialogsManager;
import com.meltarix.portal.mobilemessenger.library.model.chatlist.ChatListInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatListModule_ProvideDisplayDialogsManagerFactory implements Factory<DisplayDialogsManager> {
  private final ChatListModule module;

  private final Provider<ChatListInteractor> chatListInteractorProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<CrashTrackingOptInController> crashTrackingOptInControllerProvider;

  public ChatListModule_ProvideDisplayDialogsManagerFactory(ChatListModule module,
      Provider<ChatListInteractor> chatListInteractorProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<CrashTrackingOptInController> crashTrackingOptInControllerProvider) {
    this.module = module;
    this.chatListInteractorProvider = chatListInteractorProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.crashTrackingOptInControllerProvider = crashTrackingOptInControllerProvider;
  }

  @Override
  public DisplayDialogsManager get() {
    // The providers are read in the order the module method takes them. A null result from the
    // module becomes a NullPointerException carrying the message below, so consumers never receive
    // null.
    return Preconditions.checkNotNull(
        module.provideDisplayDialogsManager(
            chatListInteractorProvider.get(),
            messengerSettingsProvider.get(),
            crashTrackingOptInControllerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the arguments in a new factory; no provider is touched until get runs.
   */
  public static Factory<DisplayDialogsManager> create(ChatListModule module,
      Provider<ChatListInteractor> chatListInteractorProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<CrashTrackingOptInController> crashTrackingOptInControllerProvider) {
    return new ChatListModule_ProvideDisplayDialogsManagerFactory(module, chatListInteractorProvider, messengerSettingsProvider, crashTrackingOptInControllerProvider);
  }

  /**
   * Proxies {@link ChatListModule#provideDisplayDialogsManager( ChatListInteractor, MessengerSettings, CrashTrackingOptInController)}.
   */
  public static DisplayDialogsManager proxyProvideDisplayDialogsManager(ChatListModule instance,
      ChatListInteractor chatListInteractor, MessengerSettings messengerSettings,
      CrashTrackingOptInController crashTrackingOptInController) {
    // Skips both the providers and the null check that get applies.
    return instance.provideDisplayDialogsManager(chatListInteractor, messengerSettings, crashTrackingOptInController);
  }
}
