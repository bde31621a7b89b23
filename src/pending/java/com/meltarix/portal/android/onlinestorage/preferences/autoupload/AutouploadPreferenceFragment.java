/*
 * Shows the auto-upload settings screen and forwards each user action to an
 * AutouploadPreferencesPresenter, which drives the screen back through the
 * AutouploadPreferencesView methods implemented here. onCreate inflates the preferences from XML,
 * reads the advertising id and campaign from the arguments, looks up the preference objects and
 * fetches the presenter before wiring listeners. The presenter is attached in onResume, detached
 * in onPause, and killed only when the activity finishes. Storage read permission goes through an
 * activity-result launcher, and two presenter flags survive recreation through the saved-state
 * bundle.
 */
package com.meltarix.portal.android.onlinestorage.preferences.autoupload;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.preference.DropDownPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;
import androidx.recyclerview.widget.RecyclerView;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.fragment.IndeterminateProgressDialogFragment;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.injection.PresenterProvider;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.BackupFolderListActivity;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.mvp.PresenterId;
import com.meltarix.portal.android.onlinestorage.shares.account.AccountPickerFragment;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;
import com.meltarix.portal.android.onlinestorage.utils.ui.CloudSnackbar;
import com.meltarix.portal.android.onlinestorage.utils.ui.SnackbarModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class AutouploadPreferenceFragment extends PreferenceFragmentCompat implements AutouploadPreferencesView, AccountPickerFragment.Callback {

    @NonNull
    public static final String TAG = "AutouploadPreferenceFragment";

    /**
     * These category keys must match keys in the inflated preference XML. Otherwise findPreference
     * returns null in setPreferencesVisibility, and setVisible throws.
     */
    private static final String PREF_AUTOUPLOAD_CONDITION_CATEGORY = "autoupload_condition_category";
    private static final String PREF_AUTOUPLOAD_ACCOUNT_CATEGORY = "autoupload_account_category";

    private static final String PREF_AUTOUPLOAD_BACKUPFOLDER_LIST = "autoupload_backupfolder";
    private static final String PREF_AUTOUPLOAD_FEEDBACK = "autoupload_feedback";
    private static final String PREF_AUTOUPLOAD_SETTINGS_TO_TIMELINE = "autoupload_settings_to_timeline";
    private static final String PREF_AUTOUPLOAD_CONNECTION_DROPDOWN = "autoupload_connection_selection";
    private static final String PREFS_AUTOUPLOAD_CELLULAR_PHOTO = "autoupload_photo_cellular";
    private static final String PREFS_AUTOUPLOAD_CELLULAR_VIDEO = "autoupload_video_cellular";

    /**
     * The first two keys carry the newInstance arguments. The last two carry presenter flags from
     * onSaveInstanceState to onViewCreated.
     */
    private static final String EXTRAS_ADVERTISING_ID = "EXTRAS_ADVERTISING_ID";
    private static final String EXTRAS_ADVERTISING_CAMPAIGN = "EXTRAS_ADVERTISING_CAMPAIGN";
    private static final String EXTRAS_SHOWING_FEEDBACK_REQUEST = "EXTRAS_SHOWING_FEEDBACK_REQUEST";
    private static final String EXTRAS_NOTIFICATION_HANDLED = "EXTRAS_NOTIFICATION_HANDLED";

    @Inject
    PresenterProvider presenterProvider;

    @Inject
    OnlineStorageAccountManager onlineStorageAccountManager;
    @Inject
    CloudSnackbar cloudSnackbar;

    private Preference backupFolderListPref;
    private Preference accountPreference;
    private Preference feedback;
    private Preference toTimelineBtnPref;
    /**
     * These two fields are looked up with the same keys as photoCellularUpload and
     * videoCellularUpload, so each pair points at the same preference object, whose visibility
     * showCorrectDropDownAndCellularGroup toggles.
     */
    private Preference categoryCellularPhoto;
    private Preference categoryCellularVideo;
    private SwitchPreference photoCellularUpload;
    private SwitchPreference videoCellularUpload;
    private SwitchPreference autoUpload;
    private SwitchPreference autoUploadRoamingPref;
    private SwitchPreference autoUploadChargingPref;
    private DropDownPreference connectionDropDownPref;
    /**
     * Set in onCreate. Every listener and view callback dereferences it, so none of them may run
     * before onCreate.
     */
    private AutouploadPreferencesPresenter presenter;

    private String advertisingId;
    private String advertisingCampaign;

    /**
     * Registered as a field initialiser, so registration happens before the fragment is created,
     * as the Activity Result API requires. Permission counts as granted only when the result map
     * is non-empty and contains no false. An empty map counts as a denial.
     */
    private final ActivityResultLauncher<String[]> requestPermissionsLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            permissionResults -> {
                if (!permissionResults.isEmpty() && !permissionResults.containsValue(false)) {
                    presenter.enableAutoBackupAfterGrantingPermission();
                } else {
                    final View view = getView();
                    if (view != null) {
                        // While a rationale can still be shown, the snackbar re-launches the
                        // request. Otherwise the snackbar sends the user to the app settings
                        // screen.
                        if (AndroidPermissions.shouldShowRequestPermissionRationaleForAny(
                                requireActivity(), AndroidPermissions.readPermissions)) {
                            showReadPermissionRequestSnackbar();
                        } else {
                            cloudSnackbar.show(
                                    new SnackbarModel.Builder()
                                            .actionLabel(R.string.cloud_permission_application_settings)
                                            .onClickListener(v -> AndroidPermissions.openAppSettings(v.getContext()))
                                            .view(view)
                                            .text(R.string.cloud_read_storage_permission_snackbar_goto_settings)
                                            .persistent(true)
                                            .build()
                            );
                        }
                        // The presenter hears of a denial only while a view exists. With no view,
                        // nothing is shown and nothing is reported.
                        presenter.onStoragePermissionDenied();
                    }
                }
            }
    );

    public AutouploadPreferenceFragment() {
        // Injection happens in the constructor, so presenterProvider and the other injected fields
        // are set before onCreate uses them.
        ComponentProvider.getApplicationComponent().inject(this);
    }

    /**
     * Both values go into the arguments bundle, which survives recreation. onCreate reads them
     * back.
     */
    public static AutouploadPreferenceFragment newInstance(@NonNull String advertisingId,
                                                           @NonNull String advertisingCampaign) {
        AutouploadPreferenceFragment autoUploadPreferenceFragment = new AutouploadPreferenceFragment();
        final Bundle bundle = new Bundle();
        bundle.putString(EXTRAS_ADVERTISING_ID, advertisingId);
        bundle.putString(EXTRAS_ADVERTISING_CAMPAIGN, advertisingCampaign);
        autoUploadPreferenceFragment.setArguments(bundle);
        return autoUploadPreferenceFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences are inflated here rather than in the empty onCreatePreferences. The
        // findPreference calls below depend on this inflation having happened first.
        addPreferencesFromResource(R.xml.cloud_autoupload_screen_preferences);

        final Bundle arguments = getArguments();
        // getArguments() is assumed non-null, so the fragment must be built through newInstance. A
        // bare constructor call leads to a NullPointerException here.
        advertisingId = arguments.getString(EXTRAS_ADVERTISING_ID);
        advertisingCampaign = arguments.getString(EXTRAS_ADVERTISING_CAMPAIGN);

        autoUpload = findPreference("autoupload_enabled");
        photoCellularUpload = findPreference(PREFS_AUTOUPLOAD_CELLULAR_PHOTO);
        videoCellularUpload = findPreference(PREFS_AUTOUPLOAD_CELLULAR_VIDEO);
        backupFolderListPref = findPreference(PREF_AUTOUPLOAD_BACKUPFOLDER_LIST);
        autoUploadChargingPref = findPreference("autoupload_condition_charging");
        autoUploadRoamingPref = findPreference("autoupload_condition_roaming");
        accountPreference = findPreference("autoupload_account_account");
        connectionDropDownPref = findPreference(PREF_AUTOUPLOAD_CONNECTION_DROPDOWN);
        categoryCellularPhoto = findPreference(PREFS_AUTOUPLOAD_CELLULAR_PHOTO);
        categoryCellularVideo = findPreference(PREFS_AUTOUPLOAD_CELLULAR_VIDEO);
        feedback = findPreference(PREF_AUTOUPLOAD_FEEDBACK);
        toTimelineBtnPref = findPreference(PREF_AUTOUPLOAD_SETTINGS_TO_TIMELINE);
        // The cast requires presenterProvider to return an AutouploadPreferencesPresenter for this
        // fragment.
        presenter = (AutouploadPreferencesPresenter) presenterProvider.getPresenter(this);

        // Listeners are wired only after every lookup, because each listener dereferences its
        // preference field.
        initListeners();
    }

    @Override
    public RecyclerView onCreateRecyclerView(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup parent,
                                             Bundle savedInstanceState) {
        RecyclerView recyclerView = super.onCreateRecyclerView(inflater, parent, savedInstanceState);
        // Item and layout animations are switched off, so visibility and state changes to
        // preferences appear immediately.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutAnimation(null);
        return recyclerView;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // preferences are added in onCreate
    }

    @Override
    public void onViewCreated(@NonNull final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // the connection listener is registered once the view has been laid out
        view.post(() -> {
            // Choosing the wifi-and-mobile key enables cellular backup, and any other value
            // disables it. Returning true lets the dropdown store the value. The programmatic
            // setValue in showCorrectDropDownAndCellularGroup does not pass through this listener.
            connectionDropDownPref.setOnPreferenceChangeListener((preference, newValue) -> {
                boolean isWifiAndMobile = newValue.equals(getString(R.string.cloud_autoupload_key_network_wifi_and_mobile));
                presenter.setCellularBackupEnabled(isWifiAndMobile);
                return true;
            });
        });

        // The two flags saved in onSaveInstanceState are restored before
        // handleOpeningFromNotification runs, so that call sees their values from before
        // recreation. On first creation the presenter keeps its own values.
        if (savedInstanceState != null) {
            presenter.setShowingFeedbackRequest(savedInstanceState.getBoolean(EXTRAS_SHOWING_FEEDBACK_REQUEST, false));
            presenter.setNotificationHandled(savedInstanceState.getBoolean(EXTRAS_NOTIFICATION_HANDLED, false));
        }
        presenter.handleOpeningFromNotification(advertisingCampaign);
    }

    private void initListeners() {
        backupFolderListPref.setOnPreferenceClickListener(preference -> {
            presenter.backupFolderListPrefClicked();
            return true;
        });

        // The return value decides whether the switch changes. Turning it on returns true and
        // accepts the change. Turning it off returns false, so the switch stays checked until the
        // presenter calls setAutoUploadChecked.
        autoUpload.setOnPreferenceChangeListener((preference, newValue) -> {
            presenter.autoUploadPreferenceChanged((Boolean) newValue);
            return (Boolean) newValue;
        });

        // The presenter's boolean result decides whether each switch accepts the change. A result
        // of false leaves the switch as it was.
        photoCellularUpload.setOnPreferenceChangeListener((preference, newValue) -> presenter.cellularPhotoUploadPreferenceChanged((Boolean) newValue));

        videoCellularUpload.setOnPreferenceChangeListener((preference, newValue) -> presenter.cellularVideoUploadPreferenceChanged((Boolean) newValue));

        autoUploadChargingPref.setOnPreferenceChangeListener((preference, newValue) -> presenter.autoBackupWhileChargingOnlyPreferenceChanged((Boolean) newValue));

        autoUploadRoamingPref.setOnPreferenceChangeListener((preference, newValue) -> presenter.autoBackupWhileRoamingPreferenceChanged((Boolean) newValue));

        accountPreference.setOnPreferenceClickListener(preference -> presenter.autoBackupAccountPreferenceClicked());

        // With no activity attached, the click is dropped but still reported as handled.
        feedback.setOnPreferenceClickListener(preference -> {
            if (getActivity() != null) {
                presenter.onGiveFeedbackClicked(getActivity());
            }
            return true;
        });

        toTimelineBtnPref.setOnPreferenceClickListener(preference -> presenter.onGoToTimelineClicked());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaching here and detaching in onPause limit the period in which the presenter holds
        // this view.
        presenter.attachView(this);
        presenter.trackPageImpression();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detachView();
        // The presenter is killed only when the activity is finishing. On other pauses, such as a
        // configuration change, it is left in presenterProvider.
        if (requireActivity().isFinishing()) {
            presenterProvider.killPresenter(this);
        }
    }

    /**
     * Does nothing once the view is gone. Tapping the persistent snackbar re-launches the
     * permission request, whose result returns to requestPermissionsLauncher.
     */
    private void showReadPermissionRequestSnackbar() {
        final View view = getView();
        if (view != null) {
            cloudSnackbar.show(new SnackbarModel.Builder()
                    .view(view)
                    .text(R.string.cloud_read_storage_permission_rational)
                    .onClickListener(clicked -> requestPermissionsLauncher.launch(AndroidPermissions.readPermissions))
                    .persistent(true)
                    .build());
        }
    }

    @Override
    public void showBackupFolderList() {
        if (isAdded()) {
            Intent intent = new Intent(getActivity(), BackupFolderListActivity.class);
            // Request code 0 is the only one used here. onActivityResult ignores the code, the
            // result and the data.
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returning result notifies the presenter in the same way.
        presenter.onActivityResult();
    }

    @Override
    public void showAccountSelection() {

        // The picker reports back through onAccountSelected or onAccountSelectionCanceled, which
        // this fragment implements as AccountPickerFragment.Callback.
        if (isAdded()) {
            AccountPickerFragment accountPickerFragment = AccountPickerFragment.newInstance(getListOfAccounts());
            accountPickerFragment.show(getChildFragmentManager(), AccountPickerFragment.class.getSimpleName());

        }
    }

    /**
     * Maps each account, in the manager's order, to a picker item holding the full name, login
     * name and id. With no accounts the list is empty.
     */
    private List<AccountPickerFragment.AccountItemModel> getListOfAccounts() {
        List<AccountPickerFragment.AccountItemModel> items = new ArrayList<>();
        List<OnlineStorageAccount> accounts = onlineStorageAccountManager.getListOfAccounts();
        for (OnlineStorageAccount account : accounts) {
            items.add(new AccountPickerFragment.AccountItemModel(account.getFullName(), account.getLoginName(),
                    account.getAccountId()));
        }
        return items;
    }

    @Override
    public void setAutoUploadChecked(boolean checked) {
        autoUpload.setChecked(checked);
    }

    @Override
    public void setCellularPhotoSwitchState(boolean isEnabled, boolean isChecked) {
        photoCellularUpload.setChecked(isChecked);
        photoCellularUpload.setEnabled(isEnabled);
    }

    @Override
    public void setCellularVideoSwitchState(boolean isEnabled, boolean isChecked) {
        videoCellularUpload.setChecked(isChecked);
        videoCellularUpload.setEnabled(isEnabled);
    }

    @Override
    public void setUploadWhenChargingOnly(boolean enabled, boolean checked) {
        autoUploadChargingPref.setChecked(checked);
        autoUploadChargingPref.setEnabled(enabled);
    }

    @Override
    public void setUploadWhenRoaming(boolean enabled, boolean checked) {
        autoUploadRoamingPref.setChecked(checked);
        autoUploadRoamingPref.setEnabled(enabled);
    }

    @Override
    public void setBackupFolderPrefEnabled(boolean enabled) {
        backupFolderListPref.setEnabled(enabled);
    }

    @Override
    public void showProgress() {
        FragmentManager fragmentManager = getParentFragmentManager();
        // The fixed tag keeps at most one progress dialog open. hideProgress looks up the same
        // tag, so the two strings must stay equal.
        if (fragmentManager.findFragmentByTag("IndeterminateProgressDialogFragment") == null) {
            IndeterminateProgressDialogFragment progressDialog = IndeterminateProgressDialogFragment.Companion
                    .newInstance(getString(R.string.cloud_auto_upload_finding_camera_folder_progress_text));
            progressDialog.show(fragmentManager, "IndeterminateProgressDialogFragment");
        }
    }

    @Override
    public void requestReadPermission() {
        // When a rationale is due, the request waits for a tap on the snackbar. Otherwise the
        // system permission dialog launches directly.
        if (AndroidPermissions.shouldShowRequestPermissionRationaleForAny(requireActivity(), AndroidPermissions.readPermissions)) {
            showReadPermissionRequestSnackbar();
        } else {
            requestPermissionsLauncher.launch(AndroidPermissions.readPermissions);
        }
    }

    @Override
    public void hideProgress() {
        FragmentManager fragmentManager = getParentFragmentManager();
        IndeterminateProgressDialogFragment progressDialog = (IndeterminateProgressDialogFragment) fragmentManager
                .findFragmentByTag("IndeterminateProgressDialogFragment");
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setAccount(String mailAddress, String spaceInfo) {
        accountPreference.setTitle(mailAddress);
        accountPreference.setSummary(spaceInfo);
    }

    @Override
    public void setPreferencesVisibility(boolean visible) {
        // Each call looks the preferences up again by key. Only the account, condition and
        // timeline entries change here; the main switch, feedback and backup-folder entries are
        // left alone.
        findPreference(PREF_AUTOUPLOAD_ACCOUNT_CATEGORY).setVisible(visible);
        findPreference(PREF_AUTOUPLOAD_CONDITION_CATEGORY).setVisible(visible);
        findPreference(PREF_AUTOUPLOAD_SETTINGS_TO_TIMELINE).setVisible(visible);
    }

    @Override
    public void refreshCellularState() {
        // Always passes true for auto-upload, so the cellular photo, video and roaming entries
        // show whenever the presenter reports that cellular backup is in use.
        showCorrectDropDownAndCellularGroup(true);
    }

    @Override
    public void showFeedbackRequest(boolean showRequest) {
        feedback.setVisible(showRequest);
    }

    @Override
    public void goToTimeline() {
        final Intent launcherIntent = ComponentProvider
                .getApplicationComponent()
                .getHostApi()
                .getLauncherActivityIntent();

        // The launcher activity receives this action and deep-navigation extra. NEW_TASK together
        // with CLEAR_TOP removes any activities above an existing instance in its task instead of
        // stacking a new copy on this screen.
        launcherIntent.setAction("SWITCH_TO_ONLINE_STORAGE_TAB");
        launcherIntent.putExtra("ONLINE_STORAGE_TAB_DEEP_NAVIGATION_TARGET", "TARGET_TIMELINE_FRAGMENT");
        launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(launcherIntent);
    }

    /**
     * The dropdown value and title both follow presenter.isUsingCellularBackup. The three
     * cellular-only entries show only when both autoUploadEnabled and cellular use are true. For
     * example, cellular use with autoUploadEnabled false hides all three.
     */
    private void showCorrectDropDownAndCellularGroup(boolean autoUploadEnabled) {
        boolean isUsingCellular = presenter.isUsingCellularBackup();

        connectionDropDownPref.setValue(getString(isUsingCellular ? R.string.cloud_autoupload_key_network_wifi_and_mobile : R.string.cloud_autoupload_key_network_wifi));
        connectionDropDownPref.setTitle(getString(isUsingCellular ? R.string.cloud_settings_autoupload_wifi_and_mobile : R.string.cloud_settings_autoupload_wifi_only));

        categoryCellularPhoto.setVisible(autoUploadEnabled && isUsingCellular);
        categoryCellularVideo.setVisible(autoUploadEnabled && isUsingCellular);
        autoUploadRoamingPref.setVisible(autoUploadEnabled && isUsingCellular);
    }

    /**
     * Joins two plural strings with a space. The first picks its plural form by the total folder
     * count, the second by the selected count, and both receive selected then total as format
     * arguments. With 5 folders and 1 selected, part one uses the form for 5 and part two the form
     * for 1.
     */
    @Override
    public void setupBackUpFoldersSubtext(int totalNumberOfFolders, int totalNumberOfSelectedFolders) {

        Resources res = requireContext().getResources();
        String quantityStringPartOne = res
                .getQuantityString(R.plurals.cloud_backup_folder_preference_full_summary_first_part,
                        totalNumberOfFolders,
                        totalNumberOfSelectedFolders,
                        totalNumberOfFolders);

        String quantityStringPartTwo = getActivity().getResources()
                .getQuantityString(R.plurals.cloud_backup_folder_preference_full_summary_second_part,
                        totalNumberOfSelectedFolders,
                        totalNumberOfSelectedFolders,
                        totalNumberOfFolders);
        backupFolderListPref.setSummary(quantityStringPartOne + " " + quantityStringPartTwo);
    }

    @Override
    public PresenterId getPresenterId() {
        return PresenterId.fromClass(AutouploadPreferencesView.class);
    }

    @Override
    public AutouploadPreferencesPresenter createPresenter() {
        // Combines the advertising values read in onCreate with the default locale's language
        // code, for example "en". Both values are assigned before
        // presenterProvider.getPresenter(this) runs in onCreate.
        return new AutouploadPreferencesPresenter(advertisingId, advertisingCampaign, Locale.getDefault().getLanguage());
    }

    @Override
    public void onAccountSelected(@NonNull AccountId accountId) {
        presenter.onAutoUploadAccountSelected(accountId);
    }

    @Override
    public void onAccountSelectionCanceled() {
        presenter.onAccountSelectionCanceled();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // These two flags are read back in onViewCreated. The presenter must already exist, which
        // holds once onCreate has run.
        outState.putBoolean(EXTRAS_SHOWING_FEEDBACK_REQUEST, presenter.isShowingFeedbackRequest());
        outState.putBoolean(EXTRAS_NOTIFICATION_HANDLED, presenter.isNotificationHandled());
        super.onSaveInstanceState(outState);
    }
}
