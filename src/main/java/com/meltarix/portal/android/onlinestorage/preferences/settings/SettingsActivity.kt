/*
 * Hosts the settings screen. After injecting its view model factory, it makes the window
 * edge-to-edge with transparent bars and renders SettingsScreen inside LooksTheme. Both the
 * screen's back callback and the system back press go through navigateBack. When the event bus
 * reports a removed account, it asks the view model to refresh and closes itself if no accounts
 * remain.
 */
package com.meltarix.portal.android.onlinestorage.preferences.settings

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.WindowManager

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.WindowCompat

import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.onlinestorage.account.events.AccountRemovedEvent
import com.meltarix.portal.android.onlinestorage.activity.BaseActivity
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingsActivity : BaseActivity() {
    @Inject
    internal lateinit var factory: SettingsViewModelFactory

    private val viewModel: SettingsViewModel by viewModels { factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before viewModel is first read, because the lazy viewModels delegate calls
        // factory and setContent below touches viewModel.
        ComponentProvider.getApplicationComponent().inject(this)

        enableEdgeToEdge()
        with(window) {
            WindowCompat.setDecorFitsSystemWindows(this, false)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT

            @SuppressLint("InlinedApi")
            val cutoutMode = if (SDK_INT >= Build.VERSION_CODES.R) {
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
            } else {
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            // Only writes when the mode differs. Assigning attributes back to the window is what
            // applies the changed layout params.
            if (attributes.layoutInDisplayCutoutMode != cutoutMode) {
                attributes.layoutInDisplayCutoutMode = cutoutMode
                attributes = attributes
            }
            // The contrast flags exist from API 29 (Q) on. Turning them off stops the system
            // adding a scrim behind the transparent bars.
            if (SDK_INT >= Build.VERSION_CODES.Q) {
                isStatusBarContrastEnforced = false
                isNavigationBarContrastEnforced = false
            }
        }

        setContent {
            LooksTheme {
                SettingsScreen(model = viewModel) {
                    navigateBack()
                }
            }
        }

        handleBackPress()
    }

    private fun handleBackPress() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            }
        )
    }

    private fun navigateBack() {
        // As task root, finishing would leave nothing behind. So the host launcher is started
        // first, tagged with the online storage tab action.
        if (isTaskRoot) {
            val launcherActivityIntent = ComponentProvider.getApplicationComponent().hostApi.launcherActivityIntent
            launcherActivityIntent.action = "SWITCH_TO_ONLINE_STORAGE_TAB"
            startActivity(launcherActivityIntent)
        }
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(event: AccountRemovedEvent) {
        viewModel.onAction(Settings.Action.RefreshSettings)
        // With no accounts left, the screen closes rather than showing an empty settings list.
        if (accountManager.listOfAccounts.isEmpty()) {
            finish()
        }
    }
}
