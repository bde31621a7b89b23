/*
 * Hosts the auto-upload settings screen in one of two forms, chosen in onCreate by a feature flag.
 * With the flag on, it shows a Compose photo-backup activation screen. Its view model receives the
 * results of four activity-result launchers and runs while the activity is started. With the flag
 * off, it inflates a preference layout and places AutoUploadPreferenceFragment in it, passing the
 * campaign and advertising id taken from the launching intent. The options menu and action bar
 * setup check the same flag, so the up button is only wired in the fragment form.
 */
package com.meltarix.portal.android.onlinestorage.preferences.autoupload

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.meltarix.portal.android.onlinestorage.activity.BaseActivity
import com.meltarix.portal.android.onlinestorage.config.features.FeatureFlagsConfigStore
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.utils.extension.getBrandedStatusBarStyle
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationScreen
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationViewModel
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationViewModelFactory
import com.meltarix.portal.android.onlinestorage.upselling.UpsellingPerformer
import javax.inject.Inject
import kotlinx.coroutines.launch

class AutoUploadPreferenceActivity : BaseActivity() {

    @Inject
    internal lateinit var factory: PhotoBackupActivationViewModelFactory

    @Inject
    internal lateinit var upsellingPerformer: UpsellingPerformer

    @Inject
    internal lateinit var featureFlagsConfigStore: FeatureFlagsConfigStore

    /**
     * Both values are read from the launching intent in onCreate and are only handed to the
     * fragment form; either stays null when its extra is absent.
     */
    private var campaign: String? = null
    private var advertisingId: String? = null

    /**
     * Created lazily from the injected factory, so it must not be touched before the inject call
     * in onCreate.
     */
    private val viewModel: PhotoBackupActivationViewModel by viewModels { factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the feature flag check and before any lateinit field is read, or those
        // reads throw.
        ComponentProvider.getApplicationComponent().inject(this)

        // The first key wins; an intent built by getIntent carries only EXTRA_TRACKING_CAMPAIGN,
        // so the fallback supplies its value.
        campaign = intent.getStringExtra("info.layer.pcl.campaign")
            ?: intent.getStringExtra(EXTRA_TRACKING_CAMPAIGN)
        advertisingId = intent.getStringExtra("info.layer.pcl.id")

        enableEdgeToEdge(statusBarStyle = getBrandedStatusBarStyle())
        val window = window
        // Together with the transparent bar colours, this lets content draw behind the status and
        // navigation bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        // API 30 and above use ALWAYS; older versions use SHORT_EDGES.
        val displayCutoutMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
        } else {
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        if (window.attributes.layoutInDisplayCutoutMode != displayCutoutMode) {
            window.attributes.layoutInDisplayCutoutMode = displayCutoutMode
            // Assigning the attributes back is what applies the changed field; the check above
            // skips this when the mode already matches.
            window.attributes = window.attributes
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Stops the system from drawing a contrast scrim over the transparent bars.
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }

        if (featureFlagsConfigStore.isNewPhotoBackupJourneyEnabled) {
            setPhotoBackupContent()
            // Returning here skips the preference layout and fragment, so campaign and
            // advertisingId are not used on this path.
            return
        }

        setContentView(R.layout.cloud_activity_preference)
        findViewById<View>(R.id.root)?.let {
            // The root view may be absent, hence the safe call; this makes window insets dispatch
            // the same way on older API levels.
            ViewGroupCompat.installCompatInsetsDispatch(it)
        }
        setTitle(R.string.cloud_settings_autoupload_upload_title)

        val fragment: AutoUploadPreferenceFragment = AutoUploadPreferenceFragment.newInstance(advertisingId, campaign)
        // Replace rather than add, so rerunning onCreate leaves a single fragment in the
        // container.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.preference_activity_fragment_container, fragment, "AutoUploadPreferenceFragment")
            .commit()
    }

    private fun setPhotoBackupContent() {
        upsellingPerformer.setupIapLauncher(this, supportFragmentManager)

        // Launchers are registered during onCreate, before the activity starts, as
        // registerForActivityResult requires; each callback only forwards its result to the view
        // model as an action.
        val activationPermissionsLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            viewModel.onAction(PhotoBackupActivationScreen.Action.OnActivatePermissionResult(result))
        }

        val folderPickerPermissionsLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            viewModel.onAction(PhotoBackupActivationScreen.Action.OnPickFoldersPermissionResult(result))
        }

        // The returned result is ignored; only completion is reported.
        val folderPickerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            viewModel.onAction(PhotoBackupActivationScreen.Action.FolderPickerComplete)
        }

        val folderPickerActivationLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            viewModel.onAction(PhotoBackupActivationScreen.Action.OnFoldersSelectedToActivate)
        }

        lifecycleScope.launch {
            // Restarts photoBackupActivation each time the activity reaches STARTED and cancels it
            // when stopped, handing over the launchers so the view model can fire them.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.photoBackupActivation(
                    folderPickerLauncher,
                    folderPickerActivationLauncher,
                    activationPermissionsLauncher,
                    folderPickerPermissionsLauncher
                )
            }
        }

        setContent {
            PhotoBackupActivationScreen(viewModel = viewModel)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // In the Compose form the home item falls through to the superclass.
        if (!featureFlagsConfigStore.isNewPhotoBackupJourneyEnabled && item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after onCreate, so the layout is already set; supportActionBar may still be null.
        if (!featureFlagsConfigStore.isNewPhotoBackupJourneyEnabled) {
            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    companion object {
        @JvmField
        val EXTRA_OPEN_FOLDER_SELECTION = "extra_open_folder_selection"

        const val EXTRA_TRACKING_CAMPAIGN = "extra.tracking.campaign"

        @JvmStatic
        fun getIntent(context: Context, trackingCampaign: String?): Intent {
            val autoUploadPrefsIntent = Intent(context, AutoUploadPreferenceActivity::class.java)
            autoUploadPrefsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            autoUploadPrefsIntent.putExtra(EXTRA_TRACKING_CAMPAIGN, trackingCampaign)
            return autoUploadPrefsIntent
        }

        @JvmStatic
        fun getFolderSelectionIntent(context: Context): Intent {
            val autoUploadPrefsIntent = Intent(context, AutoUploadPreferenceActivity::class.java)
            autoUploadPrefsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            autoUploadPrefsIntent.putExtra(EXTRA_OPEN_FOLDER_SELECTION, true)
            return autoUploadPrefsIntent
        }
    }
}
