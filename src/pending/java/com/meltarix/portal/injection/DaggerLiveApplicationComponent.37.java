package com.meltarix.portal.injection;

import androidx.core.app.NotificationManagerCompat;
import com.google.common.collect.ImmutableSet;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.mail.account.manager.CleanAccountData;
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterDaggerModule;
import com.meltarix.portal.android.mail.contracts.AccountDataHolder;
import com.meltarix.portal.android.mail.esim.di.EsimDaggerModule;
import com.meltarix.portal.android.remoteconfig.cocosconfig.injection.OnboardingWizardCocosModule;
import com.meltarix.portal.cleaning.AccountDataCleaner;
import com.meltarix.portal.cleaning.AccountDataCleanerPostWorker;
import com.meltarix.portal.cocosconfig.ConfigUpdater;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.commands.mail.LoadMoreMailsCommand;
import com.meltarix.portal.commands.mail.RefreshFolderUseCase;
import com.meltarix.portal.commands.mail.rest.DownloadInlineAttachmentsCommand;
import com.meltarix.portal.commands.mail.rest.EmptySpamOrTrashFolderUseCase;
import com.meltarix.portal.commands.mail.rest.TextBodyDownloader;
import com.meltarix.portal.helpandfeedback.di.HelpAndFeedbackModule;
import com.meltarix.portal.helper.update.InAppUpdateDaggerModule;
import com.meltarix.portal.injection.modules.AccountCleanupModule;
import com.meltarix.portal.injection.modules.AccountCleanupModule_ProvideAccountDataCleanerFactory;
import com.meltarix.portal.injection.modules.AccountCleanupModule_ProvideAccountDeletionHelperFactory;
import com.meltarix.portal.injection.modules.AccountCleanupModule_ProvideAccountUuidFactory;
import com.meltarix.portal.injection.modules.AccountCleanupModule_ProvideDraftsDbCleanerFactory;
import com.meltarix.portal.injection.modules.AccountCleanupModule_ProvideFedCMDataCleanerFactory;
import com.meltarix.portal.injection.modules.AccountCleanupModule_ProvideLocalConfigsCleanerFactory;
import com.meltarix.portal.injection.modules.AccountCleanupModule_ProvideLogFilesManagerFactory;
import com.meltarix.portal.injection.modules.AccountCleanupModule_ProvideMailQuotaPreferencesFactory;
import com.meltarix.portal.injection.modules.AccountCleanupModule_ProvideNotificationManagerFactory;
import com.meltarix.portal.injection.modules.AccountCleanupModule_ProvideOutboxAccountCleanerFactory;
import com.meltarix.portal.injection.modules.AccountCleanupModule_ProvideRestPushRegistrarFactory;
import com.meltarix.portal.injection.modules.AccountCleanupModule_ProvideSecurityPushPreferencesFactory;
import com.meltarix.portal.injection.modules.AccountCleanupModule_ProvideTrackAndTraceDbCleanerFactory;
import com.meltarix.portal.injection.modules.AccountCleanupModule_ProvideTracoConsentStorageFactory;
import com.meltarix.portal.injection.modules.AccountCleanupModule_ProvideUserInfoDataCleanerFactory;
import com.meltarix.portal.injection.modules.AdDependencyProviderModule;
import com.meltarix.portal.injection.modules.AppMonModule;
import com.meltarix.portal.injection.modules.AppWidgetModule;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAccountManagerFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideNewsPreferenceManagerFactory;
import com.meltarix.portal.injection.modules.AuthenticationDaggerModule;
import com.meltarix.portal.injection.modules.AuthenticationDaggerModule_ProvideOAuth2AuthenticatorFactory;
import com.meltarix.portal.injection.modules.CocosModule;
import com.meltarix.portal.injection.modules.ComposeDaggerModule;
import com.meltarix.portal.injection.modules.ComposeDaggerModule_ProvideIdentityRepoFactory;
import com.meltarix.portal.injection.modules.DeveloperModule;
import com.meltarix.portal.injection.modules.DraftSyncDaggerModule;
import com.meltarix.portal.injection.modules.LoginDaggerModule;
import com.meltarix.portal.injection.modules.MailListExtensionModule;
import com.meltarix.portal.injection.modules.MailOperationQueueModule;
import com.meltarix.portal.injection.modules.MailSearchModule;
import com.meltarix.portal.injection.modules.MailSyncDaggerModule;
import com.meltarix.portal.injection.modules.MediaCodeDaggerModule;
import com.meltarix.portal.injection.modules.NetworkModule;
import com.meltarix.portal.injection.modules.OutboxSyncDaggerModule;
import com.meltarix.portal.injection.modules.RebrandingDaggerModule;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule;
import com.meltarix.portal.injection.modules.SecurityVerificationDaggerModule;
import com.meltarix.portal.injection.modules.SecurityVerificationDaggerModule_ProvideSecurityPushSubscriberFactory;
import com.meltarix.portal.injection.modules.Smadi2DaggerModule;
import com.meltarix.portal.injection.modules.TrackAndTraceModule;
import com.meltarix.portal.injection.modules.TrackerModule;
import com.meltarix.portal.injection.modules.Tracking2DaggerModule;
import com.meltarix.portal.injection.modules.UclDaggerModule;
import com.meltarix.portal.injection.modules.UppNativeDaggerModule;
import com.meltarix.portal.injection.modules.UserInfoDaggerModule;
import com.meltarix.portal.injection.modules.WelcomeTourDaggerModule;
import com.meltarix.portal.mail.maillist.di.ImageLoaderModule;
import com.meltarix.portal.modules.di.ModulesDaggerModule;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.network.MobileContextCacheCleaner;
import com.meltarix.portal.news.model.NewsViewModelFactory;
import com.meltarix.portal.poll.PollController;
import com.meltarix.portal.premium.PremiumAdapterModule;
import com.meltarix.portal.service.UserActionServiceHelper;
import com.meltarix.portal.trackandtrace.ui.onboarding.OnboardingPermissionFragment;
import com.meltarix.portal.ui.attachment.AttachmentViewModelFactory;
import com.meltarix.portal.ui.dialog.ChooseFolderDialogFragment;
import com.meltarix.portal.ui.dialog.ConfirmDeleteFolderDialogFragment;
import com.meltarix.portal.ui.login.reenter.LogoutEventManager;
import com.meltarix.portal.ui.utils.MailTimeFormatter;
import dagger.internal.Preconditions;
import java.util.Set;

import kotlin.coroutines.CoroutineContext;

/**
 * Wires the live application graph. The builder collects modules, LiveApplicationComponentImpl
 * holds the graph, and the account cleanup classes build a per-account child graph on top of it.
 */
public final class DaggerLiveApplicationComponent {

  /**
   * Entry point for the live component. Only applicationModule and dispatcherComponent must be
   * set; every other module has a default.
   */
  public static final class Builder implements LiveApplicationComponent.Builder {
    private ApplicationModule applicationModule;

    private NetworkModule networkModule;

    private AppWidgetModule appWidgetModule;

    private TrackerModule trackerModule;

    private DeveloperModule developerModule;

    private DraftSyncDaggerModule draftSyncDaggerModule;

    private TrackAndTraceModule trackAndTraceModule;

    private EsimDaggerModule esimDaggerModule;

    private Tracking2DaggerModule tracking2DaggerModule;

    private AlertCenterDaggerModule alertCenterDaggerModule;

    private DispatcherComponent dispatcherComponent;

    private MediaCodeDaggerModule mediaCodeDaggerModule;

    /**
     * Private, so builders are only made from within DaggerLiveApplicationComponent.
     */
    private Builder() {
    }

    @Override
    public Builder applicationModule(ApplicationModule module) {
      // A null module throws NullPointerException at once rather than at build. Calling the setter
      // again replaces the earlier module.
      this.applicationModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder networkModule(NetworkModule module) {
      this.networkModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder appWidgetModule(AppWidgetModule module) {
      this.appWidgetModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder trackerModule(TrackerModule module) {
      this.trackerModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder developerModule(DeveloperModule module) {
      this.developerModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder draftSyncDaggerModule(DraftSyncDaggerModule module) {
      this.draftSyncDaggerModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder trackAndTraceModule(TrackAndTraceModule module) {
      this.trackAndTraceModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder loginDaggerModule(LoginDaggerModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder esimDaggerModule(EsimDaggerModule module) {
      this.esimDaggerModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder tracking2DaggerModule(Tracking2DaggerModule module) {
      this.tracking2DaggerModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder alertCenterDaggerModule(AlertCenterDaggerModule module) {
      this.alertCenterDaggerModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder dispatcherComponent(DispatcherComponent component) {
      this.dispatcherComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder mediaCodeDaggerModule(MediaCodeDaggerModule module) {
      this.mediaCodeDaggerModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public LiveApplicationComponent build() {
      // applicationModule has no default. build throws IllegalStateException naming the class if
      // it was never set.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      // An unset optional module gets a no-argument instance, which is written back into the
      // field. A second build on the same builder therefore reuses that instance instead of making
      // another.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (appWidgetModule == null) {
        this.appWidgetModule = new AppWidgetModule();
      }
      if (trackerModule == null) {
        this.trackerModule = new TrackerModule();
      }
      if (developerModule == null) {
        this.developerModule = new DeveloperModule();
      }
      if (draftSyncDaggerModule == null) {
        this.draftSyncDaggerModule = new DraftSyncDaggerModule();
      }
      if (trackAndTraceModule == null) {
        this.trackAndTraceModule = new TrackAndTraceModule();
      }
      if (esimDaggerModule == null) {
        this.esimDaggerModule = new EsimDaggerModule();
      }
      if (tracking2DaggerModule == null) {
        this.tracking2DaggerModule = new Tracking2DaggerModule();
      }
      if (alertCenterDaggerModule == null) {
        this.alertCenterDaggerModule = new AlertCenterDaggerModule();
      }
      // dispatcherComponent has no default either. It is checked before any component is created,
      // so a missing dispatcher component fails the whole build.
      Preconditions.checkBuilderRequirement(dispatcherComponent, DispatcherComponent.class);
      if (mediaCodeDaggerModule == null) {
        this.mediaCodeDaggerModule = new MediaCodeDaggerModule();
      }
      // Arguments are positional and must follow the constructor's parameter order. Modules
      // created here with new are fresh on every build call, unlike the optional ones stored in
      // fields above.
      return new LiveApplicationComponentImpl(applicationModule, networkModule, appWidgetModule, trackerModule, developerModule, new CocosModule(), new OnboardingWizardCocosModule(), new MailSearchModule(), new ComposeDaggerModule(), draftSyncDaggerModule, new MailOperationQueueModule(), new AppMonModule(), trackAndTraceModule, new ImageLoaderModule(), new OutboxSyncDaggerModule(), new MailSyncDaggerModule(), new MailListExtensionModule(), new SecurityVerificationDaggerModule(), tracking2DaggerModule, new Smadi2DaggerModule(), alertCenterDaggerModule, esimDaggerModule, new AuthenticationDaggerModule(), new HelpAndFeedbackModule(), new ScopeComponent.Module(), new PremiumAdapterModule(), new UclDaggerModule(), new UppNativeDaggerModule(), new WelcomeTourDaggerModule(), mediaCodeDaggerModule, new RemoteConfigsDaggerModule(), new InAppUpdateDaggerModule(), new AdDependencyProviderModule(), new RebrandingDaggerModule(), new UserInfoDaggerModule(), new ModulesDaggerModule(), dispatcherComponent);
    }
  }

  public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
    private final DispatcherComponent dispatcherComponent;

    @Override
    public void inject(MailCommunicatorProvider mailCommunicatorProvider) {
    }

    @Override
    public void inject(NewsViewModelFactory newsViewModelFactory) {
    }

    @Override
    public void inject(PollController pollController) {
    }

    @Override
    public void inject(UserActionServiceHelper userActionServiceHelper) {
    }

    @Override
    public void inject(OnboardingPermissionFragment onboardingPermissionFragment) {
    }

    @Override
    public void inject(AttachmentViewModelFactory attachmentViewModelFactory) {
    }

    @Override
    public void inject(ChooseFolderDialogFragment chooseFolderDialogFragment) {
    }

    @Override
    public void inject(ConfirmDeleteFolderDialogFragment confirmDeleteFolderDialogFragment) {
    }

    @Override
    public void inject(LogoutEventManager logoutEventManager) {
    }

    @Override
    public void inject(MailTimeFormatter mailTimeFormatter) {
    }

    @Override
    public void inject(CommandFactory commandFactory) {
    }

    @Override
    public void inject(LoadMoreMailsCommand loadMoreMailsCommand) {
    }

    @Override
    public void inject(RefreshFolderUseCase refreshFolderUseCase) {
    }

    @Override
    public void inject(DownloadInlineAttachmentsCommand downloadInlineAttachmentsCommand) {
    }

    @Override
    public void inject(EmptySpamOrTrashFolderUseCase command) {
    }

    @Override
    public void inject(TextBodyDownloader command) {
    }

    @Override
    public void inject(ConfigUpdater command) {
    }

    /**
     * Exposes the dispatcher component's main dispatcher as a provider, so bindings can fetch it
     * when needed.
     */
    public static final class MainDispatcherProvider implements dagger.internal.Provider<CoroutineContext> {
      private final DispatcherComponent dispatcherComponent;

      public MainDispatcherProvider(DispatcherComponent dispatcherComponent) {
        this.dispatcherComponent = dispatcherComponent;
      }

      @Override
      public CoroutineContext get() {
        // Asks the dispatcher component on every get; nothing is cached here. A null result throws
        // NullPointerException.
        return Preconditions.checkNotNullFromComponent(dispatcherComponent.mainDispatcher());
      }
    }

    public static final class DefaultDispatcherProvider implements dagger.internal.Provider<CoroutineContext> {
      private final DispatcherComponent dispatcherComponent;

      public DefaultDispatcherProvider(DispatcherComponent dispatcherComponent) {
        this.dispatcherComponent = dispatcherComponent;
      }

      @Override
      public CoroutineContext get() {
        // Same rule as the main dispatcher: asked on every get, and null throws
        // NullPointerException.
        return Preconditions.checkNotNullFromComponent(dispatcherComponent.defaultDispatcher());
      }
    }

    public static final class IoDispatcherProvider implements dagger.internal.Provider<CoroutineContext> {
      private final DispatcherComponent dispatcherComponent;

      public IoDispatcherProvider(DispatcherComponent dispatcherComponent) {
        this.dispatcherComponent = dispatcherComponent;
      }

      @Override
      public CoroutineContext get() {
        // Same rule as the main dispatcher: asked on every get, and null throws
        // NullPointerException.
        return Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher());
      }
    }
  }

  /**
   * Per-account child of the live component. It reads the parent's bindings and holds the module
   * that supplies the account. Nothing here is cached, so every accessor builds new objects on
   * each call.
   */
  public static final class AccountCleanupComponentImpl implements AccountCleanupComponent {
    private final AccountCleanupComponentImpl accountCleanupComponentImpl = this;

    private final LiveApplicationComponentImpl liveApplicationComponentImpl;

    private final AccountCleanupModule accountCleanupModule;

    public AccountCleanupComponentImpl(LiveApplicationComponentImpl liveApplicationComponentImpl,
        AccountCleanupModule accountCleanupModuleParam) {
      this.liveApplicationComponentImpl = liveApplicationComponentImpl;
      this.accountCleanupModule = accountCleanupModuleParam;
    }

    /**
     * Passes the parent's consent storage through the module to get a holder for this account. It
     * is not cached, so each call asks the module again.
     */
    public AccountDataHolder provideTracoConsentStorage() {
      return AccountCleanupModule_ProvideTracoConsentStorageFactory.provideTracoConsentStorage(accountCleanupModule, liveApplicationComponentImpl.tracoUserConsentStorage());
    }

    public AccountDataHolder provideMailQuotaPreferences() {
      return AccountCleanupModule_ProvideMailQuotaPreferencesFactory.provideMailQuotaPreferences(accountCleanupModule, liveApplicationComponentImpl.mailQuotaUpsellPreferences());
    }

    public AccountDataHolder provideSecurityPushPreferences() {
      // Unlike the two holders above, this one reads the parent's provider field. It follows
      // whatever that provider returns.
      return AccountCleanupModule_ProvideSecurityPushPreferencesFactory.provideSecurityPushPreferences(accountCleanupModule, liveApplicationComponentImpl.securityPushPreferencesProvider.get());
    }

    public AccountDataHolder provideLogFilesManager() {
      return AccountCleanupModule_ProvideLogFilesManagerFactory.provideLogFilesManager(accountCleanupModule, liveApplicationComponentImpl.provideLogFilesManagerProvider.get());
    }

    public Set<AccountDataHolder> setOfAccountDataHolder() {
      // Eight holders go in, and iteration follows this order. ImmutableSet drops any holder equal
      // to an earlier one, so two equal holders leave seven. A null holder throws
      // NullPointerException.
      return ImmutableSet.<AccountDataHolder>of(AccountCleanupModule_ProvideRestPushRegistrarFactory.provideRestPushRegistrar(accountCleanupModule), AccountCleanupModule_ProvideTrackAndTraceDbCleanerFactory.provideTrackAndTraceDbCleaner(accountCleanupModule), AccountCleanupModule_ProvideDraftsDbCleanerFactory.provideDraftsDbCleaner(accountCleanupModule), AccountCleanupModule_ProvideOutboxAccountCleanerFactory.provideOutboxAccountCleaner(accountCleanupModule), provideTracoConsentStorage(), provideMailQuotaPreferences(), provideSecurityPushPreferences(), provideLogFilesManager());
    }

    public Set<CleanAccountData> setOfCleanAccountData() {
      // Three cleaners go in, in this order. Equal entries collapse to one, and a null entry
      // throws NullPointerException.
      return ImmutableSet.<CleanAccountData>of(AccountCleanupModule_ProvideLocalConfigsCleanerFactory.provideLocalConfigsCleaner(accountCleanupModule), AccountCleanupModule_ProvideFedCMDataCleanerFactory.provideFedCMDataCleaner(accountCleanupModule), AccountCleanupModule_ProvideUserInfoDataCleanerFactory.provideUserInfoDataCleaner(accountCleanupModule));
    }

    public NotificationManagerCompat notificationManagerCompat() {
      // Uses the parent's application context. A new notification manager wrapper is made on each
      // call.
      return AccountCleanupModule_ProvideNotificationManagerFactory.provideNotificationManager(accountCleanupModule, liveApplicationComponentImpl.provideApplicationContextProvider.get());
    }

    public AccountDataCleanerPostWorker.Enqueuer enqueuer() {
      // Built on the parent's application context, so the enqueuer does not depend on any screen's
      // lifetime.
      return new AccountDataCleanerPostWorker.Enqueuer(liveApplicationComponentImpl.provideApplicationContextProvider.get());
    }

    public MobileContextCacheCleaner mobileContextCacheCleaner() {
      // The account manager comes straight from the module on each call, not from a provider.
      return new MobileContextCacheCleaner(ApplicationModule_ProvideAccountManagerFactory.provideAccountManager(liveApplicationComponentImpl.applicationModule));
    }

    @Override
    public AccountDataCleaner accountDataCleaner() {
      // Each call builds a new cleaner with fresh holder sets, notification manager, enqueuer and
      // cache cleaner. Parent bindings reached through providers come back as those providers hand
      // them out.
      return AccountCleanupModule_ProvideAccountDataCleanerFactory.provideAccountDataCleaner(accountCleanupModule, liveApplicationComponentImpl.provideMailApplicationProvider.get(), liveApplicationComponentImpl.providePreferencesProvider.get(), AccountCleanupModule_ProvideAccountUuidFactory.provideAccountUuid(accountCleanupModule), setOfAccountDataHolder(), setOfCleanAccountData(), liveApplicationComponentImpl.pushManager(), liveApplicationComponentImpl.newsPushAccountManagerProvider.get(), ApplicationModule_ProvideNewsPreferenceManagerFactory.provideNewsPreferenceManager(liveApplicationComponentImpl.applicationModule), notificationManagerCompat(), liveApplicationComponentImpl.notificationChannelManagerProvider.get(), AuthenticationDaggerModule_ProvideOAuth2AuthenticatorFactory.provideOAuth2Authenticator(liveApplicationComponentImpl.authenticationDaggerModule), AccountCleanupModule_ProvideAccountDeletionHelperFactory.provideAccountDeletionHelper(accountCleanupModule), enqueuer(), ComposeDaggerModule_ProvideIdentityRepoFactory.provideIdentityRepo(liveApplicationComponentImpl.composeDaggerModule), liveApplicationComponentImpl.provideFolderRepositoryProvider.get(), liveApplicationComponentImpl.provideVirtualFolderRepositoryProvider.get(), liveApplicationComponentImpl.provideMailRepositoryProvider.get(), liveApplicationComponentImpl.provideAttachmentRepositoryProvider.get(), liveApplicationComponentImpl.getInboxAdDao(), SecurityVerificationDaggerModule_ProvideSecurityPushSubscriberFactory.provideSecurityPushSubscriber(liveApplicationComponentImpl.securityVerificationDaggerModule), liveApplicationComponentImpl.provideCrashManagerProvider.get(), liveApplicationComponentImpl.accountAvatarRepository(), mobileContextCacheCleaner(), liveApplicationComponentImpl.cameraHelper(), liveApplicationComponentImpl.provideNetworkCommunicatorProvider.get());
    }
  }

  /**
   * Tied to the live component it was made from. Every child it builds shares that parent.
   */
  public static final class AccountCleanupComponentBuilder implements AccountCleanupComponent.Builder {
    private final LiveApplicationComponentImpl liveApplicationComponentImpl;

    private AccountCleanupModule accountCleanupModule;

    /**
     * Private, so this builder is only made from within DaggerLiveApplicationComponent, always
     * with a parent.
     */
    private AccountCleanupComponentBuilder(LiveApplicationComponentImpl liveApplicationComponentImpl) {
      this.liveApplicationComponentImpl = liveApplicationComponentImpl;
    }

    @Override
    public AccountCleanupComponentBuilder accountCleanupModule(AccountCleanupModule module) {
      // A null module throws NullPointerException at once. A later call replaces the earlier
      // module.
      this.accountCleanupModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public AccountCleanupComponent build() {
      // The module has no default because it supplies the account uuid. build throws
      // IllegalStateException if it was never set.
      Preconditions.checkBuilderRequirement(accountCleanupModule, AccountCleanupModule.class);
      return new AccountCleanupComponentImpl(liveApplicationComponentImpl, accountCleanupModule);
    }
  }
}
