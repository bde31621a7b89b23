/*
 * Builds a ChatListPresenter by taking one instance from each of nine injected providers and
 * passing them to ChatListModule.provideChatListPresenter. The factory is made once, through the
 * constructor or through create, and keeps the module and providers in final fields. Each call to
 * get then resolves the providers again and asks the module for a new result. The image loader is
 * the one exception: it is passed as a Lazy wrapper instead of a resolved instance, so it is only
 * fetched when the presenter first asks for it. The static proxy method reaches the same module
 * method without using any providers.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.manager.DisplayDialogsManager;
import com.meltarix.portal.mobilemessenger.library.model.chatlist.ChatListInteractor;
import com.meltarix.portal.mobilemessenger.library.notification.ChatMessageNotificationHelper;
import com.meltarix.portal.mobilemessenger.library.presenter.ChatListPresenter;
import com.meltarix.portal.mobilemessenger.library.presenter.PresenterManager;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;
import com.meltarix.portal.mobilemessenger.library.service.SyncManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ChatListModule_ProvideChatListPresenterFactory implements Factory<ChatListPresenter> {
  private final ChatListModule module;

  private final Provider<RxServerCommunicationServiceBinder> rxServiceBinderProvider;

  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<ChatListInteractor> chatListInteractorProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ChatMessageNotificationHelper> notificationHelperProvider;

  /**
   * get never calls this provider directly. It is wrapped with DoubleCheck.lazy, so the
   * PicassoEncrypted instance is obtained at most once per Lazy, and only if the presenter reads
   * it.
   */
  private final Provider<PicassoEncrypted> picassoEncryptedLazyProvider;

  private final Provider<DisplayDialogsManager> displayDialogsManagerProvider;

  public ChatListModule_ProvideChatListPresenterFactory(ChatListModule module,
      Provider<RxServerCommunicationServiceBinder> rxServiceBinderProvider,
      Provider<PresenterManager> presenterManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<ChatListInteractor> chatListInteractorProvider,
      Provider<MessengerSettings> messengerSettingsProvider, Provider<EventBus> eventBusProvider,
      Provider<ChatMessageNotificationHelper> notificationHelperProvider,
      Provider<PicassoEncrypted> picassoEncryptedLazyProvider,
      Provider<DisplayDialogsManager> displayDialogsManagerProvider) {
    this.module = module;
    this.rxServiceBinderProvider = rxServiceBinderProvider;
    this.presenterManagerProvider = presenterManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.chatListInteractorProvider = chatListInteractorProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.eventBusProvider = eventBusProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.picassoEncryptedLazyProvider = picassoEncryptedLazyProvider;
    this.displayDialogsManagerProvider = displayDialogsManagerProvider;
  }

  @Override
  public ChatListPresenter get() {
    // Providers are resolved in the order the module method takes them, each exactly once per get
    // call. A new Lazy wrapper is made on every call, so two presenters never share one Lazy. If
    // the module returns null, checkNotNull throws a NullPointerException with the message below
    // instead of passing null into the object graph.
    return Preconditions.checkNotNull(
        module.provideChatListPresenter(
            rxServiceBinderProvider.get(),
            presenterManagerProvider.get(),
            syncManagerProvider.get(),
            chatListInteractorProvider.get(),
            messengerSettingsProvider.get(),
            eventBusProvider.get(),
            notificationHelperProvider.get(),
            DoubleCheck.lazy(picassoEncryptedLazyProvider),
            displayDialogsManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory built from the same arguments as the constructor, typed as the Factory
   * interface; nothing is resolved until get is called.
   */
  public static Factory<ChatListPresenter> create(ChatListModule module,
      Provider<RxServerCommunicationServiceBinder> rxServiceBinderProvider,
      Provider<PresenterManager> presenterManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<ChatListInteractor> chatListInteractorProvider,
      Provider<MessengerSettings> messengerSettingsProvider, Provider<EventBus> eventBusProvider,
      Provider<ChatMessageNotificationHelper> notificationHelperProvider,
      Provider<PicassoEncrypted> picassoEncryptedLazyProvider,
      Provider<DisplayDialogsManager> displayDialogsManagerProvider) {
    return new ChatListModule_ProvideChatListPresenterFactory(module, rxServiceBinderProvider, presenterManagerProvider, syncManagerProvider, chatListInteractorProvider, messengerSettingsProvider, eventBusProvider, notificationHelperProvider, picassoEncryptedLazyProvider, displayDialogsManagerProvider);
  }

  /**
   * Proxies {@link ChatListModule#provideChatListPresenter( RxServerCommunicationServiceBinder, PresenterManager, SyncManager, ChatListInteractor, MessengerSettings, EventBus, ChatMessageNotificationHelper, Lazy, DisplayDialogsManager)}.
   */
  public static ChatListPresenter proxyProvideChatListPresenter(ChatListModule instance,
      RxServerCommunicationServiceBinder rxServiceBinder, PresenterManager presenterManager,
      SyncManager syncManager, ChatListInteractor chatListInteractor,
      MessengerSettings messengerSettings, EventBus eventBus,
      ChatMessageNotificationHelper notificationHelper,
      Lazy<PicassoEncrypted> picassoEncryptedLazy, DisplayDialogsManager displayDialogsManager) {
    // Unlike get, this passes the caller's values straight through and does no null check on the
    // returned presenter.
    return instance.provideChatListPresenter(rxServiceBinder, presenterManager, syncManager, chatListInteractor, messengerSettings, eventBus, notificationHelper, picassoEncryptedLazy, displayDialogsManager);
  }
}
