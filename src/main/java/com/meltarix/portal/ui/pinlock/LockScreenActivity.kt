/*
 * Shows a pin pad that stays until the user enters the stored pin or passes a biometric check,
 * then marks the shared lock manager unlocked and finishes. onCreate and onResume both finish at
 * once when the manager is no longer locked. PinPadView reports key presses through the
 * PinLockChangeListener methods, and BiometricAuthenticator reports through the
 * BiometricAuthenticatorCallback methods. Whether biometrics are offered is decided once in
 * onCreate and kept across recreation through the saved state. LockScreenViewModel supplies the
 * account name shown as subtitle and the logout path that removes accounts.
 */
package com.meltarix.portal.ui.pinlock

import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager

import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.meltarix.portal.MailApplication
import com.meltarix.portal.android.lib.util.SoftwareKeyboardManager
import com.meltarix.portal.android.lib.view.InsetsSides
import com.meltarix.portal.android.lib.view.setPaddingInsetUpdateListener
import com.meltarix.portal.android.mail.mailutils.lazyBindView
import com.meltarix.portal.android.mail.mailutils.resolveColorAttribute
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.fingerprint.BiometricAuthenticator
import com.meltarix.portal.fingerprint.BiometricAuthenticatorCallback
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.ui.BaseActivity

import javax.inject.Inject

/**
 * This [Activity] is responsible for locking and unlocking the application.
 */
class LockScreenActivity : BaseActivity(), BiometricAuthenticatorCallback, PinLockChangeListener {
    /**
     * Decided by setupBiometricAuthenticator; later failures switch the UI to pin entry but leave
     * this flag unchanged.
     */
    private var biometricAuthenticator: BiometricAuthenticator? = null
    private var useBioMetricAuthentication = false

    @Inject
    lateinit var viewModelFactory: LockScreenViewModelFactory
    internal lateinit var viewModel: LockScreenViewModel
    override val screenName: String = "lock_screen"

    private val unlockActivityContent: View by lazyBindView(R.id.unlock_activity_content)
    private val subTitleView: MaterialTextView by lazyBindView(R.id.subtitle)
    private val pinPadView: PinPadView by lazyBindView(R.id.pinlock_view)
    private val indicatorsView: ScreenLockIndicatorDotsView by lazyBindView(R.id.dot_indicators)
    private val topMessageView: MaterialTextView by lazyBindView(R.id.message_top)
    private val bottomMessageView: MaterialTextView by lazyBindView(R.id.message_bottom)
    private val logoutView: MaterialButton by lazyBindView(R.id.logout)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mailApplication = application as MailApplication
        ComponentProvider.getApplicationComponent(mailApplication).inject(this)

        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(LockScreenViewModel::class.java)

        // Checked before setContentView, so when nothing is locked the layout is never inflated
        // and the lazily bound views are never touched.
        if (!viewModel.screenPinLockManager.isLocked()) {
            finish()
            return
        }

        setContentView(R.layout.activity_screenlock)

        handleBackPress()

        // The name is posted from a background coroutine, so the subtitle is filled in through the
        // observer below once it arrives.
        viewModel.loadUserName()
        viewModel.userNameLiveData.observe(
            this, { username -> subTitleView.text = username }
        )
        // A false value, posted when removal throws, leaves the screen open.
        viewModel.deleteAccountSuccessLiveData.observe(
            this, { success ->
                if (success) {
                    finish()
                }
            }
        )

        // Pads the content on all four sides by the system bar and display cutout insets.
        unlockActivityContent.setPaddingInsetUpdateListener(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout(),
            InsetsSides.Horizontal + InsetsSides.Vertical
        )

        // The pad reports every change and completed pin to this activity and drives the indicator
        // dots itself.
        pinPadView.pinLockChangeListener = this
        pinPadView.indicatorDotsView = indicatorsView

        // Must run before the check below, because it sets the flag that decides whether the
        // biometric key is shown.
        setupBiometricAuthenticator(savedInstanceState)

        if (!useBioMetricAuthentication) {
            pinPadView.hideBioMetricKey()
        }

        logoutView.setOnClickListener { viewModel.deleteAllAccounts() }

        val onBackPressedCallback =
            object : OnBackPressedCallback(true /* enabled by default */) {
                override fun handleOnBackPressed() {
                    // Handle the back button event
                    moveTaskToBack(true)
                }
            }
        // The dispatcher calls the most recently added enabled callback, so this one handles Back;
        // it does the same as the one from handleBackPress.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    /**
     * Back moves the whole task to the background instead of finishing this activity, so the app
     * cannot be reached past the lock screen this way.
     */
    private fun handleBackPress() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    moveTaskToBack(true)
                }
            }
        )
    }

    /**
     * A saved bundle wins, so a recreated activity keeps its earlier choice; otherwise biometrics
     * are used only when the preference is on and the device can authenticate. Example: preference
     * true but no usable sensor gives false, so the biometric key is hidden.
     */
    private fun setupBiometricAuthenticator(bundle: Bundle?) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        biometricAuthenticator = BiometricAuthenticator(this)
        if (bundle != null) {
            useBioMetricAuthentication = bundle.getBoolean(USE_BIOMETRIC_PREF, false)
        } else if (sharedPreferences.getBoolean(USE_BIOMETRIC_PREF, false)) {
            if (biometricAuthenticator != null && biometricAuthenticator?.canUseBiometricAuthentication() == true) {
                useBioMetricAuthentication = true
            }
        }
    }

    override fun onStart() {
        super.onStart()
        trackerHelper.submitPixel(
            TrackerSection(
                tracking2Event = Tracking2Event.Mail.LockScreen
            )
        )
    }

    /**
     * The lock may have been released while paused, so it is checked again; each resume resets the
     * prompt text and the pad and restarts the biometric prompt.
     */
    override fun onResume() {
        super.onResume()
        if (!viewModel.screenPinLockManager.isLocked()) {
            finish()
            return
        }
        switchAuthenticationMethod(useBioMetricAuthentication)
        if (useBioMetricAuthentication) {
            biometricAuthenticator?.startAuthentication(this)
        }
    }

    /**
     * Cancelled here so the biometric prompt does not keep running while the activity is not in
     * the foreground.
     */
    override fun onPause() {
        super.onPause()
        if (useBioMetricAuthentication) {
            biometricAuthenticator?.cancelAuthentication()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back by setupBiometricAuthenticator, which then skips the preference and hardware
        // checks.
        outState.putBoolean(USE_BIOMETRIC_PREF, useBioMetricAuthentication)
    }

    private fun unlock() {
        SoftwareKeyboardManager.hideSoftwareKeyboard(this)
        // Marked unlocked before finishing, so the isLocked checks in onCreate and onResume see
        // the new state.
        viewModel.screenPinLockManager.setUnlocked()
        finish()
    }

    private fun validatePin(pinCode: String) {
        // A wrong pin shows the error in the theme's error color, clears the pad, shakes the dots
        // and reveals the bottom message and logout button; a match unlocks.
        val successfulLogin = pinCode == pinLockManager.pin
        if (!successfulLogin) {
            topMessageView.text = getString(R.string.lock_screen_wrong_pin)
            topMessageView.setTextColor(resolveColorAttribute(this, androidx.appcompat.R.attr.colorError))
            topMessageView.visibility = View.VISIBLE
            pinPadView.reset()
            pinPadView.shakeIndicators()
        } else {
            unlock()
        }
        bottomMessageView.visibility = if (successfulLogin) View.INVISIBLE else View.VISIBLE
        logoutView.visibility = if (successfulLogin) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Only changes the UI: sets the prompt text, hides the bottom message and logout button, and
     * clears the entered digits.
     */
    private fun switchAuthenticationMethod(useBiometricAuthentication: Boolean) {
        topMessageView.text =
            if (useBiometricAuthentication) {
                getString(R.string.lock_screen_enter_pin_biometric)
            } else {
                getString(R.string.lock_screen_enter_pin)
            }
        bottomMessageView.visibility = View.INVISIBLE
        logoutView.visibility = View.INVISIBLE
        pinPadView.reset()
    }

    /*BiometricAuthenticatorCallback callback handle */
    override fun authenticationSucceeded() {
        unlock()
    }

    override fun biometricPromptError(information: String) {
        // Posted to the UI thread so the views can be touched whatever thread the callback arrives
        // on.
        runOnUiThread {
            topMessageView.text = information
            switchAuthenticationMethod(false)
        }
    }

    override fun biometricPromptCanceled() {
        // Falls back to pin entry and cancels the authenticator.
        runOnUiThread {
            switchAuthenticationMethod(false)
            biometricAuthenticator?.cancelAuthentication()
        }
    }

    /* PinLockChangeListener handle */
    override fun onChanged(length: Int, pin: String?) {
        // Any key press clears the error, bottom message and logout button left by a wrong pin.
        topMessageView.visibility = View.INVISIBLE
        bottomMessageView.visibility = View.INVISIBLE
        logoutView.visibility = View.INVISIBLE
    }

    override fun onComplete(pin: String?) {
        // A null pin is validated as an empty string.
        validatePin(pin.orEmpty())
    }

    override fun onBiometricAuthenticationRequest() {
        // The pad's biometric key restarts the prompt, but only when biometrics were enabled for
        // this screen.
        if (useBioMetricAuthentication) {
            biometricAuthenticator?.startAuthentication(this)
        }
    }

    companion object {
        /**
         * The same key names both the shared preference and the saved-state entry.
         */
        private const val USE_BIOMETRIC_PREF = "use_fingerprint"
    }
}
