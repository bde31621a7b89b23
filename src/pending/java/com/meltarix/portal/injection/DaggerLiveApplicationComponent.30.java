package com.meltarix.portal.injection;
import android.content.Context;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.mail.commons.AccountAwareActivityDelegate;
import com.meltarix.portal.android.mail.commons.EventBusDelegate;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.mail.tracking.util.OrientationUtil;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.commands.mail.rest.ClearNewRestCommand;
import com.meltarix.portal.commands.mail.rest.ClearNewRestCommand_MembersInjector;
import com.meltarix.portal.commands.mail.rest.DeleteMessagesCommand;
import com.meltarix.portal.commands.mail.rest.DeleteMessagesCommand_MembersInjector;
import com.meltarix.portal.commands.mail.rest.DownloadBodyRestCommand;
import com.meltarix.portal.commands.mail.rest.DownloadBodyRestCommand_MembersInjector;
import com.meltarix.portal.commands.mail.rest.MoveMessagesRestCommand;
import com.meltarix.portal.commands.mail.rest.MoveMessagesRestCommand_MembersInjector;
import com.meltarix.portal.commands.mail.rest.SetFlagRestCommand;
import com.meltarix.portal.commands.mail.rest.SetFlagRestCommand_MembersInjector;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.injection.modules.AppWidgetModule;
import com.meltarix.portal.injection.modules.AppWidgetModule_ProvideAppWidgetControllerFactory;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAndroid15ActivityOptionsProviderFactory;
import com.meltarix.portal.interactive_email.repository.IsInteractiveEmailEnabledForTrustedPartnerUseCaseImpl;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerViewModelFactory;
import com.meltarix.portal.modules.di.MailHostApiComponent;
import com.meltarix.portal.modules.di.MailHostApiModule;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.news.NewsDrawerFragment;
import com.meltarix.portal.smartinbox.ui.CategoryRejectionFragmentViewModelFactory;
import com.meltarix.portal.ui.BaseActivity;
import com.meltarix.portal.ui.BaseActivity_MembersInjector;
import com.meltarix.portal.ui.appwidget.AbstractAppWidgetUpdater;
import com.meltarix.portal.ui.appwidget.AbstractAppWidgetUpdater_MembersInjector;
import com.meltarix.portal.ui.appwidget.AbstractRemoteViewFactory;
import com.meltarix.portal.ui.appwidget.AbstractRemoteViewFactory_MembersInjector;
import com.meltarix.portal.ui.appwidget.AppWidgetProvider;
import com.meltarix.portal.ui.appwidget.AppWidgetProvider_MembersInjector;
import com.meltarix.portal.ui.appwidget.AppWidgetUpdater;
import com.meltarix.portal.ui.appwidget.AppWidgetUpdater_MembersInjector;
import com.meltarix.portal.ui.appwidget.CompactAppWidgetProvider;
import com.meltarix.portal.ui.appwidget.CompactAppWidgetProvider_MembersInjector;
import com.meltarix.portal.ui.appwidget.CompactAppWidgetUpdater;
import com.meltarix.portal.ui.appwidget.CompactAppWidgetUpdater_MembersInjector;
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetController;
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetController_MembersInjector;
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetDatabase;
import com.meltarix.portal.ui.attachment.preview.MailFilePreviewActivity;
import com.meltarix.portal.ui.maildetails.EncryptedMailDecider;
import com.meltarix.portal.ui.maillist.MailComposeStarter;
import com.meltarix.portal.ui.preferences.AccountSettingsActivity;
import com.meltarix.portal.ui.preferences.AccountSettingsActivity_MembersInjector;
import com.meltarix.portal.ui.preferences.GeneralSettingsActivity;
import com.meltarix.portal.ui.preferences.GeneralSettingsActivity_MembersInjector;
import com.meltarix.portal.ui.preferences.viewmodel.AccountSettingsViewModelFactory;
import com.meltarix.portal.ui.search.SearchMailActivity;
import com.meltarix.portal.ui.search.SearchMailActivity_MembersInjector;
import com.meltarix.portal.ui.utils.MailTimeFormatter;
import dagger.internal.Preconditions;

/**
 * Outer holder for the application component implementation; the component itself lives in the
 * nested class below.
 */
public final class DaggerLiveApplicationComponent {

    /**
     * Fills the injectable members of objects that already exist, such as activities, fragments,
     * widget providers and REST commands. Each injectX helper writes every member through its
     * MembersInjector and returns the same object it was given.
     */
    public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
        /**
         * Handed to each subcomponent so it can read this component's provider fields instead of
         * building its own copies.
         */
        private final LiveApplicationComponentImpl liveApplicationComponentImpl = this;

        private final ApplicationModule applicationModule;

        private final AppWidgetModule appWidgetModule;

        /**
         * Provider fields are non-final, unlike the two module fields. Every inject helper below
         * calls get() on them, so each one must be assigned before any injection runs; get() on a
         * null field throws NullPointerException.
         */
        dagger.internal.Provider<EncryptedMailDecider> encryptedMailDeciderProvider;

        dagger.internal.Provider<MailAppMonProxy> mailAppMonProxyProvider;

        dagger.internal.Provider<IsInteractiveEmailEnabledForTrustedPartnerUseCaseImpl> isInteractiveEmailEnabledForTrustedPartnerUseCaseImplProvider;

        dagger.internal.Provider<Context> provideApplicationContextProvider;

        dagger.internal.Provider<MailCommunicatorProvider> provideMailCommunicatorProvider;

        dagger.internal.Provider<MailProviderClient> provideMailProviderClientProvider;

        dagger.internal.Provider<MailRepository> provideMailRepositoryProvider;

        dagger.internal.Provider<com.meltarix.portal.account.Preferences> providePreferencesProvider;

        dagger.internal.Provider<AccountAwareActivityDelegate> provideAccountAwareActivityDelegateProvider;

        dagger.internal.Provider<EventBusDelegate> provideEventBusDelegateProvider;

        dagger.internal.Provider<Tracker> provideTrackerProvider;

        dagger.internal.Provider<FeatureManager> provideFeatureManagerProvider;

        dagger.internal.Provider<FolderRepository> provideFolderRepositoryProvider;

        dagger.internal.Provider<VirtualFolderRepository> provideVirtualFolderRepositoryProvider;

        dagger.internal.Provider<AccountSettingsViewModelFactory> accountSettingsViewModelFactoryProvider;

        dagger.internal.Provider<MailTimeFormatter> provideMailTimeFormatterProvider;

        dagger.internal.Provider<MailComposeStarter> mailComposeStarterProvider;

        dagger.internal.Provider<AppWidgetUpdater> provideAppWidgetUpdaterProvider;

        dagger.internal.Provider<MailListModuleAdapter> provideMailListModuleAdapterProvider;

        /**
         * Used only for CompactAppWidgetProvider. Keep the name as it is, since other code in this
         * class refers to it by this spelling.
         */
        dagger.internal.Provider<CompactAppWidgetUpdater> provideComapctAppWidgetUpdaterProvider;

        dagger.internal.Provider<AppWidgetDatabase> provideAppWidgetDatabaseProvider;

        /**
         * These public inject overrides only forward to the matching private helper; the list of
         * members to fill lives in that helper.
         */
        @Override
        public void inject(CategoryRejectionFragmentViewModelFactory target) {
            injectCategoryRejectionFragmentViewModelFactory(target);
        }

        @Override
        public void inject(NewsDrawerFragment target) {
            injectNewsDrawerFragment(target);
        }

        @Override
        public void inject(MailFilePreviewActivity target) {
            injectMailFilePreviewActivity(target);
        }

        @Override
        public MailHostApiComponent plusMailModuleComponent(MailHostApiModule mailHostApiModule) {
            // A null module fails here with NullPointerException, before any subcomponent state is
            // created.
            Preconditions.checkNotNull(mailHostApiModule);
            // Each call builds a new subcomponent; two calls with the same module still give two
            // separate instances.
            return new MailHostApiComponentImpl(liveApplicationComponentImpl, mailHostApiModule);
        }

        /**
         * The command receives seven collaborators, each from its own get() call. If a provider is
         * unscoped, this command holds instances that no other command shares.
         */
        private DownloadBodyRestCommand injectDownloadBodyRestCommand(DownloadBodyRestCommand instance) {
            DownloadBodyRestCommand_MembersInjector.injectMailProviderClient(instance, provideMailProviderClientProvider.get());
            DownloadBodyRestCommand_MembersInjector.injectMailRepository(instance, provideMailRepositoryProvider.get());
            DownloadBodyRestCommand_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
            DownloadBodyRestCommand_MembersInjector.injectMailCommunicatorProvider(instance, provideMailCommunicatorProvider.get());
            DownloadBodyRestCommand_MembersInjector.injectAppMonProxy(instance, mailAppMonProxyProvider.get());
            DownloadBodyRestCommand_MembersInjector.injectEncryptedMailDecider(instance, encryptedMailDeciderProvider.get());
            DownloadBodyRestCommand_MembersInjector.injectIsInteractiveEmailEnabledForTrustedPartnerUseCase(instance, isInteractiveEmailEnabledForTrustedPartnerUseCaseImplProvider.get());
            return instance;
        }

        private MoveMessagesRestCommand injectMoveMessagesRestCommand(MoveMessagesRestCommand instance) {
            // The order of these calls does not matter: each one sets a separate member, and none
            // reads another.
            MoveMessagesRestCommand_MembersInjector.injectFolderRepository(instance, provideFolderRepositoryProvider.get());
            MoveMessagesRestCommand_MembersInjector.injectMailRepository(instance, provideMailRepositoryProvider.get());
            MoveMessagesRestCommand_MembersInjector.injectMailCommunicatorProvider(instance, provideMailCommunicatorProvider.get());
            return instance;
        }

        private ClearNewRestCommand injectClearNewRestCommand(ClearNewRestCommand instance) {
            ClearNewRestCommand_MembersInjector.injectVirtualFolderRepository(instance, provideVirtualFolderRepositoryProvider.get());
            ClearNewRestCommand_MembersInjector.injectMailRepository(instance, provideMailRepositoryProvider.get());
            ClearNewRestCommand_MembersInjector.injectMailCommunicatorProvider(instance, provideMailCommunicatorProvider.get());
            return instance;
        }

        private SetFlagRestCommand injectSetFlagRestCommand(SetFlagRestCommand instance) {
            SetFlagRestCommand_MembersInjector.injectMailCommunicatorProvider(instance, provideMailCommunicatorProvider.get());
            SetFlagRestCommand_MembersInjector.injectMailRepository(instance, provideMailRepositoryProvider.get());
            return instance;
        }

        private DeleteMessagesCommand injectDeleteMessagesCommand(DeleteMessagesCommand instance) {
            DeleteMessagesCommand_MembersInjector.injectMailRepository(instance, provideMailRepositoryProvider.get());
            DeleteMessagesCommand_MembersInjector.injectMailCommunicatorProvider(instance, provideMailCommunicatorProvider.get());
            DeleteMessagesCommand_MembersInjector.injectFolderRepository(instance, provideFolderRepositoryProvider.get());
            return instance;
        }

        private AppWidgetController injectAppWidgetController(AppWidgetController instance) {
            AppWidgetController_MembersInjector.injectDatabase(instance, provideAppWidgetDatabaseProvider.get());
            AppWidgetController_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
            return instance;
        }

        /**
         * Both widget providers get an updater, but from different provider fields. Swapping them
         * would hand the full widget the compact updater.
         */
        private AppWidgetProvider injectAppWidgetProvider(AppWidgetProvider instance) {
            AppWidgetProvider_MembersInjector.injectAppWidgetUpdater(instance, provideAppWidgetUpdaterProvider.get());
            return instance;
        }

        private CompactAppWidgetProvider injectCompactAppWidgetProvider(CompactAppWidgetProvider instance) {
            CompactAppWidgetProvider_MembersInjector.injectAppWidgetUpdater(instance, provideComapctAppWidgetUpdaterProvider.get());
            return instance;
        }

        /**
         * Covers only the abstract type's members. If a concrete subclass declares its own, those
         * are not set by this helper.
         */
        private AbstractRemoteViewFactory injectAbstractRemoteViewFactory(AbstractRemoteViewFactory instance) {
            AbstractRemoteViewFactory_MembersInjector.injectMailProviderClient(instance, provideMailProviderClientProvider.get());
            AbstractRemoteViewFactory_MembersInjector.injectFolderRepository(instance, provideFolderRepositoryProvider.get());
            AbstractRemoteViewFactory_MembersInjector.injectMailTimeFormatter(instance, provideMailTimeFormatterProvider.get());
            return instance;
        }

        /**
         * Populates only the members declared on the abstract updater. The two concrete updaters
         * below repeat these five calls rather than going through this helper.
         */
        private AbstractAppWidgetUpdater injectAbstractAppWidgetUpdater(AbstractAppWidgetUpdater instance) {
            AbstractAppWidgetUpdater_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
            // No provider field holds the controller or the activity-options provider. The module
            // method is called again on every injection, so each updater gets whatever that call
            // returns at that moment.
            AbstractAppWidgetUpdater_MembersInjector.injectAppWidgetController(instance, AppWidgetModule_ProvideAppWidgetControllerFactory.provideAppWidgetController(appWidgetModule));
            AbstractAppWidgetUpdater_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
            AbstractAppWidgetUpdater_MembersInjector.injectMailComposeStarter(instance, mailComposeStarterProvider.get());
            AbstractAppWidgetUpdater_MembersInjector.injectAndroid15ActivityOptionsProvider(instance, ApplicationModule_ProvideAndroid15ActivityOptionsProviderFactory.provideAndroid15ActivityOptionsProvider(applicationModule));
            return instance;
        }

        /**
         * Base-class members are set first, then the compact-specific folder repositories. A
         * member added to AbstractAppWidgetUpdater must be added here, in the next helper and in
         * the abstract helper above, or it stays unset for that type.
         */
        private CompactAppWidgetUpdater injectCompactAppWidgetUpdater(CompactAppWidgetUpdater instance) {
            AbstractAppWidgetUpdater_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
            AbstractAppWidgetUpdater_MembersInjector.injectAppWidgetController(instance, AppWidgetModule_ProvideAppWidgetControllerFactory.provideAppWidgetController(appWidgetModule));
            AbstractAppWidgetUpdater_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
            AbstractAppWidgetUpdater_MembersInjector.injectMailComposeStarter(instance, mailComposeStarterProvider.get());
            AbstractAppWidgetUpdater_MembersInjector.injectAndroid15ActivityOptionsProvider(instance, ApplicationModule_ProvideAndroid15ActivityOptionsProviderFactory.provideAndroid15ActivityOptionsProvider(applicationModule));
            CompactAppWidgetUpdater_MembersInjector.injectFolderRepository(instance, provideFolderRepositoryProvider.get());
            CompactAppWidgetUpdater_MembersInjector.injectVirtualFolderRepository(instance, provideVirtualFolderRepositoryProvider.get());
            return instance;
        }

        private AppWidgetUpdater injectAppWidgetUpdater(AppWidgetUpdater instance) {
            AbstractAppWidgetUpdater_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
            AbstractAppWidgetUpdater_MembersInjector.injectAppWidgetController(instance, AppWidgetModule_ProvideAppWidgetControllerFactory.provideAppWidgetController(appWidgetModule));
            AbstractAppWidgetUpdater_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
            AbstractAppWidgetUpdater_MembersInjector.injectMailComposeStarter(instance, mailComposeStarterProvider.get());
            AbstractAppWidgetUpdater_MembersInjector.injectAndroid15ActivityOptionsProvider(instance, ApplicationModule_ProvideAndroid15ActivityOptionsProviderFactory.provideAndroid15ActivityOptionsProvider(applicationModule));
            // Same base sequence as the compact updater, but through AppWidgetUpdater's own
            // injector for the two repository members.
            AppWidgetUpdater_MembersInjector.injectFolderRepository(instance, provideFolderRepositoryProvider.get());
            AppWidgetUpdater_MembersInjector.injectVirtualFolderRepository(instance, provideVirtualFolderRepositoryProvider.get());
            return instance;
        }

        /**
         * Seven base members every activity relies on. Each subclass helper below repeats these
         * lines in the same order before setting its own members.
         */
        private BaseActivity injectBaseActivity(BaseActivity instance) {
            BaseActivity_MembersInjector.injectInjectedActivityDelegate(instance, provideAccountAwareActivityDelegateProvider.get());
            BaseActivity_MembersInjector.injectInjectedEventBusDelegate(instance, provideEventBusDelegateProvider.get());
            BaseActivity_MembersInjector.injectInjectedTrackerHelper(instance, provideTrackerProvider.get());
            BaseActivity_MembersInjector.injectInjectedPreferences(instance, providePreferencesProvider.get());
            // Obtained through a method call rather than a provider field, so the call runs again
            // for each activity injected.
            BaseActivity_MembersInjector.injectInjectedPinLockManagerModuleAdapter(instance, pinLockManagerModuleAdapter());
            BaseActivity_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
            // A new OrientationUtil per activity; no instance is shared between activities.
            BaseActivity_MembersInjector.injectInjectedOrientationUtil(instance, new OrientationUtil());
            return instance;
        }

        /**
         * The tracker is requested twice: once for the base helper member and once for the
         * settings member. Whether both receive the same object depends on how the tracker
         * provider is scoped.
         */
        private GeneralSettingsActivity injectGeneralSettingsActivity(GeneralSettingsActivity instance) {
            BaseActivity_MembersInjector.injectInjectedActivityDelegate(instance, provideAccountAwareActivityDelegateProvider.get());
            BaseActivity_MembersInjector.injectInjectedEventBusDelegate(instance, provideEventBusDelegateProvider.get());
            BaseActivity_MembersInjector.injectInjectedTrackerHelper(instance, provideTrackerProvider.get());
            BaseActivity_MembersInjector.injectInjectedPreferences(instance, providePreferencesProvider.get());
            BaseActivity_MembersInjector.injectInjectedPinLockManagerModuleAdapter(instance, pinLockManagerModuleAdapter());
            BaseActivity_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
            BaseActivity_MembersInjector.injectInjectedOrientationUtil(instance, new OrientationUtil());
            GeneralSettingsActivity_MembersInjector.injectTracker(instance, provideTrackerProvider.get());
            // Both settings activities call dayAndNightModeHelper() separately, so each gets the
            // result of its own call.
            GeneralSettingsActivity_MembersInjector.injectDayAndNightModeHelper(instance, dayAndNightModeHelper());
            return instance;
        }

        /**
         * The view-model factory comes from a provider field, while the day/night helper comes
         * from a method call. A change to one source does not affect the other.
         */
        private AccountSettingsActivity injectAccountSettingsActivity(AccountSettingsActivity instance) {
            BaseActivity_MembersInjector.injectInjectedActivityDelegate(instance, provideAccountAwareActivityDelegateProvider.get());
            BaseActivity_MembersInjector.injectInjectedEventBusDelegate(instance, provideEventBusDelegateProvider.get());
            BaseActivity_MembersInjector.injectInjectedTrackerHelper(instance, provideTrackerProvider.get());
            BaseActivity_MembersInjector.injectInjectedPreferences(instance, providePreferencesProvider.get());
            BaseActivity_MembersInjector.injectInjectedPinLockManagerModuleAdapter(instance, pinLockManagerModuleAdapter());
            BaseActivity_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
            BaseActivity_MembersInjector.injectInjectedOrientationUtil(instance, new OrientationUtil());
            AccountSettingsActivity_MembersInjector.injectViewModelFactory(instance, accountSettingsViewModelFactoryProvider.get());
            AccountSettingsActivity_MembersInjector.injectDayAndNightModeHelper(instance, dayAndNightModeHelper());
            return instance;
        }

        /**
         * The base members come first, then five search-specific members. Three of those are built
         * by method calls and one is created new here, so two search screens never share those
         * objects.
         */
        private SearchMailActivity injectSearchMailActivity(SearchMailActivity instance) {
            BaseActivity_MembersInjector.injectInjectedActivityDelegate(instance, provideAccountAwareActivityDelegateProvider.get());
            BaseActivity_MembersInjector.injectInjectedEventBusDelegate(instance, provideEventBusDelegateProvider.get());
            BaseActivity_MembersInjector.injectInjectedTrackerHelper(instance, provideTrackerProvider.get());
            BaseActivity_MembersInjector.injectInjectedPreferences(instance, providePreferencesProvider.get());
            BaseActivity_MembersInjector.injectInjectedPinLockManagerModuleAdapter(instance, pinLockManagerModuleAdapter());
            BaseActivity_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
            BaseActivity_MembersInjector.injectInjectedOrientationUtil(instance, new OrientationUtil());
            SearchMailActivity_MembersInjector.injectSearchActivityViewModelFactory(instance, searchActivityViewModelFactory());
            // Constructed directly with no dependencies, so a new factory is made on every
            // injection of the search activity.
            SearchMailActivity_MembersInjector.injectBottomOverlayContainerViewModelFactory(instance, new BottomOverlayContainerViewModelFactory());
            SearchMailActivity_MembersInjector.injectMailListComposeViewModelFactory(instance, mailListComposeViewModelFactory());
            SearchMailActivity_MembersInjector.injectMailListModuleAdapter(instance, provideMailListModuleAdapterProvider.get());
            // Built by a method call on each injection, like the view-model factories above,
            // rather than read from a provider field.
            SearchMailActivity_MembersInjector.injectSearchTracking2Tracker(instance, searchTracking2Tracker());
            return instance;
        }
    }
}
