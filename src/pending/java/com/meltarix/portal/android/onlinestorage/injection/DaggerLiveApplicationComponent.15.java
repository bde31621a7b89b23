package com.meltarix.portal.android.onlinestorage.injection;

import android.content.ContentResolver;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.account.dropdown.AccountsFragment;
import com.meltarix.portal.android.onlinestorage.account.dropdown.AccountsFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.activity.AccountStateAwareActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.activity.ResourceBrowserActivity;
import com.meltarix.portal.android.onlinestorage.advertising.onboarding.OnboardingActivity;
import com.meltarix.portal.android.onlinestorage.advertising.onboarding.OnboardingFragment;
import com.meltarix.portal.android.onlinestorage.advertising.onboarding.OnboardingFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PclDisplayer;
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences;
import com.meltarix.portal.android.onlinestorage.config.cocos.ApplyAppSettingsCommandProvider;
import com.meltarix.portal.android.onlinestorage.developer.AdbDebugBroadcastReceiver;
import com.meltarix.portal.android.onlinestorage.developer.AdbDebugBroadcastReceiver_MembersInjector;
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogEventBus;
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogFragment;
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.fragment.MalwareInfoDialogFragment;
import com.meltarix.portal.android.onlinestorage.fragment.MalwareInfoDialogFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.InternetConnectionChecker;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.InternetConnectionChecker_MembersInjector;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.NavigationManager;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet.ActionBottomSheetDialogFragment;
import com.meltarix.portal.android.onlinestorage.inapppurchase.ObfuscatedIapUserIdWorker;
import com.meltarix.portal.android.onlinestorage.inapppurchase.ObfuscatedIapUserIdWorker_MembersInjector;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideCustomTubsLauncherFactory;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.MediaStoreHelper;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.NotificationManagerProxy;
import com.meltarix.portal.android.onlinestorage.mediabrowser.CloudFilePreviewActivity;
import com.meltarix.portal.android.onlinestorage.mediabrowser.CloudFilePreviewActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.EventBusNotifications;
import com.meltarix.portal.android.onlinestorage.modules.FileModule;
import com.meltarix.portal.android.onlinestorage.moments.create.CreateMomentActivity;
import com.meltarix.portal.android.onlinestorage.moments.create.CreateMomentActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager;
import com.meltarix.portal.android.onlinestorage.pdfpreview.PdfPreviewFragment;
import com.meltarix.portal.android.onlinestorage.pdfpreview.PdfPreviewFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.preferences.PinDialogFragment;
import com.meltarix.portal.android.onlinestorage.preferences.PinDialogFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.preferences.debugmenu.AccountsInfoModule;
import com.meltarix.portal.android.onlinestorage.preferences.debugmenu.AccountsInfoModule_MembersInjector;
import com.meltarix.portal.android.onlinestorage.preferences.debugmenu.DebugViewerActivity;
import com.meltarix.portal.android.onlinestorage.preferences.debugmenu.DebugViewerActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.preferences.notifications.NotificationPreferencesActivity;
import com.meltarix.portal.android.onlinestorage.preferences.notifications.NotificationPreferencesActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchFilterFragment;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchFilterFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchSuggestionsFragment;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchSuggestionsFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareGeneralSettingsFragment;
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareGeneralSettingsFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.transfer.notification.NotificationCancelReceiver;
import com.meltarix.portal.android.onlinestorage.transfer.notification.NotificationCancelReceiver_MembersInjector;
import com.meltarix.portal.android.onlinestorage.transfer.service.DownloadWorker;
import com.meltarix.portal.android.onlinestorage.transfer.service.DownloadWorker_MembersInjector;
import com.meltarix.portal.android.onlinestorage.transfer.service.UploadWorker;
import com.meltarix.portal.android.onlinestorage.transfer.service.UploadWorker_MembersInjector;
import com.meltarix.portal.android.onlinestorage.ui.common.PclContainerFragment;
import com.meltarix.portal.android.onlinestorage.ui.common.PclContainerFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.upselling.AustriaLevyUpsellActivity;
import com.meltarix.portal.android.onlinestorage.upselling.AustriaLevyUpsellActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.upselling.CloudAccessGate;
import com.meltarix.portal.android.onlinestorage.utils.BadCredentialsDialog;
import com.meltarix.portal.android.onlinestorage.utils.BadCredentialsDialog_MembersInjector;
import com.meltarix.portal.android.onlinestorage.utils.FileUtilsWrapper;
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils;
import com.meltarix.portal.android.onlinestorage.utils.ResourceHelperWrapper;
import com.meltarix.portal.android.onlinestorage.workers.ExternalDownloadWorker;
import com.meltarix.portal.android.onlinestorage.workers.ExternalDownloadWorker_MembersInjector;
import com.meltarix.portal.android.onlinestorage.workers.GlideDiskCacheCleanUpWorker;
import com.meltarix.portal.android.onlinestorage.workers.GlideDiskCacheCleanUpWorker_MembersInjector;
import com.meltarix.portal.android.onlinestorage.workers.IncreaseQuotaWorker;
import com.meltarix.portal.android.onlinestorage.workers.IncreaseQuotaWorker_MembersInjector;
import com.meltarix.portal.android.onlinestorage.workers.UploadPreparationWorker;
import com.meltarix.portal.android.onlinestorage.workers.UploadPreparationWorker_MembersInjector;
import com.meltarix.portal.apps.android.core.notifications.internal.NotificationFactory;
import com.meltarix.portal.apps.android.core.notifications.internal.NotificationTrayChannelManager;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Outer holder for the component implementation. Every dependency is either pulled from a scoped
 * provider field or built by a helper method at the moment of injection, so the component is the
 * single place that decides each object's lifetime.
 */
public final class DaggerLiveApplicationComponent {
  public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
    private final DispatcherComponent dispatcherComponent;

    private final ApplicationModule applicationModule;

    /**
     * The Provider fields are package-private and non-final. They are assigned after construction,
     * which lets providers that depend on one another be wired in whatever order their
     * dependencies require. Calling get() returns either a shared or a new instance, depending on
     * how each provider is scoped.
     */
    Provider<NotificationManagerProxy> notificationManagerProxyProvider;

    Provider<OnlineStorageAccountManager> provideOnlineStorageAccountManagerProvider;

    Provider<HostApi> provideHostApiProvider;

    Provider<FileNotificationManager> provideFileNotificationManagerProvider;

    Provider<NetworkUtils> provideNetworkUtilsProvider;

    Provider<ConfirmationDialogEventBus> confirmationDialogEventBusProvider;

    Provider<FileModule> provideFileModuleProvider;

    Provider<EventBusNotifications> provideEventBusNotificationsProvider;

    Provider<ContentResolver> provideContentResolverProvider;

    Provider<TransferQueueHelper> providerTransferQueueHelperProvider;

    Provider<CloudAccessGate> cloudAccessGateProvider;

    Provider<NotificationFactory> notificationFactoryProvider;

    Provider<NotificationTrayChannelManager> notificationTrayChannelManagerProvider;

    /**
     * The members-injector methods each take an already-constructed instance, set its injectable
     * fields, and return that same instance. They never create the object themselves.
     */
    private ConfirmationDialogFragment injectConfirmationDialogFragment(
        ConfirmationDialogFragment instance) {
      ConfirmationDialogFragment_MembersInjector.injectConfirmationDialogEventBus(instance, confirmationDialogEventBusProvider.get());
      return instance;
    }

    private TimelineSearchFilterFragment injectTimelineSearchFilterFragment(
        TimelineSearchFilterFragment instance) {
      // A new view model factory is requested on every injection. Each fragment instance gets its
      // own factory object, while the view models it creates are governed by the fragment's own
      // lifecycle.
      TimelineSearchFilterFragment_MembersInjector.injectTimelineSearchResultsViewModelFactory(instance, timelineSearchFilterViewModelFactory());
      return instance;
    }

    private TimelineSearchSuggestionsFragment injectTimelineSearchSuggestionsFragment(
        TimelineSearchSuggestionsFragment instance) {
      TimelineSearchSuggestionsFragment_MembersInjector.injectSuggestionsViewModelFactory(instance, timelineSearchSuggestionsViewModelFactory());
      TimelineSearchSuggestionsFragment_MembersInjector.injectExceptionHelper(instance, exceptionHelper());
      TimelineSearchSuggestionsFragment_MembersInjector.injectAnalyticsHelper(instance, timelineAnalyticsHelper());
      return instance;
    }

    private NotificationPreferencesActivity injectNotificationPreferencesActivity(
        NotificationPreferencesActivity instance) {
      // The inherited member from the AccountStateAwareActivity superclass is injected first,
      // followed by this subclass's own factory. Every activity that extends that base needs the
      // superclass injector call, or its account manager stays unset.
      AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      NotificationPreferencesActivity_MembersInjector.injectFactory(instance, notificationPreferencesViewModelFactory());
      return instance;
    }

    private BadCredentialsDialog injectBadCredentialsDialog(BadCredentialsDialog instance) {
      BadCredentialsDialog_MembersInjector.injectHostApi(instance, provideHostApiProvider.get());
      BadCredentialsDialog_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      return instance;
    }

    private OnboardingFragment injectOnboardingFragment(OnboardingFragment instance) {
      OnboardingFragment_MembersInjector.injectOnboardingViewModelFactory(instance, onboardingViewModelFactory());
      return instance;
    }

    private AccountsFragment injectAccountsFragment(AccountsFragment instance) {
      AccountsFragment_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      return instance;
    }

    private AdbDebugBroadcastReceiver injectAdbDebugBroadcastReceiver(
        AdbDebugBroadcastReceiver instance) {
      AdbDebugBroadcastReceiver_MembersInjector.injectDeveloperActions(instance, developerActions());
      return instance;
    }

    private ObfuscatedIapUserIdWorker injectObfuscatedIapUserIdWorker(
        ObfuscatedIapUserIdWorker instance) {
      // The request executor and the account manager are set before the notification channel
      // manager and factory. Members are assigned one after another, so the worker must not use
      // any of them until injection has returned.
      ObfuscatedIapUserIdWorker_MembersInjector.injectRequestExecutor(instance, obfuscatedIapUserIdNetworkExecutor());
      ObfuscatedIapUserIdWorker_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      ObfuscatedIapUserIdWorker_MembersInjector.injectChannelManager(instance, notificationTrayChannelManagerProvider.get());
      ObfuscatedIapUserIdWorker_MembersInjector.injectNotificationFactory(instance, notificationFactoryProvider.get());
      // The IO dispatcher comes from a separate DispatcherComponent, not from this graph.
      // checkNotNullFromComponent fails at injection time with an error naming the component if
      // that component hands back null, instead of letting a null reach the worker.
      ObfuscatedIapUserIdWorker_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
      return instance;
    }

    private AccountsInfoModule injectAccountsInfoModule(AccountsInfoModule instance) {
      // The target member here is called "Acc" and receives the account manager provider's
      // instance.
      AccountsInfoModule_MembersInjector.injectAcc(instance, provideOnlineStorageAccountManagerProvider.get());
      return instance;
    }

    private PinDialogFragment injectPinDialogFragment(PinDialogFragment instance) {
      // The pin lock store and the snackbar are built per injection by helper methods. The file
      // module, by contrast, comes from a provider field.
      PinDialogFragment_MembersInjector.injectPinlockStore(instance, pinlockStore());
      PinDialogFragment_MembersInjector.injectFileModule(instance, provideFileModuleProvider.get());
      PinDialogFragment_MembersInjector.injectSnackBar(instance, cloudSnackbar());
      return instance;
    }

    private UploadWorker injectUploadWorker(UploadWorker instance) {
      // getUploader() and getDownloader() are helper methods rather than provider fields. Each
      // injection therefore asks for a dependency graph built at that moment, while the
      // notification managers come from the shared providers.
      UploadWorker_MembersInjector.injectUploader(instance, getUploader());
      UploadWorker_MembersInjector.injectFileNotificationManager(instance, provideFileNotificationManagerProvider.get());
      UploadWorker_MembersInjector.injectNotificationManagerProxy(instance, notificationManagerProxyProvider.get());
      return instance;
    }

    private DownloadWorker injectDownloadWorker(DownloadWorker instance) {
      DownloadWorker_MembersInjector.injectDownloader(instance, getDownloader());
      DownloadWorker_MembersInjector.injectFileNotificationManager(instance, provideFileNotificationManagerProvider.get());
      DownloadWorker_MembersInjector.injectNotificationManagerProxy(instance, notificationManagerProxyProvider.get());
      return instance;
    }

    private InternetConnectionChecker injectInternetConnectionChecker(
        InternetConnectionChecker instance) {
      InternetConnectionChecker_MembersInjector.injectNetworkUtils(instance, provideNetworkUtilsProvider.get());
      InternetConnectionChecker_MembersInjector.injectCloudSnackbar(instance, cloudSnackbar());
      return instance;
    }

    private MalwareInfoDialogFragment injectMalwareInfoDialogFragment(
        MalwareInfoDialogFragment instance) {
      // The custom tabs launcher is built by calling the module's factory method directly each
      // time, with no cached provider. Every dialog therefore receives its own launcher from
      // applicationModule.
      MalwareInfoDialogFragment_MembersInjector.injectCustomTabsLauncher(instance, ApplicationModule_ProvideCustomTubsLauncherFactory.provideCustomTubsLauncher(applicationModule));
      return instance;
    }

    private NotificationCancelReceiver injectNotificationCancelReceiver(
        NotificationCancelReceiver instance) {
      NotificationCancelReceiver_MembersInjector.injectNotificationManagerProxy(instance, notificationManagerProxyProvider.get());
      return instance;
    }

    private ExternalDownloadWorker injectExternalDownloadWorker(
        ExternalDownloadWorker instance) {
      ExternalDownloadWorker_MembersInjector.injectEventBusNotifications(instance, provideEventBusNotificationsProvider.get());
      ExternalDownloadWorker_MembersInjector.injectFileNotificationManager(instance, provideFileNotificationManagerProvider.get());
      ExternalDownloadWorker_MembersInjector.injectFileDownloader(instance, fileDownloaderForExternalOpening());
      // Injects the same IO dispatcher as the other workers. Each call fetches it again from
      // dispatcherComponent, so whether two workers share one instance depends on how that
      // component scopes it.
      ExternalDownloadWorker_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
      return instance;
    }

    private UploadPreparationWorker injectUploadPreparationWorker(
        UploadPreparationWorker instance) {
      UploadPreparationWorker_MembersInjector.injectFileImportHelper(instance, fileImportHelper());
      UploadPreparationWorker_MembersInjector.injectFileNotificationManager(instance, provideFileNotificationManagerProvider.get());
      // A FileUtilsWrapper and a ResourceHelperWrapper are created fresh for every injected
      // worker. They are not shared, so state kept inside them cannot leak from one worker to the
      // next.
      UploadPreparationWorker_MembersInjector.injectFileUtilsWrapper(instance, new FileUtilsWrapper());
      UploadPreparationWorker_MembersInjector.injectContentResolver(instance, provideContentResolverProvider.get());
      // The null check runs in the middle of the injection sequence. If it throws, the members set
      // before it stay populated and the ones after it are never assigned.
      UploadPreparationWorker_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
      UploadPreparationWorker_MembersInjector.injectTransferQueueHelper(instance, providerTransferQueueHelperProvider.get());
      UploadPreparationWorker_MembersInjector.injectResourceHelperWrapper(instance, new ResourceHelperWrapper());
      return instance;
    }

    private PdfPreviewFragment injectPdfPreviewFragment(PdfPreviewFragment instance) {
      PdfPreviewFragment_MembersInjector.injectFactory(instance, pdfPreviewViewModelFactory());
      return instance;
    }

    private DebugViewerActivity injectDebugViewerActivity(DebugViewerActivity instance) {
      // Same superclass-first order as the notification preferences activity. The account manager
      // must be set for the AccountStateAwareActivity base class to work.
      AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      DebugViewerActivity_MembersInjector.injectAppSettingsModule(instance, appSettingsModule());
      return instance;
    }

    private IncreaseQuotaWorker injectIncreaseQuotaWorker(IncreaseQuotaWorker instance) {
      IncreaseQuotaWorker_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
      IncreaseQuotaWorker_MembersInjector.injectQuotaNetworkExecutor(instance, getQuotaNetworkExecutor());
      return instance;
    }

    private GlideDiskCacheCleanUpWorker injectGlideDiskCacheCleanUpWorker(
        GlideDiskCacheCleanUpWorker instance) {
      GlideDiskCacheCleanUpWorker_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
      return instance;
    }

    private CreateMomentActivity injectCreateMomentActivity(CreateMomentActivity instance) {
      CreateMomentActivity_MembersInjector.injectFactory(instance, createMomentViewModelFactory());
      CreateMomentActivity_MembersInjector.injectAppSettingsPreferences(instance, getAppSettingsPreferences());
      CreateMomentActivity_MembersInjector.injectAnalyticsHelper(instance, createMomentAnalyticsHelper());
      return instance;
    }

    private ShareGeneralSettingsFragment injectShareGeneralSettingsFragment(
        ShareGeneralSettingsFragment instance) {
      ShareGeneralSettingsFragment_MembersInjector.injectGeneralViewModelFactory(instance, shareGeneralSettingsViewModelFactory());
      ShareGeneralSettingsFragment_MembersInjector.injectAccessViewModelFactory(instance, shareAccessSettingsViewModelFactory());
      ShareGeneralSettingsFragment_MembersInjector.injectAnalyticsHelper(instance, shareSettingsAnalyticsHelper());
      return instance;
    }

    private PclContainerFragment injectPclContainerFragment(PclContainerFragment instance) {
      // The PCL provider, action executor and displayer are all obtained through helper calls at
      // injection time. Only the dispatcher is checked for null, because it crosses the component
      // boundary.
      PclContainerFragment_MembersInjector.injectPclProvider(instance, cloudPclProvider());
      PclContainerFragment_MembersInjector.injectOnlineStoragePclActionExecutor(instance, onlineStoragePclActionExecutor());
      PclContainerFragment_MembersInjector.injectPclDisplayer(instance, pclDisplayer());
      PclContainerFragment_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
      return instance;
    }

    private CloudFilePreviewActivity injectCloudFilePreviewActivity(
        CloudFilePreviewActivity instance) {
      CloudFilePreviewActivity_MembersInjector.injectFactoryCloudFilePreview(instance, cloudFilePreviewViewModelFactory());
      return instance;
    }

    private AustriaLevyUpsellActivity injectAustriaLevyUpsellActivity(
        AustriaLevyUpsellActivity instance) {
      // The upsell manager is built per call, and the account manager and the access gate come
      // from providers. The dispatcher must be non-null or injection throws before the access gate
      // is set.
      AustriaLevyUpsellActivity_MembersInjector.injectCloudUpsellManager(instance, cloudUpsellManager());
      AustriaLevyUpsellActivity_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      AustriaLevyUpsellActivity_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
      AustriaLevyUpsellActivity_MembersInjector.injectCloudAccessGate(instance, cloudAccessGateProvider.get());
      return instance;
    }

    /**
     * Each of these types declares no injected members, so these overrides do nothing. They exist
     * only to satisfy the LiveApplicationComponent interface. If one of these types later gains an
     * injected member, this body has to call its members injector, or the field will silently stay
     * null.
     */
    @Override
    public void inject(ResourceBrowserActivity resourceBrowserActivity) {
      // This class has no injectable members.
    }

    @Override
    public void inject(OnboardingActivity onboardingActivity) {
      // This class has no injectable members.
    }

    @Override
    public void inject(PclDisplayer pclDisplayer) {
      // This class has no injectable members.
    }

    @Override
    public void inject(AppSettingsPreferences appSettingsPreferences) {
      // This class has no injectable members.
    }

    @Override
    public void inject(ApplyAppSettingsCommandProvider cocosCommandProvider) {
      // This class has no injectable members.
    }

    @Override
    public void inject(NavigationManager navigationManager) {
      // This class has no injectable members.
    }

    @Override
    public void inject(ActionBottomSheetDialogFragment actionBottomSheetDialogFragment) {
      // This class has no injectable members.
    }

    /**
     * The media backup helpers are in the same position. Calling inject on them is legal but
     * changes nothing.
     */
    @Override
    public void inject(AutoUploadManager autoUploadManager) {
      // This class has no injectable members.
    }

    @Override
    public void inject(BackupFolderManager backupFolderManager) {
      // This class has no injectable members.
    }

    @Override
    public void inject(MediaStoreHelper mediaStoreHelper) {
      // This class has no injectable members.
    }
  }
}
