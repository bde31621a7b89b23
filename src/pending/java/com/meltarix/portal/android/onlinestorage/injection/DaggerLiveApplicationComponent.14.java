package com.meltarix.portal.android.onlinestorage.injection;
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.activity.AccountStateAwareActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.adapter.AbstractResourceViewHolder_MembersInjector;
import com.meltarix.portal.android.onlinestorage.adapter.ResourceViewHolder_MembersInjector;
import com.meltarix.portal.android.onlinestorage.explorer.ExplorerFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.explorer.type.AllFilesFragment;
import com.meltarix.portal.android.onlinestorage.explorer.type.AllFilesFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.explorer.type.BrowserFragment;
import com.meltarix.portal.android.onlinestorage.explorer.type.BrowserFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.explorer.type.TargetOperationFragment;
import com.meltarix.portal.android.onlinestorage.explorer.type.TargetOperationFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.explorer.type.TrashFragment;
import com.meltarix.portal.android.onlinestorage.explorer.type.TrashFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogEventBus;
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogFragment;
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.fragment.sortorder.SortOrderDialog;
import com.meltarix.portal.android.onlinestorage.fragment.sortorder.SortOrderDialog_MembersInjector;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideCustomTubsLauncherFactory;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.AutoUploadResumingWorker;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.AutoUploadResumingWorker_MembersInjector;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.PhotoBackupStateIconSetter;
import com.meltarix.portal.android.onlinestorage.mediabrowser.video.VideoCacheProvider;
import com.meltarix.portal.android.onlinestorage.mediabrowser.video.VideoPlayerFragment;
import com.meltarix.portal.android.onlinestorage.mediabrowser.video.VideoPlayerFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.moments.create.CreateMomentResultLauncher;
import com.meltarix.portal.android.onlinestorage.photo.PhotoPickerLauncher;
import com.meltarix.portal.android.onlinestorage.photobackup.repository.PhotoBackupRepository;
import com.meltarix.portal.android.onlinestorage.preferences.help.FaqCocosWorker;
import com.meltarix.portal.android.onlinestorage.preferences.help.FaqCocosWorker_MembersInjector;
import com.meltarix.portal.android.onlinestorage.preferences.help.FaqCommandProvider;
import com.meltarix.portal.android.onlinestorage.preferences.help.HelpAndFeedbackFragment;
import com.meltarix.portal.android.onlinestorage.preferences.help.HelpAndFeedbackFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.receiver.OnModuleAppUpdateReceiver;
import com.meltarix.portal.android.onlinestorage.receiver.OnModuleAppUpdateReceiver_MembersInjector;
import com.meltarix.portal.android.onlinestorage.search.search.SearchActivity;
import com.meltarix.portal.android.onlinestorage.search.search.SearchActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.search.search.SearchFragment;
import com.meltarix.portal.android.onlinestorage.search.search.SearchFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineFragment;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineSectionWithStatusViewHolder;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineSectionWithStatusViewHolder_MembersInjector;
import com.meltarix.portal.android.onlinestorage.shares.ShareExpirityDecider;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareActivity;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.shares.list.external.ExternalSharesFragment;
import com.meltarix.portal.android.onlinestorage.shares.list.external.ExternalSharesFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.shares.list.external.OpenShareInBrowserFragment;
import com.meltarix.portal.android.onlinestorage.shares.list.external.OpenShareInBrowserFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.shares.list.external.adapter.ExternalShareListViewHolder;
import com.meltarix.portal.android.onlinestorage.shares.list.external.adapter.ExternalShareListViewHolder_MembersInjector;
import com.meltarix.portal.android.onlinestorage.shares.list.internal.adapter.InternalShareListViewHolder;
import com.meltarix.portal.android.onlinestorage.shares.list.internal.adapter.InternalShareListViewHolder_MembersInjector;
import com.meltarix.portal.android.onlinestorage.shares.picker.SharingPickerActivity;
import com.meltarix.portal.android.onlinestorage.shares.picker.SharingPickerAdapter;
import com.meltarix.portal.android.onlinestorage.shares.picker.SharingPickerDialogFragment;
import com.meltarix.portal.android.onlinestorage.shares.picker.SharingPickerDialogFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;
import com.meltarix.portal.android.onlinestorage.workers.UploadQueueRetryingWorker;
import com.meltarix.portal.android.onlinestorage.workers.UploadQueueRetryingWorker_MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

/**
 * Wires the live application's object graph. Each inject method fills the fields of an instance
 * created elsewhere (by Android or an adapter) and returns that same instance, so callers may
 * chain on the result.
 */
public final class DaggerLiveApplicationComponent {
  /**
   * Dependencies reach injected objects only through the Provider fields, the two final components
   * and the helper methods this class calls. Whether a Provider hands out one shared object or a
   * new one per get() depends on how it was bound, not on the call sites below.
   */
  public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
    Provider<AndroidPermissions> androidPermissionsProvider;

    Provider<AutoUploadManager> autoUploadManagerProvider;

    Provider<FaqCommandProvider> faqCommandProvider;

    Provider<PhotoBackupRepository> photoBackupRepositoryProvider;

    Provider<HostApi> provideHostApiProvider;

    Provider<OkHttpClient> provideOkHttpClientProvider;

    Provider<OnlineStorageAccountManager> provideOnlineStorageAccountManagerProvider;

    Provider<TransferQueueHelper> providerTransferQueueHelperProvider;

    Provider<ResourceNameDialogEventBus> resourceNameDialogEventBusProvider;

    Provider<VideoCacheProvider> videoCacheProvider;

    /**
     * Supplies the coroutine dispatchers. The workers below fail injection if it returns null for
     * ioDispatcher().
     */
    private final DispatcherComponent dispatcherComponent;

    /**
     * Used directly for the custom tabs launcher rather than through a cached Provider, so that
     * launcher is built again for every HelpAndFeedbackFragment.
     */
    private final ApplicationModule applicationModule;

    /**
     * Sets seventeen fields. AnaDispatcher is created with new here, so every TimelineFragment
     * gets its own dispatcher instead of one shared with other screens.
     */
    private TimelineFragment injectTimelineFragment(TimelineFragment instance) {
      TimelineFragment_MembersInjector.injectExceptionHelper(instance, exceptionHelper());
      TimelineFragment_MembersInjector.injectAnalyticsHelper(instance, timelineAnalyticsHelper());
      TimelineFragment_MembersInjector.injectAndroidPermissions(instance, androidPermissionsProvider.get());
      TimelineFragment_MembersInjector.injectHostApi(instance, provideHostApiProvider.get());
      TimelineFragment_MembersInjector.injectDevicePerformanceIndicator(instance, devicePerformanceIndicator());
      TimelineFragment_MembersInjector.injectOnlineStoragePclActionExecutor(instance, onlineStoragePclActionExecutor());
      TimelineFragment_MembersInjector.injectPclDisplayer(instance, pclDisplayer());
      TimelineFragment_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      TimelineFragment_MembersInjector.injectResourceOpener(instance, resourceOpener());
      TimelineFragment_MembersInjector.injectTimelineViewModelFactoryWrapper(instance, timelineViewModelFactoryWrapper());
      TimelineFragment_MembersInjector.injectBackupDialogViewModelFactory(instance, backupDialogViewModelFactory());
      TimelineFragment_MembersInjector.injectPhotoIntentLauncher(instance, photoIntentLauncher());
      TimelineFragment_MembersInjector.injectPhotoBackupRepository(instance, photoBackupRepositoryProvider.get());
      TimelineFragment_MembersInjector.injectCloudUpsellManager(instance, cloudUpsellManager());
      // This is a fresh instance on each injection. Any state it keeps is per fragment and is lost
      // when the fragment is re-created and injected again.
      TimelineFragment_MembersInjector.injectAnaDispatcher(instance, new AnaDispatcher());
      TimelineFragment_MembersInjector.injectDeveloperPreferences(instance, getDeveloperPreferences());
      TimelineFragment_MembersInjector.injectActionBottomSheetAnalyticsHelper(instance, actionBottomSheetAnalyticsHelper());
      return instance;
    }

    /**
     * SearchFragment and SearchActivity take separate analytics and account wiring. Injecting the
     * activity does not fill the fragment, so each must be injected on its own.
     */
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      SearchFragment_MembersInjector.injectCloudSnackbar(instance, cloudSnackbar());
      SearchFragment_MembersInjector.injectExceptionHelper(instance, exceptionHelper());
      SearchFragment_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      SearchFragment_MembersInjector.injectSearchViewModelFactory(instance, searchViewModelFactory());
      SearchFragment_MembersInjector.injectAndroidPermissions(instance, androidPermissionsProvider.get());
      SearchFragment_MembersInjector.injectHostApi(instance, provideHostApiProvider.get());
      SearchFragment_MembersInjector.injectDevicePerformanceIndicator(instance, devicePerformanceIndicator());
      SearchFragment_MembersInjector.injectResourceOpener(instance, resourceOpener());
      SearchFragment_MembersInjector.injectDeveloperPreferences(instance, getDeveloperPreferences());
      return instance;
    }

    private SearchActivity injectSearchActivity(SearchActivity instance) {
      SearchActivity_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      SearchActivity_MembersInjector.injectAnalyticsHelper(instance, searchAnalyticsHelper());
      return instance;
    }

    /**
     * The event bus comes from a Provider, so the dialog and whatever listens for its results must
     * draw from the same binding for events to arrive.
     */
    private ResourceNameDialogFragment injectResourceNameDialogFragment(
        ResourceNameDialogFragment instance) {
      ResourceNameDialogFragment_MembersInjector.injectResourceNameDialogEventBus(instance, resourceNameDialogEventBusProvider.get());
      return instance;
    }

    /**
     * SharingPickerActivity has no members of its own here. Only the AccountStateAwareActivity
     * base fields are filled, so any new field declared on the subclass stays null until a
     * matching call is added.
     */
    private SharingPickerActivity injectSharingPickerActivity(SharingPickerActivity instance) {
      AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      return instance;
    }

    /**
     * Both migrators are handed over here. When and in what order they run is up to the receiver.
     */
    private OnModuleAppUpdateReceiver injectOnModuleAppUpdateReceiver(
        OnModuleAppUpdateReceiver instance) {
      OnModuleAppUpdateReceiver_MembersInjector.injectBackupFoldersMigrator(instance, backupFoldersMigrator());
      OnModuleAppUpdateReceiver_MembersInjector.injectUpsellingConfigMigrator(instance, upsellingConfigMigrator());
      return instance;
    }

    /**
     * Two separate SharingPickerAdapter objects are created. The apps list and the binary apps
     * list must not share one adapter, because one RecyclerView adapter instance can only back one
     * list's data at a time.
     */
    private SharingPickerDialogFragment injectSharingPickerDialogFragment(
        SharingPickerDialogFragment instance) {
      SharingPickerDialogFragment_MembersInjector.injectAppsListAdapter(instance, new SharingPickerAdapter());
      SharingPickerDialogFragment_MembersInjector.injectAppsListForBinaryAdapter(instance, new SharingPickerAdapter());
      SharingPickerDialogFragment_MembersInjector.injectFileHandler(instance, fileHandler());
      SharingPickerDialogFragment_MembersInjector.injectViewModelFactory(instance, sharingPickerViewModelFactory());
      SharingPickerDialogFragment_MembersInjector.injectLabelsProvider(instance, shareLabelsProvider());
      SharingPickerDialogFragment_MembersInjector.injectIconHelper(instance, iconHelper());
      return instance;
    }

    private HelpAndFeedbackFragment injectHelpAndFeedbackFragment(
        HelpAndFeedbackFragment instance) {
      HelpAndFeedbackFragment_MembersInjector.injectFaqConfig(instance, faqConfig());
      HelpAndFeedbackFragment_MembersInjector.injectHostApi(instance, provideHostApiProvider.get());
      HelpAndFeedbackFragment_MembersInjector.injectFeedbackMailComposer(instance, feedbackMailComposer());
      // The launcher is obtained from the module on every injection. It is not cached in a
      // Provider field.
      HelpAndFeedbackFragment_MembersInjector.injectCustomTabsLauncher(instance, ApplicationModule_ProvideCustomTubsLauncherFactory.provideCustomTubsLauncher(applicationModule));
      return instance;
    }

    /**
     * Workers are built by the work framework, so their dependencies arrive through members rather
     * than the constructor.
     */
    private FaqCocosWorker injectFaqCocosWorker(FaqCocosWorker instance) {
      FaqCocosWorker_MembersInjector.injectCommandProvider(instance, faqCommandProvider.get());
      // checkNotNullFromComponent throws a NullPointerException at injection time if the
      // dispatcher component returns null. Without it, the failure would surface later, inside the
      // worker's coroutine.
      FaqCocosWorker_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
      return instance;
    }

    /**
     * The transfer queue helper and the auto upload manager come from Provider fields. This worker
     * therefore sees the same objects as any other consumer of those bindings, if they are scoped.
     */
    private UploadQueueRetryingWorker injectUploadQueueRetryingWorker(
        UploadQueueRetryingWorker instance) {
      UploadQueueRetryingWorker_MembersInjector.injectTransferQueueHelper(instance, providerTransferQueueHelperProvider.get());
      UploadQueueRetryingWorker_MembersInjector.injectAutoUploadManager(instance, autoUploadManagerProvider.get());
      UploadQueueRetryingWorker_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
      return instance;
    }

    /**
     * The null check on the IO dispatcher here is the same one used for the other workers.
     */
    private AutoUploadResumingWorker injectAutoUploadResumingWorker(
        AutoUploadResumingWorker instance) {
      AutoUploadResumingWorker_MembersInjector.injectAutoUploadManager(instance, autoUploadManagerProvider.get());
      AutoUploadResumingWorker_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
      return instance;
    }

    /**
     * View holders are injected as they are created, so every bind path needs these three fields
     * already set. PhotoBackupStateIconSetter is created fresh for each holder.
     */
    private TimelineSectionWithStatusViewHolder injectTimelineSectionWithStatusViewHolder(
        TimelineSectionWithStatusViewHolder instance) {
      TimelineSectionWithStatusViewHolder_MembersInjector.injectBackupIconSetter(instance, new PhotoBackupStateIconSetter());
      TimelineSectionWithStatusViewHolder_MembersInjector.injectPhotoBackupRepository(instance, photoBackupRepositoryProvider.get());
      TimelineSectionWithStatusViewHolder_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      return instance;
    }

    /**
     * The video cache and HTTP client both come from Providers. If they are scoped, player
     * instances share one cache and one connection pool.
     */
    private VideoPlayerFragment injectVideoPlayerFragment(VideoPlayerFragment instance) {
      VideoPlayerFragment_MembersInjector.injectVideoCacheProvider(instance, videoCacheProvider.get());
      VideoPlayerFragment_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
      return instance;
    }

    private SortOrderDialog injectSortOrderDialog(SortOrderDialog instance) {
      SortOrderDialog_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      return instance;
    }

    /**
     * Explorer base-class members are set first, then AllFilesFragment's own. The two launchers at
     * the end are plain new instances, one pair per fragment.
     */
    private AllFilesFragment injectAllFilesFragment(AllFilesFragment instance) {
      ExplorerFragment_MembersInjector.injectExplorerViewModelFactory(instance, explorerViewModelFactory());
      ExplorerFragment_MembersInjector.injectExceptionHelper(instance, exceptionHelper());
      ExplorerFragment_MembersInjector.injectHostApi(instance, provideHostApiProvider.get());
      ExplorerFragment_MembersInjector.injectResourceOpener(instance, resourceOpener());
      AllFilesFragment_MembersInjector.injectPclDisplayer(instance, pclDisplayer());
      AllFilesFragment_MembersInjector.injectOnlineStoragePclActionExecutor(instance, onlineStoragePclActionExecutor());
      AllFilesFragment_MembersInjector.injectPhotoIntentLauncher(instance, photoIntentLauncher());
      AllFilesFragment_MembersInjector.injectScanIntentLauncher(instance, scanIntentLauncher());
      // A new launcher is created for each injection, so none is carried over when the fragment is
      // re-created.
      AllFilesFragment_MembersInjector.injectPhotoPickerLauncher(instance, new PhotoPickerLauncher());
      AllFilesFragment_MembersInjector.injectCreateMomentResultLauncher(instance, new CreateMomentResultLauncher());
      return instance;
    }

    /**
     * This follows the same base-then-subclass order as AllFilesFragment. Only the analytics
     * helper is specific to the trash screen.
     */
    private TrashFragment injectTrashFragment(TrashFragment instance) {
      ExplorerFragment_MembersInjector.injectExplorerViewModelFactory(instance, explorerViewModelFactory());
      ExplorerFragment_MembersInjector.injectExceptionHelper(instance, exceptionHelper());
      ExplorerFragment_MembersInjector.injectHostApi(instance, provideHostApiProvider.get());
      ExplorerFragment_MembersInjector.injectResourceOpener(instance, resourceOpener());
      TrashFragment_MembersInjector.injectAnalyticsHelper(instance, trashAnalyticsHelper());
      return instance;
    }

    /**
     * The four shared ExplorerFragment fields must stay identical across all explorer variants. A
     * new base-class dependency has to be added to each of these methods.
     */
    private TargetOperationFragment injectTargetOperationFragment(
        TargetOperationFragment instance) {
      ExplorerFragment_MembersInjector.injectExplorerViewModelFactory(instance, explorerViewModelFactory());
      ExplorerFragment_MembersInjector.injectExceptionHelper(instance, exceptionHelper());
      ExplorerFragment_MembersInjector.injectHostApi(instance, provideHostApiProvider.get());
      ExplorerFragment_MembersInjector.injectResourceOpener(instance, resourceOpener());
      TargetOperationFragment_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      return instance;
    }

    /**
     * On top of the shared explorer fields, the browser view also gets analytics and share
     * notifications.
     */
    private BrowserFragment injectBrowserFragment(BrowserFragment instance) {
      ExplorerFragment_MembersInjector.injectExplorerViewModelFactory(instance, explorerViewModelFactory());
      ExplorerFragment_MembersInjector.injectExceptionHelper(instance, exceptionHelper());
      ExplorerFragment_MembersInjector.injectHostApi(instance, provideHostApiProvider.get());
      ExplorerFragment_MembersInjector.injectResourceOpener(instance, resourceOpener());
      BrowserFragment_MembersInjector.injectAnalyticsHelper(instance, browserAnalyticsHelper());
      BrowserFragment_MembersInjector.injectShareNotificationsManager(instance, shareNotificationsManager());
      return instance;
    }

    /**
     * ExternalUrlLauncher is created with new for each activity. The other four dependencies go
     * through Providers or helper methods.
     */
    private ExternalShareActivity injectExternalShareActivity(ExternalShareActivity instance) {
      ExternalShareActivity_MembersInjector.injectHostApi(instance, provideHostApiProvider.get());
      ExternalShareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      ExternalShareActivity_MembersInjector.injectShareUrlConstructor(instance, shareUrlConstructor());
      ExternalShareActivity_MembersInjector.injectUserInfoRepository(instance, userInfoRepository());
      ExternalShareActivity_MembersInjector.injectExternalUrlLauncher(instance, new ExternalUrlLauncher());
      return instance;
    }

    /**
     * ShareExpirityDecider is a new instance per view holder, so it must not be relied on to hold
     * state shared between rows.
     */
    private ExternalShareListViewHolder injectExternalShareListViewHolder(
        ExternalShareListViewHolder instance) {
      ExternalShareListViewHolder_MembersInjector.injectShareExpirityDecider(instance, new ShareExpirityDecider());
      ExternalShareListViewHolder_MembersInjector.injectShareLabelsProvider(instance, shareLabelsProvider());
      ExternalShareListViewHolder_MembersInjector.injectIconHelper(instance, iconHelper());
      return instance;
    }

    /**
     * This fragment gets the account manager and host API from the same Providers as the explorer
     * fragments.
     */
    private ExternalSharesFragment injectExternalSharesFragment(ExternalSharesFragment instance) {
      ExternalSharesFragment_MembersInjector.injectExternalSharesViewModelFactory(instance, externalSharesViewModelFactory());
      ExternalSharesFragment_MembersInjector.injectExceptionHelper(instance, exceptionHelper());
      ExternalSharesFragment_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      ExternalSharesFragment_MembersInjector.injectHostApi(instance, provideHostApiProvider.get());
      return instance;
    }

    /**
     * Fields are filled up the class chain: AbstractResourceViewHolder, then ResourceViewHolder,
     * then the holder itself. A field added at any level needs its own call here.
     */
    private InternalShareListViewHolder injectInternalShareListViewHolder(
        InternalShareListViewHolder instance) {
      AbstractResourceViewHolder_MembersInjector.injectIconHelper(instance, iconHelper());
      ResourceViewHolder_MembersInjector.injectShareExpirityDecider(instance, new ShareExpirityDecider());
      InternalShareListViewHolder_MembersInjector.injectShareLabelsProvider(instance, shareLabelsProvider());
      return instance;
    }

    /**
     * Only the share URL constructor is set here. Building it is left to the shareUrlConstructor()
     * helper, as it is for ExternalShareActivity.
     */
    private OpenShareInBrowserFragment injectOpenShareInBrowserFragment(
        OpenShareInBrowserFragment instance) {
      OpenShareInBrowserFragment_MembersInjector.injectShareUrlConstructor(instance, shareUrlConstructor());
      return instance;
    }
  }
}
