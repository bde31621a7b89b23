package com.meltarix.portal.mobilemessenger.library.di.components;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import com.meltarix.portal.emojify.EmojiDetector;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.DataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerPush;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.crashtracker.CrashTrackingOptInController;
import com.meltarix.portal.mobilemessenger.library.data.ChatListItem;
import com.meltarix.portal.mobilemessenger.library.di.modules.AppActivitiesModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.AppUpdateReceiverModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatListModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatListModule_ProvideActivityContextFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatListModule_ProvideChatListAdapterFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatListModule_ProvideChatListInteractorFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatListModule_ProvideChatListPresenterFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatListModule_ProvideDisplayDialogsManagerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatListModule_ProvideFastChatListMergerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ConnectionStateModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.CrashTrackingOptInControllerModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.CryptoModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.DataManagersModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.EditProfileModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.EditProfileModule_ProvideEditProfilePresenterFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.FeedbackTrackerModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.FileInfoExtractorModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.FrankensteinModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvideMimeTypeHandlerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LogoutModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.PinLockManagerModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.RealEmotionModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.RegistrationModule;
import com.meltarix.portal.mobilemessenger.library.feedback.FeedbackTracker;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.manager.DisplayDialogsManager;
import com.meltarix.portal.mobilemessenger.library.model.chatlist.ChatListInteractor;
import com.meltarix.portal.mobilemessenger.library.notification.ChatMessageNotificationHelper;
import com.meltarix.portal.mobilemessenger.library.notification.NotificationModule;
import com.meltarix.portal.mobilemessenger.library.presenter.ChatListPresenter;
import com.meltarix.portal.mobilemessenger.library.presenter.ConnectionStatusPresenter;
import com.meltarix.portal.mobilemessenger.library.presenter.EditProfilePresenter;
import com.meltarix.portal.mobilemessenger.library.presenter.PresenterManager;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.ChatListAdapter;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ChatListFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ChatListFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.EditProfileFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.EditProfileFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.misc.FastListsMerger;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component of the messenger library. The providers and module fields are kept once per
 * component and read by both nested subcomponents, so every subcomponent built from one instance
 * shares the same PresenterManager, settings, data managers and image loader.
 */
public final class DaggerLibComponent implements LibComponent {
  private Provider<PresenterManager> providePresenterManagerProvider;

  private Provider<Context> getApplicationContextProvider;

  private Provider<Class<? extends AppCompatActivity>> provideRegistrationActivityProvider;

  private Provider<Class<? extends AppCompatActivity>> provideProfileActivityProvider;

  private Provider<EmojiDetector> provideEmojiDetectorProvider;

  private Provider<AndroidClock> getClockProvider;

  private Provider<MessengerSettings> getMessengerSettingsProvider;

  private Provider<PicassoEncrypted> getPicassoEncryptedProvider;

  private Provider<ChatDataManager> getChatDataManagerProvider;

  private Provider<UserDataManager> getUserDataManagerProvider;

  private Provider<MessageDataManager> getMessageDataManagerProvider;

  private Provider<FeedbackTracker> provideFeedbackTrackerProvider;

  private Provider<ChatMessageNotificationHelper> getNotificationHelperProvider;

  private Provider<MessengerPush> messengerPushProvider;

  private PinLockManagerModule pinLockManagerModule;

  private Provider<MessageDataNotification> provideMessageDataNotificationProvider;

  private Provider<DataNotification> getDataNotificationProvider;

  private Provider<CrashTrackingOptInController> provideCrashTrackingOptInControllerProvider;

  private LibModule libModule;

  private RealEmotionModule realEmotionModule;

  private FrankensteinModule frankensteinModule;

  /**
   * Subcomponent for the profile editing screen. It holds only its own EditProfileModule and
   * reaches the outer component's providers for everything else.
   */
  private final class EditProfileComponentImpl implements EditProfileComponent {
    private final EditProfileModule editProfileModule;

    private EditProfileComponentImpl(EditProfileModule editProfileModule) {
      // Null is refused here so later factory calls never receive a missing module.
      this.editProfileModule = Preconditions.checkNotNull(editProfileModule);
    }

    /**
     * A new presenter is built on every call; the shared PresenterManager from the outer component
     * is passed in, while the interactors, service binder and formatter come from the outer
     * component's getters.
     */
    private EditProfilePresenter getEditProfilePresenter() {
      // Provider methods of the module are not allowed to return null; a null result fails here
      // with this message instead of reaching the fragment.
      return Preconditions.checkNotNull(
          EditProfileModule_ProvideEditProfilePresenterFactory.proxyProvideEditProfilePresenter(
              editProfileModule,
              providePresenterManagerProvider.get(),
              getProfileInteractor(),
              getContactsInteractor(),
              getRxServerCommunicationServiceBinder(),
              getApplicationContextProvider.get(),
              getTimeFormatter()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public void inject(EditProfileFragment editProfileFragment) {
      injectEditProfileFragment(editProfileFragment);
    }

    /**
     * Field order follows the members injector; the presenter is created during injection, so each
     * inject call gives the fragment a fresh presenter.
     */
    private EditProfileFragment injectEditProfileFragment(EditProfileFragment instance) {
      EditProfileFragment_MembersInjector.injectPicassoEncrypted(
          instance, getPicassoEncryptedProvider.get());
      EditProfileFragment_MembersInjector.injectRegistrationActivityClass(
          instance, provideRegistrationActivityProvider.get());
      EditProfileFragment_MembersInjector.injectProfileActivityClass(
          instance, provideProfileActivityProvider.get());
      EditProfileFragment_MembersInjector.injectPresenter(instance, getEditProfilePresenter());
      EditProfileFragment_MembersInjector.injectInputMethodManager(
          instance, inputMethodManager());
      // The provider itself is handed over rather than a detector, so the fragment decides when,
      // and how often, a detector is obtained.
      EditProfileFragment_MembersInjector.injectEmojiDetectorProvider(
          instance, provideEmojiDetectorProvider);
      EditProfileFragment_MembersInjector.injectTimeFormatter(
          instance, getTimeFormatter());
      return instance;
    }
  }

  /**
   * Subcomponent for the chat list screen. Apart from its own ChatListModule it creates a
   * ConnectionStateModule itself, so that module cannot be supplied from outside.
   */
  private final class ChatListComponentImpl implements ChatListComponent {
    private final ChatListModule chatListModule;

    private final ConnectionStateModule connectionStateModule;

    private ChatListComponentImpl(ChatListModule chatListModule) {
      this.chatListModule = Preconditions.checkNotNull(chatListModule);
      this.connectionStateModule = new ConnectionStateModule();
    }

    /**
     * A new connection status presenter is built on each call from the shared PresenterManager,
     * service binder and application context.
     */
    private ConnectionStatusPresenter getConnectionStatusPresenter() {
      return Preconditions.checkNotNull(
          connectionStateModule.provideConnectionStatusPresenter(
              providePresenterManagerProvider.get(),
              getRxServerCommunicationServiceBinder(),
              getApplicationContextProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Built with its own call to chatListInteractor, so the dialogs manager and the chat list
     * presenter each get a separate interactor instance.
     */
    private DisplayDialogsManager getDisplayDialogsManager() {
      return Preconditions.checkNotNull(
          ChatListModule_ProvideDisplayDialogsManagerFactory.proxyProvideDisplayDialogsManager(
              chatListModule,
              chatListInteractor(),
              getMessengerSettingsProvider.get(),
              provideCrashTrackingOptInControllerProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public void inject(ChatListFragment chatListFragment) {
      injectChatListFragment(chatListFragment);
    }

    /**
     * The activity context comes only from ChatListModule, unlike the application context that
     * other bindings take from the outer component.
     */
    @Override
    public Context activityContext() {
      return Preconditions.checkNotNull(
          ChatListModule_ProvideActivityContextFactory.proxyProvideActivityContext(chatListModule),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Picasso is wrapped with DoubleCheck.lazy, so the encrypted loader is only fetched when the
     * adapter first asks for it and then the same instance is reused.
     */
    @Override
    public ChatListAdapter chatListAdapter() {
      return Preconditions.checkNotNull(
          ChatListModule_ProvideChatListAdapterFactory.proxyProvideChatListAdapter(
              chatListModule,
              getClockProvider.get(),
              getMessengerSettingsProvider.get(),
              DoubleCheck.lazy(getPicassoEncryptedProvider),
              profilePictureLoader(),
              getTimeFormatter(),
              Preconditions.checkNotNull(
                  LibModule_ProvideMimeTypeHandlerFactory.proxyProvideMimeTypeHandler(),
                  "Cannot return null from a non-@Nullable @Provides method")),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call builds a new interactor from the outer component's data managers, notifications,
     * feedback tracker and service binder; nothing here caches it.
     */
    @Override
    public ChatListInteractor chatListInteractor() {
      return Preconditions.checkNotNull(
          ChatListModule_ProvideChatListInteractorFactory.proxyProvideChatListInteractor(
              chatListModule,
              getChatDataManagerProvider.get(),
              userNameInteractor(),
              getChatTitleInteractor(),
              getMessengerSettingsProvider.get(),
              getUserDataManagerProvider.get(),
              getMessageDataManagerProvider.get(),
              provideFeedbackTrackerProvider.get(),
              getDataNotificationProvider.get(),
              provideMessageDataNotificationProvider.get(),
              getRxServerCommunicationServiceBinder()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call builds a new presenter together with its own interactor and dialogs manager;
     * Picasso is again passed lazily.
     */
    @Override
    public ChatListPresenter chatListPresenter() {
      return Preconditions.checkNotNull(
          ChatListModule_ProvideChatListPresenterFactory.proxyProvideChatListPresenter(
              chatListModule,
              getRxServerCommunicationServiceBinder(),
              providePresenterManagerProvider.get(),
              getSyncManager(),
              chatListInteractor(),
              getMessengerSettingsProvider.get(),
              getEventBus(),
              getNotificationHelperProvider.get(),
              DoubleCheck.lazy(getPicassoEncryptedProvider),
              getDisplayDialogsManager()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The merger depends only on ChatListModule and is rebuilt on every call.
     */
    @Override
    public FastListsMerger<ChatListItem> fastChatListMerger() {
      return Preconditions.checkNotNull(
          ChatListModule_ProvideFastChatListMergerFactory.proxyProvideFastChatListMerger(
              chatListModule),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Injection calls chatListAdapter, chatListPresenter and fastChatListMerger, so every injected
     * fragment receives newly built instances of these, while settings, data managers and push
     * come from the shared providers.
     */
    private ChatListFragment injectChatListFragment(ChatListFragment instance) {
      ChatListFragment_MembersInjector.injectUserDataManager(
          instance, getUserDataManagerProvider.get());
      ChatListFragment_MembersInjector.injectEventBus(
          instance, getEventBus());
      ChatListFragment_MembersInjector.injectMessengerSettings(
          instance, getMessengerSettingsProvider.get());
      ChatListFragment_MembersInjector.injectRegistrationActivityClass(
          instance, provideRegistrationActivityProvider.get());
      ChatListFragment_MembersInjector.injectPushRegistrationInfoHolder(
          instance, getPushRegistrationInfoHolder());
      ChatListFragment_MembersInjector.injectMessengerPush(
          instance, messengerPushProvider.get());
      ChatListFragment_MembersInjector.injectChatListAdapter(
          instance, chatListAdapter());
      ChatListFragment_MembersInjector.injectChatListPresenter(
          instance, chatListPresenter());
      // As on the profile screen, the emoji detector provider is injected unresolved for the
      // fragment to query later.
      ChatListFragment_MembersInjector.injectEmojiDetectorProvider(
          instance, provideEmojiDetectorProvider);
      ChatListFragment_MembersInjector.injectChatListMerger(
          instance, fastChatListMerger());
      ChatListFragment_MembersInjector.injectConnectionStatusPresenter(
          instance, getConnectionStatusPresenter());
      ChatListFragment_MembersInjector.injectCrashTrackingOptInController(
          instance, provideCrashTrackingOptInControllerProvider.get());
      return instance;
    }
  }

  public static final class Builder {
    private LibModule libModule;

    private CryptoModule cryptoModule;

    private AppActivitiesModule appActivitiesModule;

    private PinLockManagerModule pinLockManagerModule;

    private FeedbackTrackerModule feedbackTrackerModule;

    private CrashTrackingOptInControllerModule crashTrackingOptInControllerModule;

    private LogoutModule logoutModule;

    private AppUpdateReceiverModule appUpdateReceiverModule;

    private RealEmotionModule realEmotionModule;

    private FrankensteinModule frankensteinModule;

    private RegistrationModule registrationModule;

    private DataManagersModule dataManagersModule;

    private Builder() {
    }

    /**
     * Only LibModule, CryptoModule and FrankensteinModule have no default and must be passed in;
     * build fails with IllegalStateException naming the first one missing. Every other module left
     * unset is created with its no-argument constructor here, so calling a setter is only needed
     * to swap in a configured instance.
     */
    public LibComponent build() {
      if (libModule == null) {
        throw new IllegalStateException(LibModule.class.getCanonicalName() + " must be set");
      }
      if (cryptoModule == null) {
        throw new IllegalStateException(CryptoModule.class.getCanonicalName() + " must be set");
      }
      if (frankensteinModule == null) {
        throw new IllegalStateException(FrankensteinModule.class.getCanonicalName() + " must be set");
      }
      // Defaults are filled into this builder itself, so calling build twice on one builder reuses
      // the same default module instances for both components.
      if (feedbackTrackerModule == null) {
        this.feedbackTrackerModule = new FeedbackTrackerModule();
      }
      if (dataManagersModule == null) {
        this.dataManagersModule = new DataManagersModule();
      }
      if (pinLockManagerModule == null) {
        this.pinLockManagerModule = new PinLockManagerModule();
      }
      if (registrationModule == null) {
        this.registrationModule = new RegistrationModule();
      }
      if (logoutModule == null) {
        this.logoutModule = new LogoutModule();
      }
      if (appActivitiesModule == null) {
        this.appActivitiesModule = new AppActivitiesModule();
      }
      if (appUpdateReceiverModule == null) {
        this.appUpdateReceiverModule = new AppUpdateReceiverModule();
      }
      if (realEmotionModule == null) {
        this.realEmotionModule = new RealEmotionModule();
      }
      if (crashTrackingOptInControllerModule == null) {
        this.crashTrackingOptInControllerModule = new CrashTrackingOptInControllerModule();
      }
      // The component is constructed from the builder after every module field has been checked or
      // defaulted, so the constructor can rely on none of them being null.
      return new DaggerLibComponent(this);
    }

    public Builder libModule(LibModule libModule) {
      // A null module is rejected at once with NullPointerException rather than being left for
      // build to replace with a default; the same holds for every setter below.
      this.libModule = Preconditions.checkNotNull(libModule);
      return this;
    }

    public Builder cryptoModule(CryptoModule cryptoModule) {
      this.cryptoModule = Preconditions.checkNotNull(cryptoModule);
      return this;
    }

    public Builder appActivitiesModule(AppActivitiesModule appActivitiesModule) {
      this.appActivitiesModule = Preconditions.checkNotNull(appActivitiesModule);
      return this;
    }

    public Builder pinLockManagerModule(PinLockManagerModule pinLockManagerModule) {
      this.pinLockManagerModule = Preconditions.checkNotNull(pinLockManagerModule);
      return this;
    }

    public Builder feedbackTrackerModule(FeedbackTrackerModule feedbackTrackerModule) {
      this.feedbackTrackerModule = Preconditions.checkNotNull(feedbackTrackerModule);
      return this;
    }

    public Builder crashTrackingOptInControllerModule(
        CrashTrackingOptInControllerModule crashTrackingOptInControllerModule) {
      this.crashTrackingOptInControllerModule =
          Preconditions.checkNotNull(crashTrackingOptInControllerModule);
      return this;
    }

    public Builder logoutModule(LogoutModule logoutModule) {
      this.logoutModule = Preconditions.checkNotNull(logoutModule);
      return this;
    }

    public Builder appUpdateReceiverModule(AppUpdateReceiverModule appUpdateReceiverModule) {
      this.appUpdateReceiverModule = Preconditions.checkNotNull(appUpdateReceiverModule);
      return this;
    }

    public Builder realEmotionModule(RealEmotionModule realEmotionModule) {
      this.realEmotionModule = Preconditions.checkNotNull(realEmotionModule);
      return this;
    }

    public Builder frankensteinModule(FrankensteinModule frankensteinModule) {
      this.frankensteinModule = Preconditions.checkNotNull(frankensteinModule);
      return this;
    }

    public Builder registrationModule(RegistrationModule registrationModule) {
      this.registrationModule = Preconditions.checkNotNull(registrationModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder notificationModule(NotificationModule notificationModule) {
      // The argument is still null-checked, but the module is discarded, so nothing configured on
      // it reaches the graph.
      Preconditions.checkNotNull(notificationModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder fileInfoExtractorModule(FileInfoExtractorModule fileInfoExtractorModule) {
      // Same as notificationModule: only the null check runs and the instance is dropped.
      Preconditions.checkNotNull(fileInfoExtractorModule);
      return this;
    }

    public Builder dataManagersModule(DataManagersModule dataManagersModule) {
      this.dataManagersModule = Preconditions.checkNotNull(dataManagersModule);
      return this;
    }
  }
}
