/*
 * Builds ChatListPresenter instances for Dagger from one Provider per constructor argument. Each
 * get() calls every provider once and passes the values in the constructor's order. The image
 * loader is the exception: it is wrapped with DoubleCheck.lazy, so the presenter gets a Lazy that
 * calls the provider on its first get() and returns that same instance afterwards. The factory
 * keeps no presenter, so each get() builds a new one. create() is a static shorthand for the
 * constructor.
 */
package com.meltarix.portal.mobilemessenger.library.presenter;

import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.manager.DisplayDialogsManager;
import com.meltarix.portal.mobilemessenger.library.model.chatlist.ChatListInteractor;
import com.meltarix.portal.mobilemessenger.library.notification.ChatMessageNotificationHelper;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;
import com.meltarix.portal.mobilemessenger.library.service.SyncManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ChatListPresenter_Factory implements Factory<ChatListPresenter> {
  private final Provider<RxServerCommunicationServiceBinder> rxServiceBinderProvider;

  private final Provider<ChatListInteractor> chatListInteractorProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ChatMessageNotificationHelper> notificationHelperProvider;

  /**
   * Not called while the presenter is built; only the Lazy made from it in get() calls it, the
   * first time the presenter asks for the loader.
   */
  private final Provider<PicassoEncrypted> picassoEncryptedProvider;

  private final Provider<DisplayDialogsManager> displayDialogsManagerProvider;

  /**
   * Only stores the providers; none of them is called until get().
   */
  public ChatListPresenter_Factory(
      Provider<RxServerCommunicationServiceBinder> rxServiceBinderProvider,
      Provider<ChatListInteractor> chatListInteractorProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ChatMessageNotificationHelper> notificationHelperProvider,
      Provider<PicassoEncrypted> picassoEncryptedProvider,
      Provider<DisplayDialogsManager> displayDialogsManagerProvider) {
    this.rxServiceBinderProvider = rxServiceBinderProvider;
    this.chatListInteractorProvider = chatListInteractorProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.picassoEncryptedProvider = picassoEncryptedProvider;
    this.displayDialogsManagerProvider = displayDialogsManagerProvider;
  }

  @Override
  public ChatListPresenter get() {
    // The arguments are positional, so their order here must match the ChatListPresenter
    // constructor parameters.
    return new ChatListPresenter(
        rxServiceBinderProvider.get(),
        chatListInteractorProvider.get(),
        messengerSettingsProvider.get(),
        syncManagerProvider.get(),
        eventBusProvider.get(),
        notificationHelperProvider.get(),
        DoubleCheck.lazy(picassoEncryptedProvider),
        displayDialogsManagerProvider.get());
  }

  /**
   * Same as calling the constructor: the providers are stored, not called.
   */
  public static Factory<ChatListPresenter> create(
      Provider<RxServerCommunicationServiceBinder> rxServiceBinderProvider,
      Provider<ChatListInteractor> chatListInteractorProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ChatMessageNotificationHelper> notificationHelperProvider,
      Provider<PicassoEncrypted> picassoEncryptedProvider,
      Provider<DisplayDialogsManager> displayDialogsManagerProvider) {
    return new ChatListPresenter_Factory(
        rxServiceBinderProvider,
        chatListInteractorProvider,
        messengerSettingsProvider,
        syncManagerProvider,
        eventBusProvider,
        notificationHelperProvider,
        picassoEncryptedProvider,
        displayDialogsManagerProvider);
  }
}
