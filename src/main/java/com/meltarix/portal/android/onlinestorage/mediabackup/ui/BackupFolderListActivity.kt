/*
 * Hosts the Compose backup folder list. In onCreate it injects dependencies, makes the window draw
 * edge to edge behind transparent system bars and display cutouts, finishes the activity when the
 * view model emits GoBack, and then sets the screen content. Injection must come first, because
 * the view model is created lazily from the injected factory.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.ui

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.meltarix.portal.android.onlinestorage.activity.AccountStateAwareActivity
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.cloudcore.utils.extension.getBrandedStatusBarStyle
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class BackupFolderListActivity : AccountStateAwareActivity(){

    @Inject
    lateinit var factory: BackupFolderListViewModelFactory

    /**
     * Resolved on first access, which happens after inject; touching it earlier would read the
     * uninitialized lateinit factory and throw.
     */
    private val viewModel: BackupFolderListViewModel by viewModels { factory }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentProvider.getApplicationComponent().inject(this)
        val statusBar = getBrandedStatusBarStyle()
        enableEdgeToEdge(statusBar)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.apply {
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
            // ALWAYS is used from Android R onward; older versions fall back to SHORT_EDGES.
            val layoutInDisplayCutoutMode =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
                } else {
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            if (attributes.layoutInDisplayCutoutMode != layoutInDisplayCutoutMode) {
                attributes.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode
                // Reassigning calls setAttributes, which makes the window apply the changed cutout
                // mode; mutating the params alone does not.
                attributes = attributes
            }

            // These contrast flags exist from Android Q; turning them off stops the system adding
            // a scrim behind the transparent bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isStatusBarContrastEnforced = false
                isNavigationBarContrastEnforced = false
            }
        }

        // Collection runs in lifecycleScope, so it stops when the activity is destroyed.
        viewModel.events.onEach { event ->
            when (event) {
                BackupFolderListScreen.Event.GoBack -> {
                    finish()
                }
            }
        }.launchIn(lifecycleScope)

        setContent {
            BackupFolderListScreen(
                viewModel = viewModel
            )
        }
    }
}
