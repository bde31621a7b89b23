/*
 * Hosts the timeline search Compose screen in an activity that draws edge to edge. onCreate first
 * injects dependencies, because the lazily created view model needs the injected factory. It then
 * makes the system bars transparent and lets content run under the bars and display cutouts. Last,
 * it sets the Compose content.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import com.meltarix.portal.android.onlinestorage.activity.BaseActivity
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen.TimelineSearchScreen
import com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen.TimelineSearchViewModel
import com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen.TimelineSearchViewModelFactory
import javax.inject.Inject

class TimelineSearchActivity : BaseActivity() {
    @Inject
    internal lateinit var viewModelFactory: TimelineSearchViewModelFactory

    /**
     * The delegate is lazy, so the factory is read only on first access, inside setContent;
     * reading it before injection would throw on the uninitialized lateinit.
     */
    private val viewModel: TimelineSearchViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentProvider.getApplicationComponent().inject(this)

        enableEdgeToEdge()
        window.apply {
            WindowCompat.setDecorFitsSystemWindows(this, false)

            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT

            // ALWAYS exists only from API 30, so earlier versions fall back to SHORT_EDGES.
            val layoutInDisplayCutoutMode = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
                else ->
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }

            // Attributes are written back only when the mode actually changes.
            if (attributes.layoutInDisplayCutoutMode != layoutInDisplayCutoutMode) {
                attributes.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode
                setAttributes(attributes)
            }

            // These flags exist from API 29; clearing them stops the system adding a contrast
            // scrim behind the transparent bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isStatusBarContrastEnforced = false
                isNavigationBarContrastEnforced = false
            }
        }

        setContent {
            TimelineSearchScreen(viewModel)
        }
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            // The intent carries no extras.
            context.startActivity(Intent(context, TimelineSearchActivity::class.java))
        }
    }
}
