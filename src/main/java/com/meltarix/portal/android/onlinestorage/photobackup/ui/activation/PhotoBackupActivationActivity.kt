/*
 * Hosts the photo backup activation screen. It reads tracking extras from the launching intent,
 * makes the window draw edge to edge behind transparent system bars, and then registers four
 * result launchers that turn each result into a view model action. While the activity is started,
 * those launchers go, with the activity, to an EventsCollectionRoutine whose collectEvents is
 * suspended on. The Compose screen renders from the same view model, and companion builders create
 * launch intents that differ only in their extras.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.activation

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivityResultContract
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher
import com.meltarix.portal.android.onlinestorage.activity.BaseActivity
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.cloudcore.utils.extension.getBrandedStatusBarStyle
import com.meltarix.portal.android.onlinestorage.premium.CloudUpsellManager
import javax.inject.Inject
import kotlinx.coroutines.launch

class PhotoBackupActivationActivity : BaseActivity() {

    /**
     * Read lazily by the viewModels delegate, so injection in onCreate must run before the first
     * access of viewModel.
     */
    @Inject
    internal lateinit var factory: PhotoBackupActivationViewModelFactory

    @Inject
    internal lateinit var cloudUpsellManager: CloudUpsellManager

    @Inject
    internal lateinit var anaDispatcher: AnaDispatcher

    private var campaign: String? = null
    private var advertisingId: String? = null

    /**
     * Created on first access with the injected factory; touching it before the inject call in
     * onCreate would hit an uninitialized lateinit.
     */
    internal val viewModel: PhotoBackupActivationViewModel by viewModels { factory }

    /**
     * Registered during construction because launchers must be registered before the activity
     * reaches STARTED; the upsell flow in launchUpsellIfAvailable passes this launcher, and its
     * result is handed to cloudUpsellManager with the fragment manager.
     */
    internal val iapLauncher = registerForActivityResult(InAppPurchaseActivityResultContract()) { result ->
        cloudUpsellManager.handleUpsellResult(result, supportFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must precede setPhotoBackupContent, whose launchers and Compose screen use viewModel and
        // the injected managers.
        ComponentProvider.getApplicationComponent().inject(this)

        // The "info.layer.pcl.campaign" extra wins; for an intent from getIntent with campaign
        // "spring" and no such extra, campaign becomes "spring", and with neither extra it stays
        // null.
        campaign = intent.getStringExtra("info.layer.pcl.campaign")
            ?: intent.getStringExtra(EXTRA_TRACKING_CAMPAIGN)
        advertisingId = intent.getStringExtra("info.layer.pcl.id")

        // amx_common_edge_to_edge_brandedstatus
        enableEdgeToEdge(statusBarStyle = getBrandedStatusBarStyle())
        // Content is laid out under the status and navigation bars, which are made fully
        // transparent.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // end amx_common_edge_to_edge_brandedstatus

        val targetCutoutMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From API 30 content may extend into cutouts on every edge; earlier versions only
            // allow the short edges.
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
        } else {
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        // Reassigning window.attributes to itself is what applies the edited LayoutParams to the
        // window; editing the object alone does not, and the check skips the update when the mode
        // already matches.
        if (window.attributes.layoutInDisplayCutoutMode != targetCutoutMode) {
            window.attributes.layoutInDisplayCutoutMode = targetCutoutMode
            window.attributes = window.attributes
        }

        // These setters exist only from API 29; turning enforcement off stops the system from
        // adding a contrast scrim behind the transparent bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }

        setPhotoBackupContent()
    }

    /**
     * Registers the permission and folder picker launchers, runs [collectPhotoBackupState]
     * while the activity is started, and sets the Compose screen.
     */
    private fun setPhotoBackupContent() {
        // All launchers are registered here in onCreate, before STARTED; each maps its result to a
        // distinct screen action.
        val activatePermissionsLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
                viewModel.onAction(PhotoBackupActivationScreen.Action.OnActivatePermissionResult(results))
            }
        val pickPermissionsLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
                viewModel.onAction(PhotoBackupActivationScreen.Action.OnPickFoldersPermissionResult(results))
            }
        // The result code and data are ignored, so the action is sent whether the picker finished
        // or was cancelled.
        val folderPickerLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                viewModel.onAction(PhotoBackupActivationScreen.Action.FolderPickerComplete)
            }
        val activationFolderPickerLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                viewModel.onAction(PhotoBackupActivationScreen.Action.OnFoldersSelectedToActivate)
            }

        // Runs only while the activity is STARTED; cancelled when it is STOPPED and restarted when started again.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The launchers are local to this method, so they are passed in explicitly.
                collectPhotoBackupState(
                    folderPickerLauncher = folderPickerLauncher,
                    activationFolderPickerLauncher = activationFolderPickerLauncher,
                    activatePermissionsLauncher = activatePermissionsLauncher,
                    pickPermissionsLauncher = pickPermissionsLauncher,
                )
            }
        }

        setContent {
            PhotoBackupActivationScreen(model = viewModel)
        }
    }

    /**
     * A new routine is built each time the lifecycle re-enters STARTED, so no routine state
     * survives a stop.
     */
    private suspend fun collectPhotoBackupState(
        folderPickerLauncher: ActivityResultLauncher<Intent>,
        activationFolderPickerLauncher: ActivityResultLauncher<Intent>,
        activatePermissionsLauncher: ActivityResultLauncher<Array<String>>,
        pickPermissionsLauncher: ActivityResultLauncher<Array<String>>,
    ) = EventsCollectionRoutine(
        this, folderPickerLauncher, activationFolderPickerLauncher, activatePermissionsLauncher, pickPermissionsLauncher,
    ).collectEvents()

    companion object {
        internal const val EXTRA_TRACKING_CAMPAIGN = "extra.tracking.campaign"
        internal const val EXTRA_ENABLE_PHOTO_BACKUP = "extra_enable_photo_backup"
        internal const val EXTRA_OPEN_FOLDER_SELECTION = "extra_open_folder_selection"

        // NEW_TASK allows starting from a non-activity context; a null campaign stores a null
        // extra, which reads back as null.
        @JvmStatic
        fun getIntent(context: Context, trackingCampaign: String?): Intent {
            return Intent(context, PhotoBackupActivationActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                this.putExtra(EXTRA_TRACKING_CAMPAIGN, trackingCampaign)
            }
        }

        // Sets the enable-backup flag to true.
        @JvmStatic
        fun getActivationIntent(context: Context): Intent {
            return Intent(context, PhotoBackupActivationActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(EXTRA_ENABLE_PHOTO_BACKUP, true)
            }
        }

        // Sets the open-folder-selection flag to true.
        @JvmStatic
        fun getFolderSelectionIntent(context: Context): Intent {
            return Intent(context, PhotoBackupActivationActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(EXTRA_OPEN_FOLDER_SELECTION, true)
            }
        }
    }
}
