/*
 * Hosts the notification preferences screen. It injects the view model factory, sets up an
 * edge-to-edge window with transparent system bars, shows the Compose screen bound to the view
 * model, and asks the view model to update the push subscription each time the activity stops.
 */
package com.meltarix.portal.android.onlinestorage.preferences.notifications

import android.app.Activity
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
import javax.inject.Inject

class NotificationPreferencesActivity : BaseActivity() {

    @Inject
    internal lateinit var factory: NotificationPreferencesViewModelFactory

    /**
     * Created lazily on first access, so the factory must be injected by then. The injection in
     * onCreate runs before setContent or onStop can reach this property.
     */
    private val viewModel: NotificationPreferencesViewModel by viewModels { factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentProvider.getApplicationComponent().inject(this)
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        val cutoutMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
        } else {
            @Suppress("DEPRECATION")
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        // Rewrites the layout params only when the cutout mode differs. Assigning
        // window.attributes back to itself is what makes the window apply the changed field.
        if (window.attributes.layoutInDisplayCutoutMode != cutoutMode) {
            window.attributes.layoutInDisplayCutoutMode = cutoutMode
            window.attributes = window.attributes
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }

        setContent {
            NotificationPreferencesScreen(
                model = viewModel,
                onBackClicked = { onBackPressedDispatcher.onBackPressed() }
            )
        }
    }

    /**
     * Runs before super.onStop, so the view model can sync what the user toggled whenever the
     * screen is left or backgrounded.
     */
    override fun onStop() {
        viewModel.updatePushSubscriptionIfNeeded()
        super.onStop()
    }

    companion object {

        @JvmStatic
        fun start(activity: Activity) {
            val intent = Intent(activity, NotificationPreferencesActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
