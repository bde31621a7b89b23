/*
 * Shows cloud files in a full-screen, edge-to-edge preview. The companion start method puts the
 * resource list into the process-wide DataHelper cache and sends a parcelable CloudLaunchParams in
 * the intent. onCreate reads both back and takes the trash flag and selected id from saved state
 * when a bundle exists, then initialises the view model before setting the Compose screen.
 * onSaveInstanceState stores the id of the resource currently shown, so a recreated activity
 * reopens on the same item. onPause empties the cache only once the activity is finishing.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceBasic
import com.meltarix.portal.android.onlinestorage.utils.DataHelper
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import timber.log.Timber

class CloudFilePreviewActivity : ComponentActivity() {

    @Inject
    lateinit var factoryCloudFilePreview: CloudFilePreviewViewModelFactory

    /**
     * The view model is built lazily through the injected factory, so it must not be read before
     * injection in onCreate has run.
     */
    private val cloudFilePreviewViewModel: CloudFilePreviewViewModel by viewModels { factoryCloudFilePreview }

    private var fileOpenScreen: FileOpenScreen? = null
    private var cloudLaunchParams: CloudLaunchParams? = null
    private var isFromTrash: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the factory is already set if anything during
        // restoration asks for the view model.
        ComponentProvider.getApplicationComponent().inject(this)
        super.onCreate(savedInstanceState)

        val style = SystemBarStyle.dark(
            Color.TRANSPARENT
        )
        enableEdgeToEdge(
            statusBarStyle = style,
            navigationBarStyle = style,
        )

        // Setup immersive window
        with(window!!) {
            WindowCompat.setDecorFitsSystemWindows(this, false)

            // Make system bars transparent
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT

            // API 30 and above use ALWAYS; older versions use SHORT_EDGES. Either way, content can
            // draw into the display cutout area.
            val shortEdges =
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
                } else {
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            if (attributes.layoutInDisplayCutoutMode != shortEdges) {
                attributes.layoutInDisplayCutoutMode = shortEdges
                // Changing the returned params object alone does not update the window; assigning
                // it back calls setAttributes so the new cutout mode takes effect.
                attributes = attributes
            }

            // Disables the system bar contrast scrims
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                isStatusBarContrastEnforced = false
                isNavigationBarContrastEnforced = false
            }
        }

        cloudLaunchParams = extractLaunchParams(intent)
        if (cloudLaunchParams != null) {
            fileOpenScreen = cloudLaunchParams!!.fileOpenScreen
            // A saved bundle wins over the intent so values survive recreation; on first launch
            // the bundle is null, so the intent's flag and selected resource are used.
            isFromTrash = savedInstanceState?.getBoolean(KEY_IS_FROM_TRASH) ?: cloudLaunchParams!!.isFromTrash

            val selectedResourceId = savedInstanceState?.getString(KEY_SELECTED_RESOURCE_ID)
                ?: cloudLaunchParams!!.selectedResource.resourceId

            // If the cache has no list for IMAGE_BROWSER, the preview falls back to just the
            // selected resource.
            val images = getResourcesFromProcessCache()
            cloudFilePreviewViewModel.initializeCloud(
                resources = images,
                cachedPreviewSize = cloudLaunchParams!!.cachedPreviewSize,
                initialResourceId = selectedResourceId
            )
        } else {
            Timber.w("CloudFilePreviewActivity was started without launch params")
            // Without launch params there is nothing to open, so the view model shows an empty
            // preview instead of initialising with resources.
            cloudFilePreviewViewModel.showEmptyPreview()
        }

        setContent {
            CloudFilePreviewScreen(
                model = cloudFilePreviewViewModel,
                onBack = {
                    onBackPressedDispatcher.onBackPressed()
                },
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_IS_FROM_TRASH, isFromTrash)
        val currentResourceId =
            cloudFilePreviewViewModel.state.value.currentResourceId
        currentResourceId?.let {
            outState.putString(KEY_SELECTED_RESOURCE_ID, it)
        }
    }

    override fun onPause() {
        super.onPause()
        // This check skips configuration changes, so a rotated or recreated instance can still
        // read the cached list; the cache is cleared only when leaving for good.
        if (isFinishing) {
            DataHelper.removeResources(DataHelper.DataType.IMAGE_BROWSER)
        }
    }

    private fun extractLaunchParams(intent: Intent): CloudLaunchParams? {
        // API 33 added the typed overload; older versions need the deprecated untyped call.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(KEY_LAUNCH_PARAMS, CloudLaunchParams::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<CloudLaunchParams>(KEY_LAUNCH_PARAMS)
        }
    }

    private fun getResourcesFromProcessCache(): List<ResourceBasic> {
        // Example: a cache of 5 resources returns those 5; an empty cache with selected resource A
        // returns [A]; no cache and no params returns an empty list.
        return DataHelper.getResources(DataHelper.DataType.IMAGE_BROWSER) ?: cloudLaunchParams
            ?.selectedResource
            ?.let {
                listOf(it)
            } ?: ArrayList()
    }

    @Parcelize
    data class CloudLaunchParams(
        val cachedPreviewSize: Int,
        val selectedResource: Resource,
        val isFromTrash: Boolean,
        val fileOpenScreen: FileOpenScreen,
    ) : Parcelable

    companion object {
        private const val KEY_LAUNCH_PARAMS = "cloud_launch_params"
        private const val KEY_IS_FROM_TRASH = "cloud_is_from_trash"
        private const val KEY_SELECTED_RESOURCE_ID = "cloud_selected_resource_id"

        fun startCloudFilePreviewActivity(
            activity: Activity,
            cachedPreviewSize: Int,
            resources: List<ResourceBasic>,
            selectedResource: Resource,
            isFromTrash: Boolean,
            fileOpenScreen: FileOpenScreen,
        ) {
            val intent = Intent(activity, CloudFilePreviewActivity::class.java)
            val launchParams = CloudLaunchParams(
                cachedPreviewSize = cachedPreviewSize,
                selectedResource = selectedResource,
                isFromTrash = isFromTrash,
                fileOpenScreen = fileOpenScreen,
            )

            // The list is copied and passed through the in-process cache, not the intent, so only
            // the small launch params are parcelled.
            val resourceList = ArrayList(resources)
            DataHelper.putResources(DataHelper.DataType.IMAGE_BROWSER, resourceList)
            intent.putExtra(KEY_LAUNCH_PARAMS, launchParams)

            // If this activity is already on top of the task, it is reused instead of another copy
            // being stacked.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            activity.startActivity(intent)
        }
    }
}
