package com.meltarix.portal.injection;
import android.content.Context;
import com.meltarix.portal.account.AccountCapabilities;
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager;
import com.meltarix.portal.android.mail.commons.AccountAwareActivityDelegate;
import com.meltarix.portal.android.mail.commons.EventBusDelegate;
import com.meltarix.portal.android.mail.featuretoggle.features.interactive_email.InteractiveEmailDebugFeatureFlagManager;
import com.meltarix.portal.android.mail.operationqueue.OperationQueue;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.mail.tracking.util.OrientationUtil;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.OnboardingWizardConfigSharedPrefWrapper;
import com.meltarix.portal.cleaning.AccountRemover;
import com.meltarix.portal.commands.DoAdditionalServiceCommand;
import com.meltarix.portal.commands.DoAdditionalServiceCommand_MembersInjector;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.commands.mail.rest.ChangeServerSideIdentitiesCommand;
import com.meltarix.portal.commands.mail.rest.ChangeServerSideIdentitiesCommand_MembersInjector;
import com.meltarix.portal.commands.mail.rest.DownloadAttachmentThumbnailCommand;
import com.meltarix.portal.commands.mail.rest.DownloadAttachmentThumbnailCommand_MembersInjector;
import com.meltarix.portal.commands.mail.rest.DownloadMessagesHeadersCommand;
import com.meltarix.portal.commands.mail.rest.DownloadMessagesHeadersCommand_MembersInjector;
import com.meltarix.portal.commands.mail.rest.GetMessagesIdsCommand;
import com.meltarix.portal.commands.mail.rest.GetMessagesIdsCommand_MembersInjector;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.helper.refresh.MailRefresherProvider;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAccountManagerFactory;
import com.meltarix.portal.injection.modules.ComposeDaggerModule;
import com.meltarix.portal.injection.modules.ComposeDaggerModule_ProvideIdentityRepoFactory;
import com.meltarix.portal.injection.modules.SecurityVerificationDaggerModule;
import com.meltarix.portal.injection.modules.SecurityVerificationDaggerModule_ProvideSecurityNotificationManagerFactory;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationConfig;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.notifications.NotificationChannelManager;
import com.meltarix.portal.notifications.NotificationChannelManager_MembersInjector;
import com.meltarix.portal.oneinbox.OneInboxSupportProvider;
import com.meltarix.portal.pcl.PclConfigurationProvider;
import com.meltarix.portal.pcl.PclHandler;
import com.meltarix.portal.pcl.RequestPCLWorker;
import com.meltarix.portal.pcl.RequestPCLWorker_MembersInjector;
import com.meltarix.portal.repository.PremiumLookAndFeelDialogRepository;
import com.meltarix.portal.trackandtrace.ui.onboarding.OnboardingActivity;
import com.meltarix.portal.trackandtrace.ui.onboarding.OnboardingActivity_MembersInjector;
import com.meltarix.portal.trackandtrace.ui.onboarding.viewmodel.OnboardingViewModelFactory;
import com.meltarix.portal.trackandtrace.ui.onboarding.viewmodel.OnboardingViewModelFactory_MembersInjector;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.ui.BaseActivity_MembersInjector;
import com.meltarix.portal.ui.dialog.ChangeSenderNameProgressFragment;
import com.meltarix.portal.ui.dialog.ChangeSenderNameProgressFragment_MembersInjector;
import com.meltarix.portal.ui.login.reenter.LoginFailedDialogFragment;
import com.meltarix.portal.ui.login.reenter.LoginFailedDialogFragment_MembersInjector;
import com.meltarix.portal.ui.preferences.DebugSettingsFragment;
import com.meltarix.portal.ui.preferences.DebugSettingsFragment_MembersInjector;
import com.meltarix.portal.ui.preferences.accountdeletion.AccountDeletionActivity;
import com.meltarix.portal.ui.preferences.accountdeletion.AccountDeletionActivity_MembersInjector;
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountBrandMatcher;
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountProvider;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionNetworkHandler;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;
import com.meltarix.portal.ui.smartinbox.SmartInboxPrivacyActivity;
import com.meltarix.portal.ui.smartinbox.SmartInboxPrivacyActivity_MembersInjector;
import com.meltarix.portal.ui.utils.WebviewDayNightHandler;
import com.meltarix.portal.util.logging.file.LogFilesManager;
import com.meltarix.portal.worker.LocalPCLWorker;
import com.meltarix.portal.worker.LocalPCLWorker_MembersInjector;
import com.meltarix.portal.worker.PacsRequestWorker;
import com.meltarix.portal.worker.PacsRequestWorker_MembersInjector;
import com.meltarix.portal.worker.RefreshFolderWorker;
import com.meltarix.portal.worker.RefreshFolderWorker_MembersInjector;
import com.meltarix.portal.worker.RetryOperationsWorker;
import com.meltarix.portal.worker.RetryOperationsWorker_MembersInjector;

import kotlinx.coroutines.CoroutineDispatcher;
import okhttp3.OkHttpClient;

/**
 * Generated live application component. Wires members into feature classes
 * (commands, fragments, activities and workers) from its providers, modules and accessors.
 */
public final class DaggerLiveApplicationComponent {

    /**
     * Holds the module instances and the provider fields that the inject methods read. Providers
     * are read when an inject method runs, not when the component is built. Every provider field
     * an inject method uses must therefore be assigned before that method is called; otherwise
     * get() on a null field throws NullPointerException.
     */
    public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
        /**
         * Module fields are final and set once per component. The static factory calls below pass
         * these modules straight into the module methods instead of going through a provider
         * field.
         */
        private final ApplicationModule applicationModule;

        private final SecurityVerificationDaggerModule securityVerificationDaggerModule;

        private final ComposeDaggerModule composeDaggerModule;

        /**
         * Provider fields are neither private nor final. Each target receives whatever get()
         * returns at the moment it is injected, so replacing a field affects only later
         * injections.
         */
        dagger.internal.Provider<CrashManager> provideCrashManagerProvider;

        dagger.internal.Provider<LogFilesManager> provideLogFilesManagerProvider;

        dagger.internal.Provider<MailCategoryNotificationConfig> bindMailCategoryNotificationConfigProvider;

        dagger.internal.Provider<com.meltarix.portal.account.Preferences> providePreferencesProvider;

        dagger.internal.Provider<PayMailManager> providePayMailManagerProvider;

        dagger.internal.Provider<EntryPointManager> provideEntryPointManagerProvider;

        dagger.internal.Provider<PremiumLookAndFeelDialogRepository> premiumLookAndFeelDialogRepositoryProvider;

        dagger.internal.Provider<InteractiveEmailDebugFeatureFlagManager> provideInteractiveEmailDebugFeatureFlagManagerProvider;

        dagger.internal.Provider<CommandFactory> commandFactoryProvider;

        dagger.internal.Provider<NotificationChannelManager> notificationChannelManagerProvider;

        /**
         * Only the identity repository is set. The module method is called directly on every
         * injection, with no provider field in between. Like every inject method here, it returns
         * the same object it was given, so a caller can inject and use it in one expression.
         */
        private ChangeServerSideIdentitiesCommand injectChangeServerSideIdentitiesCommand(
                ChangeServerSideIdentitiesCommand instance) {
            ChangeServerSideIdentitiesCommand_MembersInjector.injectIdentityRepo(instance,
                    ComposeDaggerModule_ProvideIdentityRepoFactory.provideIdentityRepo(composeDaggerModule));
            return instance;
        }

        /**
         * This field is declared after a method that reads it. Java allows that; the field stays
         * null until the component assigns it, wherever the declaration sits.
         */
        dagger.internal.Provider<Context> provideApplicationContextProvider;

        /**
         * Three members, each taken from its provider once per injection. The communicator
         * provider here is the same field that the header, id, onboarding and PACS injections
         * read.
         */
        private DownloadAttachmentThumbnailCommand injectDownloadAttachmentThumbnailCommand(
                DownloadAttachmentThumbnailCommand instance) {
            DownloadAttachmentThumbnailCommand_MembersInjector.injectMailProviderClient(instance,
                    provideMailProviderClientProvider.get());
            DownloadAttachmentThumbnailCommand_MembersInjector.injectContext(instance,
                    provideApplicationContextProvider.get());
            DownloadAttachmentThumbnailCommand_MembersInjector.injectMailCommunicatorProvider(instance,
                    provideMailCommunicatorProvider.get());
            return instance;
        }

        /**
         * Needs only the communicator provider. It reads the same field as the thumbnail and id
         * commands.
         */
        private DownloadMessagesHeadersCommand injectDownloadMessagesHeadersCommand(
                DownloadMessagesHeadersCommand instance) {
            DownloadMessagesHeadersCommand_MembersInjector.injectMailCommunicatorProvider(instance,
                    provideMailCommunicatorProvider.get());
            return instance;
        }

        private GetMessagesIdsCommand injectGetMessagesIdsCommand(GetMessagesIdsCommand instance) {
            GetMessagesIdsCommand_MembersInjector.injectMailCommunicatorProvider(instance,
                    provideMailCommunicatorProvider.get());
            return instance;
        }

        dagger.internal.Provider<NavigationDrawerManager> navigationDrawerManagerProvider;

        dagger.internal.Provider<SmartInboxAccountBrandMatcher> smartInboxAccountBrandMatcherProvider;

        dagger.internal.Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

        dagger.internal.Provider<SmartInboxPermissionNetworkHandler> smartInboxPermissionNetworkHandlerProvider;

        dagger.internal.Provider<AccountCapabilities> accountCapabilitiesProvider;

        dagger.internal.Provider<OneInboxRepository> provideOneInboxRepositoryProvider;

        /**
         * Sets eleven members in a fixed sequence. The display filter manager and mail quota
         * repository come from methods of this component, called again on every injection rather
         * than read from a provider field. The identity repository comes from the same module
         * method used for ChangeServerSideIdentitiesCommand.
         */
        private DoAdditionalServiceCommand injectDoAdditionalServiceCommand(DoAdditionalServiceCommand instance) {
            DoAdditionalServiceCommand_MembersInjector.injectContext(instance,
                    provideApplicationContextProvider.get());
            DoAdditionalServiceCommand_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
            // RequestPCLWorker receives its filter manager through this same component method.
            DoAdditionalServiceCommand_MembersInjector.injectPclLocalDisplayFilterManager(instance, pclLocalDisplayFilterManager());
            DoAdditionalServiceCommand_MembersInjector.injectSmartInboxPermissionNetworkHandler(instance,
                    smartInboxPermissionNetworkHandlerProvider.get());
            DoAdditionalServiceCommand_MembersInjector.injectSmartInboxPermissionStore(instance,
                    smartInboxPermissionStoreProvider.get());
            DoAdditionalServiceCommand_MembersInjector.injectSmartInboxAccountBrandMatcher(instance,
                    smartInboxAccountBrandMatcherProvider.get());
            DoAdditionalServiceCommand_MembersInjector.injectMailQuotaRepo(instance, mailQuotaRepo());
            DoAdditionalServiceCommand_MembersInjector.injectIdentityRepo(instance,
                    ComposeDaggerModule_ProvideIdentityRepoFactory.provideIdentityRepo(composeDaggerModule));
            DoAdditionalServiceCommand_MembersInjector.injectAccountCapabilities(instance,
                    accountCapabilitiesProvider.get());
            DoAdditionalServiceCommand_MembersInjector.injectOneInboxRepository(instance,
                    provideOneInboxRepositoryProvider.get());
            return instance;
        }

        dagger.internal.Provider<Tracker> provideTrackerProvider;

        dagger.internal.Provider<AccountRemover> accountRemoverProvider;

        dagger.internal.Provider<CoroutineDispatcher> provideBackgroundDispatcherProvider;

        /**
         * The account manager comes from the application module's static factory on each call. The
         * background dispatcher is passed as the fragment's coroutine context.
         */
        private LoginFailedDialogFragment injectLoginFailedDialogFragment(LoginFailedDialogFragment instance) {
            LoginFailedDialogFragment_MembersInjector.injectAccountManager(instance,
                    ApplicationModule_ProvideAccountManagerFactory.provideAccountManager(applicationModule));
            LoginFailedDialogFragment_MembersInjector.injectTracker(instance, provideTrackerProvider.get());
            LoginFailedDialogFragment_MembersInjector.injectAccountRemover(instance, accountRemoverProvider.get());
            // A CoroutineDispatcher is itself a coroutine context element, so the dispatcher can
            // be handed over as the whole context.
            LoginFailedDialogFragment_MembersInjector.injectCoroutineContext(instance,
                    provideBackgroundDispatcherProvider.get());
            LoginFailedDialogFragment_MembersInjector.injectCrashManager(instance, provideCrashManagerProvider.get());
            return instance;
        }

        dagger.internal.Provider<AccountAwareActivityDelegate> provideAccountAwareActivityDelegateProvider;

        dagger.internal.Provider<EventBusDelegate> provideEventBusDelegateProvider;

        dagger.internal.Provider<FeatureManager> provideFeatureManagerProvider;

        dagger.internal.Provider<WebviewDayNightHandler> webviewDayNightHandlerProvider;

        /**
         * BaseActivity members are set first, then the one declared by AccountDeletionActivity. A
         * new activity subclass must repeat the seven BaseActivity calls in the same way.
         */
        private AccountDeletionActivity injectAccountDeletionActivity(AccountDeletionActivity instance) {
            BaseActivity_MembersInjector.injectInjectedActivityDelegate(instance,
                    provideAccountAwareActivityDelegateProvider.get());
            BaseActivity_MembersInjector.injectInjectedEventBusDelegate(instance,
                    provideEventBusDelegateProvider.get());
            BaseActivity_MembersInjector.injectInjectedTrackerHelper(instance, provideTrackerProvider.get());
            BaseActivity_MembersInjector.injectInjectedPreferences(instance, providePreferencesProvider.get());
            // The pin lock adapter comes from a method of this component, called once per
            // injection.
            BaseActivity_MembersInjector.injectInjectedPinLockManagerModuleAdapter(instance,
                    pinLockManagerModuleAdapter());
            BaseActivity_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
            // A new OrientationUtil is created for every activity injected, so activities never
            // share one.
            BaseActivity_MembersInjector.injectInjectedOrientationUtil(instance, new OrientationUtil());
            AccountDeletionActivity_MembersInjector.injectWebViewDayNightHandler(instance,
                    webviewDayNightHandlerProvider.get());
            return instance;
        }

        /**
         * The flow repository comes from the same component method that OnboardingViewModelFactory
         * uses.
         */
        private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
            OnboardingActivity_MembersInjector.injectSmartInboxAccountProvider(instance,
                    smartInboxAccountProvider.get());
            OnboardingActivity_MembersInjector.injectOnboardingFlowRepository(instance, onboardingFlowRepository());
            return instance;
        }

        /**
         * Sets eleven members. The network watcher, screen repository and flow repository come
         * from component methods called on each injection; the rest are read from provider fields.
         */
        private OnboardingViewModelFactory injectOnboardingViewModelFactory(OnboardingViewModelFactory instance) {
            OnboardingViewModelFactory_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
            OnboardingViewModelFactory_MembersInjector.injectSmartInboxPermissionStore(instance, smartInboxPermissionStoreProvider.get());
            OnboardingViewModelFactory_MembersInjector.injectNetworkWatcherWrapper(instance, getNetworkWatcherWrapper());
            OnboardingViewModelFactory_MembersInjector.injectMailCommunicatorProvider(instance,
                    provideMailCommunicatorProvider.get());
            OnboardingViewModelFactory_MembersInjector.injectOnboardingWizardConfigSharedPrefWrapper(instance,
                    onboardingWizardConfigSharedPrefWrapperProvider.get());
            OnboardingViewModelFactory_MembersInjector.injectOnboardingScreenRepository(instance, onboardingScreenRepository());
            OnboardingViewModelFactory_MembersInjector.injectOnboardingFlowRepository(instance, onboardingFlowRepository());
            OnboardingViewModelFactory_MembersInjector.injectNavigationDrawerManager(instance,
                    navigationDrawerManagerProvider.get());
            OnboardingViewModelFactory_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
            OnboardingViewModelFactory_MembersInjector.injectOneInboxSupportProvider(instance, oneInboxSupportProvider.get());
            return instance;
        }

        /**
         * The security notification manager comes from the security verification module method,
         * called directly on every injection. LocalPCLWorker receives its channel manager through
         * notificationChannelManagerProvider instead of this method.
         */
        private NotificationChannelManager injectNotificationChannelManager(NotificationChannelManager instance) {
            NotificationChannelManager_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
            NotificationChannelManager_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
            NotificationChannelManager_MembersInjector.injectSecurityNotificationManager(instance, SecurityVerificationDaggerModule_ProvideSecurityNotificationManagerFactory.provideSecurityNotificationManager(securityVerificationDaggerModule));
            return instance;
        }

        /**
         * The channel manager and the PCL handler come from provider fields. The Play Store
         * availability helper comes from a component method called per injection.
         */
        private LocalPCLWorker injectLocalPCLWorker(LocalPCLWorker instance) {
            LocalPCLWorker_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
            LocalPCLWorker_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
            LocalPCLWorker_MembersInjector.injectNotificationChannelManager(instance, notificationChannelManagerProvider.get());
            LocalPCLWorker_MembersInjector.injectPlayStoreAvailabilityHelper(instance, playStoreAvailabilityHelper());
            // This provider field is declared just below this method. It must be assigned before
            // any LocalPCLWorker is injected.
            LocalPCLWorker_MembersInjector.injectPclHandler(instance, providePclHandlerProvider.get());
            return instance;
        }

        dagger.internal.Provider<PclHandler> providePclHandlerProvider;

        /**
         * Shares the pay mail manager provider with DebugSettingsFragment, and the filter manager
         * method with DoAdditionalServiceCommand.
         */
        private RequestPCLWorker injectRequestPCLWorker(RequestPCLWorker instance) {
            RequestPCLWorker_MembersInjector.injectPayMailManager(instance, providePayMailManagerProvider.get());
            RequestPCLWorker_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
            RequestPCLWorker_MembersInjector.injectPclLocalDisplayFilterManager(instance, pclLocalDisplayFilterManager());
            RequestPCLWorker_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
            RequestPCLWorker_MembersInjector.injectPclConfigurationProvider(instance, pclConfigurationProvider.get());
            return instance;
        }

        /**
         * RetryOperationsWorker and RefreshFolderWorker both read the main operation queue from
         * this single field.
         */
        dagger.internal.Provider<OperationQueue> provideMainOperationQueueProvider;

        /**
         * Three members. The expedited worker helper is obtained from a component method on each
         * injection, as in RefreshFolderWorker.
         */
        private RetryOperationsWorker injectRetryOperationsWorker(RetryOperationsWorker instance) {
            RetryOperationsWorker_MembersInjector.injectOperationQueue(instance, provideMainOperationQueueProvider.get());
            RetryOperationsWorker_MembersInjector.injectCrashManager(instance, provideCrashManagerProvider.get());
            RetryOperationsWorker_MembersInjector.injectExpeditedWorkerHelper(instance, expeditedWorkerHelper());
            return instance;
        }

        dagger.internal.Provider<MailRefresherProvider> mailRefresherProvider;

        /**
         * Same queue, crash manager and expedited helper sources as RetryOperationsWorker, plus
         * the mail refresher provider.
         */
        private RefreshFolderWorker injectRefreshFolderWorker(RefreshFolderWorker instance) {
            RefreshFolderWorker_MembersInjector.injectMailRefresherProvider(instance, mailRefresherProvider.get());
            RefreshFolderWorker_MembersInjector.injectOperationQueue(instance, provideMainOperationQueueProvider.get());
            RefreshFolderWorker_MembersInjector.injectCrashManager(instance, provideCrashManagerProvider.get());
            RefreshFolderWorker_MembersInjector.injectExpeditedWorkerHelper(instance, expeditedWorkerHelper());
            return instance;
        }

        /**
         * The feedback builder comes from a component method called on each injection. The other
         * seven members are read from provider fields, most of which no other method here uses.
         */
        private DebugSettingsFragment injectDebugSettingsFragment(DebugSettingsFragment instance) {
            DebugSettingsFragment_MembersInjector.injectMailFeedbackBuilder(instance, feedbackBuilder());
            DebugSettingsFragment_MembersInjector.injectLogFilesManager(instance, provideLogFilesManagerProvider.get());
            DebugSettingsFragment_MembersInjector.injectMailCategoryNotificationConfig(instance,
                    bindMailCategoryNotificationConfigProvider.get());
            DebugSettingsFragment_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
            DebugSettingsFragment_MembersInjector.injectPayMailManager(instance, providePayMailManagerProvider.get());
            DebugSettingsFragment_MembersInjector.injectEntryPointManager(instance, provideEntryPointManagerProvider.get());
            DebugSettingsFragment_MembersInjector.injectPremiumLookAndFeelDialogRepository(instance,
                    premiumLookAndFeelDialogRepositoryProvider.get());
            DebugSettingsFragment_MembersInjector.injectInteractiveEmailDebugFeatureFlagManager(instance, provideInteractiveEmailDebugFeatureFlagManagerProvider.get());
            return instance;
        }

        /**
         * The command factory and preferences are both read from provider fields at injection
         * time.
         */
        private ChangeSenderNameProgressFragment injectChangeSenderNameProgressFragment(
                ChangeSenderNameProgressFragment instance) {
            ChangeSenderNameProgressFragment_MembersInjector.injectCommandFactory(instance, commandFactoryProvider.get());
            ChangeSenderNameProgressFragment_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
            return instance;
        }

        dagger.internal.Provider<MailProviderClient> provideMailProviderClientProvider;

        dagger.internal.Provider<MailCommunicatorProvider> provideMailCommunicatorProvider;

        dagger.internal.Provider<OkHttpClient> provideOkHttpClientProvider;

        dagger.internal.Provider<OnboardingWizardConfigSharedPrefWrapper> onboardingWizardConfigSharedPrefWrapperProvider;

        dagger.internal.Provider<OneInboxSupportProvider> oneInboxSupportProvider;

        /**
         * Reads the same communicator and preferences provider fields as several commands and
         * workers above.
         */
        private PacsRequestWorker injectPacsRequestWorker(PacsRequestWorker instance) {
            PacsRequestWorker_MembersInjector.injectMailCommunicatorProvider(instance,
                    provideMailCommunicatorProvider.get());
            PacsRequestWorker_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
            return instance;
        }

        dagger.internal.Provider<PclConfigurationProvider> pclConfigurationProvider;

        dagger.internal.Provider<SmartInboxAccountProvider> smartInboxAccountProvider;

        /**
         * Shares the webview day/night provider field with AccountDeletionActivity.
         */
        private SmartInboxPrivacyActivity injectSmartInboxPrivacyActivity(SmartInboxPrivacyActivity instance) {
            SmartInboxPrivacyActivity_MembersInjector.injectWebviewDayNightHandler(instance, webviewDayNightHandlerProvider.get());
            return instance;
        }
    }
}
