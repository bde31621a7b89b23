package com.meltarix.portal.injection;
import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.account.AccountCapabilities;
import com.meltarix.portal.ads.ApplicationHelper;
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher;
import com.meltarix.portal.android.mail.commons.AccountAwareActivityDelegate;
import com.meltarix.portal.android.mail.commons.EventBusDelegate;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactoryImpl;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.mail.tracking.util.OrientationUtil;
import com.meltarix.portal.commands.CocosCommandProvider;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.commands.mail.rest.DownloadMessageRFCHeaderCommand;
import com.meltarix.portal.commands.mail.rest.DownloadMessageRFCHeaderCommand_MembersInjector;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.featuretoggle.features.UpsellFeature;
import com.meltarix.portal.helpandfeedback.ui.HelpAndFeedbackActivity;
import com.meltarix.portal.helpandfeedback.ui.HelpAndFeedbackActivity_MembersInjector;
import com.meltarix.portal.helper.update.InAppUpdateSnackbarHelper;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAccountManagerFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideCustomTabsLauncherFactory;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.news.NewsModule;
import com.meltarix.portal.news.NewsModule_MembersInjector;
import com.meltarix.portal.oneinbox.OneInboxSupportProvider;
import com.meltarix.portal.poll.PollController;
import com.meltarix.portal.poll.ReschedulePollWorker;
import com.meltarix.portal.poll.ReschedulePollWorker_MembersInjector;
import com.meltarix.portal.push.PushController;
import com.meltarix.portal.push.PushController_MembersInjector;
import com.meltarix.portal.trackandtrace.ui.TnTSmartViewFragment;
import com.meltarix.portal.trackandtrace.ui.TnTSmartViewFragment_MembersInjector;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.ui.BaseActivity_MembersInjector;
import com.meltarix.portal.ui.attachment.AttachmentViewModelFactory;
import com.meltarix.portal.ui.attachment.preview.AttachmentGalleryActivity;
import com.meltarix.portal.ui.attachment.preview.AttachmentGalleryActivity_MembersInjector;
import com.meltarix.portal.ui.attachment.preview.AttachmentPreviewFragment;
import com.meltarix.portal.ui.attachment.preview.AttachmentPreviewFragment_MembersInjector;
import com.meltarix.portal.ui.dialog.EmptyFolderConfirmationDialog;
import com.meltarix.portal.ui.dialog.EmptyFolderConfirmationDialog_MembersInjector;
import com.meltarix.portal.ui.foldermanagement.FolderManagementActivity;
import com.meltarix.portal.ui.foldermanagement.FolderManagementActivity_MembersInjector;
import com.meltarix.portal.ui.permissionPlayOut.FakePermissionPlayout;
import com.meltarix.portal.ui.permissionPlayOut.OnDataChangedParser;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutDialogFragment;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutDialogFragment_MembersInjector;
import com.meltarix.portal.ui.pinlock.PinLockManager;
import com.meltarix.portal.ui.preferences.DataPrivacyActivity;
import com.meltarix.portal.ui.preferences.DataPrivacyActivity_MembersInjector;
import com.meltarix.portal.ui.settings.SettingsActivity;
import com.meltarix.portal.ui.settings.SettingsActivity_MembersInjector;
import com.meltarix.portal.ui.smartinbox.PackageTrackingSettingsActivity;
import com.meltarix.portal.ui.smartinbox.PackageTrackingSettingsActivity_MembersInjector;
import com.meltarix.portal.ui.smartinbox.SmartAdSettingsActivity;
import com.meltarix.portal.ui.smartinbox.SmartAdSettingsActivity_MembersInjector;
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountProvider;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;
import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsActivity;
import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsActivity_MembersInjector;
import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsOverviewActivity;
import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsOverviewActivity_MembersInjector;
import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsViewModelFactory;
import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsViewModelFactory_MembersInjector;
import com.meltarix.portal.ui.utils.WebviewDayNightHandler;
import com.meltarix.portal.util.TimeTracker;
import com.meltarix.portal.worker.CleanMailDatabaseWorker;
import com.meltarix.portal.worker.CleanMailDatabaseWorker_MembersInjector;
import com.meltarix.portal.worker.DownloadOnboardingWizardConfigWorker;
import com.meltarix.portal.worker.DownloadOnboardingWizardConfigWorker_MembersInjector;

/**
 * Holds the application-wide component implementation that fills the injected members of
 * activities, fragments, workers and helpers.
 */
public final class DaggerLiveApplicationComponent {

  /**
   * Each inject method below writes members into an instance someone else already built and hands
   * back that same reference, so callers can chain on the result. Nothing here constructs the
   * target object itself.
   */
  public static final class LiveApplicationComponentImpl implements
      LiveApplicationComponent {
    /**
     * Kept so module methods that need a module instance can be called on each injection. The
     * value comes from the module call every time, not from a field cached in this class.
     */
    private final ApplicationModule applicationModule;

    /**
     * These provider fields are read only when an inject method runs, not when this object is
     * built. Each one must therefore be assigned before the first injection, because an unassigned
     * field makes get() throw NullPointerException.
     */
    dagger.internal.Provider<EventBusDelegate> provideEventBusDelegateProvider;

    dagger.internal.Provider<SmartInboxAccountProvider> smartInboxAccountProvider;

    dagger.internal.Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

    dagger.internal.Provider<Tracker> provideTrackerProvider;

    dagger.internal.Provider<CrashManager> provideCrashManagerProvider;

    dagger.internal.Provider<PremiumProvisionNavigationFactoryImpl> premiumProvisionNavigationFactoryImplProvider;

    dagger.internal.Provider<PinLockManager> pinLockManagerProvider;

    dagger.internal.Provider<PollController> pollControllerProvider;

    dagger.internal.Provider<TimeRetriever> timeRetrieverProvider;

    dagger.internal.Provider<FeatureManager> provideFeatureManagerProvider;

    dagger.internal.Provider<NavigationDrawerManager> navigationDrawerManagerProvider;

    dagger.internal.Provider<OneInboxSupportProvider> oneInboxSupportProvider;

    dagger.internal.Provider<OneInboxRepository> provideOneInboxRepositoryProvider;

    dagger.internal.Provider<ApplicationHelper> applicationHelperProvider;

    dagger.internal.Provider<TimeTracker> timeTrackerProvider;

    dagger.internal.Provider<AccountCapabilities> accountCapabilitiesProvider;

    dagger.internal.Provider<OnDataChangedParser> onDataChangedParserProvider;

    dagger.internal.Provider<WebviewDayNightHandler> webviewDayNightHandlerProvider;

    dagger.internal.Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

    dagger.internal.Provider<AccountAwareActivityDelegate> provideAccountAwareActivityDelegateProvider;

    dagger.internal.Provider<com.meltarix.portal.account.Preferences> providePreferencesProvider;

    dagger.internal.Provider<UpsellFeature> bindUpsellFeatureProvider;

    dagger.internal.Provider<AttachmentViewModelFactory> attachmentViewModelFactoryProvider;

    dagger.internal.Provider<MailListModuleAdapter> provideMailListModuleAdapterProvider;

    dagger.internal.Provider<CocosCommandProvider> cocosCommandProvider;

    dagger.internal.Provider<CommandFactory> commandFactoryProvider;

    dagger.internal.Provider<MailProviderClient> provideMailProviderClientProvider;

    dagger.internal.Provider<MailCommunicatorProvider> provideMailCommunicatorProvider;

    /**
     * The BaseActivity members are written first and the DataPrivacyActivity members after them.
     * Base-class state is therefore in place before the subclass fields, so keep that order when
     * adding members to either level.
     */
    private DataPrivacyActivity injectDataPrivacyActivity(DataPrivacyActivity instance) {
      BaseActivity_MembersInjector.injectInjectedActivityDelegate(instance, provideAccountAwareActivityDelegateProvider.get());
      BaseActivity_MembersInjector.injectInjectedEventBusDelegate(instance, provideEventBusDelegateProvider.get());
      BaseActivity_MembersInjector.injectInjectedTrackerHelper(instance, provideTrackerProvider.get());
      BaseActivity_MembersInjector.injectInjectedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectInjectedPinLockManagerModuleAdapter(instance, pinLockManagerModuleAdapter());
      BaseActivity_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
      // A new OrientationUtil is created for every injected activity, so instances are never
      // shared between screens.
      BaseActivity_MembersInjector.injectInjectedOrientationUtil(instance, new OrientationUtil());
      DataPrivacyActivity_MembersInjector.injectWebviewDayNightHandler(instance, webviewDayNightHandlerProvider.get());
      // This calls the module method directly on each injection instead of reading a provider
      // field. Every activity gets whatever that method returns at that moment.
      DataPrivacyActivity_MembersInjector.injectCustomTabsLauncher(instance, ApplicationModule_ProvideCustomTabsLauncherFactory.provideCustomTabsLauncher(applicationModule));
      return instance;
    }

    /**
     * Fills every dependency of the attachment preview, including the crash manager and folder
     * manager opener. The fragment can use them once this returns.
     */
    private AttachmentPreviewFragment injectAttachmentPreviewFragment(
        AttachmentPreviewFragment instance) {
      AttachmentPreviewFragment_MembersInjector.injectCommandFactory(instance, commandFactoryProvider.get());
      AttachmentPreviewFragment_MembersInjector.injectViewModelFactory(instance, attachmentViewModelFactoryProvider.get());
      AttachmentPreviewFragment_MembersInjector.injectTrackerHelper(instance, provideTrackerProvider.get());
      AttachmentPreviewFragment_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
      AttachmentPreviewFragment_MembersInjector.injectCrashManager(instance, provideCrashManagerProvider.get());
      // folderManagerOpener() is invoked per injection, like the other helper-method calls in this
      // class. The result is never held in a field here.
      AttachmentPreviewFragment_MembersInjector.injectFolderManagerOpener(instance, folderManagerOpener());
      return instance;
    }

    /**
     * Only the view model factory, tracker and cloud plugin are set here. The gallery takes none
     * of the BaseActivity members that DataPrivacyActivity receives.
     */
    private AttachmentGalleryActivity injectAttachmentGalleryActivity(
        AttachmentGalleryActivity instance) {
      AttachmentGalleryActivity_MembersInjector.injectViewModelFactory(instance, attachmentViewModelFactoryProvider.get());
      AttachmentGalleryActivity_MembersInjector.injectTrackerHelper(instance, provideTrackerProvider.get());
      AttachmentGalleryActivity_MembersInjector.injectCloudPlugin(instance, cloudPluginImpl());
      return instance;
    }

    /**
     * Commands are injected like UI objects. The mail provider client, communicator and
     * preferences must be set before the command runs.
     */
    private DownloadMessageRFCHeaderCommand injectDownloadMessageRFCHeaderCommand(
        DownloadMessageRFCHeaderCommand instance) {
      DownloadMessageRFCHeaderCommand_MembersInjector.injectMailProviderClient(instance, provideMailProviderClientProvider.get());
      DownloadMessageRFCHeaderCommand_MembersInjector.injectMailCommunicatorProvider(instance, provideMailCommunicatorProvider.get());
      DownloadMessageRFCHeaderCommand_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      return instance;
    }

    private EmptyFolderConfirmationDialog injectEmptyFolderConfirmationDialog(
        EmptyFolderConfirmationDialog instance) {
      EmptyFolderConfirmationDialog_MembersInjector.injectMailListModuleAdapter(instance, provideMailListModuleAdapterProvider.get());
      return instance;
    }

    /**
     * The worker gets only the database compressor. It has to be injected before the worker does
     * its work, or the member stays at its default.
     */
    private CleanMailDatabaseWorker injectCleanMailDatabaseWorker(
        CleanMailDatabaseWorker instance) {
      CleanMailDatabaseWorker_MembersInjector.injectMailDbCompressor(instance, mailDbCompressor());
      return instance;
    }

    private DownloadOnboardingWizardConfigWorker injectDownloadOnboardingWizardConfigWorker(
        DownloadOnboardingWizardConfigWorker instance) {
      DownloadOnboardingWizardConfigWorker_MembersInjector.injectCocosCommandProvider(instance, cocosCommandProvider.get());
      return instance;
    }

    /**
     * Sets nine members, mixing provider values, per-call helper results and fresh instances.
     */
    private HelpAndFeedbackActivity injectHelpAndFeedbackActivity(
        HelpAndFeedbackActivity instance) {
      HelpAndFeedbackActivity_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
      HelpAndFeedbackActivity_MembersInjector.injectTracker(instance, provideTrackerProvider.get());
      HelpAndFeedbackActivity_MembersInjector.injectHelpAndFeedbackViewModelFactory(instance, helpAndFeedbackViewModelFactory());
      HelpAndFeedbackActivity_MembersInjector.injectCustomTabsLauncher(instance, ApplicationModule_ProvideCustomTabsLauncherFactory.provideCustomTabsLauncher(applicationModule));
      HelpAndFeedbackActivity_MembersInjector.injectIapEntryPointDataCreator(instance, iAPEntryPointDataCreator());
      HelpAndFeedbackActivity_MembersInjector.injectCrashManager(instance, provideCrashManagerProvider.get());
      HelpAndFeedbackActivity_MembersInjector.injectNavigationFactory(instance, premiumProvisionNavigationFactoryImplProvider.get());
      // A new AnaDispatcher is created for this activity alone. FolderManagementActivity builds
      // its own separate one.
      HelpAndFeedbackActivity_MembersInjector.injectAnaDispatcher(instance, new AnaDispatcher());
      HelpAndFeedbackActivity_MembersInjector.injectUpsellFeature(instance, bindUpsellFeatureProvider.get());
      return instance;
    }

    /**
     * The worker only needs the poll controller to reschedule polling.
     */
    private ReschedulePollWorker injectReschedulePollWorker(ReschedulePollWorker instance) {
      ReschedulePollWorker_MembersInjector.injectPollController(instance, pollControllerProvider.get());
      return instance;
    }

    /**
     * The push manager comes from a helper call on every injection, not from a stored provider.
     */
    private PushController injectPushController(PushController instance) {
      PushController_MembersInjector.injectPushManager(instance, pushManager());
      return instance;
    }

    /**
     * The custom tabs launcher comes from the module on each call, as in the help and data privacy
     * screens.
     */
    private TnTSmartViewFragment injectTnTSmartViewFragment(TnTSmartViewFragment instance) {
      TnTSmartViewFragment_MembersInjector.injectTracker(instance, provideTrackerProvider.get());
      TnTSmartViewFragment_MembersInjector.injectTnTSmartViewFragmentViewModelFactory(instance, tnTSmartViewFragmentViewModelFactory());
      TnTSmartViewFragment_MembersInjector.injectCustomTabsLauncher(instance, ApplicationModule_ProvideCustomTabsLauncherFactory.provideCustomTabsLauncher(applicationModule));
      return instance;
    }

    /**
     * This factory takes its ten collaborators by member injection rather than through a
     * constructor. Every one is set before the instance is returned, so view models it creates
     * afterwards can rely on them.
     */
    private SmartInboxSettingsViewModelFactory injectSmartInboxSettingsViewModelFactory(
        SmartInboxSettingsViewModelFactory instance) {
      SmartInboxSettingsViewModelFactory_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      SmartInboxSettingsViewModelFactory_MembersInjector.injectSmartInboxPermissionStore(instance, smartInboxPermissionStoreProvider.get());
      // getNetworkWatcherWrapper() is called per injection. It is the only member here not read
      // from a provider field.
      SmartInboxSettingsViewModelFactory_MembersInjector.injectNetworkWatcherWrapper(instance, getNetworkWatcherWrapper());
      SmartInboxSettingsViewModelFactory_MembersInjector.injectTimeRetriever(instance, timeRetrieverProvider.get());
      SmartInboxSettingsViewModelFactory_MembersInjector.injectMailCommunicatorProvider(instance, provideMailCommunicatorProvider.get());
      SmartInboxSettingsViewModelFactory_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
      SmartInboxSettingsViewModelFactory_MembersInjector.injectNavigationDrawerManager(instance, navigationDrawerManagerProvider.get());
      SmartInboxSettingsViewModelFactory_MembersInjector.injectOneInboxRepository(instance, provideOneInboxRepositoryProvider.get());
      SmartInboxSettingsViewModelFactory_MembersInjector.injectApplicationHelper(instance, applicationHelperProvider.get());
      SmartInboxSettingsViewModelFactory_MembersInjector.injectOneInboxSupportProvider(instance, oneInboxSupportProvider.get());
      return instance;
    }

    /**
     * The overview screen needs connectivity, account, preference and feature state on top of the
     * tracker that the three settings screens below share.
     */
    private SmartInboxSettingsOverviewActivity injectSmartInboxSettingsOverviewActivity(
        SmartInboxSettingsOverviewActivity instance) {
      SmartInboxSettingsOverviewActivity_MembersInjector.injectTrackerHelper(instance, provideTrackerProvider.get());
      SmartInboxSettingsOverviewActivity_MembersInjector.injectConnectivityManagerWrapper(instance, connectivityManagerWrapperProvider.get());
      SmartInboxSettingsOverviewActivity_MembersInjector.injectSmartInboxAccountProvider(instance, smartInboxAccountProvider.get());
      SmartInboxSettingsOverviewActivity_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      SmartInboxSettingsOverviewActivity_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
      return instance;
    }

    /**
     * This screen and the next two take the same pair, a tracker and a connectivity wrapper. If
     * one of them changes, check the other two.
     */
    private SmartInboxSettingsActivity injectSmartInboxSettingsActivity(
        SmartInboxSettingsActivity instance) {
      SmartInboxSettingsActivity_MembersInjector.injectTrackerHelper(instance, provideTrackerProvider.get());
      SmartInboxSettingsActivity_MembersInjector.injectConnectivityManagerWrapper(instance, connectivityManagerWrapperProvider.get());
      return instance;
    }

    private PackageTrackingSettingsActivity injectPackageTrackingSettingsActivity(
        PackageTrackingSettingsActivity instance) {
      PackageTrackingSettingsActivity_MembersInjector.injectTrackerHelper(instance, provideTrackerProvider.get());
      PackageTrackingSettingsActivity_MembersInjector.injectConnectivityManagerWrapper(instance, connectivityManagerWrapperProvider.get());
      return instance;
    }

    private SmartAdSettingsActivity injectSmartAdSettingsActivity(
        SmartAdSettingsActivity instance) {
      SmartAdSettingsActivity_MembersInjector.injectTrackerHelper(instance, provideTrackerProvider.get());
      SmartAdSettingsActivity_MembersInjector.injectConnectivityManagerWrapper(instance, connectivityManagerWrapperProvider.get());
      return instance;
    }

    /**
     * The navigation factory comes from the same provider used for HelpAndFeedbackActivity.
     */
    private FolderManagementActivity injectFolderManagementActivity(
        FolderManagementActivity instance) {
      FolderManagementActivity_MembersInjector.injectFolderManagementViewModelFactory(instance, folderManagementViewModelFactory());
      FolderManagementActivity_MembersInjector.injectNavigationFactory(instance, premiumProvisionNavigationFactoryImplProvider.get());
      FolderManagementActivity_MembersInjector.injectAnaDispatcher(instance, new AnaDispatcher());
      return instance;
    }

    /**
     * The account manager is taken straight from the module on each injection. The other members
     * come from providers, a helper call or a fresh object.
     */
    private PermissionPlayOutDialogFragment injectPermissionPlayOutDialogFragment(
        PermissionPlayOutDialogFragment instance) {
      PermissionPlayOutDialogFragment_MembersInjector.injectPermissionPlayOutHelper(instance, permissionPlayOutHelper());
      PermissionPlayOutDialogFragment_MembersInjector.injectTimeTracker(instance, timeTrackerProvider.get());
      PermissionPlayOutDialogFragment_MembersInjector.injectAccountCapabilities(instance, accountCapabilitiesProvider.get());
      // Every dialog instance gets its own new FakePermissionPlayout.
      PermissionPlayOutDialogFragment_MembersInjector.injectFakePermissionPlayout(instance, new FakePermissionPlayout());
      PermissionPlayOutDialogFragment_MembersInjector.injectOnDataChangedParser(instance, onDataChangedParserProvider.get());
      PermissionPlayOutDialogFragment_MembersInjector.injectAccountManager(instance, ApplicationModule_ProvideAccountManagerFactory.provideAccountManager(applicationModule));
      return instance;
    }

    /**
     * The settings view model factory and the day/night helper come from helper calls made per
     * injection.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      SettingsActivity_MembersInjector.injectSettingsViewModelFactory(instance, settingsViewModelFactory());
      SettingsActivity_MembersInjector.injectTracker(instance, provideTrackerProvider.get());
      SettingsActivity_MembersInjector.injectPinLockManager(instance, pinLockManagerProvider.get());
      // A new InAppUpdateSnackbarHelper is built for each injected settings screen.
      SettingsActivity_MembersInjector.injectInAppUpdateSnackbarHelper(instance, new InAppUpdateSnackbarHelper());
      SettingsActivity_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
      SettingsActivity_MembersInjector.injectDayAndNightModeHelper(instance, dayAndNightModeHelper());
      return instance;
    }

    /**
     * NewsModule receives its shared preferences and account event handler from helper calls, and
     * its tracker from the provider field.
     */
    private NewsModule injectNewsModule(NewsModule instance) {
      NewsModule_MembersInjector.injectAttentionMessageSharedPreferences(instance, attentionMessageSharedPreferences());
      NewsModule_MembersInjector.injectTracker(instance, provideTrackerProvider.get());
      NewsModule_MembersInjector.injectAccountEventHandler(instance, accountEventHandler());
      return instance;
    }
  }
}
