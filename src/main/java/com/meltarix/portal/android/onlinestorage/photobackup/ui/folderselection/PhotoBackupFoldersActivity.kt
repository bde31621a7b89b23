/*
 * Hosts the photo backup folder selection screen: injection fills the factory, which the
 * viewModels delegate uses to obtain the ViewModel. The window draws edge to edge under
 * transparent system bars, into display cutouts and without enforced bar contrast. The activity
 * then collects one-off events while started and renders the Compose screen, which sends user
 * actions back to the ViewModel.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.onlinestorage.activity.AccountStateAwareActivity
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.cloudcore.utils.extension.getBrandedStatusBarStyle
import javax.inject.Inject
import kotlinx.coroutines.launch

class PhotoBackupFoldersActivity : AccountStateAwareActivity() {

    @Inject
    lateinit var viewModelFactory: PhotoBackupFolderListViewModelFactory

    /**
     * The delegate is lazy and reads viewModelFactory only on first access, which must come after
     * injection in onCreate or the lateinit read throws.
     */
    private val viewModel: PhotoBackupFolderListViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything touches viewModel, since the delegate needs the injected
        // factory.
        ComponentProvider.getApplicationComponent().inject(this)

        enableEdgeToEdge(getBrandedStatusBarStyle())
        window.apply {
            WindowCompat.setDecorFitsSystemWindows(this, false)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT

            val currentCutoutMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
            } else {
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            if (attributes.layoutInDisplayCutoutMode != currentCutoutMode) {
                attributes.layoutInDisplayCutoutMode = currentCutoutMode
                // Reassigning attributes applies the changed layout params to the window; mutating
                // the object alone does not.
                attributes = attributes
            }

            @Suppress("DEPRECATION")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isStatusBarContrastEnforced = false
                isNavigationBarContrastEnforced = false
            }
        }

        lifecycleScope.launch {
            // Collection stops below STARTED and resumes on return, so CloseUi is not handled
            // while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.event.collect { event ->
                    when (event) {
                        PhotoBackupFolderListScreen.Event.CloseUi -> finish()
                    }
                }
            }
        }

        setContent {
            LooksTheme {
                // State is collected with lifecycle awareness, and actions go straight to
                // viewModel.onAction.
                PhotoBackupFolderListScreen(
                    state = viewModel.state.collectAsStateWithLifecycle().value,
                    onAction = viewModel::onAction
                )
            }
        }
    }
}
