package com.meltarix.portal.mobilemessenger.library.di.components;
import android.content.Context;
import android.util.SparseBooleanArray;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.LongSparseArray;

import com.squareup.picasso.Picasso;
import com.meltarix.portal.emojify.EmojiDetector;
import com.meltarix.portal.mobilemessenger.gateway.contacts.ContactUtilities;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.DataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.gateway.realemotion.RealEmotionManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule_ProvideExpandedMessageIdsFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule_ProvideMessagePreviewMetadataFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule_ProvidePicassoFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule_ProvidePositionsOfSeparatorsFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule_ProvidePositionsOfUnreadMessageFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule_ProvideRequestingPreviewMetadataFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatModule_ProvideCameraInteractorFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatModule_ProvideChatIndicationsInteractorFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatModule_ProvideChatInteractorFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatModule_ProvideFastListsMergerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatModule_ProvidePresenceInteractorFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatModule_ProvideScrollingContainerStateHolderFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ConnectionStateModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvideMimeTypeHandlerFactory;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.model.chat.CameraInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatIndicationsInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.OtherUserProfileInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.PresenceInteractor;
import com.meltarix.portal.mobilemessenger.library.notification.ChatMessageNotificationHelper;
import com.meltarix.portal.mobilemessenger.library.presenter.ChatPresenter;
import com.meltarix.portal.mobilemessenger.library.presenter.ConnectionStatusPresenter;
import com.meltarix.portal.mobilemessenger.library.presenter.OtherUserProfilePresenter;
import com.meltarix.portal.mobilemessenger.library.presenter.PresenterManager;
import com.meltarix.portal.mobilemessenger.library.service.OutboxProcessorJobManager;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ChatFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ChatFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.OtherUserProfileFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.OtherUserProfileFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;
import com.meltarix.portal.mobilemessenger.library.utils.LinkFinder;
import com.meltarix.portal.mobilemessenger.library.utils.PreviewMetadataLoader;
import com.meltarix.portal.ogparser.data.OGParseResult;
import java.util.Set;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * The suppressed warnings cover the raw provider types that generated Dagger code uses.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerLibComponent implements LibComponent {

  private LibModule libModule;

  private Provider<PresenterManager> providePresenterManagerProvider;

  private Provider<DataNotification> getDataNotificationProvider;

  private Provider<UserDataManager> getUserDataManagerProvider;

  private Provider<MessageDataManager> getMessageDataManagerProvider;

  private Provider<ChatMessageNotificationHelper> getNotificationHelperProvider;

  private Provider<AndroidClock> getClockProvider;

  private Provider<MessengerSettings> getMessengerSettingsProvider;

  private Provider<ChatDataManager> getChatDataManagerProvider;

  private Provider<PicassoEncrypted> getPicassoEncryptedProvider;

  private Provider<Class<? extends AppCompatActivity>> provideProfileActivityProvider;

  private Provider<Class<? extends AppCompatActivity>> provideAboutActivityProvider;

  private Provider<MessageDataNotification> provideMessageDataNotificationProvider;

  private Provider<PreviewMetadataLoader> providePreviewMetadataLoaderProvider;

  private Provider<Context> getApplicationContextProvider;

  private Provider<ContactUtilities> provideContactUtilitiesProvider;

  private Provider<EmojiDetector> provideEmojiDetectorProvider;

  private Provider<OutboxProcessorJobManager> outboxProcessorJobManagerProvider;

  private Provider<RealEmotionManager> provideRealEmotionManagerProvider;

  // This subcomponent holds the chat-scoped modules. It reaches the parent's providers through
  // DaggerLibComponent.this, so it only works while attached to the component that created it.
  private final class ChatComponentImpl implements ChatComponent {

    private ChatModule chatModule;

    private ConnectionStateModule connectionStateModule;

    private ChatComponentImpl(ChatComponentBuilder builder) {
      this.initialize(builder);
    }

    private ChatInteractor getChatInteractor() {
      // Each call builds a new ChatInteractor; there is no cached instance. getChatPresenter and
      // getOtherUserProfilePresenter therefore each get their own interactor, even when both are
      // built inside the same ChatComponentImpl.
      return checkNotNull(
          ChatModule_ProvideChatInteractorFactory.proxyProvideChatInteractor(
              chatModule,
              DaggerLibComponent.this.getApplicationContextProvider.get(),
              checkNotNull(
                  DaggerLibComponent.this.libModule.providePackageManager(),
                  "Cannot return null from a non-@Nullable @Provides method"),
              DaggerLibComponent.this.providePreviewMetadataLoaderProvider.get(),
              DaggerLibComponent.this.getMessageDataManagerProvider.get(),
              DaggerLibComponent.this.getChatDataManagerProvider.get(),
              DaggerLibComponent.this.userNameInteractor(),
              new LinkFinder(),
              DaggerLibComponent.this.getInvitationProcessManager(),
              DaggerLibComponent.this.provideRealEmotionManagerProvider.get(),
              DaggerLibComponent.this.provideMessageDataNotificationProvider.get(),
              DaggerLibComponent.this.getGifInternalSaver(),
              DaggerLibComponent.this.getNotificationHelperProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    private CameraInteractor getCameraInteractor() {
      return checkNotNull(
          ChatModule_ProvideCameraInteractorFactory.proxyProvideCameraInteractor(
              DaggerLibComponent.this.getApplicationContextProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call makes a new interactor around the binder returned by the parent. getChatPresenter
     * and getOtherUserProfilePresenter do not share one.
     */
    private PresenceInteractor getPresenceInteractor() {
      return checkNotNull(
          ChatModule_ProvidePresenceInteractorFactory.proxyProvidePresenceInteractor(
              DaggerLibComponent.this.getRxServerCommunicationServiceBinder()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    private ChatIndicationsInteractor getChatIndicationsInteractor() {
      return checkNotNull(
          ChatModule_ProvideChatIndicationsInteractorFactory.proxyProvideChatIndicationsInteractor(
              DaggerLibComponent.this.getRxServerCommunicationServiceBinder(),
              DaggerLibComponent.this.provideMessageDataNotificationProvider.get(),
              DaggerLibComponent.this.getMessengerSettingsProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    private ChatPresenter getChatPresenter() {
      // The presenter is created with new instead of through a module, so its constructor
      // arguments have to line up in this exact order. The interactors above are built fresh for
      // every call.
      return new ChatPresenter(
          getChatInteractor(),
          getCameraInteractor(),
          DaggerLibComponent.this.getDataNotificationProvider.get(),
          DaggerLibComponent.this.getRxServerCommunicationServiceBinder(),
          DaggerLibComponent.this.getChatTitleInteractor(),
          getPresenceInteractor(),
          getChatIndicationsInteractor(),
          DaggerLibComponent.this.getInvitationProcessManager(),
          DaggerLibComponent.this.getMessageDataManagerProvider.get(),
          DaggerLibComponent.this.getClockProvider.get(),
          DaggerLibComponent.this.getMessengerSettingsProvider.get(),
          DaggerLibComponent.this.getUserDataManagerProvider.get(),
          DaggerLibComponent.this.getSyncManager(),
          DaggerLibComponent.this.outboxProcessorJobManagerProvider.get());
    }

    private ConnectionStatusPresenter getConnectionStatusPresenter() {
      // This calls the module directly instead of going through a generated factory proxy. The
      // null check still runs, so a module that returns null throws here, with the message below.
      return checkNotNull(
          this.connectionStateModule.provideConnectionStatusPresenter(
              DaggerLibComponent.this.providePresenterManagerProvider.get(),
              DaggerLibComponent.this.getRxServerCommunicationServiceBinder(),
              DaggerLibComponent.this.getApplicationContextProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    private OtherUserProfileInteractor getOtherUserProfileInteractor() {
      // This uses the chatModule field directly. If the builder left chatModule null, this call
      // throws a NullPointerException before any non-null check can run.
      return checkNotNull(
          this.chatModule.provideOtherUserProfileInteractor(
              DaggerLibComponent.this.getChatDataManagerProvider.get(),
              DaggerLibComponent.this.getUserDataManagerProvider.get(),
              DaggerLibComponent.this.getRxServerCommunicationServiceBinder()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    private OtherUserProfilePresenter getOtherUserProfilePresenter() {
      return new OtherUserProfilePresenter(
          DaggerLibComponent.this.getDataNotificationProvider.get(),
          DaggerLibComponent.this.getChatTitleInteractor(),
          getPresenceInteractor(),
          getOtherUserProfileInteractor(),
          DaggerLibComponent.this.userNameInteractor(),
          getChatInteractor(),
          DaggerLibComponent.this.getMessengerSettingsProvider.get(),
          DaggerLibComponent.this.getSyncManager(),
          DaggerLibComponent.this.getRxServerCommunicationServiceBinder());
    }

    /**
     * This copies the module references from the builder. If the builder left a module null, that
     * is not checked here; it fails only when a getter that dereferences the module runs.
     */
    private void initialize(final ChatComponentBuilder builder) {
      this.chatModule = builder.chatModule;
      this.connectionStateModule = builder.connectionStateModule;
    }

    @Override
    public void inject(ChatFragment fragment) {
      injectChatFragment(fragment);
    }

    @Override
    public void inject(OtherUserProfileFragment fragment) {
      injectOtherUserProfileFragment(fragment);
    }

    /**
     * Each plus call returns a new adapter subcomponent that wraps the given module. Nothing is
     * cached, so two calls with the same module give two separate components.
     */
    @Override
    public ChatMessageAdapterComponent plus(ChatMessageAdapterModule chatMessageAdapterModule) {
      return new ChatMessageAdapterComponentImpl(chatMessageAdapterModule);
    }

    /**
     * The member injectors set fields one after another in this order. Every value they need is
     * resolved at that moment, so a provider that throws leaves the fragment partly injected.
     */
    private ChatFragment injectChatFragment(ChatFragment instance) {
      ChatFragment_MembersInjector.injectMessengerSettings(
          instance, DaggerLibComponent.this.getMessengerSettingsProvider.get());
      ChatFragment_MembersInjector.injectChatDataManager(
          instance, DaggerLibComponent.this.getChatDataManagerProvider.get());
      ChatFragment_MembersInjector.injectUserDataManager(
          instance, DaggerLibComponent.this.getUserDataManagerProvider.get());
      ChatFragment_MembersInjector.injectMessageDataManager(
          instance, DaggerLibComponent.this.getMessageDataManagerProvider.get());
      ChatFragment_MembersInjector.injectEventBus(instance, DaggerLibComponent.this.getEventBus());
      ChatFragment_MembersInjector.injectNotificationHelper(
          instance, DaggerLibComponent.this.getNotificationHelperProvider.get());
      ChatFragment_MembersInjector.injectNewContactNotificationHelper(
          instance, DaggerLibComponent.this.getNewContactNotificationHelper());
      ChatFragment_MembersInjector.injectPicassoEncrypted(
          instance, DaggerLibComponent.this.getPicassoEncryptedProvider.get());
      ChatFragment_MembersInjector.injectProfilePictureLoader(
          instance, DaggerLibComponent.this.profilePictureLoader());
      ChatFragment_MembersInjector.injectProfileActivityClass(
          instance, DaggerLibComponent.this.provideProfileActivityProvider.get());
      ChatFragment_MembersInjector.injectInvitationProcessManager(
          instance, DaggerLibComponent.this.getInvitationProcessManager());
      ChatFragment_MembersInjector.injectDataNotification(
          instance, DaggerLibComponent.this.getDataNotificationProvider.get());
      ChatFragment_MembersInjector.injectTimeFormatter(
          instance, DaggerLibComponent.this.getTimeFormatter());
      // The provider object is passed, not an instance. This lets the fragment call get() later,
      // so when an EmojiDetector is created is up to the provider and the fragment.
      ChatFragment_MembersInjector.injectEmojiDetectorProvider(
          instance, DaggerLibComponent.this.provideEmojiDetectorProvider);
      // Injecting the presenter also builds a fresh ChatInteractor, CameraInteractor,
      // PresenceInteractor and ChatIndicationsInteractor. Every injectChatFragment call produces a
      // new, separate presenter graph.
      ChatFragment_MembersInjector.injectPresenter(instance, getChatPresenter());
      // This presenter is built from the module held by this subcomponent, so all fragments
      // injected through the same ChatComponentImpl share that ConnectionStateModule instance.
      ChatFragment_MembersInjector.injectConnectionStatusPresenter(
          instance, getConnectionStatusPresenter());
      ChatFragment_MembersInjector.injectRealEmotionManager(
          instance, DaggerLibComponent.this.provideRealEmotionManagerProvider.get());
      // Like the mime type handler and scrolling state holder below, the merger comes from a
      // factory with no arguments. A new object is made on every injection and is never shared
      // between fragments.
      ChatFragment_MembersInjector.injectMessagesMerger(
          instance,
          checkNotNull(
              ChatModule_ProvideFastListsMergerFactory.proxyProvideFastListsMerger(),
              "Cannot return null from a non-@Nullable @Provides method"));
      ChatFragment_MembersInjector.injectMimeTypeHandler(
          instance,
          checkNotNull(
              LibModule_ProvideMimeTypeHandlerFactory.proxyProvideMimeTypeHandler(),
              "Cannot return null from a non-@Nullable @Provides method"));
      ChatFragment_MembersInjector.injectScrollingContainerStateHolder(
          instance,
          checkNotNull(
              ChatModule_ProvideScrollingContainerStateHolderFactory
                  .proxyProvideScrollingContainerStateHolder(),
              "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

    private OtherUserProfileFragment injectOtherUserProfileFragment(
        OtherUserProfileFragment instance) {
      // The profile presenter builds its own ChatInteractor and PresenceInteractor. These are
      // separate from any that a ChatFragment injected by the same component holds.
      OtherUserProfileFragment_MembersInjector.injectProfilePresenter(
          instance, getOtherUserProfilePresenter());
      OtherUserProfileFragment_MembersInjector.injectProfilePictureLoader(
          instance, DaggerLibComponent.this.profilePictureLoader());
      OtherUserProfileFragment_MembersInjector.injectEventBus(
          instance, DaggerLibComponent.this.getEventBus());
      OtherUserProfileFragment_MembersInjector.injectProfileActivityClass(
          instance, DaggerLibComponent.this.provideProfileActivityProvider.get());
      OtherUserProfileFragment_MembersInjector.injectAboutActivityClass(
          instance, DaggerLibComponent.this.provideAboutActivityProvider.get());
      OtherUserProfileFragment_MembersInjector.injectMessengerSettings(
          instance, DaggerLibComponent.this.getMessengerSettingsProvider.get());
      OtherUserProfileFragment_MembersInjector.injectClock(
          instance, DaggerLibComponent.this.getClockProvider.get());
      OtherUserProfileFragment_MembersInjector.injectContactUtilities(
          instance, DaggerLibComponent.this.provideContactUtilitiesProvider.get());
      OtherUserProfileFragment_MembersInjector.injectTimeFormatter(
          instance, DaggerLibComponent.this.getTimeFormatter());
      return instance;
    }

    private final class ChatMessageAdapterComponentImpl implements ChatMessageAdapterComponent {

      private final ChatMessageAdapterModule chatMessageAdapterModule;

      private ChatMessageAdapterComponentImpl(ChatMessageAdapterModule chatMessageAdapterModule) {
        // A null module fails here, when the subcomponent is created, instead of on the first
        // accessor call that would read it.
        this.chatMessageAdapterModule = checkNotNull(chatMessageAdapterModule);
      }

      /**
       * Each of these accessors asks the module on every call. Whether two calls return the same
       * collection depends on what the module itself returns; this class keeps no copy of its own.
       */
      @Override
      public LongSparseArray<OGParseResult> messagePreviewMetadata() {
        // A null from the module is turned into a NullPointerException with this message, so
        // callers never receive a null collection.
        return checkNotNull(
            ChatMessageAdapterModule_ProvideMessagePreviewMetadataFactory
                .proxyProvideMessagePreviewMetadata(chatMessageAdapterModule),
            "Cannot return null from a non-@Nullable @Provides method");
      }

      @Override
      public Set<Long> requestingPreviewMetadata() {
        return checkNotNull(
            ChatMessageAdapterModule_ProvideRequestingPreviewMetadataFactory
                .proxyProvideRequestingPreviewMetadata(chatMessageAdapterModule),
            "Cannot return null from a non-@Nullable @Provides method");
      }

      @Override
      public SparseBooleanArray positionsOfSeparators() {
        return checkNotNull(
            ChatMessageAdapterModule_ProvidePositionsOfSeparatorsFactory
                .proxyProvidePositionsOfSeparators(chatMessageAdapterModule),
            "Cannot return null from a non-@Nullable @Provides method");
      }

      @Override
      public Set<Long> expandedMessageIds() {
        return checkNotNull(
            ChatMessageAdapterModule_ProvideExpandedMessageIdsFactory
                .proxyProvideExpandedMessageIds(chatMessageAdapterModule),
            "Cannot return null from a non-@Nullable @Provides method");
      }

      @Override
      public SparseBooleanArray positionsOfUnreadMessage() {
        return checkNotNull(
            ChatMessageAdapterModule_ProvidePositionsOfUnreadMessageFactory
                .proxyProvidePositionsOfUnreadMessage(chatMessageAdapterModule),
            "Cannot return null from a non-@Nullable @Provides method");
      }

      /**
       * No method in this class calls this. It wraps the PicassoEncrypted instance from the parent
       * provider in a plain Picasso through the module factory.
       */
      private Picasso getPicasso() {
        return checkNotNull(
            ChatMessageAdapterModule_ProvidePicassoFactory.proxyProvidePicasso(
                DaggerLibComponent.this.getPicassoEncryptedProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    }
  }
}
