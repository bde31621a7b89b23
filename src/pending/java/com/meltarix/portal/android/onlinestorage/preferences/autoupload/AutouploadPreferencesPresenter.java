/*
 * Drives the auto-upload settings view: it reads and stores the upload options through
 * `AutoUploadManager` and shows account, quota and folder counts. Enabling and disabling go
 * through `AutoUploadEnabler`, which reports back through the Callback methods registered in the
 * constructor. Quota lookup, folder sync, PCL deletion and disabling on permission denial run on
 * the io scheduler. Their subscriptions are kept in one `CompositeDisposable`, which `onDestroy`
 * disposes. Any switch change, permission grant or activity result sets a flag, and on destroy
 * that flag makes the presenter tell the manager to start or stop auto-upload.
 */
package com.meltarix.portal.android.onlinestorage.preferences.autoupload;

import static com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract.QUOTA_TYPES.CONTENT_SIZE;
import static com.meltarix.portal.android.onlinestorage.tracking.TrackerSection.AUTO_UPLOAD_ADVERTISING_ACTION;
import static com.meltarix.portal.android.onlinestorage.tracking.TrackerSection.AUTO_UPLOAD_DISABLED;
import static com.meltarix.portal.android.onlinestorage.tracking.TrackerSection.AUTO_UPLOAD_ENABLED;
import static com.meltarix.portal.android.onlinestorage.tracking.TrackerSection.AUTO_UPLOAD_SETTINGS_TO_TIMELINE_CLICKED;
import static com.meltarix.portal.android.onlinestorage.tracking.TrackerSection.AUTO_UPLOAD_SURVEY_CLICKED;
import static com.meltarix.portal.android.onlinestorage.tracking.TrackerSection.PI_AUTO_UPLOAD_SETTINGS;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.local.LocalPclEnqueuer;
import com.meltarix.portal.android.onlinestorage.config.BrandCapabilities;
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderHelperTools;
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertising;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.BackupNotificationManager;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.mvp.Presenter;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;
import com.meltarix.portal.android.onlinestorage.utils.FileUtils;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Handles the auto-upload preferences.
 */
public class AutouploadPreferencesPresenter extends Presenter<AutouploadPreferencesView> implements AutoUploadEnabler.Callback {

    /**
     * The notification id cancelled when the screen is opened from the photo-upload notification.
     */
    private static final int CANCEL_NOTIFICATION_ID = 12327;
    /**
     * The campaign value that marks an opening from that notification;
     * `handleOpeningFromNotification` compares against it.
     */
    private static final String NOTIFICATION_CAMPAIGN = "PhotoUploadNotification";
    private final String advertisingCampaign;

    private final String advertisingId;
    private final String language;

    /**
     * Set when a folder sync finds no enabled folders while no view is attached. The next
     * `onViewAttached` consumes it and clears it.
     */
    private boolean shouldShowFolderList = false;

    @Inject
    Context context;

    @Inject
    BackupFolderHelperTools backupInitializer;

    @Inject
    AutoUploadManager manager;

    @Inject
    AutoUploadEnabler autoUploadEnabler;

    @Inject
    OnlineStorageAccountManager onlineStorageAccountManager;

    @Inject
    LocalPclEnqueuer localPclEnqueuer;

    @Inject
    AutoBackupAdvertising autoBackupAdvertising;

    @Inject
    AndroidPermissions androidPermissions;

    @Inject
    Tracker tracker;

    @Inject
    CustomTabsLauncher customTabsLauncher;

    @Inject
    BackupNotificationManager backupNotificationManager;

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * When true, `onDestroy` makes the manager start or stop auto-upload. It is set by the switch,
     * by `onActivityResult` and by a permission grant.
     */
    private boolean hasAutoUploadSettingChanged = false;

    /**
     * This can only be true when `supportsAutobackupFeedback` holds, because
     * `setShowingFeedbackRequest` combines the two.
     */
    private boolean showingFeedbackRequest = false;
    private boolean isNotificationHandled = false;

    /**
     * Creates a presenter for handling the autoupload preferences.
     *
     * @param advertisingId       the advertising id.
     * @param advertisingCampaign the advertising campaign which initiated the autoupload.
     * @param language            the language of the current locale.
     */
    AutouploadPreferencesPresenter(final String advertisingId, final String advertisingCampaign, final String language) {
        // Injection must come first, because the injected fields, including `autoUploadEnabler`,
        // are null until this call.
        ComponentProvider.getApplicationComponent().inject(this);

        this.advertisingCampaign = advertisingCampaign;
        this.advertisingId = advertisingId;
        this.language = language;

        // Registers this presenter as the enabler's callback, so results arrive in
        // `onAutoUploadEnabled`, `onAutoUploadDisabled` and the other Callback methods.
        this.autoUploadEnabler.initialize(this);
    }

    @Override
    protected void onViewAttached(AutouploadPreferencesView view) {
        super.onViewAttached(view);

        // Reads the manager's state again on every attach, so the view matches settings that
        // changed while it was detached.
        initAutoUpload();
        // Shows a folder list that was deferred by `initBackupFolders` exactly once, then clears
        // the request.
        if (shouldShowFolderList) {
            getView().showBackupFolderList();
            shouldShowFolderList = false;
        }

        if (manager.isAutoUploadEnabled()) {
            calculateNumberOfBackedUpFolders();
        }
        getView().showFeedbackRequest(showingFeedbackRequest);
    }

    @Override
    public void onActivityResult() {
        this.hasAutoUploadSettingChanged = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Applies a pending start or stop before the subscriptions are disposed.
        toggleAutoBackup();
        this.disposables.dispose();
    }

    void setShowingFeedbackRequest(final boolean showingFeedbackRequest) {
        // For example, a request of true with language "en" stores false.
        this.showingFeedbackRequest = this.supportsAutobackupFeedback() && showingFeedbackRequest;
    }

    void setNotificationHandled(final boolean isNotificationHandled) {
        this.isNotificationHandled = isNotificationHandled;
    }

    private boolean supportsAutobackupFeedback() {
        // Calling `equalsIgnoreCase` on the literal accepts "DE" and returns false for a null
        // language.
        return BrandCapabilities.supportsAutobackupFeedback() && "de".equalsIgnoreCase(this.language);
    }

    boolean isShowingFeedbackRequest() {
        return this.showingFeedbackRequest;
    }

    boolean isNotificationHandled() {
        return this.isNotificationHandled;
    }

    /**
     * When enabled, this sets the switches, shows or picks the account and checks the read
     * permission. When disabled, it only updates the UI to the off state.
     */
    void initAutoUpload() {
        if (manager.isAutoUploadEnabled()) {
            setSwitchesState(true);
            choosePreviouslySelectedAccount(true);
            onStorePermissionRequired();
        } else {
            updateAutoUploadSettingsUI(false);
        }
    }

    void trackPageImpression() {
        // The label stays null when there is no campaign, unlike `onAutoUploadEnabled`, which
        // sends an empty label.
        String trackingLabel = null;
        if (advertisingCampaign != null) {
            trackingLabel = createAdvertisingTrackingLabel();
        }

        tracker.callTracker(PI_AUTO_UPLOAD_SETTINGS, trackingLabel);
    }

    private String createAdvertisingTrackingLabel() {
        String advertisingTrackingLabel;
        // For example, id "a1" and campaign "c" give "id=a1&campaign=c". A null id gives
        // "campaign=c", and a null campaign gives "".
        if (advertisingId != null && advertisingCampaign != null) {
            advertisingTrackingLabel = "id=" + advertisingId + "&campaign=" + advertisingCampaign;
        } else if (advertisingCampaign != null) {
            advertisingTrackingLabel = "campaign=" + advertisingCampaign;
        } else {
            advertisingTrackingLabel = "";
        }
        return advertisingTrackingLabel;
    }

    void handleOpeningFromNotification(@Nullable String advertisingCampaign) {
        // Runs only on the first call. The flag below is set for every campaign, so later calls do
        // nothing even if the campaign matches.
        if (!isNotificationHandled() && NOTIFICATION_CAMPAIGN.equals(advertisingCampaign)) {
            backupNotificationManager.cancelNotification(CANCEL_NOTIFICATION_ID);
            tracker.callTracker(AUTO_UPLOAD_ADVERTISING_ACTION, "campaign=PhotoUploadNotification");
            autoBackupAdvertising.setAdvertisingEnabled(false);
        }

        isNotificationHandled = true;
    }

    // ////////////////  begin handling auto-upload account, switch preferences, and their defaults

    private void choosePreviouslySelectedAccount(final boolean autoUploadEnabled) {

        if (autoUploadEnabled) {
            // With no stored auto-backup account, enabling is left to the enabler, which may ask
            // for an account through `onAccountSelectionRequired`.
            final OnlineStorageAccount onlineStorageAccount = onlineStorageAccountManager.getAutobackupAccount();

            if (onlineStorageAccount != null) {
                setAccountUI(onlineStorageAccount);
            } else {
                autoUploadEnabler.enableAutoUpload();
            }
        } else {
            if (isViewAttached()) {
                getView().setPreferencesVisibility(false);
            }
        }
    }

    void backupFolderListPrefClicked() {
        if (isViewAttached()) {
            getView().showBackupFolderList();
        }
    }

    /**
     * Enables or disables auto-backup-service depending on auto-upload switch state
     * hosted in {@link AutouploadPreferenceFragment}.
     *
     * @param isChecked if true then the auto-upload-service gets enabled.
     */
    void autoUploadPreferenceChanged(boolean isChecked) {
        // Marks the change so `onDestroy` applies it through the manager.
        hasAutoUploadSettingChanged = true;
        if (isChecked) {
            autoUploadEnabler.enableAutoUpload();
        } else {
            autoUploadEnabler.disableAutoUpload();
        }

        // Feedback is offered only when the switch is turned off, and only where feedback is
        // supported.
        setShowingFeedbackRequest(!isChecked);

        if (isViewAttached()) {
            getView().showFeedbackRequest(showingFeedbackRequest);
        }
    }

    @SuppressLint("CheckResult")
    void updateAutoUploadSettingsUI(boolean isChecked) {
        if (isViewAttached()) {
            // Both view updates run only while a view is attached.
            getView().setPreferencesVisibility(isChecked);
            setSwitchesState(isChecked);
        }
    }

    void onAutoUploadAccountSelected(AccountId accountId) {
        autoUploadEnabler.enableAutoUpload(accountId);
    }

    private void setAccountUI(@NonNull OnlineStorageAccount onlineStorageAccount) {
        // The quota is read on the io thread and the result is delivered on the main thread.
        // Errors are reported as handled crashes.
        disposables.add(Single.fromCallable(() -> onlineStorageAccount.getUserAccountInfoManager()
                        .getQuotaDefinition(CONTENT_SIZE, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        quotaDefinition -> {

                            String emailAddress = onlineStorageAccount.getLoginName();

                            // Stays null when there is no quota definition, so the view receives a
                            // null quota text.
                            String remainingQuota = null;
                            if (quotaDefinition != null) {
                                remainingQuota = FileUtils.formatSpaceLeft(context,
                                        quotaDefinition.getRemainingJava(),
                                        quotaDefinition.max);
                            }

                            if (isViewAttached()) {
                                getView().setAccount(emailAddress, remainingQuota);
                                // The preferences are shown only while the read permission is
                                // granted.
                                getView().setPreferencesVisibility(androidPermissions.isReadPermissionGranted());
                            }
                        },
                        CrashInfo::submitHandledCrash)
        );
    }

    // ////////////////  begin post-processing

    public void toggleAutoBackup() {
        if (hasAutoUploadSettingChanged) {
            manager.startOrStopAutoUpload(true);
        }
    }

    private void setSwitchesState(final boolean isChecked) {
        // The first argument of each call is the overall auto-upload state. The second, where
        // present, is the option's stored value from the manager.
        AutouploadPreferencesView view = getView();

        view.setCellularPhotoSwitchState(isChecked, manager.isUsePhotoCellular());
        view.setCellularVideoSwitchState(isChecked, manager.isUseVideoCellular());
        view.setAutoUploadChecked(isChecked);
        view.setBackupFolderPrefEnabled(isChecked);
        view.setUploadWhenChargingOnly(isChecked, manager.isUploadWhileChargingOnly());
        view.setUploadWhenRoaming(isChecked, manager.isUploadWhileRoaming());
        // Runs after both cellular switches are set.
        view.refreshCellularState();
    }

    boolean isUsingCellularBackup() {
        // True if either photo or video cellular upload is on.
        return this.manager.isUsePhotoCellular() || this.manager.isUseVideoCellular();
    }

    void enableAutoBackupAfterGrantingPermission() {
        // Lets the enabler continue after the grant, and marks the setting as changed so
        // `onDestroy` applies it.
        autoUploadEnabler.onStoragePermissionGranted();
        this.hasAutoUploadSettingChanged = true;
    }

    boolean cellularPhotoUploadPreferenceChanged(final boolean newSetting) {
        // Stores the value through the manager; this and the three methods below always return
        // true.
        manager.setUsePhotoCellular(newSetting);
        return true;
    }

    boolean cellularVideoUploadPreferenceChanged(final boolean newSetting) {
        manager.setUseVideoCellular(newSetting);
        return true;
    }

    boolean autoBackupWhileChargingOnlyPreferenceChanged(final boolean newSetting) {
        manager.setUploadWhileChargingOnly(newSetting);
        return true;
    }

    boolean autoBackupWhileRoamingPreferenceChanged(final boolean newSetting) {
        manager.setUploadWhileRoaming(newSetting);
        return true;
    }

    void initBackupFolders() {
        if (isViewAttached()) {
            // Progress is hidden only on the success path while a view is attached; an error is
            // only logged.
            getView().showProgress();
        }
        disposables.add(
                createSyncFoldersTask()
                        .subscribe(count -> {
                            if (isViewAttached()) {
                                setSwitchesState(true);
                                getView().hideProgress();
                                getView().setupBackUpFoldersSubtext(
                                        count.getTotalNumberOfFolders(),
                                        count.getNumberOfEnabledFolders());
                            }

                            // With no enabled folders, the user has to pick some. If no view is
                            // attached, the list is deferred to `onViewAttached`.
                            if (count.getNumberOfEnabledFolders() <= 0) {
                                if (isViewAttached()) {
                                    getView().showBackupFolderList();
                                } else {
                                    shouldShowFolderList = true;
                                }
                            }
                        }, e -> Timber.e(e, "Error during Command: %s", getClass().toString()))
        );
    }

    private void calculateNumberOfBackedUpFolders() {
        disposables.add(
                createSyncFoldersTask().subscribe(
                        count -> {
                            // A total of zero folders leaves the subtext unchanged.
                            if (count.getTotalNumberOfFolders() > 0 && getView() != null) {
                                getView().setupBackUpFoldersSubtext(count.getTotalNumberOfFolders(),
                                        count.getNumberOfEnabledFolders());
                            }
                        },
                        e -> Timber.e(e, "Error during Command: %s", getClass().toString())
                )
        );
    }

    Single<BackUpFoldersCount> createSyncFoldersTask() {
        // Syncing before counting makes the counts reflect the current folders. Each subscription
        // runs the sync again.
        return Single.fromCallable(() -> {
                    backupInitializer.syncBackupFolders();
                    return new BackUpFoldersCount(
                            backupInitializer.getTotalNumberOfFolders(),
                            backupInitializer.getNumberOfFoldersEnabledForBackup());
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    boolean autoBackupAccountPreferenceClicked() {
        // The picker is offered only with more than one account; otherwise this returns false.
        if (onlineStorageAccountManager.getListOfAccounts().size() > 1) {
            getView().showAccountSelection();
            return true;
        }
        return false;
    }

    /**
     * Sets photo and video cellular upload to the same value and keeps both switches enabled.
     */
    void setCellularBackupEnabled(boolean enabled) {
        cellularPhotoUploadPreferenceChanged(enabled);
        cellularVideoUploadPreferenceChanged(enabled);
        getView().setCellularPhotoSwitchState(true, enabled);
        getView().setCellularVideoSwitchState(true, enabled);
        getView().refreshCellularState();
    }

    public void onAccountSelectionCanceled() {
        // Falls back to whether an account id is stored, so cancelling with no account leaves
        // auto-upload shown as off.
        final boolean enabled = onlineStorageAccountManager.getAutobackupAccountId() != null;
        updateAutoUploadSettingsUI(enabled);
    }

    @SuppressLint("CheckResult")
    public void onStoragePermissionDenied() {
        disposables.add(
                Completable.fromAction(() -> autoUploadEnabler.disableAutoUpload())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                () -> {
                                },
                                CrashInfo::submitHandledCrash
                        )
        );
    }

    @Override
    public void onStorePermissionRequired() {
        // Asks for the permission only when it is missing and a view is attached, and shows the
        // off state until it is granted.
        if (!androidPermissions.isReadPermissionGranted() && isViewAttached()) {
            getView().requestReadPermission();
            updateAutoUploadSettingsUI(false);
        }
    }

    @Override
    public void onAutoUploadEnabled() {
        // The label is "" when there is no campaign.
        String trackingLabel = createAdvertisingTrackingLabel();
        tracker.callTracker(AUTO_UPLOAD_ENABLED, trackingLabel);
        OnlineStorageAccount onlineStorageAccount = onlineStorageAccountManager.getAutobackupAccount();
        if (onlineStorageAccount != null) {
            setAccountUI(onlineStorageAccount);
        } else {
            // A missing account is reported as a handled crash, but the UI below is still switched
            // on.
            CrashInfo.submitHandledCrash(
                    new NullPointerException("Account for AutoUpload is null"),
                    "Account for AutoUpload is null"
            );
        }

        updateAutoUploadSettingsUI(true);
        calculateNumberOfBackedUpFolders();
        // Removes the onboarding auto-backup PCL entry once auto-upload is enabled.
        deleteAutoUploadPCL();
    }

    @Override
    public void onAutoUploadDisabled() {
        tracker.callTracker(AUTO_UPLOAD_DISABLED);
        updateAutoUploadSettingsUI(false);
    }

    @Override
    public void onAccountSelectionRequired() {
        if (isViewAttached()) {
            getView().showAccountSelection();
        }
    }

    @Override
    public void onFolderSelectionRequired() {
        if (isViewAttached()) {
            getView().showBackupFolderList();
        }
    }

    @SuppressLint("CheckResult")
    private void deleteAutoUploadPCL() {
        // There is no `observeOn` here because no UI work follows.
        this.disposables.add(Completable.fromAction(() -> {
                    this.localPclEnqueuer.deleteAutoBackupAfterOnboardingPcl();
                }).subscribeOn(Schedulers.io())
                .subscribe(() -> {
                }, CrashInfo::submitHandledCrash));
    }

    public void onGiveFeedbackClicked(@NonNull final Activity activity) {
        tracker.callTracker(AUTO_UPLOAD_SURVEY_CLICKED);
        // The survey URL comes from a string resource and opens in a custom tab.
        final String autouploadSurveyUrl = activity.getString(R.string.cloud_autobackup_survey_url);
        this.customTabsLauncher.launch(autouploadSurveyUrl, activity);
    }

    public boolean onGoToTimelineClicked() {
        tracker.callTracker(AUTO_UPLOAD_SETTINGS_TO_TIMELINE_CLICKED);
        // Returns true once the view has been asked to navigate.
        getView().goToTimeline();
        return true;
    }

    /**
     * An immutable pair of counts, built on the io thread and read on the main thread.
     */
    static class BackUpFoldersCount {

        private final int totalNumberOfFolders;
        private final int numberOfEnabledFolders;

        BackUpFoldersCount(int totalNumberOfFolders, int numberOfEnabledFolders) {
            this.totalNumberOfFolders = totalNumberOfFolders;
            this.numberOfEnabledFolders = numberOfEnabledFolders;
        }

        int getTotalNumberOfFolders() {
            return totalNumberOfFolders;
        }

        int getNumberOfEnabledFolders() {
            return numberOfEnabledFolders;
        }
    }

}
