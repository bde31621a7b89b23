/*
 * Shows a re-login screen for a stored account: the user re-enters the password, opens a
 * password-reset page in a custom tab, or removes the account. onCreate injects dependencies,
 * builds the view model, loads the account from an id taken from saved state or the launch intent,
 * sends tracking calls, wires the views and cancels the notification. The view model then drives
 * the screen through event streams observed in observeViewModel. Progress strings show or hide one
 * progress dialog, failure statuses become snackbars, intent-filter strings toggle a component,
 * and success events finish this activity and start HostActivity in a new task. createIntent
 * builds the launch intent that carries the account id and the notification flag.
 */
package com.meltarix.portal.ui.login.reenter

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import androidx.activity.enableEdgeToEdge
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.ConfigurationCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.meltarix.portal.MailApplication
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.commons.util.extension.getStatusBarStyle
import com.meltarix.portal.android.mail.commons.util.extension.updateNavBarContrastForOrientation
import com.meltarix.portal.android.mail.compose.ui.dialog.ProgressDialogFragment
import com.meltarix.portal.android.mail.login.nativeauthentication.euelogin.ui.setPasswordToggleDescription
import com.meltarix.portal.android.mail.mailutils.lazyBindView
import com.meltarix.portal.android.ui.ColoredSnackbar
import com.meltarix.portal.authentication.login.ReloginWithCodeStatus
import com.meltarix.portal.authentication.login.relogin.ReloginStatus
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.tracking.MailTrackerSections
import com.meltarix.portal.ui.HostActivity
import com.meltarix.portal.util.viewmodel.EventObserverClosure11
import de.alritor.mobile.android.mail.R
import javax.inject.Inject

/**
 * The activity owns the views and the dialog, while the view model holds the account and decides
 * the outcome of each action.
 */
class EueReloginActivity : AppCompatActivity() {
    private lateinit var viewModel: EueReloginActivityViewModel
    /**
     * Holds the dialog last shown by showProgressDialog, and hideProgressDialog dismisses and
     * clears it. Login and account removal share this one slot.
     */
    private var progressDialogFragment: DialogFragment? = null

    @Inject
    lateinit var customTabsLauncher: CustomTabsLauncher

    /**
     * The block passed to lazyBindView disables the field, so the address set from
     * accountEmailState is shown but cannot be edited.
     */
    private val email: TextInputEditText by lazyBindView(R.id.loginEmailEditText) { it.isEnabled = false }
    private val passwordEditText: TextInputEditText by lazyBindView(R.id.loginPasswordEditText)
    private val removeAccount: MaterialButton by lazyBindView(R.id.removeAccountBtn)
    private val loginButton: MaterialButton by lazyBindView(R.id.loginLoginButton)
    private val forgotPasswordButton: MaterialButton by lazyBindView(R.id.loginForgotPasswordButton)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(statusBarStyle = getStatusBarStyle())
        updateNavBarContrastForOrientation()
        setContentView(R.layout.fragment_login)
        // Injection must run before any custom tab is launched, because customTabsLauncher is
        // lateinit and is set only here.
        ComponentProvider.getApplicationComponent().inject(this)
        // Block screenshots unless they are enabled
        if (!MailApplication.isScreenshotsEnabled()) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }

        viewModel = ViewModelProvider(
            this,
            EueReloginActivityViewModelFactory()
        ).get(EueReloginActivityViewModel::class.java)

        // Observers are attached before loadAccount and the tracker calls, so events the view
        // model posts from here on have a receiver.
        observeViewModel()
        viewModel.loadAccount(getAccountId(savedInstanceState))
        if (isOpenedFromNotification(savedInstanceState)) {
            viewModel.callTracker(MailTrackerSections.CLICK_LOGIN_FAILED_NOTIFICATION_RELOGIN)
        }
        viewModel.callTracker(MailTrackerSections.LOGIN_FAILED_RELOGIN_VIEW)

        setupUiComponents()

        // The check runs only after loadAccount has returned, so that call must set the account
        // synchronously. If the id matches no account, startup throws here.
        if (viewModel.account == null) {
            throw IllegalStateException("Account was not set")
        }
        viewModel.cancelNotification()
    }

    private fun getAccountId(savedInstanceState: Bundle?): Long {
        // Saved state takes priority over the launch intent, so after recreation the id written in
        // onSaveInstanceState is used. Without saved state the intent extra is read, and -333L is
        // returned when the extra is absent.
        return savedInstanceState?.getLong(EXTRA_ACCOUNT) ?: intent.getLongExtra(EXTRA_ACCOUNT, -333L)
    }

    private fun isOpenedFromNotification(savedInstanceState: Bundle?): Boolean {
        // onSaveInstanceState never stores this key, so after recreation getBoolean yields false.
        // The notification-click tracking call is therefore not sent again on recreation.
        return savedInstanceState?.getBoolean(EXTRA_FROM_NOTIFICATION) ?: intent.getBooleanExtra(EXTRA_FROM_NOTIFICATION, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The id is written only when an account is loaded, so getAccountId can restore it after
        // recreation.
        viewModel.account?.let { outState.putLong(EXTRA_ACCOUNT, it.id) }
    }

    private fun setupUiComponents() {
        val root = findViewById<View>(R.id.rootConstraintLayout)
        // Turns the system bar insets into margins on the root layout instead of padding.
        ViewCompat.setOnApplyWindowInsetsListener(root) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Example: with a 48px navigation bar and a 900px keyboard, bottomMargin becomes 900.
            // When the keyboard hides, the ime inset is 0 and the margin returns to 48.
            val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.top
                leftMargin = insets.left
                // The bottom margin uses the larger of the keyboard and navigation bar heights, so
                // the login button stays visible while typing. Returning CONSUMED stops child views
                // from applying the same insets again.
                bottomMargin = maxOf(insets.bottom, imeInsets.bottom)
                rightMargin = insets.right
            }
            WindowInsetsCompat.CONSUMED
        }
        // The shared login layout has a back arrow, which this screen hides.
        findViewById<ImageButton>(R.id.backArrowImageButton).visibility = View.GONE

        passwordEditText.requestFocus()
        val loginPasswordTextInputLayout = findViewById<TextInputLayout>(R.id.loginPasswordTextInputLayout)
        loginPasswordTextInputLayout.setPasswordToggleDescription()

        // The button is shown only when the reset-URL string resource is non-empty, because
        // onForgotPasswordClicked builds its link from that same resource.
        forgotPasswordButton.visibility = if (getText(R.string.loginForgottenPasswordUrl).isNotEmpty()) View.VISIBLE else View.GONE

        forgotPasswordButton.setOnClickListener {
            onForgotPasswordClicked()
        }

        removeAccount.isVisible = true
        removeAccount.setText(R.string.reenter_password_dialog_button_delete)
        // Consume long clicks on the login button
        this.loginButton.setOnLongClickListener { true }
        // The password is read when the button is clicked. The result comes back asynchronously
        // through loginProgressEvent and the failure or success events, not from this call.
        this.loginButton.setOnClickListener { viewModel.triggerPasswordLogin(this.passwordEditText.text.toString()) }
        removeAccount.setOnClickListener { onRemoveAccountClicked() }
    }

    private fun onForgotPasswordClicked() {
        // Only the first configured locale is used. For English (United States) the opened URL
        // ends with "?lang=en_US".
        val locale = ConfigurationCompat.getLocales(resources.configuration).get(0)
        startCustomTabs(
            getString(R.string.loginForgottenPasswordUrl) +
                "?lang=${locale?.language}_${locale?.country}",
        )
        viewModel.callTracker(MailTrackerSections.CLICK_LOGIN_FAILED_RELOGIN_VIEW_FORGOT_PASSWORD)
    }

    private fun onRemoveAccountClicked() {
        // Removal progress is reported through removeAccountProgressEvent, which shows the
        // removing-account dialog.
        viewModel.removeAccount()
        viewModel.callTracker(MailTrackerSections.CLICK_LOGIN_FAILED_RELOGIN_VIEW_REMOVE_ACCOUNT)
    }

    /**
     * Each observer acts only when getContentIfNotHandled yields non-null content, and passes that
     * content to the matching handler.
     */
    private fun observeViewModel() {
        viewModel.finishActivityEvent.observe(
            this,
            EventObserverClosure11 {
                it?.getContentIfNotHandled()?.let {
                    // This path opens HostActivity without an account id, unlike
                    // startHostActivityEvent, which passes one.
                    startHostActivity()
                }
            },
        )

        viewModel.loginFailedEvent.observe(
            this,
            EventObserverClosure11 {
                it?.getContentIfNotHandled()?.let {
                    // Kotlin resolves the handleLoginFailed overload by type: this stream carries
                    // ReloginStatus values, the next one carries ReloginWithCodeStatus values.
                    handleLoginFailed(it)
                }
            },
        )

        viewModel.loginWithCodeGrantFailedEvent.observe(
            this,
            EventObserverClosure11 {
                it?.getContentIfNotHandled()?.let {
                    handleLoginFailed(it)
                }
            },
        )

        viewModel.loginProgressEvent.observe(
            this,
            EventObserverClosure11 {
                it?.getContentIfNotHandled()?.let {
                    setLoginProgressEvent(it)
                }
            },
        )

        viewModel.removeAccountProgressEvent.observe(
            this,
            EventObserverClosure11 {
                it?.getContentIfNotHandled()?.let {
                    setRemoveAccountProgressEvent(it)
                }
            },
        )

        viewModel.intentFilterEvent.observe(
            this,
            EventObserverClosure11 {
                it?.getContentIfNotHandled()?.let {
                    setIntentState(it)
                }
            },
        )

        viewModel.startHostActivityEvent.observe(
            this,
            EventObserverClosure11 {
                it?.getContentIfNotHandled()?.let {
                    startHostActivity(it)
                }
            },
        )

        // Unlike the other streams, this is plain state, so the email field is simply set to the
        // latest address.
        viewModel.accountEmailState.observe(
            this,
            EueReloginActivitySamAndroidxLifecycleObserverClosure0 { newEmail ->
                email.setText(newEmail)
            },
        )

        viewModel.launchCustomTabEvent
            .observe(
                this,
                EventObserverClosure11 {
                    it?.getContentIfNotHandled()?.let {
                        startCustomTabs(it)
                    }
                },
            )

        viewModel.somethingWentWrongEvent
            .observe(
                this,
                EventObserverClosure11 {
                    it?.getContentIfNotHandled()?.let {
                        // The numeric code is converted to text and inserted into the generic
                        // error message.
                        showGenericErrorMessage(it.code.toString())
                    }
                },
            )
    }

    /**
     * Only the two exact strings act; any other value is ignored.
     */
    private fun setIntentState(event: String) {
        if (event == "enable_intent_filter") {
            setMultiFactorIntentFilterState(PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
        } else if (event == "disable_intent_filter") {
            setMultiFactorIntentFilterState(PackageManager.COMPONENT_ENABLED_STATE_DISABLED)
        }
    }

    /**
     * Enables or disables the named activity component in the given package. DONT_KILL_APP keeps
     * the running process alive while the state changes.
     */
    private fun setMultiFactorIntentFilterState(
        componentEnabledStateEnabled: Int,
    ) {
        packageManager.setComponentEnabledSetting(
            ComponentName(
                "de.alritor.mobile.android.mail",
                "de.alritor.mobile.android.mail.ChangeOAuthPasswordActivityMfa",
            ),
            componentEnabledStateEnabled,
            PackageManager.DONT_KILL_APP,
        )
    }

    /**
     * Login and account removal both use the same progress dialog slot and differ only in message.
     * Strings other than show or hide are ignored.
     */
    private fun setLoginProgressEvent(event: String) {
        if ("progress_show" == event) {
            showProgressDialog(R.string.change_password_is_being_checked)
        } else if ("progress_hide" == event) {
            hideProgressDialog()
        }
    }

    private fun setRemoveAccountProgressEvent(event: String) {
        if ("progress_show" == event) {
            showProgressDialog(R.string.account_settings_removing_account)
        } else if ("progress_hide" == event) {
            hideProgressDialog()
        }
    }

    private fun startCustomTabs(url: String) {
        customTabsLauncher.launch(url, this)
    }

    private fun showProgressDialog(@StringRes message: Int) {
        // The field is overwritten, so hideProgressDialog always dismisses the most recently shown
        // dialog.
        progressDialogFragment = ProgressDialogFragment.newInstance(message)
        progressDialogFragment!!.show(supportFragmentManager, "progressdialog")
    }

    private fun hideProgressDialog() {
        // This is null-safe, so a hide event with no dialog showing does nothing.
        progressDialogFragment?.dismiss()
        progressDialogFragment = null
    }

    private fun startHostActivity(accountId: Long? = null) {
        // The success section is tracked for both the finish event and the start-host event.
        viewModel.callTracker(MailTrackerSections.LOGIN_FAILED_RELOGIN_VIEW_SUCCCESS)
        val intent = Intent(this, HostActivity::class.java)
        // NEW_TASK combined with CLEAR_TASK clears the existing task, so Back from HostActivity
        // does not return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.action = "open_mail_account"
        accountId?.let { intent.putExtra("MailListFragment.AccountId", it) }
        finish()
        startActivity(intent)
    }

    /**
     * Maps a code-grant relogin status to a snackbar: wrong credentials and locked account get
     * specific messages, and every other status gets the generic could-not-change message.
     */
    private fun handleLoginFailed(reloginStatus: ReloginWithCodeStatus) {
        when (reloginStatus) {
            ReloginWithCodeStatus.WRONG_CREDENTIALS -> {
                val root = findViewById<View>(R.id.rootConstraintLayout)
                ColoredSnackbar.make(
                    root,
                    R.string.change_password_error_wrong_credentials,
                    BaseTransientBottomBar.LENGTH_LONG,
                ).show()
            }

            ReloginWithCodeStatus.ACCOUNT_LOCKED -> {
                val root = findViewById<View>(R.id.rootConstraintLayout)
                ColoredSnackbar.make(
                    root,
                    R.string.account_setup_account_locked_error_message,
                    BaseTransientBottomBar.LENGTH_LONG,
                ).setAction(R.string.account_setup_account_locked_action, {
                    val redirectLink = getString(R.string.mobileAbuseRedirectLink)
                    startCustomTabs(redirectLink)
                })
                    .show()
            }

            else -> {
                val root = findViewById<View>(R.id.rootConstraintLayout)
                ColoredSnackbar.make(
                    root,
                    R.string.change_password_error_could_not_change,
                    BaseTransientBottomBar.LENGTH_LONG,
                ).show()
            }
        }
    }
    /**
     * Handles ReloginStatus failures with the same three cases and messages as the
     * ReloginWithCodeStatus overload above.
     */
    private fun handleLoginFailed(reloginStatus: ReloginStatus) {
        when (reloginStatus) {
            ReloginStatus.WRONG_CREDENTIALS -> {
                val root = findViewById<View>(R.id.rootConstraintLayout)
                ColoredSnackbar.make(
                    root,
                    R.string.change_password_error_wrong_credentials,
                    BaseTransientBottomBar.LENGTH_LONG,
                ).show()
            }

            ReloginStatus.ACCOUNT_LOCKED -> {
                val root = findViewById<View>(R.id.rootConstraintLayout)
                ColoredSnackbar.make(
                    root,
                    R.string.account_setup_account_locked_error_message,
                    BaseTransientBottomBar.LENGTH_LONG,
                ).setAction(R.string.account_setup_account_locked_action, {
                    val redirectLink = getString(R.string.mobileAbuseRedirectLink)
                    startCustomTabs(redirectLink)
                })
                    .show()
            }

            else -> {
                val root = findViewById<View>(R.id.rootConstraintLayout)
                ColoredSnackbar.make(
                    root,
                    R.string.change_password_error_could_not_change,
                    BaseTransientBottomBar.LENGTH_LONG,
                ).show()
            }
        }
    }

    private fun showGenericErrorMessage(errorCode: String) {
        val root = findViewById<View>(R.id.rootConstraintLayout)
        // LENGTH_INDEFINITE keeps this snackbar up until it is dismissed or replaced, unlike the
        // LENGTH_LONG failure messages.
        ColoredSnackbar.make(
            root,
            getString(R.string.login_error_auth_grant_error_generic_message, errorCode),
            BaseTransientBottomBar.LENGTH_INDEFINITE,
        ).show()
    }

    companion object {

        /**
         * These keys are shared by createIntent, getAccountId, isOpenedFromNotification and
         * onSaveInstanceState, so renaming one changes all of those reads and writes.
         */
        const val EXTRA_ACCOUNT = "EXTRA.accountid"
        const val EXTRA_FROM_NOTIFICATION = "EXTRA.fromNotification"

        fun createIntent(context: Context, account: AccountId, fromNotification: Boolean = false): Intent {
            val intent = Intent(context, EueReloginActivity::class.java)
            // getAccountId later reads this value back with getLongExtra under the same key.
            intent.putExtra(EXTRA_ACCOUNT, account.databaseId)
            intent.putExtra(EXTRA_FROM_NOTIFICATION, fromNotification)
            // The three flags are distinct single bits, so adding them gives the same value as
            // combining them with or.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP + Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK
            return intent
        }
    }
}
