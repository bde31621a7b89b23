/*
 * Builds a ChatInteractor on demand by pulling one value from each of twelve providers and handing
 * them, in a fixed order, to ChatModule.provideChatInteractor on the module instance held by this
 * factory. Construction only stores the module and the providers. Nothing is resolved until get()
 * runs, and each get() asks every provider again. The static create method is a plain constructor
 * call. The static proxy method calls the same module method with values the caller already has,
 * which skips both the providers and the null check.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;
import android.content.pm.PackageManager;

import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataNotification;
import com.meltarix.portal.mobilemessenger.gateway.realemotion.RealEmotionManager;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.library.images.GifInternalSaver;
import com.meltarix.portal.mobilemessenger.library.manager.InvitationProcessManager;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatInteractor;
import com.meltarix.portal.mobilemessenger.library.notification.ChatMessageNotificationHelper;
import com.meltarix.portal.mobilemessenger.library.utils.LinkFinder;
import com.meltarix.portal.mobilemessenger.library.utils.PreviewMetadataLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ProvideChatInteractorFactory implements Factory<ChatInteractor> {
  /**
   * Module whose instance method builds the interactor; get() calls it, so it must be non-null by
   * then, as the constructor does not check it.
   */
  private final ChatModule module;

  /**
   * Each Provider field below is kept unresolved and queried only inside get(), so whether
   * repeated get() calls see the same dependency instance depends on how that provider was bound.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PackageManager> packageManagerProvider;

  private final Provider<PreviewMetadataLoader> previewMetadataLoaderProvider;

  private final Provider<MessageDataManager> messageDataManagerProvider;

  private final Provider<ChatDataManager> chatDataManagerProvider;

  private final Provider<UserNameInteractor> userNameInteractorProvider;

  private final Provider<LinkFinder> linkFinderProvider;

  private final Provider<InvitationProcessManager> invitationProcessManagerProvider;

  private final Provider<RealEmotionManager> realEmotionManagerProvider;

  private final Provider<MessageDataNotification> messageDataNotificationProvider;

  private final Provider<GifInternalSaver> gifInternalSaverProvider;

  private final Provider<ChatMessageNotificationHelper> notificationHelperProvider;

  public ChatModule_ProvideChatInteractorFactory(
      ChatModule module,
      Provider<Context> contextProvider,
      Provider<PackageManager> packageManagerProvider,
      Provider<PreviewMetadataLoader> previewMetadataLoaderProvider,
      Provider<MessageDataManager> messageDataManagerProvider,
      Provider<ChatDataManager> chatDataManagerProvider,
      Provider<UserNameInteractor> userNameInteractorProvider,
      Provider<LinkFinder> linkFinderProvider,
      Provider<InvitationProcessManager> invitationProcessManagerProvider,
      Provider<RealEmotionManager> realEmotionManagerProvider,
      Provider<MessageDataNotification> messageDataNotificationProvider,
      Provider<GifInternalSaver> gifInternalSaverProvider,
      Provider<ChatMessageNotificationHelper> notificationHelperProvider) {
    // Assignments only: no provider is called and no argument is null-checked here, so a null
    // module or provider fails later, with a NullPointerException, when get() first uses it.
    this.module = module;
    this.contextProvider = contextProvider;
    this.packageManagerProvider = packageManagerProvider;
    this.previewMetadataLoaderProvider = previewMetadataLoaderProvider;
    this.messageDataManagerProvider = messageDataManagerProvider;
    this.chatDataManagerProvider = chatDataManagerProvider;
    this.userNameInteractorProvider = userNameInteractorProvider;
    this.linkFinderProvider = linkFinderProvider;
    this.invitationProcessManagerProvider = invitationProcessManagerProvider;
    this.realEmotionManagerProvider = realEmotionManagerProvider;
    this.messageDataNotificationProvider = messageDataNotificationProvider;
    this.gifInternalSaverProvider = gifInternalSaverProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  /**
   * Resolves all twelve dependencies in the listed parameter order, then passes them to the
   * module; a provider that throws stops the call before the module method runs, and the providers
   * after it are not queried.
   */
  @Override 
  public ChatInteractor get() {
    // If provideChatInteractor returns null, checkNotNull throws a NullPointerException carrying
    // the message below instead of returning null; a non-null result is returned as is, so a
    // module that yields interactor X hands X back to the caller unchanged.
    return Preconditions.checkNotNull(
        module.provideChatInteractor(
            contextProvider.get(), 
            packageManagerProvider.get(), 
            previewMetadataLoaderProvider.get(), 
            messageDataManagerProvider.get(), 
            chatDataManagerProvider.get(), 
            userNameInteractorProvider.get(), 
            linkFinderProvider.get(), 
            invitationProcessManagerProvider.get(), 
            realEmotionManagerProvider.get(), 
            messageDataNotificationProvider.get(), 
            gifInternalSaverProvider.get(), 
            notificationHelperProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates a fresh factory on every call with no caching, so two create calls with the same
   * providers give two distinct factory objects that build interactors independently.
   */
  public static Factory<ChatInteractor> create(
      ChatModule module,
      Provider<Context> contextProvider,
      Provider<PackageManager> packageManagerProvider,
      Provider<PreviewMetadataLoader> previewMetadataLoaderProvider,
      Provider<MessageDataManager> messageDataManagerProvider,
      Provider<ChatDataManager> chatDataManagerProvider,
      Provider<UserNameInteractor> userNameInteractorProvider,
      Provider<LinkFinder> linkFinderProvider,
      Provider<InvitationProcessManager> invitationProcessManagerProvider,
      Provider<RealEmotionManager> realEmotionManagerProvider,
      Provider<MessageDataNotification> messageDataNotificationProvider,
      Provider<GifInternalSaver> gifInternalSaverProvider,
      Provider<ChatMessageNotificationHelper> notificationHelperProvider) {
    return new ChatModule_ProvideChatInteractorFactory(
        module, 
        contextProvider, 
        packageManagerProvider, 
        previewMetadataLoaderProvider, 
        messageDataManagerProvider, 
        chatDataManagerProvider, 
        userNameInteractorProvider, 
        linkFinderProvider, 
        invitationProcessManagerProvider, 
        realEmotionManagerProvider, 
        messageDataNotificationProvider, 
        gifInternalSaverProvider, 
        notificationHelperProvider);
  }

  /** Proxies {@link ChatModule#provideChatInteractor(Context, PackageManager, PreviewMetadataLoader, MessageDataManager, ChatDataManager, UserNameInteractor, LinkFinder, InvitationProcessManager, RealEmotionManager, MessageDataNotification, GifInternalSaver, ChatMessageNotificationHelper)} */
  public static ChatInteractor proxyProvideChatInteractor(
      ChatModule instance,
      Context context,
      PackageManager packageManager,
      PreviewMetadataLoader previewMetadataLoader,
      MessageDataManager messageDataManager,
      ChatDataManager chatDataManager,
      UserNameInteractor userNameInteractor,
      LinkFinder linkFinder,
      InvitationProcessManager invitationProcessManager,
      RealEmotionManager realEmotionManager,
      MessageDataNotification messageDataNotification,
      GifInternalSaver gifInternalSaver,
      ChatMessageNotificationHelper notificationHelper) {
    // Unlike get(), passes the caller's arguments straight through and returns whatever the module
    // returns, including null, since no checkNotNull wraps this call.
    return instance.provideChatInteractor(
        context, 
        packageManager, 
        previewMetadataLoader, 
        messageDataManager, 
        chatDataManager, 
        userNameInteractor, 
        linkFinder, 
        invitationProcessManager, 
        realEmotionManager, 
        messageDataNotification, 
        gifInternalSaver, 
        notificationHelper);
  }
}
