package com.meltarix.portal.android.onlinestorage.injection;
import android.content.Context;
import com.meltarix.android.pcl.controller.CocosPCLConfiguration;
import com.meltarix.android.pcl.persistance.PCLProvider;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.lib.util.TimeProvider;
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher;
import com.meltarix.portal.android.mail.tracking2.dsl.Analytics;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.CloudPclProvider;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.LocalPclValidator;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.OTTJumpHandler;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.OnlineStoragePclActionExecutor;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PclDisplayer;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.filter.PclFiltersProvider;
import com.meltarix.portal.android.onlinestorage.album.repository.AlbumRepository;
import com.meltarix.portal.android.onlinestorage.explorer.ContentObserverToRxJavaConverter;
import com.meltarix.portal.android.onlinestorage.explorer.ExplorerRepository;
import com.meltarix.portal.android.onlinestorage.explorer.ExplorerViewModelFactory;
import com.meltarix.portal.android.onlinestorage.explorer.FolderContentStateMachine;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider;
import com.meltarix.portal.android.onlinestorage.explorer.tracker.AllFilesAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.explorer.tracker.BrowserAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.explorer.tracker.TrashAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.explorer.type.SendTextIntentHelper;
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogEventBus;
import com.meltarix.portal.android.onlinestorage.fragment.navigation.SmartDriveTabNavController;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.FileHandler;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.ResourceListPclHelper;
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveTabDependencyHolder;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_PclConfigurationFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideCustomTubsLauncherFactory;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.pcl.AutoUploadActivationPclFilter;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;
import com.meltarix.portal.android.onlinestorage.photobackup.repository.PhotoBackupRepository;
import com.meltarix.portal.android.onlinestorage.photoreminders.repository.PhotoRemindersRepository;
import com.meltarix.portal.android.onlinestorage.preferences.feedback.FeedbackMailComposer;
import com.meltarix.portal.android.onlinestorage.preferences.help.FaqConfig;
import com.meltarix.portal.android.onlinestorage.preferences.notifications.NotificationPreferencesAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.quota.QuotaUploadRestarter;
import com.meltarix.portal.android.onlinestorage.receiver.UpsellingConfigMigrator;
import com.meltarix.portal.android.onlinestorage.scan.ScanIntentLauncher;
import com.meltarix.portal.android.onlinestorage.search.EventBusToRxJavaConverter;
import com.meltarix.portal.android.onlinestorage.search.search.SearchAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.search.search.SearchViewModelFactory;
import com.meltarix.portal.android.onlinestorage.search.timeline.BackupDialogViewModelFactory;
import com.meltarix.portal.android.onlinestorage.search.timeline.SuggestionsExtension;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimeLineLoadingTimeTracker;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchEventBus;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchFilterViewModelFactory;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchSuggestionsViewModelFactory;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineViewModelFactoryWrapper;
import com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen.TimelineScreenViewModelFactory;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.DailyAggregationConverter;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineMemoryDataSource;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelinePersistedDataSource;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineStoreItemToTimelineItemConverter;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.genericpaging.NetworkResponseInconsistencyDetector;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.TimelineItemDatabaseProvider;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.TimelineStoreProvider;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionsHistoryProvider;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionsListCleaner;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionsMerger;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionsNameUniquifier;
import com.meltarix.portal.android.onlinestorage.search.timeline.tracking.BackupDialogAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.shares.ShareExpirityDecider;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareAlteredEventBus;
import com.meltarix.portal.android.onlinestorage.shares.link.ResourceListSorter;
import com.meltarix.portal.android.onlinestorage.shares.list.external.ExternalSharesViewModelFactory;
import com.meltarix.portal.android.onlinestorage.shares.list.internal.InternalSharesViewModelFactory;
import com.meltarix.portal.android.onlinestorage.shares.list.modern.SharesAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.shares.list.modern.SharesViewModelFactory;
import com.meltarix.portal.android.onlinestorage.shares.picker.CompatibleApps;
import com.meltarix.portal.android.onlinestorage.shares.picker.ExportedActivitiesRetriever;
import com.meltarix.portal.android.onlinestorage.shares.picker.SharingPickerStore;
import com.meltarix.portal.android.onlinestorage.shares.picker.SharingPickerViewModelFactory;
import com.meltarix.portal.android.onlinestorage.spotlight.SpotlightManager;
import com.meltarix.portal.android.onlinestorage.spotlight.SpotlightStore;
import com.meltarix.portal.android.onlinestorage.tracking.CloudAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;
import com.meltarix.portal.android.onlinestorage.utils.FileUtilsWrapper;
import com.meltarix.portal.android.onlinestorage.workers.initializers.ExternalDownloadInitializer;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger component implementation for the live application graph. Each factory method builds a new
 * object on every call and wires it from the held providers. Sharing or scoping is decided by what
 * each Provider returns, not by these methods.
 */
public final class DaggerLiveApplicationComponent {
    /**
     * Implements LiveApplicationComponent. Fields typed Provider are read through get() only when
     * a factory method runs. Any of them still unset at that point fails with a
     * NullPointerException, so every provider must be assigned before the first factory call.
     */
    public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
        Provider<OnlineStorageAccountManager> provideOnlineStorageAccountManagerProvider;
        Provider<QuotaUploadRestarter> quotaUploadRestarterProvider;
        Provider<PhotoRemindersRepository> photoRemindersRepositoryProvider;
        Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider;
        Provider<TimelineStoreProvider> timelineStoreProvider;

        Provider<AlbumRepository> albumRepositoryProvider;
        Provider<Context> provideApplicationContextProvider;

        /**
         * Builds a new data source on each call. The two converters and the inconsistency detector
         * are new instances every time. The store provider and the loading-time tracker come from
         * their providers, so how they are shared follows those providers.
         */
        public TimelinePersistedDataSource timelinePersistedDataSource() {
            return new TimelinePersistedDataSource(searchRepository(), new DailyAggregationConverter(), new TimelineStoreItemToTimelineItemConverter(), timelineStoreProvider.get(), timeLineLoadingTimeTrackerProvider.get(), new NetworkResponseInconsistencyDetector());
        }

        Provider<Analytics> provideAnalyticsProvider;
        /**
         * Wraps the Analytics instance from provideAnalyticsProvider. Many factories below call
         * this method, so each of them gets its own helper object around that Analytics.
         */
        public CloudAnalyticsHelper cloudAnalyticsHelper() {
            return new CloudAnalyticsHelper(provideAnalyticsProvider.get());
        }

        Provider<AutoUploadManager> autoUploadManagerProvider;

        /**
         * Each call builds a filter over the AutoUploadManager taken from
         * autoUploadManagerProvider at that moment.
         */
        public AutoUploadActivationPclFilter autoUploadActivationPclFilter() {
            return new AutoUploadActivationPclFilter(autoUploadManagerProvider.get());
        }

        /**
         * PclFiltersProvider currently gets exactly one filter, the auto-upload activation filter.
         * A new filter has to be added to this constructor call to take effect.
         */
        public PclFiltersProvider pclFiltersProvider() {
            return new PclFiltersProvider(autoUploadActivationPclFilter());
        }

        /**
         * The validator is built on a new PclFiltersProvider on every call. That in turn builds a
         * new AutoUploadActivationPclFilter, so one call creates three objects.
         */
        public LocalPclValidator localPclValidator() {
            return new LocalPclValidator(pclFiltersProvider());
        }

        Provider<PCLProvider> providePCLProvider;
        /**
         * Combines the PCLProvider from its provider with a new local validator. The timeline,
         * explorer and PCL helper paths all go through this method, so each of them gets a
         * separate CloudPclProvider and validator chain.
         */
        public CloudPclProvider cloudPclProvider() {
            return new CloudPclProvider(providePCLProvider.get(), localPclValidator());
        }

        Provider<ConfirmationDialogEventBus> confirmationDialogEventBusProvider;

        /**
         * Pulls in a large graph on each call. The data sources, helpers and PCL provider are new
         * objects, while repositories and managers come from their providers.
         * checkNotNullFromComponent fails right away if the dispatcher component returns null for
         * ioDispatcher. FileUtilsWrapper and TimeProvider are new per call.
         */
        public TimelineScreenViewModelFactory timelineScreenViewModelFactory() {
            return new TimelineScreenViewModelFactory(containerEvents(), timelinePersistedDataSource(), photoBackupRepositoryProvider.get(), resourceRepository(), photoRemindersRepositoryProvider.get(), transferHelperProvider.get(), provideHostApiProvider.get(), provideOnlineStorageAccountManagerProvider.get(), userInfoRepository(), timelineAnalyticsHelper(), cloudAnalyticsHelper(), cloudPclProvider(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()), getDeveloperPreferences(),
                    albumRepositoryProvider.get(),
                    new FileUtilsWrapper(), new TimeProvider());
        }

        Provider<AndroidPermissions> androidPermissionsProvider;

        /**
         * Analytics comes from its provider, and the upselling label builder is built per call.
         */
        public BackupDialogAnalyticsHelper backupDialogAnalyticsHelper() {
            return new BackupDialogAnalyticsHelper(provideAnalyticsProvider.get(), upsellingLabelBuilder());
        }

        /**
         * The backup folders repository and the analytics helper are new objects for each factory.
         * Permissions, photo backup and the account manager come from their providers.
         */
        public BackupDialogViewModelFactory backupDialogViewModelFactory() {
            return new BackupDialogViewModelFactory(androidPermissionsProvider.get(), photoBackupRepositoryProvider.get(), backupFoldersRepository(), provideOnlineStorageAccountManagerProvider.get(), backupDialogAnalyticsHelper());
        }

        /**
         * Each call builds a full new timeline screen factory and backup dialog factory, along
         * with a new nav controller and AnaDispatcher. A caller that needs one shared holder must
         * keep the returned instance itself.
         */
        public SmartDriveTabDependencyHolder smartDriveTabDependencyHolder() {
            return new SmartDriveTabDependencyHolder(new SmartDriveTabNavController(), timelineScreenViewModelFactory(), backupDialogViewModelFactory(), cloudUpsellManager(), new AnaDispatcher());
        }

        /**
         * Module instance used for the module factory methods below. It is final, so it is fixed
         * when the component is constructed.
         */
        private final ApplicationModule applicationModule;

        /**
         * Delegates to the ApplicationModule factory, passing this module together with context,
         * account manager, package information and both preference sources read at call time.
         */
        public CocosPCLConfiguration cocosPCLConfiguration() {
            return ApplicationModule_PclConfigurationFactory.pclConfiguration(applicationModule, provideApplicationContextProvider.get(), provideOnlineStorageAccountManagerProvider.get(), packageInformation(), getDeveloperPreferences(), getAppSettingsPreferences());
        }

        Provider<ResourceHelper> provideResourceHelperProvider;

        public InternalSharesViewModelFactory internalSharesViewModelFactory() {
            // The I/O dispatcher is checked for null when this method runs, so a null dispatcher
            // fails here rather than later inside the factory.
            return new InternalSharesViewModelFactory(provideApplicationContextProvider.get(), provideOnlineStorageAccountManagerProvider.get(), confirmationDialogEventBusProvider.get(), resourceOpenerDeciderProvider.get(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()), cloudAnalyticsHelper(), getDeveloperPreferences(), provideHostApiProvider.get());
        }

        public SharesAnalyticsHelper sharesAnalyticsHelper() {
            return new SharesAnalyticsHelper(provideAnalyticsProvider.get());
        }

        public SharesViewModelFactory sharesViewModelFactory() {
            // Its only dependency is the shares analytics helper, which is built fresh on each
            // call.
            return new SharesViewModelFactory(sharesAnalyticsHelper());
        }

        public OnlineStoragePclActionExecutor onlineStoragePclActionExecutor() {
            // The custom tabs launcher is made by the module factory on each call. The OkHttp
            // client comes from provideOkHttpClientProvider, which is declared just below.
            // Declaration order of fields does not matter here, because it is read only when this
            // method runs.
            return new OnlineStoragePclActionExecutor(provideApplicationContextProvider.get(), ApplicationModule_ProvideCustomTubsLauncherFactory.provideCustomTubsLauncher(applicationModule), new OTTJumpHandler(), provideOkHttpClientProvider.get());
        }

        Provider<OkHttpClient> provideOkHttpClientProvider;

        public PclDisplayer pclDisplayer() {
            return new PclDisplayer(providePCLProvider.get(), provideHostApiProvider.get());
        }

        /**
         * Same inputs as the persisted data source minus the store, tracker and item converter.
         * Each call again creates its own detector and aggregation converter.
         */
        public TimelineMemoryDataSource timelineMemoryDataSource() {
            return new TimelineMemoryDataSource(new NetworkResponseInconsistencyDetector(), searchRepository(), new DailyAggregationConverter());
        }

        public SpotlightStore spotlightStore() {
            return new SpotlightStore(provideApplicationContextProvider.get());
        }

        /**
         * Each call builds a new SpotlightStore on the application context. Several view model
         * factories call this method, so each of them holds its own manager and store.
         */
        public SpotlightManager spotlightManager() {
            return new SpotlightManager(spotlightStore(), provideOnlineStorageAccountManagerProvider.get(), userInfoRepository());
        }

        Provider<PhotoBackupRepository> photoBackupRepositoryProvider;

        Provider<TransferHelper> transferHelperProvider;

        Provider<SuggestionsHistoryProvider> suggestionsHistoryProvider;

        Provider<TimelineItemDatabaseProvider> timelineItemDatabaseProvider;

        Provider<TimeLineLoadingTimeTracker> timeLineLoadingTimeTrackerProvider;

        Provider<ExternalShareAlteredEventBus> externalShareAlteredEventBusProvider;

        Provider<TimelineSearchEventBus> timelineSearchEventBusProvider;

        /**
         * Source of the coroutine dispatchers. Every use is wrapped in checkNotNullFromComponent,
         * so a null dispatcher fails at the call site. Most users take ioDispatcher, and
         * FolderContentStateMachine takes defaultDispatcher.
         */
        private final DispatcherComponent dispatcherComponent;

        /**
         * Builds separate persisted and memory data sources, a spotlight manager and a PCL
         * provider on every call. Only the provider-backed dependencies can be shared with other
         * factories.
         */
        public TimelineViewModelFactoryWrapper timelineViewModelFactoryWrapper() {
            return new TimelineViewModelFactoryWrapper(autoUploadManagerProvider.get(), resourceRepository(), cloudPclProvider(), containerEvents(), transferHelperProvider.get(), timelineSearchEventBusProvider.get(), timelinePersistedDataSource(), timelineMemoryDataSource(), provideOnlineStorageAccountManagerProvider.get(), userInfoRepository(), spotlightManager(), resourceOpenerDeciderProvider.get(), photoBackupRepositoryProvider.get(), cloudAnalyticsHelper(), getDeveloperPreferences(), provideHostApiProvider.get());
        }

        public SearchViewModelFactory searchViewModelFactory() {
            return new SearchViewModelFactory(searchRepository(), resourceRepository(), transferHelperProvider.get(), containerEvents(), resourceOpenerDeciderProvider.get(), provideOnlineStorageAccountManagerProvider.get(), getDeveloperPreferences(), provideHostApiProvider.get());
        }

        public SearchAnalyticsHelper searchAnalyticsHelper() {
            return new SearchAnalyticsHelper(provideAnalyticsProvider.get());
        }

        Provider<HostApi> provideHostApiProvider;

        public UpsellingConfigMigrator upsellingConfigMigrator() {
            // Passes the upselling config from upsellingConfig() into the migrator on each call.
            return new UpsellingConfigMigrator(upsellingConfig());
        }

        public FileHandler fileHandler() {
            // A new ExternalDownloadInitializer is created for each FileHandler.
            return new FileHandler(provideOnlineStorageAccountManagerProvider.get(), new ExternalDownloadInitializer());
        }

        public ExportedActivitiesRetriever exportedActivitiesRetriever() {
            return new ExportedActivitiesRetriever(provideApplicationContextProvider.get());
        }

        public SharingPickerStore sharingPickerStore() {
            return new SharingPickerStore(provideApplicationContextProvider.get());
        }

        public CompatibleApps compatibleApps() {
            // Both the activity retriever and the picker store are new per call and read from the
            // application context.
            return new CompatibleApps(exportedActivitiesRetriever(), sharingPickerStore());
        }

        public SharingPickerViewModelFactory sharingPickerViewModelFactory() {
            // ShareExpirityDecider is created directly for this factory. The external shares
            // factory creates its own separate instance.
            return new SharingPickerViewModelFactory(compatibleApps(), shareUrlConstructor(), new ShareExpirityDecider(), sharesRepository(), resourceOpenerDeciderProvider.get(), provideOnlineStorageAccountManagerProvider.get(), getDeveloperPreferences(), provideHostApiProvider.get());
        }

        public FaqConfig faqConfig() {
            return new FaqConfig(provideApplicationContextProvider.get());
        }

        public FeedbackMailComposer feedbackMailComposer() {
            return new FeedbackMailComposer(provideApplicationContextProvider.get(), provideHostApiProvider.get(), autoUploadManagerProvider.get(), provideOnlineStorageAccountManagerProvider.get());
        }

        public ContentObserverToRxJavaConverter contentObserverToRxJavaConverter() {
            return new ContentObserverToRxJavaConverter(provideApplicationContextProvider.get());
        }

        public ExplorerRepository explorerRepository() {
            // Sorter and content-observer converter are new per repository. Account manager and
            // resource helper come from their providers, and the repository uses the I/O
            // dispatcher.
            return new ExplorerRepository(provideOnlineStorageAccountManagerProvider.get(), provideResourceHelperProvider.get(), contentObserverToRxJavaConverter(), new ResourceListSorter(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
        }

        public FolderContentStateMachine folderContentStateMachine() {
            // This is the only consumer shown that uses the default dispatcher instead of the I/O
            // dispatcher.
            return new FolderContentStateMachine(Preconditions.checkNotNullFromComponent(dispatcherComponent.defaultDispatcher()));
        }

        public AllFilesAnalyticsHelper allFilesAnalyticsHelper() {
            return new AllFilesAnalyticsHelper(provideAnalyticsProvider.get(), upsellingLabelBuilder());
        }

        public ResourceListPclHelper resourceListPclHelper() {
            return new ResourceListPclHelper(cloudPclProvider(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
        }

        public SendTextIntentHelper sendTextIntentHelper() {
            // CurrentTime is built per helper, and the helper uses the I/O dispatcher.
            return new SendTextIntentHelper(provideApplicationContextProvider.get(), new CurrentTime(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
        }

        public ExplorerViewModelFactory explorerViewModelFactory() {
            // This is the widest graph in this component. It creates new explorer repository,
            // state machine, PCL helper, send-text helper, spotlight manager and analytics helpers
            // on each call, and reads the I/O dispatcher directly as well. Argument order must
            // match the ExplorerViewModelFactory constructor. Several arguments are of types not
            // shown here, so a reorder may not be caught by type checks alone.
            return new ExplorerViewModelFactory(explorerRepository(), provideOnlineStorageAccountManagerProvider.get(), containerEvents(), devicePerformanceIndicator(), folderContentStateMachine(), resourceRepository(), transferHelperProvider.get(), androidPermissionsProvider.get(), allFilesAnalyticsHelper(), provideApplicationContextProvider.get(), resourceOpenerDeciderProvider.get(), resourceListPclHelper(), sendTextIntentHelper(), spotlightManager(), getDeveloperPreferences(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()), quotaUploadRestarterProvider.get(), cloudAnalyticsHelper(), actionBottomSheetAnalyticsHelper(), provideHostApiProvider.get());
        }

        public ScanIntentLauncher scanIntentLauncher() {
            return new ScanIntentLauncher(new TimeProvider());
        }

        public TrashAnalyticsHelper trashAnalyticsHelper() {
            return new TrashAnalyticsHelper(provideAnalyticsProvider.get());
        }

        public BrowserAnalyticsHelper browserAnalyticsHelper() {
            return new BrowserAnalyticsHelper(provideAnalyticsProvider.get());
        }

        public ExternalSharesViewModelFactory externalSharesViewModelFactory() {
            // EventBusToRxJavaConverter and ShareExpirityDecider are new per call. The event buses
            // come from their providers, so shared bus instances depend on how those providers are
            // scoped.
            return new ExternalSharesViewModelFactory(new ShareExpirityDecider(), provideOnlineStorageAccountManagerProvider.get(), externalShareAlteredEventBusProvider.get(), new EventBusToRxJavaConverter(), userInfoRepository(), confirmationDialogEventBusProvider.get(), getDeveloperPreferences(), provideHostApiProvider.get());
        }

        public TimelineSearchFilterViewModelFactory timelineSearchFilterViewModelFactory() {
            return new TimelineSearchFilterViewModelFactory(provideOnlineStorageAccountManagerProvider.get(), timelineSearchEventBusProvider.get(), timelineItemDatabaseProvider.get(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
        }

        public SuggestionsExtension suggestionsExtension() {
            return new SuggestionsExtension(provideApplicationContextProvider.get());
        }

        /**
         * This method builds a new instance per call on the application context. It does not read
         * the suggestionsHistoryProvider field, so that field is not used by this method or the
         * suggestions factory below.
         */
        public SuggestionsHistoryProvider suggestionsHistoryProvider() {
            return new SuggestionsHistoryProvider(provideApplicationContextProvider.get());
        }

        public SuggestionsListCleaner suggestionsListCleaner() {
            // Merger and name uniquifier are new per cleaner.
            return new SuggestionsListCleaner(new SuggestionsMerger(), new SuggestionsNameUniquifier());
        }

        public TimelineSearchSuggestionsViewModelFactory timelineSearchSuggestionsViewModelFactory() {
            // Each call builds new extension, history provider, spotlight manager and cleaner
            // instances.
            return new TimelineSearchSuggestionsViewModelFactory(provideOnlineStorageAccountManagerProvider.get(), suggestionsExtension(), suggestionsHistoryProvider(), spotlightManager(), suggestionsListCleaner());
        }

        public NotificationPreferencesAnalyticsHelper notificationPreferencesAnalyticsHelper() {
            return new NotificationPreferencesAnalyticsHelper(provideAnalyticsProvider.get(), upsellingLabelBuilder());
        }
    }
}
