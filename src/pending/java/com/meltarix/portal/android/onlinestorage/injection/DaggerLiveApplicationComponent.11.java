package com.meltarix.portal.android.onlinestorage.injection;
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.account.dropdown.AccountsFragment;
import com.meltarix.portal.android.onlinestorage.activity.AccountStateAwareActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.activity.BaseFileListActivity;
import com.meltarix.portal.android.onlinestorage.activity.BaseFileListActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.activity.SystemSharingActivity;
import com.meltarix.portal.android.onlinestorage.activity.SystemSharingActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.activity.TargetOperationActivity;
import com.meltarix.portal.android.onlinestorage.activity.TargetOperationActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.advertising.onboarding.OnboardingFragment;
import com.meltarix.portal.android.onlinestorage.developer.AdbDebugBroadcastReceiver;
import com.meltarix.portal.android.onlinestorage.explorer.type.AllFilesFragment;
import com.meltarix.portal.android.onlinestorage.explorer.type.BrowserFragment;
import com.meltarix.portal.android.onlinestorage.explorer.type.TargetOperationFragment;
import com.meltarix.portal.android.onlinestorage.explorer.type.TrashFragment;
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogFragment;
import com.meltarix.portal.android.onlinestorage.fragment.MalwareInfoDialogFragment;
import com.meltarix.portal.android.onlinestorage.fragment.RemoveAccountConfirmationFragment;
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogFragment;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.InternetConnectionChecker;
import com.meltarix.portal.android.onlinestorage.fragment.sortorder.SortOrderDialog;
import com.meltarix.portal.android.onlinestorage.inapppurchase.ObfuscatedIapUserIdWorker;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.MediaUploader;
import com.meltarix.portal.android.onlinestorage.mediabackup.MediaUploader_MembersInjector;
import com.meltarix.portal.android.onlinestorage.mediabackup.SingleEventStoragePermissionRevokedEventBus;
import com.meltarix.portal.android.onlinestorage.mediabackup.SyncDatabaseHelper;
import com.meltarix.portal.android.onlinestorage.mediabackup.mediaobserver.MediaContentObserverJobService;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.AutoUploadResumingWorker;
import com.meltarix.portal.android.onlinestorage.mediabrowser.CloudFilePreviewActivity;
import com.meltarix.portal.android.onlinestorage.mediabrowser.MediaBrowserActivity;
import com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.MediaDetailActivity;
import com.meltarix.portal.android.onlinestorage.mediabrowser.video.VideoPlayerFragment;
import com.meltarix.portal.android.onlinestorage.mediabrowser.video.VideoPreviewFragment;
import com.meltarix.portal.android.onlinestorage.moments.create.CreateMomentActivity;
import com.meltarix.portal.android.onlinestorage.pdfpreview.PdfPreviewFragment;
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationActivity;
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection.PhotoBackupFoldersActivity;
import com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection.PhotoBackupFoldersActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.preferences.PinDialogFragment;
import com.meltarix.portal.android.onlinestorage.preferences.about.AboutPreferenceFragment;
import com.meltarix.portal.android.onlinestorage.preferences.debugmenu.AccountsInfoModule;
import com.meltarix.portal.android.onlinestorage.preferences.debugmenu.DebugViewerActivity;
import com.meltarix.portal.android.onlinestorage.preferences.help.FaqCocosWorker;
import com.meltarix.portal.android.onlinestorage.preferences.help.HelpAndFeedbackFragment;
import com.meltarix.portal.android.onlinestorage.preferences.notifications.NotificationPreferencesActivity;
import com.meltarix.portal.android.onlinestorage.preferences.settings.SettingsActivity;
import com.meltarix.portal.android.onlinestorage.preferences.settings.SettingsActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.receiver.OnModuleAppUpdateReceiver;
import com.meltarix.portal.android.onlinestorage.search.search.SearchActivity;
import com.meltarix.portal.android.onlinestorage.search.search.SearchFragment;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineFragment;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchFilterFragment;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchSuggestionsFragment;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineSectionWithStatusViewHolder;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareActivity;
import com.meltarix.portal.android.onlinestorage.shares.list.external.ExternalSharesFragment;
import com.meltarix.portal.android.onlinestorage.shares.list.external.OpenShareInBrowserFragment;
import com.meltarix.portal.android.onlinestorage.shares.list.external.adapter.ExternalShareListViewHolder;
import com.meltarix.portal.android.onlinestorage.shares.list.internal.InternalSharesFragment;
import com.meltarix.portal.android.onlinestorage.shares.list.internal.adapter.InternalShareListViewHolder;
import com.meltarix.portal.android.onlinestorage.shares.list.modern.NewSharesFragment;
import com.meltarix.portal.android.onlinestorage.shares.picker.SharingPickerActivity;
import com.meltarix.portal.android.onlinestorage.shares.picker.SharingPickerDialogFragment;
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareGeneralSettingsFragment;
import com.meltarix.portal.android.onlinestorage.transfer.CancellableExecutor;
import com.meltarix.portal.android.onlinestorage.transfer.notification.NotificationCancelReceiver;
import com.meltarix.portal.android.onlinestorage.transfer.service.DownloadWorker;
import com.meltarix.portal.android.onlinestorage.transfer.service.UploadWorker;
import com.meltarix.portal.android.onlinestorage.ui.common.PclContainerFragment;
import com.meltarix.portal.android.onlinestorage.upselling.AustriaLevyUpsellActivity;
import com.meltarix.portal.android.onlinestorage.upselling.CloudAccessGate;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;
import com.meltarix.portal.android.onlinestorage.utils.BadCredentialsDialog;
import com.meltarix.portal.android.onlinestorage.workers.AppSettingsCocosWorker;
import com.meltarix.portal.android.onlinestorage.workers.AutoUploadWorker;
import com.meltarix.portal.android.onlinestorage.workers.DownloadPclConfigWorker;
import com.meltarix.portal.android.onlinestorage.workers.ExternalDownloadWorker;
import com.meltarix.portal.android.onlinestorage.workers.GlideDiskCacheCleanUpWorker;
import com.meltarix.portal.android.onlinestorage.workers.IncreaseQuotaWorker;
import com.meltarix.portal.android.onlinestorage.workers.UploadPreparationWorker;
import com.meltarix.portal.android.onlinestorage.workers.UploadQueueRetryingWorker;
import dagger.internal.Provider;

/**
 * Dagger component implementation. Each inject(...) override delegates to a private injectX
 * helper, which writes dependencies into an already-constructed object through the generated
 * *_MembersInjector static methods and returns that same instance. Objects created by the platform
 * (activities, fragments, services, receivers, workers, view holders) cannot use constructor
 * injection, so they must call inject(this) themselves before touching any injected field.
 */
public final class DaggerLiveApplicationComponent {
  /**
   * The Provider fields are resolved per call via get(), so whether two injected objects share an
   * instance depends on how each provider was bound, not on this class. Helpers that call a
   * factory method directly (for example loginHelper() or cloudSnackbar()) obtain the value from
   * that method on every call.
   */
  public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
    /**
     * Reached only through get() in the injection helpers below; a null provider here would
     * surface as a NullPointerException the first time such an object is injected.
     */
    Provider<SyncDatabaseHelper> provideSyncDatabaseAccessorProvider;

    Provider<OnlineStorageAccountManager> provideOnlineStorageAccountManagerProvider;

    Provider<CloudAccessGate> cloudAccessGateProvider;

    Provider<AutoUploadManager> autoUploadManagerProvider;

    Provider<AndroidPermissions> androidPermissionsProvider;

    Provider<SingleEventStoragePermissionRevokedEventBus>
        singleEventStoragePermissionRevokedEventBusProvider;

    /**
     * Handed to MediaUploader as its transfer executor; cancellation behaviour belongs to
     * CancellableExecutor, not to this component.
     */
    Provider<CancellableExecutor> provideTransferServiceExecutorProvider;

    /**
     * All inject overrides follow the same shape: a one-line hand-off to the matching private
     * helper. Adding a new injectable type means declaring it on LiveApplicationComponent and
     * adding both the override and the helper, or the type's fields stay unset.
     */
    @Override
    public void inject(MediaDetailActivity mediaDetailActivity) {
      injectMediaDetailActivity(mediaDetailActivity);
    }

    @Override
    public void inject(VideoPreviewFragment videoPreviewFragment) {
      injectVideoPreviewFragment(videoPreviewFragment);
    }

    @Override
    public void inject(AboutPreferenceFragment aboutPreferenceFragment) {
      injectAboutPreferenceFragment(aboutPreferenceFragment);
    }

    @Override
    public void inject(MediaContentObserverJobService mediaContentObserverJobService) {
      injectMediaContentObserverJobService(mediaContentObserverJobService);
    }

    @Override
    public void inject(DownloadPclConfigWorker downloadPclConfigWorker) {
      injectDownloadPclConfigWorker(downloadPclConfigWorker);
    }

    @Override
    public void inject(AutoUploadWorker autoUploadWorker) {
      injectAutoUploadWorker(autoUploadWorker);
    }

    @Override
    public void inject(RemoveAccountConfirmationFragment removeAccountConfirmationFragment) {
      injectRemoveAccountConfirmationFragment(removeAccountConfirmationFragment);
    }

    @Override
    public void inject(AppSettingsCocosWorker cocosConfigJob) {
      injectAppSettingsCocosWorker(cocosConfigJob);
    }

    @Override
    public void inject(InternalSharesFragment internalSharesFragment) {
      injectInternalSharesFragment(internalSharesFragment);
    }

    @Override
    public void inject(NewSharesFragment newSharesFragment) {
      injectNewSharesFragment(newSharesFragment);
    }

    @Override
    public void inject(MediaBrowserActivity mediaBrowserActivity) {
      injectMediaBrowserActivity(mediaBrowserActivity);
    }

    @Override
    public void inject(TimelineFragment timelineFragment) {
      injectTimelineFragment(timelineFragment);
    }

    @Override
    public void inject(SearchFragment searchFragment) {
      injectSearchFragment(searchFragment);
    }

    @Override
    public void inject(SearchActivity searchActivity) {
      injectSearchActivity(searchActivity);
    }

    @Override
    public void inject(ResourceNameDialogFragment renameDialogFragment) {
      injectResourceNameDialogFragment(renameDialogFragment);
    }

    @Override
    public void inject(SharingPickerActivity sharingPickerActivity) {
      injectSharingPickerActivity(sharingPickerActivity);
    }

    @Override
    public void inject(OnModuleAppUpdateReceiver onModuleAppUpdateReceiver) {
      injectOnModuleAppUpdateReceiver(onModuleAppUpdateReceiver);
    }

    @Override
    public void inject(SharingPickerDialogFragment sharingPickerDialogFragment) {
      injectSharingPickerDialogFragment(sharingPickerDialogFragment);
    }

    @Override
    public void inject(HelpAndFeedbackFragment helpAndFeedbackFragment) {
      injectHelpAndFeedbackFragment(helpAndFeedbackFragment);
    }

    @Override
    public void inject(FaqCocosWorker faqCocosWorker) {
      injectFaqCocosWorker(faqCocosWorker);
    }

    @Override
    public void inject(UploadQueueRetryingWorker uploadQueueRetryingWorker) {
      injectUploadQueueRetryingWorker(uploadQueueRetryingWorker);
    }

    @Override
    public void inject(AutoUploadResumingWorker autoUploadResumingWorker) {
      injectAutoUploadResumingWorker(autoUploadResumingWorker);
    }

    @Override
    public void inject(TimelineSectionWithStatusViewHolder viewHolder) {
      injectTimelineSectionWithStatusViewHolder(viewHolder);
    }

    @Override
    public void inject(VideoPlayerFragment videoPlayerFragment) {
      injectVideoPlayerFragment(videoPlayerFragment);
    }

    @Override
    public void inject(SortOrderDialog sortOrderDialog) {
      injectSortOrderDialog(sortOrderDialog);
    }

    @Override
    public void inject(AllFilesFragment allFilesFragment) {
      injectAllFilesFragment(allFilesFragment);
    }

    @Override
    public void inject(TrashFragment trashFragment) {
      injectTrashFragment(trashFragment);
    }

    @Override
    public void inject(TargetOperationFragment targetOperationFragment) {
      injectTargetOperationFragment(targetOperationFragment);
    }

    @Override
    public void inject(BrowserFragment browserFragment) {
      injectBrowserFragment(browserFragment);
    }

    @Override
    public void inject(ExternalShareActivity externalShareActivity) {
      injectExternalShareActivity(externalShareActivity);
    }

    @Override
    public void inject(ExternalShareListViewHolder externalShareListViewHolder) {
      injectExternalShareListViewHolder(externalShareListViewHolder);
    }

    @Override
    public void inject(ExternalSharesFragment externalSharesFragment) {
      injectExternalSharesFragment(externalSharesFragment);
    }

    @Override
    public void inject(InternalShareListViewHolder internalShareListViewHolder) {
      injectInternalShareListViewHolder(internalShareListViewHolder);
    }

    @Override
    public void inject(OpenShareInBrowserFragment openShareInBrowserFragment) {
      injectOpenShareInBrowserFragment(openShareInBrowserFragment);
    }

    @Override
    public void inject(ConfirmationDialogFragment confirmationDialogFragment) {
      injectConfirmationDialogFragment(confirmationDialogFragment);
    }

    @Override
    public void inject(TimelineSearchFilterFragment timelineSearchFilterFragment) {
      injectTimelineSearchFilterFragment(timelineSearchFilterFragment);
    }

    @Override
    public void inject(TimelineSearchSuggestionsFragment fragment) {
      injectTimelineSearchSuggestionsFragment(fragment);
    }

    @Override
    public void inject(NotificationPreferencesActivity notificationPreferencesActivity) {
      injectNotificationPreferencesActivity(notificationPreferencesActivity);
    }

    @Override
    public void inject(BadCredentialsDialog badCredentialsDialog) {
      injectBadCredentialsDialog(badCredentialsDialog);
    }

    @Override
    public void inject(OnboardingFragment onboardingFragment) {
      injectOnboardingFragment(onboardingFragment);
    }

    @Override
    public void inject(AccountsFragment accountsFragment) {
      injectAccountsFragment(accountsFragment);
    }

    @Override
    public void inject(AdbDebugBroadcastReceiver adbDebugBroadcastReceiver) {
      injectAdbDebugBroadcastReceiver(adbDebugBroadcastReceiver);
    }

    /**
     * The type name is used as it stands; this method only forwards to the worker's injection
     * helper.
     */
    @Override
    public void inject(ObfuscatedIapUserIdWorker obfuscatedIapUserIdWorker) {
      injectObfuscatedIapUserIdWorker(obfuscatedIapUserIdWorker);
    }

    @Override
    public void inject(AccountsInfoModule accountsInfoModule) {
      injectAccountsInfoModule(accountsInfoModule);
    }

    @Override
    public void inject(PinDialogFragment pindialogFragment) {
      injectPinDialogFragment(pindialogFragment);
    }

    @Override
    public void inject(UploadWorker uploadWorker) {
      injectUploadWorker(uploadWorker);
    }

    @Override
    public void inject(DownloadWorker downloadWorker) {
      injectDownloadWorker(downloadWorker);
    }

    @Override
    public void inject(InternetConnectionChecker internetConnectionChecker) {
      injectInternetConnectionChecker(internetConnectionChecker);
    }

    @Override
    public void inject(MalwareInfoDialogFragment malwareInfoDialogFragment) {
      injectMalwareInfoDialogFragment(malwareInfoDialogFragment);
    }

    @Override
    public void inject(NotificationCancelReceiver notificationCancelReceiver) {
      injectNotificationCancelReceiver(notificationCancelReceiver);
    }

    @Override
    public void inject(ExternalDownloadWorker worker) {
      injectExternalDownloadWorker(worker);
    }

    @Override
    public void inject(UploadPreparationWorker uploadPreparationWorker) {
      injectUploadPreparationWorker(uploadPreparationWorker);
    }

    @Override
    public void inject(PdfPreviewFragment pdfPreviewFragment) {
      injectPdfPreviewFragment(pdfPreviewFragment);
    }

    @Override
    public void inject(DebugViewerActivity activity) {
      injectDebugViewerActivity(activity);
    }

    @Override
    public void inject(IncreaseQuotaWorker worker) {
      injectIncreaseQuotaWorker(worker);
    }

    @Override
    public void inject(GlideDiskCacheCleanUpWorker worker) {
      injectGlideDiskCacheCleanUpWorker(worker);
    }

    @Override
    public void inject(CreateMomentActivity activity) {
      injectCreateMomentActivity(activity);
    }

    @Override
    public void inject(ShareGeneralSettingsFragment shareGeneralSettingsFragment) {
      injectShareGeneralSettingsFragment(shareGeneralSettingsFragment);
    }

    @Override
    public void inject(PclContainerFragment pclContainerFragment) {
      injectPclContainerFragment(pclContainerFragment);
    }

    @Override
    public void inject(CloudFilePreviewActivity cloudFilePreviewActivity) {
      injectCloudFilePreviewActivity(cloudFilePreviewActivity);
    }

    @Override
    public void inject(AustriaLevyUpsellActivity austriaLevyUpsellActivity) {
      injectAustriaLevyUpsellActivity(austriaLevyUpsellActivity);
    }

    /**
     * Activity subclasses are injected superclass-first: the AccountStateAwareActivity field is
     * set before the fields declared by the concrete activity, matching the class hierarchy so
     * that every inherited field is filled as well.
     */
    private PhotoBackupActivationActivity injectPhotoBackupActivationActivity(
        PhotoBackupActivationActivity instance) {
      AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      // The view model factory is built freshly by this call rather than taken from a provider
      // field, so each injected activity gets the result of its own call.
      PhotoBackupActivationActivity_MembersInjector.injectFactory(instance, photoBackupActivationViewModelFactory());
      PhotoBackupActivationActivity_MembersInjector.injectCloudUpsellManager(instance, cloudUpsellManager());
      // A new AnaDispatcher is constructed for each injection, so no dispatcher instance is shared
      // between activity instances through this path.
      PhotoBackupActivationActivity_MembersInjector.injectAnaDispatcher(instance, new AnaDispatcher());
      return instance;
    }

    /**
     * Same superclass-first order as above: account manager first, then the folder list view model
     * factory.
     */
    private PhotoBackupFoldersActivity injectPhotoBackupFoldersActivity(
        PhotoBackupFoldersActivity instance) {
      AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      PhotoBackupFoldersActivity_MembersInjector.injectViewModelFactory(instance, photoBackupFolderListViewModelFactory());
      return instance;
    }

    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      SettingsActivity_MembersInjector.injectFactory(instance, settingsViewModelFactory());
      return instance;
    }

    /**
     * MediaUploader receives seven dependencies. Six come from provider fields or component
     * methods; the order of these calls does not matter to Dagger, but all must run before the
     * uploader is used, since none of them is set in a constructor.
     */
    private MediaUploader injectMediaUploader(MediaUploader instance) {
      MediaUploader_MembersInjector.injectSyncDatabaseHelper(instance, provideSyncDatabaseAccessorProvider.get());
      MediaUploader_MembersInjector.injectTransferServiceExecutor(instance, provideTransferServiceExecutorProvider.get());
      MediaUploader_MembersInjector.injectAutoUploadManager(instance, autoUploadManagerProvider.get());
      MediaUploader_MembersInjector.injectAndroidPermissions(instance, androidPermissionsProvider.get());
      MediaUploader_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      // Delivers the storage-permission-revoked event bus; reading it before injection would find
      // the field unset.
      MediaUploader_MembersInjector.injectSingleEventStoragePermissionRevokedEventBus(instance, singleEventStoragePermissionRevokedEventBusProvider.get());
      // Obtained from a component method instead of a provider field, so a value is produced per
      // injection call.
      MediaUploader_MembersInjector.injectPhotoBackupAnalyticsHelper(instance, photoBackupAnalyticsHelper());
      return instance;
    }

    /**
     * BaseFileListActivity gets the account manager from its AccountStateAwareActivity superclass
     * and its own login helper.
     */
    private BaseFileListActivity injectBaseFileListActivity(BaseFileListActivity instance) {
      AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      BaseFileListActivity_MembersInjector.injectLoginHelper(instance, loginHelper());
      return instance;
    }

    /**
     * TargetOperationActivity extends BaseFileListActivity, so the login helper is injected twice:
     * once into the field declared on BaseFileListActivity and once into the field declared on
     * TargetOperationActivity. Each call to loginHelper() is a separate invocation, so the two
     * fields may hold different objects unless that binding is scoped. Removing either line leaves
     * one of the two fields unset.
     */
    private TargetOperationActivity injectTargetOperationActivity(TargetOperationActivity instance) {
      AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      BaseFileListActivity_MembersInjector.injectLoginHelper(instance, loginHelper());
      TargetOperationActivity_MembersInjector.injectLoginHelper(instance, loginHelper());
      // The snackbar helper is the only TargetOperationActivity-specific dependency besides its
      // login helper.
      TargetOperationActivity_MembersInjector.injectCloudSnackbar(instance, cloudSnackbar());
      return instance;
    }

    /**
     * SystemSharingActivity sits at the bottom of a three-level hierarchy
     * (AccountStateAwareActivity, BaseFileListActivity, TargetOperationActivity), so it repeats
     * every superclass injection in the same top-down order before setting its own field. A change
     * to any superclass's injected fields must be mirrored here and in each subclass helper.
     */
    private SystemSharingActivity injectSystemSharingActivity(SystemSharingActivity instance) {
      AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      BaseFileListActivity_MembersInjector.injectLoginHelper(instance, loginHelper());
      TargetOperationActivity_MembersInjector.injectLoginHelper(instance, loginHelper());
      TargetOperationActivity_MembersInjector.injectCloudSnackbar(instance, cloudSnackbar());
      // The access gate is the one field specific to this activity; it comes from a provider
      // field, unlike the login helper and snackbar which come from component methods.
      SystemSharingActivity_MembersInjector.injectCloudAccessGate(instance, cloudAccessGateProvider.get());
      return instance;
    }
  }
}
