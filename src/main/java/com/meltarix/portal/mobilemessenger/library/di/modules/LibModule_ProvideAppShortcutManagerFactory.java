/*
 * Supplies an AppShortcutManager for injection by resolving five providers and passing them to
 * LibModule.provideAppShortcutManager. In order, they are the Android Context, the chat data
 * manager, the DataNotification, the profile picture loader and the user name interactor. get()
 * resolves them lazily and rejects a null result. The static proxy method calls the module with
 * values already in hand.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.DataNotification;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.library.manager.AppShortcutManager;
import com.meltarix.portal.mobilemessenger.library.utils.ProfilePictureLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_ProvideAppShortcutManagerFactory
    implements Factory<AppShortcutManager> {
  private final LibModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ChatDataManager> chatDataManagerProvider;

  /**
   * Third argument to the module method. Its type differs from ChatDataManager's, so mixing up the
   * two would be a compile error, unlike a pair of same-typed providers.
   */
  private final Provider<DataNotification> dataNotificationProvider;

  private final Provider<ProfilePictureLoader> pictureLoaderProvider;

  private final Provider<UserNameInteractor> userNameInteractorProvider;

  public LibModule_ProvideAppShortcutManagerFactory(
      final LibModule module,
      final Provider<Context> contextProvider,
      final Provider<ChatDataManager> chatDataManagerProvider,
      final Provider<DataNotification> dataNotificationProvider,
      final Provider<ProfilePictureLoader> pictureLoaderProvider,
      final Provider<UserNameInteractor> userNameInteractorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.chatDataManagerProvider = chatDataManagerProvider;
    this.dataNotificationProvider = dataNotificationProvider;
    this.pictureLoaderProvider = pictureLoaderProvider;
    this.userNameInteractorProvider = userNameInteractorProvider;
  }

  /**
   * Calls the Context provider first; if any provider throws, the remaining providers are skipped
   * and the module method never runs.
   */
  @Override
  public AppShortcutManager get() {
    // A null manager from the module becomes a NullPointerException here, so no injection point
    // ever receives null from this factory.
    return Preconditions.checkNotNull(
        module.provideAppShortcutManager(
            contextProvider.get(),
            chatDataManagerProvider.get(),
            dataNotificationProvider.get(),
            pictureLoaderProvider.get(),
            userNameInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; all six arguments are stored as given, including nulls.
   */
  public static Factory<AppShortcutManager> create(
      final LibModule module,
      final Provider<Context> contextProvider,
      final Provider<ChatDataManager> chatDataManagerProvider,
      final Provider<DataNotification> dataNotificationProvider,
      final Provider<ProfilePictureLoader> pictureLoaderProvider,
      final Provider<UserNameInteractor> userNameInteractorProvider) {
    return new LibModule_ProvideAppShortcutManagerFactory(
        module,
        contextProvider,
        chatDataManagerProvider,
        dataNotificationProvider,
        pictureLoaderProvider,
        userNameInteractorProvider);
  }

  /**
   * Bypasses the providers and the null check: the caller supplies resolved objects and receives
   * exactly what the module returns.
   */
  public static AppShortcutManager proxyProvideAppShortcutManager(
      final LibModule instance,
      final Context context,
      final ChatDataManager chatDataManager,
      final DataNotification dataNotification,
      final ProfilePictureLoader pictureLoader,
      final UserNameInteractor userNameInteractor) {
    return instance.provideAppShortcutManager(
        context, chatDataManager, dataNotification, pictureLoader, userNameInteractor);
  }
}
