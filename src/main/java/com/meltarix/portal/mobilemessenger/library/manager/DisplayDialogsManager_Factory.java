/*
 * Builds DisplayDialogsManager instances for Dagger from three providers, one per constructor
 * argument.
 */
package com.meltarix.portal.mobilemessenger.library.manager;

import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.crashtracker.CrashTrackingOptInController;
import com.meltarix.portal.mobilemessenger.library.model.chatlist.ChatListInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DisplayDialogsManager_Factory implements Factory<DisplayDialogsManager> {
  /**
   * The providers are kept rather than their values, so each get() reads them at call time.
   */
  private final Provider<ChatListInteractor> chatListInteractorProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<CrashTrackingOptInController> crashTrackingOptInControllerProvider;

  public DisplayDialogsManager_Factory(
      Provider<ChatListInteractor> chatListInteractorProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<CrashTrackingOptInController> crashTrackingOptInControllerProvider) {
    this.chatListInteractorProvider = chatListInteractorProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.crashTrackingOptInControllerProvider = crashTrackingOptInControllerProvider;
  }

  @Override
  public DisplayDialogsManager get() {
    // Each call asks every provider anew and returns a new manager; no instance is cached here.
    return new DisplayDialogsManager(chatListInteractorProvider.get(),
        messengerSettingsProvider.get(), crashTrackingOptInControllerProvider.get());
  }

  /**
   * Static shortcut equal to calling the constructor, returned as the Factory interface.
   */
  public static Factory<DisplayDialogsManager> create(
      Provider<ChatListInteractor> chatListInteractorProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<CrashTrackingOptInController> crashTrackingOptInControllerProvider) {
    return new DisplayDialogsManager_Factory(chatListInteractorProvider, messengerSettingsProvider, crashTrackingOptInControllerProvider);
  }
}
