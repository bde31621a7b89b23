/*
 * Hosts the photo backup preferences screen. On creation the activity injects its dependencies,
 * lets content draw edge to edge under transparent system bars and into display cutouts, then
 * shows the Compose screen in the app theme with a view model built by the injected factory. Each
 * resume logs a screen view.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
import android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.onlinestorage.activity.BaseActivity
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.cloudcore.utils.extension.getBrandedStatusBarStyle
import javax.inject.Inject

internal class PhotoBackupPreferencesActivity : BaseActivity() {

    @Inject
    internal lateinit var factory: PhotoBackupPreferencesViewModelFactory

    @Inject
    internal lateinit var analyticsHelper: PhotoBackupPreferencesAnalyticsHelper

    /**
     * Created lazily on first access, so the factory must already be injected by then.
     */
    private val viewModel: PhotoBackupPreferencesViewModel by viewModels { factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so both lateinit fields are set before anything in the
        // activity reads them.
        ComponentProvider.getApplicationComponent().inject(this)
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(statusBarStyle = getBrandedStatusBarStyle())
        with(window) {
            WindowCompat.setDecorFitsSystemWindows(this, false)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
            // API 30 and up use ALWAYS; older versions fall back to SHORT_EDGES.
            val targetCutoutMode =
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
                    else -> LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            if (attributes.layoutInDisplayCutoutMode != targetCutoutMode) {
                attributes.layoutInDisplayCutoutMode = targetCutoutMode
                // Assigning the params back is what makes the window apply the new cutout mode;
                // the check above skips this when nothing changed.
                attributes = attributes
            }
            // These contrast flags exist only from API 29; turning them off keeps the transparent
            // bars free of a scrim.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isStatusBarContrastEnforced = false
                isNavigationBarContrastEnforced = false
            }
        }
        setContent {
            LooksTheme {
                // The screen's close callback finishes the activity.
                PhotoBackupPreferencesScreen(viewModel = viewModel) { finish() }
            }
        }
    }

    override fun onResume() {
        analyticsHelper.logScreenViewEvent()
        super.onResume()
    }
}
