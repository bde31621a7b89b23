/*
 * Builds a debug-drawer panel of developer toggles, one text field and action buttons, and routes
 * every user change to DeveloperActions. onCreateView inflates the layout and hands it to
 * bindView, which stores each control in a nullable field and attaches its listener. onCreateView
 * then pushes stored values from DeveloperPreferences, AppSettingsPreferences and CurrentTime into
 * those controls. Toggle state is read from the preference objects but written only through
 * DeveloperActions. Buttons trigger one-off actions that are never read back, and the bucket field
 * writes on every edit through CocosBucketTextWatcher.
 */
package com.meltarix.portal.android.onlinestorage.preferences.debugmenu

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.compose.ui.platform.ComposeView
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences
import com.meltarix.portal.android.onlinestorage.developer.DeveloperActions
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.inapppurchase.IAPDevelopersHelper
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.modules.HostBuildConfig
import io.palaima.debugdrawer.base.DebugModuleAdapter

/**
 * Of the constructor dependencies, context is used only to show the IAP toast, and
 * iapDevelopersHelper only supplies the product IDs for the IAPFS request button. The remaining
 * dependencies serve the toggles: the preference objects and currentTime are read, and
 * developerActions is written.
 */
class AppSettingsModule(
    private val context: Context,
    private val developerActions: DeveloperActions,
    private val developerPreferences: DeveloperPreferences,
    private val appSettingsPreferences: AppSettingsPreferences,
    private val currentTime: CurrentTime,
    private val iapDevelopersHelper: IAPDevelopersHelper
) : DebugModuleAdapter() {

    /**
     * Every view field below stays null until bindView runs. Calls on them use ?., so a control
     * whose id is not found in the inflated layout is left unwired without an error.
     */
    private var composeView: ComposeView? = null
    private var unifiedFilePreviewerFeatureCheckbox: AppCompatCheckBox? = null
    private var newTimelineFeatureCheckbox: AppCompatCheckBox? = null
    private var momentsFeatureCheckbox: AppCompatCheckBox? = null
    private var photoRemindersFeatureCheckbox: AppCompatCheckBox? = null
    private var photoRemindersOptInFeatureCheckbox: AppCompatCheckBox? = null
    private var developmentSettingsCheckbox: AppCompatCheckBox? = null
    private var strictModeSwitch: AppCompatCheckBox? = null
    private var leakCanarySwitch: AppCompatCheckBox? = null
    private var useDraftForOtherCocosSwitch: AppCompatCheckBox? = null
    private var gmxRebrandingCheckBox: AppCompatCheckBox? = null
    private var useDraftForPclCocosSwitch: AppCompatCheckBox? = null
    /**
     * This is the only view field with public visibility. It holds the bucket input once bindView
     * has run.
     */
    var cocosBucketEditText: EditText? = null
    private var forceIap: AppCompatCheckBox? = null
    private var suspendCocosConfig: AppCompatCheckBox? = null
    private var activateChuckerSwitch: AppCompatCheckBox? = null
    private var uploadOnlyNewPhotosCheckbox: AppCompatCheckBox? = null
    private var dedicatedMomentsTabFeatureCheckbox: AppCompatCheckBox? = null
    private var newShareSettingsFeatureCheckbox: AppCompatCheckBox? = null
    private var sharedAlbumFeatureCheckbox: AppCompatCheckBox? = null

    /**
     * Checkboxes are seeded from the stored preferences only after bindView has attached their
     * listeners, so each isChecked assignment that differs from the default fires the matching
     * DeveloperActions setter once with the value it just read; the suspend box only acts when its
     * state differs from the stored suspension.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        // The layout is inflated against parent with attachToRoot set to false. The view is
        // therefore not added to parent here and is returned to the caller.
        val view =
            inflater.inflate(R.layout.cloud_debug_module_content, parent, false)
        // bindView must run before the seeding below. If it did not, every field would still be
        // null, each ?. assignment would be skipped, and the panel would show layout defaults.
        bindView(view)
        unifiedFilePreviewerFeatureCheckbox?.isChecked =
            developerPreferences.getUnifiedFilePreviewerEnabled()
        newTimelineFeatureCheckbox?.isChecked = developerPreferences.getNewTimelineEnabled()
        momentsFeatureCheckbox?.isChecked = developerPreferences.getMomentsEnabled()
        photoRemindersFeatureCheckbox?.isChecked = developerPreferences.getPhotoRemindersEnabled()
        photoRemindersOptInFeatureCheckbox?.isChecked =
            developerPreferences.getPhotoRemindersOptInEnabled()
        developmentSettingsCheckbox?.isChecked = developerActions.isDevelopmentModeOn
        strictModeSwitch?.isChecked = developerPreferences.isStrictModeOn()
        leakCanarySwitch?.isChecked = developerPreferences.isLeakCanaryOn()
        useDraftForOtherCocosSwitch?.isChecked = developerPreferences.getCocosDraft()
        useDraftForPclCocosSwitch?.isChecked = developerPreferences.getPclCocosDraft()
        forceIap?.isChecked = developerPreferences.getForceIap()
        // The box is shown checked only while the current time is strictly before the stored
        // suspend-until time. For example, with suspend-until at 1000 and millis at 400 it is
        // checked, but at millis 1000 it is not. The listener evaluates the same expression, so
        // this seeding never triggers a suspend call.
        suspendCocosConfig?.isChecked =
            currentTime.millis < developerPreferences.getCocosConfigSuspendUntil()
        // The text watcher is already attached, so this setText also fires afterTextChanged. As a
        // result, setCocosBucket receives the stored bucket's string form each time the view is
        // created.
        cocosBucketEditText?.setText(appSettingsPreferences.getCocosBucket().toString())
        activateChuckerSwitch?.isChecked = developerPreferences.getActivateChucker()
        uploadOnlyNewPhotosCheckbox?.isChecked = developerPreferences.isOnlyNewPhotosOptionEnabled()
        gmxRebrandingCheckBox?.isChecked = developerPreferences.getGmxRebrandingEnabled()
        sharedAlbumFeatureCheckbox?.isChecked = developerPreferences.getSharedPhotoAlbumEnabled()
        return view
    }

    /**
     * Looks up every control first and then attaches listeners. Each checkbox listener passes the
     * new checked state straight to its DeveloperActions setter, so that setter runs on user taps
     * and on programmatic isChecked changes alike.
     */
    private fun bindView(view: View) {
        unifiedFilePreviewerFeatureCheckbox =
            view.findViewById(R.id.unified_file_previewer_in_cloud_enabled)
        newTimelineFeatureCheckbox = view.findViewById(R.id.new_timeline_feature_enabled)
        momentsFeatureCheckbox = view.findViewById(R.id.moments_feature_enabled)
        photoRemindersFeatureCheckbox = view.findViewById(R.id.photo_reminders_enabled)
        photoRemindersOptInFeatureCheckbox = view.findViewById(R.id.photo_reminders_opt_in_enabled)
        developmentSettingsCheckbox = view.findViewById(R.id.development_settings_enabled)
        strictModeSwitch = view.findViewById(R.id.debug_strict_mode_switch)
        leakCanarySwitch = view.findViewById(R.id.debug_leakcanary_switch)
        useDraftForOtherCocosSwitch = view.findViewById(R.id.debug_use_cocos_draft)
        useDraftForPclCocosSwitch = view.findViewById(R.id.debug_use_pcl_cocos_draft)
        forceIap = view.findViewById(R.id.debug_force_iap)
        suspendCocosConfig = view.findViewById(R.id.suspend_cocos_config)
        cocosBucketEditText = view.findViewById(R.id.debug_cocos_bucket_setting)
        activateChuckerSwitch = view.findViewById(R.id.debug_chucker_activation_switch)
        uploadOnlyNewPhotosCheckbox = view.findViewById(R.id.upload_only_new_photos_enabled)
        composeView = view.findViewById(R.id.compose_view)
        gmxRebrandingCheckBox = view.findViewById(R.id.gmx_rebranding_enabled)
        sharedAlbumFeatureCheckbox = view.findViewById(R.id.shared_album_enabled)

        unifiedFilePreviewerFeatureCheckbox?.setOnCheckedChangeListener { _, isChecked -> developerActions.setUnifiedFilePreviewerFeature(isChecked) }
        newTimelineFeatureCheckbox?.setOnCheckedChangeListener { _, isChecked -> developerActions.setNewTimelineFeature(isChecked) }
        momentsFeatureCheckbox?.setOnCheckedChangeListener { _, isChecked -> developerActions.setMomentsFeature(isChecked) }
        photoRemindersFeatureCheckbox?.setOnCheckedChangeListener { _, isChecked ->
            developerActions.setPhotoRemindersFeature(isChecked)
        }
        photoRemindersOptInFeatureCheckbox?.setOnCheckedChangeListener { _, isChecked ->
            developerActions.setPhotoRemindersOptInFeature(isChecked)
        }
        developmentSettingsCheckbox?.setOnCheckedChangeListener { _, isChecked -> developerActions.setDevelopmentMode(isChecked) }
        strictModeSwitch?.setOnCheckedChangeListener { _, isChecked -> developerActions.setStrictMode(isChecked) }
        // The switch can only be toggled by the user in debug builds.
        leakCanarySwitch?.isEnabled = HostBuildConfig.isDebug()
        // The listener also ANDs the value with isDebug, because seeding in onCreateView changes
        // the state programmatically even when the switch is disabled. In a release build with a
        // stored true, the box shows checked but setLeakCanaryEnabled receives false.
        leakCanarySwitch?.setOnCheckedChangeListener { _, isChecked ->
            developerActions.setLeakCanaryEnabled(isChecked && HostBuildConfig.isDebug())
        }
        useDraftForOtherCocosSwitch?.setOnCheckedChangeListener { _, isChecked ->
            developerActions.setDraftOtherCocos(isChecked)
        }
        useDraftForPclCocosSwitch?.setOnCheckedChangeListener { _, isChecked ->
            developerActions.setDraftPclCocos(isChecked)
        }
        forceIap?.setOnCheckedChangeListener { _, isChecked -> developerActions.setForceIap(isChecked) }
        // A suspend call is made only when the new checked state differs from the current
        // suspension. For example, checking the box at millis 500 with suspend-until at 0 gives
        // true versus false, so suspendCocosConfigFor24hours(true) runs. Seeding to true while
        // already suspended gives true versus true, so no call is made. If a suspension expires
        // while the panel is open, unchecking gives false versus false and also makes no call.
        suspendCocosConfig?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked != (currentTime.millis < developerPreferences.getCocosConfigSuspendUntil())) {
                developerActions.suspendCocosConfigFor24hours(isChecked)
            }
        }
        // The watcher fires after every edit, so each keystroke stores the partial text typed so
        // far.
        cocosBucketEditText?.addTextChangedListener(CocosBucketTextWatcher())
        activateChuckerSwitch?.setOnCheckedChangeListener { _, isChecked ->
            developerActions.setChuckerEnabled(
                isChecked
            )
        }
        uploadOnlyNewPhotosCheckbox?.setOnCheckedChangeListener { _, isChecked ->
            developerActions.setUploadOnlyNewPhotosFeature(
                isChecked
            )
        }
        gmxRebrandingCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            developerActions.setGmxRebrandingEnabled(isChecked)
        }
        sharedAlbumFeatureCheckbox?.setOnCheckedChangeListener { _, isChecked ->
            developerActions.setSharedAlbumFeature(isChecked)
        }

        // The buttons from here to the end of bindView each start a single DeveloperActions
        // operation per click. They keep no state in this module and update none of the toggles
        // above.
        view.findViewById<View>(R.id.debug_upload_queue_retry_job).setOnClickListener { developerActions.retryUploadQueue() }
        view.findViewById<View>(R.id.debug_glide_disk_cache_clean_up).setOnClickListener { developerActions.cleanGlideDiskCache() }
        view.findViewById<View>(R.id.spotlight_preferences).setOnClickListener { developerActions.resetSpotlight() }
        view.findViewById<View>(R.id.debug_autobackup_reset_attention_message_preferences)
            .setOnClickListener { developerActions.resetAttentionMessages() }
        view.findViewById<View>(R.id.debug_autobackup_reset_autobackup_advertising_preferences)
            .setOnClickListener { developerActions.resetAutoBackupAdvertising() }
        view.findViewById<View>(R.id.debug_trigger_pcl_download).setOnClickListener {
            developerActions.downloadPcl()
        }
        view.findViewById<View>(R.id.debug_trigger_cocos_download).setOnClickListener {
            developerActions.downloadCocosConfig()
        }
        view.findViewById<View>(R.id.trigger_auto_backup_advertisement_notification)
            .setOnClickListener { developerActions.triggerAutoBackupNotification() }
        view.findViewById<View>(R.id.trigger_new_backup_folder_notification)
            .setOnClickListener { developerActions.triggerNewFolderNotification() }

        view.findViewById<View>(R.id.debug_make_crash).setOnClickListener { developerActions.makeCrash() }
        view.findViewById<View>(R.id.debug_make_handled_crash).setOnClickListener { developerActions.makeHandledCrash() }
        // Restarting goes through DeveloperActions. No toggle is re-read afterwards, so what the
        // panel shows after a restart depends only on the next onCreateView.
        view.findViewById<View>(R.id.debug_restart_app).setOnClickListener {
            @Suppress("MagicNumber")
            developerActions.restartApp()
        }
        view.findViewById<View>(R.id.debug_clear_access_token).setOnClickListener { developerActions.clearAccessTokens() }
        view.findViewById<View>(R.id.debug_clear_refresh_token).setOnClickListener { developerActions.clearRefreshToken() }
        view.findViewById<View>(R.id.debug_trigger_faq_download).setOnClickListener { developerActions.downloadFaq() }
        view.findViewById<View>(R.id.debug_autoupload_resuming_job).setOnClickListener { developerActions.resumeAutoUpload() }
        view.findViewById<View>(R.id.debug_show_share_notification).setOnClickListener { developerActions.triggerWritableShareTestNotification() }

        // quota
        view.findViewById<View>(R.id.debug_show_quota_notification).setOnClickListener { developerActions.showQuotaNotification() }

        // The two enqueue buttons and the big-PCL button below each start their own separate
        // action. None of them depends on another having run first.
        view.findViewById<View>(R.id.debug_enqueue_pcl).setOnClickListener { developerActions.enqueuePCL() }
        view.findViewById<View>(R.id.debug_enqueue_iapId).setOnClickListener { developerActions.enqueueIapUserId() }

        view.findViewById<View>(R.id.debug_enqueue_big_pcl).setOnClickListener { developerActions.enqueueBigPCL() }

        // IAPFSRequest
        view.findViewById<View>(R.id.debug_make_iapfs_request).setOnClickListener {
            // The product IDs are fetched fresh on every click rather than cached in a field.
            val productIds = iapDevelopersHelper.getNavDrawerProductIds()
            // With no product IDs, a long toast is shown and the click returns before any request
            // is made. The request therefore always carries at least one product ID.
            if (productIds.isEmpty()) {
                Toast.makeText(context, "IAP not supported", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            // The first argument is a fixed string identifying the nav-drawer placement, not a
            // value from preferences.
            developerActions.makeIAPFSRequest("cloud_navdrawer", productIds)
        }

        view.findViewById<View>(R.id.debug_request_fastquota).setOnClickListener { developerActions.makeFastQuotaRequest() }

        // This and the two photo-reminder reset buttons below only call into DeveloperActions. The
        // moments and photo-reminder checkboxes keep whatever state they showed before.
        view.findViewById<View>(R.id.debug_clear_moments_onboarding_flag).setOnClickListener {
            developerActions.clearShowMomentsOnboardingFlag()
        }

        view.findViewById<View>(R.id.debug_reset_photo_reminders_opt_in_dialog_state)
            .setOnClickListener {
                developerActions.resetPhotoRemindersOptInDialogState()
            }
        view.findViewById<View>(R.id.debug_reset_photo_reminders_opt_in_do_not_show_again_state)
            .setOnClickListener {
                developerActions.resetPhotoRemindersOptInDialogDoNotShowAgainState()
            }
    }

    /**
     * Declared as an inner class so it can reach developerActions on the enclosing module.
     */
    inner class CocosBucketTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        /**
         * Only the final text matters here, so the two callbacks above are left empty. The whole
         * current field content is sent on each change, including the setText in onCreateView and
         * every keystroke. A cleared field is passed on as-is without validation.
         */
        override fun afterTextChanged(s: Editable) {
            developerActions.setCocosBucket(s.toString())
        }
    }
}
