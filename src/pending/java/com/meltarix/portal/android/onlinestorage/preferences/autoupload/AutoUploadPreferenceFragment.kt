/*
 * Runs an auto-upload settings screen: it builds preferences from an XML resource, turns user
 * input into AutoUpload.Action values for AutoUploadViewModel, and redraws the preferences from
 * each AutoUpload.State it emits. onCreate loads the preferences, looks them up by key, wires
 * click and change listeners and starts collecting one-shot events. onViewCreated starts
 * collecting state, attaches the connection drop-down listener later through view.post, and sends
 * Initialize. Events open the permission dialog, the account picker, the backup folder activity, a
 * feedback page or the timeline. Permission and folder-selection results come back to the view
 * model as further actions.
 */
package com.meltarix.portal.android.onlinestorage.preferences.autoupload

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.preference.DropDownPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorage
import com.meltarix.portal.android.onlinestorage.fragment.IndeterminateProgressDialogFragment
import com.meltarix.portal.android.onlinestorage.homescreen.TrackingCampaign
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.BackupFolderListActivity
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.utils.extension.setPaddingInsetUpdateListener
import com.meltarix.portal.android.onlinestorage.preferences.autoupload.di.AutoUploadViewModelFactoryProvider
import com.meltarix.portal.android.onlinestorage.preferences.autoupload.model.AutoUpload
import com.meltarix.portal.android.onlinestorage.shares.account.AccountPickerFragment
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions
import com.meltarix.portal.android.onlinestorage.utils.FileUtilsKt
import com.meltarix.portal.android.onlinestorage.utils.ui.CloudSnackbar
import com.meltarix.portal.android.onlinestorage.utils.ui.SnackbarModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class AutoUploadPreferenceFragment : PreferenceFragmentCompat(), AccountPickerFragment.Callback {

    /**
     * Each preference field is filled by findPreference in onCreate and is null when its key is
     * missing from the XML; most uses go through safe calls.
     */
    private var autoUpload: SwitchPreference? = null
    private var photoCellularUpload: SwitchPreference? = null
    private var videoCellularUpload: SwitchPreference? = null
    private var backupFolderListPref: Preference? = null
    private var autoUploadChargingPref: SwitchPreference? = null
    private var autoUploadRoamingPref: SwitchPreference? = null
    private var accountPreference: Preference? = null
    private var connectionDropDownPref: DropDownPreference? = null
    /**
     * Looked up with the same key as photoCellularUpload, so both fields point at the same
     * preference; setupMediaUploadOptionsUI toggles its visibility.
     */
    private var categoryCellularPhoto: Preference? = null
    /**
     * Shares its key with videoCellularUpload in the same way.
     */
    private var categoryCellularVideo: Preference? = null
    private var feedback: Preference? = null
    private var toTimelineBtnPref: Preference? = null

    /**
     * Injected in onAttach, which runs before onCreate first touches viewModel, so the lazy
     * factory below always finds it set.
     */
    @Inject
    internal lateinit var factoryProvider: AutoUploadViewModelFactoryProvider

    /**
     * Created lazily on first access; the first access is in onCreate, when the advertising
     * arguments are forwarded.
     */
    private val viewModel: AutoUploadViewModel by viewModels {
        factoryProvider.create(this)
    }

    @Inject
    internal lateinit var tabsLauncher: CustomTabsLauncher

    @Inject
    internal lateinit var cloudSnackbar: CloudSnackbar

    /**
     * Registered during construction, as AndroidX requires before the fragment reaches CREATED;
     * the callback gets a map from permission name to granted flag.
     */
    private val requestPermissionsLauncher =
        this.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result: Map<String, Boolean> -> handleActivityResult(result) }

    /**
     * Opens BackupFolderListActivity; the returned ActivityResult is not inspected, and any return
     * simply triggers a refresh.
     */
    private val requestFolderSelectionLauncher =
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            this.handleFolderSelectionResult(result)
        }

    /**
     * Finds the dialog by the same tag showProgress uses, so it does nothing when no dialog is
     * showing.
     */
    private fun hideProgress() {
        (parentFragmentManager.findFragmentByTag("IndeterminateProgressDialogFragment")
            as? IndeterminateProgressDialogFragment)
            ?.dismiss()
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so the injected fields are set before any later
        // lifecycle callback reads them.
        ComponentProvider.getApplicationComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreatePreferences(bundle: Bundle?, s: String?) {
        // Pseudo-implementation that does nothing. Use onCreate() for sake of convenience.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the findPreference calls below, which return null until the hierarchy is
        // loaded.
        addPreferencesFromResource(R.xml.cloud_autoupload_screen_preferences)

        // The values come from newInstance; a null argument is skipped by let, so no action is
        // sent for it.
        arguments?.getString(EXTRAS_ADVERTISING_ID)?.let { advertisingId ->
            viewModel.onAction(AutoUpload.Action.SetAdvertisingId(advertisingId))
        }
        arguments?.getString(EXTRAS_ADVERTISING_CAMPAIGN)?.let { advertisingCampaign ->
            viewModel.onAction(AutoUpload.Action.SetAdvertisingCampaign(advertisingCampaign))
        }

        // These keys must match the keys in cloud_autoupload_screen_preferences, or the field
        // stays null.
        autoUpload = findPreference("autoupload_enabled")
        photoCellularUpload = findPreference(PREFS_AUTOUPLOAD_CELLULAR_PHOTO)
        videoCellularUpload = findPreference(PREFS_AUTOUPLOAD_CELLULAR_VIDEO)
        backupFolderListPref = findPreference(PREF_AUTOUPLOAD_BACKUPFOLDER_LIST)
        autoUploadChargingPref = findPreference("autoupload_condition_charging")
        autoUploadRoamingPref = findPreference("autoupload_condition_roaming")
        accountPreference = findPreference("autoupload_account_account")
        connectionDropDownPref = findPreference(PREF_AUTOUPLOAD_CONNECTION_DROPDOWN)
        categoryCellularPhoto = findPreference(PREFS_AUTOUPLOAD_CELLULAR_PHOTO)
        categoryCellularVideo = findPreference(PREFS_AUTOUPLOAD_CELLULAR_VIDEO)
        feedback = findPreference(PREF_AUTOUPLOAD_FEEDBACK)
        toTimelineBtnPref = findPreference(PREF_AUTOUPLOAD_SETTINGS_TO_TIMELINE)

        // Runs after the lookups, because listeners can only attach to preferences already found.
        initListeners()

        // Event collection starts before any view exists and runs while the lifecycle is at least
        // CREATED, which is why handlers check isAdded or view before touching UI.
        lifecycleScope.launch {
            viewModel.events
                .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .collect { onEvent(it) }
        }

        // Sent on every onCreate, including when the fragment is recreated.
        viewModel.onAction(AutoUpload.Action.ProcessLaunchFromNotification)
    }

    /**
     * Turns each one-shot event from the view model into one UI operation; no event changes the
     * view model's state directly.
     */
    internal fun onEvent(event: AutoUpload.Event) {
        when (event) {
            AutoUpload.Event.RequestPermission ->
                requestPermission()

            is AutoUpload.Event.OpenSelectAccount ->
                openAccountSelection(event.accounts)

            // Both events lead to the same backup folder activity.
            AutoUpload.Event.OpenSelectFolder,
            AutoUpload.Event.OpenBackupFolder ->
                showBackupFolderList()

            AutoUpload.Event.UnexpectedError ->
                showUnexpectedErrorSnackbar()

            // Only sets the checked state; setting a value in code does not call the change
            // listener, so no OnUploadSwitch action is sent back.
            AutoUpload.Event.TurnOffAutoUpload ->
                setupAutoUploadUI(autoUpload = false)

            AutoUpload.Event.OpenFeedbackForm ->
                openFeedbackForm()

            AutoUpload.Event.OpenTimeline ->
                openTimeline()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // State is collected while at least STARTED; after each stop and restart, the current
        // state is drawn again.
        lifecycleScope.launch {
            viewModel.state
                .flowWithLifecycle(lifecycle)
                .collect { onStateChange(it) }
        }
        // Posted to the view's message queue, so this listener is attached after onViewCreated
        // returns, later than the ones set in initListeners.
        view.post {
            initDropDownListener()
        }
        // Opening from the folder-selection campaign calls the view model directly, so the folder
        // check runs before Initialize is sent.
        if (arguments?.getString(EXTRAS_ADVERTISING_CAMPAIGN) == TrackingCampaign.PHOTOBACKUP_FOLDER_SELECTION.value) {
            viewModel.openBackupFolderAfterChecks()
        }
        viewModel.onAction(AutoUpload.Action.Initialize)

        // Pads the list by the system bars and the display cutout and consumes those insets.
        listView.setPaddingInsetUpdateListener(
            insetsType = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout(),
            shouldConsumeInsets = true
        )
    }

    /**
     * Redraws the whole screen from one state snapshot; every call writes all the fields again, so
     * the result does not depend on earlier states.
     */
    internal fun onStateChange(state: AutoUpload.State) {
        if (state.isLoading) {
            showProgress()
        } else {
            hideProgress()
        }

        // When the feature is absent, the account and condition categories and the timeline button
        // are hidden.
        setCategoriesVisibility(visible = state.hasAutoUploadFeature)

        setPreferencesEnabled(state)

        setupAutoUploadUI(autoUpload = state.useAutoUpload)

        setupFeedbackFormUI(visible = state.shouldShowFeedbackPrompt)

        setupMediaUploadOptionsUI(state)

        setupAccountUI(
            state.accountName,
            state.remainingStorageSpace,
            state.maxStorageSpace
        )

        // Runs last and may disable the backup folder entry when there are no folders.
        setupBackUpFoldersSubtext(state.totalFoldersCount, state.enabledFoldersCount)
    }

    /**
     * Sets which switches can be used, based on whether the feature is available.
     */
    private fun setPreferencesEnabled(state: AutoUpload.State) {
        val isFeatureAvailable = state.hasAutoUploadFeature

        autoUploadChargingPref?.isEnabled = isFeatureAvailable
        photoCellularUpload?.isEnabled = isFeatureAvailable
        videoCellularUpload?.isEnabled = isFeatureAvailable
        autoUploadRoamingPref?.isEnabled = isFeatureAvailable

        // Needs both the feature and an account; for example, the feature present but accountName
        // null leaves the account row disabled.
        accountPreference?.isEnabled = isFeatureAvailable && state.accountName != null
    }

    /**
     * Sets the switches from state and picks the drop-down title and value from the two cellular
     * flags.
     */
    private fun setupMediaUploadOptionsUI(state: AutoUpload.State) {
        autoUploadChargingPref?.isChecked = state.uploadOnChargeOnly
        photoCellularUpload?.isChecked = state.uploadPhotoOnCellular
        videoCellularUpload?.isChecked = state.uploadVideoOnCellular
        autoUploadRoamingPref?.isChecked = state.uploadOnRoaming

        // For example, photo on cellular true and video false gives true: the title and value
        // become Wi-Fi and mobile, and the cellular rows and roaming are shown. If both flags are
        // false, only Wi-Fi is shown and those rows are hidden.
        val showMobileNetworkItems = state.uploadPhotoOnCellular || state.uploadVideoOnCellular

        val title = if (showMobileNetworkItems) {
            R.string.cloud_settings_autoupload_wifi_and_mobile
        } else {
            R.string.cloud_settings_autoupload_wifi_only
        }

        connectionDropDownPref?.title = getString(title)

        val value = if (showMobileNetworkItems) {
            R.string.cloud_autoupload_key_network_wifi_and_mobile
        } else {
            R.string.cloud_autoupload_key_network_wifi
        }

        // The string must equal one of the drop-down's entry values; it is set in code, so the
        // drop-down listener does not fire.
        connectionDropDownPref?.value = getString(value)

        categoryCellularPhoto?.isVisible = showMobileNetworkItems
        categoryCellularVideo?.isVisible = showMobileNetworkItems
        autoUploadRoamingPref?.isVisible = showMobileNetworkItems
    }

    private fun setupAutoUploadUI(autoUpload: Boolean) {
        // The parameter has the same name as the field, so this. is needed to reach the
        // preference.
        this.autoUpload?.isChecked = autoUpload
    }

    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ): RecyclerView {
        val recyclerView: RecyclerView = super.onCreateRecyclerView(inflater, parent, savedInstanceState)
        // With no item animator and no layout animation, the frequent redraws from onStateChange
        // change rows without animation.
        recyclerView.setItemAnimator(null)
        recyclerView.setLayoutAnimation(null)
        return recyclerView
    }

    /**
     * Every listener returns true, so the preference keeps the new value at once instead of
     * waiting for state.
     */
    private fun initListeners() {
        backupFolderListPref?.setOnPreferenceClickListener {
            viewModel.onAction(AutoUpload.Action.OpenBackupFolder)
            true
        }
        autoUpload?.setOnPreferenceChangeListener { _, newValue ->
            viewModel.onAction(AutoUpload.Action.OnUploadSwitch(newValue as Boolean))
            viewModel.onAction(AutoUpload.Action.InvalidateUi)
            true
        }
        photoCellularUpload?.setOnPreferenceChangeListener { _, newValue ->
            viewModel.onAction(AutoUpload.Action.OnCellularPhotoSwitch(newValue as Boolean))
            true
        }
        videoCellularUpload?.setOnPreferenceChangeListener { _, newValue ->
            viewModel.onAction(AutoUpload.Action.OnCellularVideoSwitch(newValue as Boolean))
            true
        }
        autoUploadChargingPref?.setOnPreferenceChangeListener { _, newValue ->
            viewModel.onAction(AutoUpload.Action.OnChargingOnlySwitch(newValue as Boolean))
            true
        }
        autoUploadRoamingPref?.setOnPreferenceChangeListener { _, newValue ->
            viewModel.onAction(AutoUpload.Action.OnRoamingUploadSwitch(newValue as Boolean))
            true
        }
        accountPreference?.setOnPreferenceClickListener {
            viewModel.onAction(AutoUpload.Action.SelectAccount)
            true
        }
        // Uses a non-null assertion, so the feedback and timeline keys must exist in the XML or
        // onCreate throws.
        feedback!!.setOnPreferenceClickListener {
            viewModel.onAction(AutoUpload.Action.OpenFeedbackForm)
            true
        }
        toTimelineBtnPref!!.setOnPreferenceClickListener {
            viewModel.onAction(AutoUpload.Action.OpenTimeline)
            true
        }
    }

    /**
     * Maps the single drop-down onto both cellular switches.
     */
    private fun initDropDownListener() {
        connectionDropDownPref?.setOnPreferenceChangeListener { _, newValue ->
            val selectedOption = newValue == getString(R.string.cloud_autoupload_key_network_wifi_and_mobile)
            viewModel.onAction(AutoUpload.Action.OnCellularPhotoSwitch(selectedOption))
            viewModel.onAction(AutoUpload.Action.OnCellularVideoSwitch(selectedOption))
            true
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so returning from settings or other screens counts again.
        viewModel.onAction(AutoUpload.Action.TrackImpression)
    }

    override fun onPause() {
        super.onPause()
        // Only when the hosting activity is finishing, not when it is rotated or sent to the
        // background.
        if (requireActivity().isFinishing) {
            viewModel.onAction(AutoUpload.Action.ToggleAutoUpload)
        }
    }

    /**
     * Shows a persistent snackbar that leads to the app settings; the exposure is tracked even
     * when there is no view and nothing is shown.
     */
    private fun showReadPermissionRequestSnackbar() {
        viewModel.trackAppPermissionSnackbarExpose()
        val view = view
        if (view != null) {
            cloudSnackbar.show(
                SnackbarModel.Builder()
                    .actionLabel(R.string.cloud_permission_application_settings)
                    .view(view)
                    .text(R.string.cloud_read_storage_permission_snackbar_goto_settings)
                    .onClickListener { v ->
                        viewModel.trackAppPermissionSnackbarUserAction()
                        AndroidPermissions.openAppSettings(v.context)
                    }
                    .persistent(true)
                    .build()
            )
        }
    }

    private fun showUnexpectedErrorSnackbar() {
        // Skipped when the view is gone, because the snackbar needs a view to attach to.
        view?.let { view ->
            cloudSnackbar.show(
                SnackbarModel.Builder()
                    .view(view)
                    .text(R.string.cloud_unexpected_error)
                    .build()
            )
        }
    }

    private fun showBackupFolderList() {
        // Events can arrive while the fragment is detached, and requireActivity would throw then.
        if (!isAdded) {
            return
        }

        val backupFolderListActivityIntent = Intent(requireActivity(), BackupFolderListActivity::class.java)
        requestFolderSelectionLauncher.launch(backupFolderListActivityIntent)
    }

    /**
     * The result is ignored; the UI is invalidated before OnActivityResult is sent.
     */
    fun handleFolderSelectionResult(result: ActivityResult) {
        viewModel.onAction(AutoUpload.Action.InvalidateUi)
        viewModel.onAction(AutoUpload.Action.OnActivityResult)
    }

    private fun handleActivityResult(result: Map<String, Boolean>) {
        // A grant needs a non-empty map with no false values, so an interrupted request that
        // returns an empty map counts as a denial.
        if (result.isNotEmpty() && !result.containsValue(false)) {
            viewModel.onAction(AutoUpload.Action.PermissionGranted)
        } else {
            val view = view
            // With no view, the whole denial branch is skipped, and PermissionDenied is not sent
            // either.
            if (view != null) {
                // If a rationale should be shown, the shared snackbar helper is used; otherwise an
                // equivalent settings snackbar is built here.
                if (AndroidPermissions.shouldShowRequestPermissionRationaleForAny(
                        requireActivity(),
                        AndroidPermissions.readPermissions
                    )
                ) {
                    this.showReadPermissionRequestSnackbar()
                } else {
                    viewModel.trackAppPermissionSnackbarExpose()
                    cloudSnackbar.show(
                        SnackbarModel.Builder()
                            .actionLabel(R.string.cloud_permission_application_settings)
                            .onClickListener { v ->
                                viewModel.trackAppPermissionSnackbarUserAction()
                                AndroidPermissions.openAppSettings(v.context)
                            }
                            .view(view)
                            .text(R.string.cloud_read_storage_permission_snackbar_goto_settings)
                            .persistent(true)
                            .build()
                    )
                }
                // Sent after either snackbar, in both denial cases.
                viewModel.onAction(AutoUpload.Action.PermissionDenied)
            }
        }
    }

    /**
     * Shows the picker in the child fragment manager; the choice comes back through this
     * fragment's AccountPickerFragment.Callback methods.
     */
    private fun openAccountSelection(accounts: List<AccountPickerFragment.AccountItemModel>) {
        if (!isAdded) {
            return
        }

        AccountPickerFragment
            .newInstance(accounts)
            .show(childFragmentManager, AccountPickerFragment::class.java.simpleName)
    }

    /**
     * Tracks an impression, then shows either the settings snackbar, when a rationale is due, or
     * the system permission dialog.
     */
    private fun requestPermission() {
        viewModel.onAction(AutoUpload.Action.TrackImpression)
        val activity = requireActivity()
        val permissions = AndroidPermissions.readPermissions
        val shouldShowRequestPermissionRationale =
            AndroidPermissions.shouldShowRequestPermissionRationaleForAny(activity, permissions)
        if (shouldShowRequestPermissionRationale) {
            this.showReadPermissionRequestSnackbar()
        } else {
            viewModel.trackSystemPermissionDialogExpose()
            requestPermissionsLauncher.launch(permissions)
        }
    }

    /**
     * The tag check keeps repeated loading states from stacking dialogs; hideProgress finds the
     * dialog by the same tag.
     */
    private fun showProgress() {
        val fm = parentFragmentManager
        if (fm.findFragmentByTag("IndeterminateProgressDialogFragment") == null) {
            IndeterminateProgressDialogFragment.newInstance(getString(R.string.cloud_auto_upload_finding_camera_folder_progress_text))
                .show(fm, "IndeterminateProgressDialogFragment")
        }
    }

    /**
     * The title is null when there is no account; the summary is always the formatted remaining
     * and maximum storage.
     */
    private fun setupAccountUI(
        accountName: String?,
        remainingStorageSpace: DigitalStorage,
        maxStorageSpace: DigitalStorage
    ) {
        accountPreference?.title = accountName
        val storageInfo = FileUtilsKt.formatStorageSpaceLeft(requireContext(), remainingStorageSpace, maxStorageSpace)
        accountPreference?.summary = storageInfo
    }

    /**
     * Looks the categories up each time instead of caching them in fields; a missing key is
     * skipped.
     */
    private fun setCategoriesVisibility(visible: Boolean) {
        findPreference<Preference>(PREF_AUTOUPLOAD_ACCOUNT_CATEGORY)?.isVisible = visible
        findPreference<Preference>(PREF_AUTOUPLOAD_CONDITION_CATEGORY)?.isVisible = visible
        findPreference<Preference>(PREF_AUTOUPLOAD_SETTINGS_TO_TIMELINE)?.isVisible = visible
    }

    private fun setupFeedbackFormUI(visible: Boolean) {
        feedback?.isVisible = visible
    }

    /**
     * Builds the host app's launcher intent; the action and extra strings must match what that
     * launcher reads. NEW_TASK with CLEAR_TOP brings an existing launcher instance forward.
     */
    private fun openTimeline() {
        ComponentProvider.getApplicationComponent().hostApi.getLauncherActivityIntent().apply {
            action = "SWITCH_TO_ONLINE_STORAGE_TAB"
            putExtra("ONLINE_STORAGE_TAB_DEEP_NAVIGATION_TARGET", "TARGET_TIMELINE_FRAGMENT")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }.also {
            startActivity(it)
        }
    }

    /**
     * Disables the folder entry when there are no folders and leaves its summary unchanged in that
     * case.
     */
    private fun setupBackUpFoldersSubtext(totalFoldersCount: Int, enabledFoldersCount: Int) {
        val disabled = totalFoldersCount <= 0
        backupFolderListPref?.isEnabled = !disabled

        if (disabled) return

        val resources = requireContext().resources
        // For example, 5 folders with 2 enabled: the first part picks its plural form by 5 and the
        // second by 2, and both get the arguments 2 and 5.
        val firstPartFullSummary = resources.getQuantityString(
            R.plurals.cloud_backup_folder_preference_full_summary_first_part,
            totalFoldersCount, enabledFoldersCount, totalFoldersCount
        )
        val secondPartFullSummary = resources.getQuantityString(
            R.plurals.cloud_backup_folder_preference_full_summary_second_part,
            enabledFoldersCount, enabledFoldersCount, totalFoldersCount
        )
        backupFolderListPref?.summary = "$firstPartFullSummary $secondPartFullSummary"
    }

    /**
     * Callback from the account picker, forwarded to the view model as is.
     */
    override fun onAccountSelected(accountId: AccountId) {
        viewModel.onAction(AutoUpload.Action.OnAccountSelected(accountId))
    }

    override fun onAccountSelectionCanceled() {
        viewModel.onAction(AutoUpload.Action.OnAccountSelectionCanceled)
    }

    private fun openFeedbackForm() {
        // The survey address is a string resource and opens in a custom tab.
        tabsLauncher.launch(getString(R.string.cloud_autobackup_survey_url), requireActivity())
    }

    companion object {
        const val TAG = "AutoUploadPreferenceFragment"

        /**
         * Preference keys must match those in the preference XML resource.
         */
        private const val PREF_AUTOUPLOAD_FEEDBACK = "autoupload_feedback"
        private const val PREF_AUTOUPLOAD_SETTINGS_TO_TIMELINE = "autoupload_settings_to_timeline"
        private const val PREF_AUTOUPLOAD_CONNECTION_DROPDOWN = "autoupload_connection_selection"
        private const val PREF_AUTOUPLOAD_BACKUPFOLDER_LIST = "autoupload_backupfolder"
        private const val PREF_AUTOUPLOAD_CONDITION_CATEGORY = "autoupload_condition_category"
        private const val PREF_AUTOUPLOAD_ACCOUNT_CATEGORY = "autoupload_account_category"

        private const val PREFS_AUTOUPLOAD_CELLULAR_PHOTO = "autoupload_photo_cellular"
        private const val PREFS_AUTOUPLOAD_CELLULAR_VIDEO = "autoupload_video_cellular"

        /**
         * Argument keys shared by newInstance and onCreate.
         */
        private const val EXTRAS_ADVERTISING_ID = "EXTRAS_ADVERTISING_ID"
        private const val EXTRAS_ADVERTISING_CAMPAIGN = "EXTRAS_ADVERTISING_CAMPAIGN"

        @JvmStatic
        fun newInstance(advertisingId: String?, advertisingCampaign: String?): AutoUploadPreferenceFragment {
            return AutoUploadPreferenceFragment().apply {
                arguments = bundleOf(
                    EXTRAS_ADVERTISING_ID to advertisingId,
                    EXTRAS_ADVERTISING_CAMPAIGN to advertisingCampaign
                )
            }
        }
    }
}
