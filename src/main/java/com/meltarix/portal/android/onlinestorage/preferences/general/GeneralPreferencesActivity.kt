/*
 * Hosts the general preferences Compose screen and connects it to a PIN dialog fragment. The
 * activity injects its view model factory, makes the window edge-to-edge with transparent system
 * bars, and renders GeneralPreferencesScreen, which calls showPinDialog to open the dialog. The
 * dialog reports back through a fragment result under PIN_DIALOG_RESULT_KEY, and the listener
 * turns that result into onPinDialogResult or a dismiss action on the view model. To know which
 * mode was active, the listener reads pinDialogState from the view model's current state.
 */
package com.meltarix.portal.android.onlinestorage.preferences.general

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.onlinestorage.activity.BaseActivity
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.preferences.PinDialogFragment
import javax.inject.Inject

class GeneralPreferencesActivity : BaseActivity() {

    @Inject
    internal lateinit var factory: GeneralPreferencesViewModelFactory

    private val viewModel: GeneralPreferencesViewModel by viewModels { factory }
    /**
     * Reads the dialog mode from the view model's current state at call time, so it reflects
     * whatever mode the state held when the result arrived; it can be null.
     */
    private val currentPinDialogMode get() = (viewModel.state.value as GeneralPreferences.State).pinDialogState.mode

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first because the viewModels delegate reads the lateinit factory on
        // first access.
        ComponentProvider.getApplicationComponent().inject(this)
        super.onCreate(savedInstanceState)
        // A set PIN takes priority over a removed PIN; if neither flag is true, the dialog is
        // treated as dismissed.
        supportFragmentManager.setFragmentResultListener(PIN_DIALOG_RESULT_KEY, this) { _, bundle ->
            val pinSet = bundle.getBoolean("pin_set_success", false)
            val pinRemoved = bundle.getBoolean("pin_removed_success", false)

            if (pinSet) {
                // With no recorded mode, a successful set is reported as enabling the PIN.
                val mode = currentPinDialogMode
                    ?: GeneralPreferences.PinDialogMode.ENABLE_PIN

                viewModel.onPinDialogResult(
                    success = true,
                    mode = mode
                )
            } else if (pinRemoved) {
                viewModel.onPinDialogResult(
                    success = true,
                    mode = GeneralPreferences.PinDialogMode.DISABLE_PIN
                )
            } else {
                viewModel.onAction(GeneralPreferences.Action.DismissPinDialog)
            }
        }

        enableEdgeToEdge()
        val window = window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // API 30 and above use ALWAYS; older versions fall back to SHORT_EDGES.
        val targetMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS // API 30+
        } else {
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        // The cutout mode only takes effect once the attributes are reassigned; the check skips a
        // redundant window update.
        if (window.attributes.layoutInDisplayCutoutMode != targetMode) {
            window.attributes.layoutInDisplayCutoutMode = targetMode
            window.attributes = window.attributes
        }
        // On API 29 and above this stops the system from adding a contrast scrim behind the
        // transparent bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }

        setContent {
            LooksTheme {
                GeneralPreferencesScreen(
                    onBack = { onBackPressedDispatcher.onBackPressed() },
                    showPinDialog = ::showPinDialog,
                    viewModel = viewModel,
                )
            }
        }
    }

    /**
     * Maps each mode to the integer passed to createInstance; UNKNOWN opens nothing.
     */
    internal fun showPinDialog(mode: GeneralPreferences.PinDialogMode) {
        // Mode values expected by PinDialogFragment.createInstance
        val dialogMode = when (mode) {
            GeneralPreferences.PinDialogMode.ENABLE_PIN -> 2
            GeneralPreferences.PinDialogMode.CHANGE_PIN -> 1
            GeneralPreferences.PinDialogMode.DISABLE_PIN -> 0
            GeneralPreferences.PinDialogMode.UNKNOWN -> return
        }
        val existing =
            supportFragmentManager.findFragmentByTag("pin") as? PinDialogFragment

        // Prevents stacking a second dialog while one tagged "pin" is showing; an existing but
        // hidden one does not block.
        if (existing?.isVisible == true) return

        PinDialogFragment.createInstance(dialogMode)
            .show(supportFragmentManager, "pin")
    }

    companion object {
        internal const val PIN_DIALOG_RESULT_KEY = "pin_dialog_result"

        const val PREF_ENABLE_PIN_PROTECTION = "enablepinprotection"
        const val PREF_BIOMETRIC_PROTECTION = "cloud_enablebiometricprotection"
    }
}
