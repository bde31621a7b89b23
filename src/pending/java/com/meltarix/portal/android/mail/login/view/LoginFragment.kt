/*
 * Runs the email-and-password login screen. It sends user actions to LoginFragmentViewModel and
 * reacts to the view model's states and events by updating fields, showing snackbars or starting
 * other activities. The host activity must implement LoginFragmentInterface, which is captured in
 * onAttach and used for the loading indicator, the tracking source, and the registration and
 * long-click callbacks. onCreate injects dependencies, builds the view model and restores the
 * brand; onViewCreated sets up the views and observers; onViewStateRestored adds the text
 * watchers. A URI passed through newInstance starts the auth-code grant login once, in onResume,
 * and keyboard callbacks from the root layout hide or restore the welcome text and registration
 * buttons.
 */
package com.meltarix.portal.android.mail.login.view

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.os.ConfigurationCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.google.android.material.snackbar.BaseTransientBottomBar.LENGTH_INDEFINITE
import com.google.android.material.snackbar.BaseTransientBottomBar.LENGTH_SHORT
import com.google.android.material.snackbar.Snackbar
import com.meltarix.android.loginlogic.R as LoginLogicR
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.mail.authentication.R as UReachR
import com.meltarix.portal.android.mail.login.LoginModule
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.login.databinding.FragmentLoginBinding
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections
import com.meltarix.portal.android.mail.login.view.wizard.LoginWizardActivity
import com.meltarix.portal.android.ui.ColoredSnackbar
import com.meltarix.portal.authentication.login.AutomaticAccountSetupException
import com.meltarix.portal.util.viewmodel.observeEvent
import com.meltarix.portal.webview.BlockedJsWebViewActivity
import javax.inject.Inject

/**
 * Implements KeyboardChangeListener so the root layout can report the soft keyboard appearing and
 * disappearing; the listener is set in onViewCreated and cleared in onDestroyView.
 */
class LoginFragment : Fragment(), KeyboardListenerConstraintLayout.KeyboardChangeListener {

    /**
     * Set in onAttach from the host context and used by most callbacks, so it must be filled
     * before any view or observer code runs.
     */
    private lateinit var activityCommunicationInterface: LoginFragmentInterface

    /**
     * Filled by the injection call in onCreate, which must happen before the view model is
     * requested from ViewModelProvider.
     */
    @Inject
    lateinit var loginFragmentViewModelFactory: LoginFragmentViewModelFactory

    @Inject
    lateinit var moduleAdapter: LoginModuleAdapter

    /**
     * Scoped to this fragment through ViewModelProvider, so the same instance serves each
     * recreated view while its observers are registered again for every new view.
     */
    private lateinit var viewModel: LoginFragmentViewModel

    @Inject
    lateinit var customTabsLauncher: CustomTabsLauncher

    /**
     * Read once in onCreate and handed to the third-party button;
     * handleThirdPartyProviderVisibility reads the same resource again to decide visibility.
     */
    private lateinit var thirdPartyProviderUrl: String

    private lateinit var binding: FragmentLoginBinding

    /**
     * Brand taken from the account setup error with code 8. It is saved and restored across
     * recreation, and while it is non-null an auth-code grant error can offer a retry action.
     */
    private var currentAccountBrandString: String? = null

    companion object {
        const val TAG = "LoginFragment"
        private const val ARGUMENT_URI = "uri"
        private const val EXTRA_BRAND_STRING = "brandString"

        /**
         * Only the intent's data URI is carried over, under ARGUMENT_URI; when the intent has no
         * data the stored value is null and onResume skips the auth-code grant login.
         */
        fun newInstance(intent: Intent): LoginFragment {
            val uri = intent.data
            val extras = bundleOf(
                ARGUMENT_URI to uri
            )

            val fragment = LoginFragment()
            fragment.arguments = extras

            return fragment
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it is removed with the view and added
     * again for each new view.
     */
    private fun initViewModelObservers() {
        viewModel.progressState.observe(viewLifecycleOwner) { isInProgress ->
            activityCommunicationInterface.showLoading(isInProgress)
            // While a request runs, the button is disabled, both fields lose focus and the
            // keyboard is hidden; it is enabled again when progress ends.
            if (isInProgress) {
                enableLoginButton(false)
                binding.loginEmailEditText.clearFocus()
                binding.loginPasswordEditText.clearFocus()
                hideKeyboard(requireActivity())
            } else {
                enableLoginButton(true)
            }
        }

        // On success the wizard is opened for the account's uuid with the host's tracking source,
        // and the host activity is finished, so Back does not return to this screen.
        viewModel.successfulLoginEvent.observeEvent(viewLifecycleOwner) { accountId ->
            startActivity(
                LoginWizardActivity.getIntent(
                    requireContext(),
                    activityCommunicationInterface.getTrackingSource(),
                    accountId.uuid
                )
            )
            requireActivity().finish()
        }

        // The view model supplies a PackageManager enabled-state value, which is applied to the
        // multi-factor login component.
        viewModel.switchIntentFilterEvent.observeEvent(viewLifecycleOwner) {
            setMultiFactorIntentFilterState(it)
        }

        viewModel.authCodeGrantExceptionEvent.observeEvent(viewLifecycleOwner) { exception ->
            val errorMsg = exception.localizedErrorMessage()
            // The retry action appears only when the exception allows retry and a brand was stored
            // earlier; the snackbar then stays until dismissed, and its action opens the
            // mobile-abuse redirect link.
            if (exception.isRetryPossible && currentAccountBrandString != null) {
                showErrorMessageWithAction(errorMsg, R.string.retry_action, true) {
                    openMobileAbusedRedirectLink()
                }
            } else {
                showErrorMessage(errorMsg)
            }
        }

        viewModel.accountSetupExceptionEvent.observeEvent(viewLifecycleOwner) { exception ->
            handleAccountSetupException(exception)
        }

        viewModel.loginButtonEnabledState.observe(viewLifecycleOwner) { isEnabled ->
            enableLoginButton(isEnabled)
        }

        // MISSING and INVALID set their own message on the email layout and move focus there with
        // the keyboard shown; any other value clears the error text.
        viewModel.emailAddressInvalidState.observe(viewLifecycleOwner) { errorType ->
            binding.loginEmailTextInputLayout.isErrorEnabled = true
            when (errorType) {
                LoginFragmentViewModel.EmailAddressError.MISSING -> {
                    binding.loginEmailTextInputLayout.isErrorEnabled = true
                    binding.loginEmailTextInputLayout.error = getString(R.string.login_email_missing_label)
                    requestFocusOnField(binding.loginEmailEditText)
                }

                LoginFragmentViewModel.EmailAddressError.INVALID -> {
                    binding.loginEmailTextInputLayout.error = getString(R.string.login_email_error_label)
                    requestFocusOnField(binding.loginEmailEditText)
                }

                else -> {
                    binding.loginEmailTextInputLayout.error = null
                }
            }
        }

        // A missing password sets the error on the password layout and focuses that field; false
        // clears the error.
        viewModel.passwordMissingState.observe(viewLifecycleOwner) { isPasswordMissing ->
            if (isPasswordMissing) {
                binding.loginPasswordTextInputLayout.isErrorEnabled = true
                binding.loginPasswordTextInputLayout.error = getString(R.string.login_password_missing_label)
                requestFocusOnField(binding.loginPasswordEditText)
            } else {
                binding.loginPasswordTextInputLayout.error = null
            }
        }

        viewModel.openCustomTabEvent.observeEvent(viewLifecycleOwner) { url ->
            customTabsLauncher.launch(url, requireActivity())
        }

        viewModel.somethingWentWrongEvent.observeEvent(viewLifecycleOwner) {
            showErrorMessage(LoginLogicR.string.alert_error_login_generic)
        }
    }

    /**
     * Splits the formatted welcome string at newlines and bolds the first line plus its newline,
     * then appends the second line plain. For example "Welcome\nto Brand" gives a bold span from 0
     * to 8 covering "Welcome\n", followed by "to Brand". The string needs at least one newline, or
     * reading index 1 throws; text after a second newline is not included.
     */
    private fun spannableWelcomeString(): SpannableStringBuilder {
        val welcomeMessage = getString(R.string.login_welcome_label, getString(R.string.brand))
        val welcomeMessageArray = welcomeMessage.split("\n")
        val firstLine = welcomeMessageArray[0]
        val secondLine = welcomeMessageArray[1]

        val spannableString = SpannableStringBuilder()
        val textStyle = StyleSpan(Typeface.BOLD)

        val startIndex = spannableString.length
        spannableString.append(firstLine).append('\n')
        val endIndex = spannableString.length
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span's start takes the bold style
        // and text inserted at its end does not.
        spannableString.setSpan(textStyle, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        spannableString.append(secondLine)
        return spannableString
    }

    /**
     * Looked up through the application context; requireContext throws if the fragment is not
     * attached.
     */
    private fun getInputMethodManager(): InputMethodManager =
        requireContext().applicationContext.getSystemService(Service.INPUT_METHOD_SERVICE) as InputMethodManager

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Attaching to a context that does not implement LoginFragmentInterface fails at once with
        // IllegalStateException.
        activityCommunicationInterface = (context as? LoginFragmentInterface)
            ?: throw IllegalStateException("Activity must implement LoginFragmentInterface")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On a fresh start there is no saved state and the brand stays null.
        if (savedInstanceState != null) {
            currentAccountBrandString = savedInstanceState.getString(EXTRA_BRAND_STRING)
        }

        // Injection must come before the view model is built, because the factory field is filled
        // here.
        LoginModule.getLoginInjectionComponent().inject(this)
        viewModel = ViewModelProvider(this, loginFragmentViewModelFactory)[LoginFragmentViewModel::class.java]
        thirdPartyProviderUrl = getString(R.string.login_third_party_provider_url)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The source is set before the first tracking call, so the screen-shown event is sent with
        // it.
        viewModel.setSource(activityCommunicationInterface.getTrackingSource())
        viewModel.callTrackerWithSourceLabel(LoginTrackerSections.PI_LOGIN_SCREEN_IS_SHOWN)

        binding.rootConstraintLayout.setKeyboardListener(this)

        initUI()
        initViewModelObservers()
    }

    /**
     * Runs once per created view, after the fields got their saved text back, so restoring the
     * text does not reach the view model as an edit.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        addTextWatchers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.rootConstraintLayout.setKeyboardListener(null)
    }

    private fun initUI() {
        binding.backArrowImageButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // The back arrow is shown only when the view model reports users already logged in.
        binding.backArrowImageButton.isVisible = viewModel.areUsersLoggedIn()
        binding.loginWelcomeTextView?.text = spannableWelcomeString()

        // Registration and forgot-password buttons are shown only when their URL resources are
        // non-empty.
        binding.loginRegisterButton.isVisible = isRegistrationPossible()

        binding.loginForgotPasswordButton.isVisible = getText(R.string.loginForgottenPasswordUrl).isNotEmpty()

        binding.loginRegisterButton.setOnClickListener {
            onRegisterClicked()
        }

        binding.loginLoginButton.setOnClickListener {
            onLoginClicked()
        }

        binding.loginBrandIconImageView.setOnLongClickListener {
            activityCommunicationInterface.onLoginLongClicked()
            true
        }

        binding.loginForgotPasswordButton.setOnClickListener {
            onForgotPasswordClicked()
        }

        handleThirdPartyProviderVisibility()

        binding.thirdPartyRegisterButton.setOnClickListener {
            onThirdPartyProviderClicked(thirdPartyProviderUrl)
        }

        // The Done action on the password keyboard submits exactly like the login button; other
        // actions fall through to default handling.
        binding.loginPasswordEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onLoginClicked()
                true
            } else {
                false
            }
        }
    }

    /**
     * Fades the views back in. The registration and third-party buttons are not simply shown but
     * re-check their own conditions.
     */
    override fun onKeyboardHidden() {
        TransitionManager.beginDelayedTransition(binding.rootConstraintLayout, Fade())
        binding.loginWelcomeTextView?.isVisible = true
        binding.loginRegisterButton.isVisible = isRegistrationPossible()
        handleThirdPartyProviderVisibility()
    }

    /**
     * Hides the same views without a transition to free space while typing.
     */
    override fun onKeyboardShown() {
        binding.loginRegisterButton.isVisible = false
        binding.loginWelcomeTextView?.isVisible = false
        binding.thirdPartyRegisterButton.isVisible = false
    }

    /**
     * Called once per created view, so each view gets a single pair of watchers; the view model
     * gets one call per edit.
     */
    private fun addTextWatchers() {
        // Captured in a local so both watchers refer to the binding of the view they were added
        // to.
        val boundLayout = binding

        // Each watcher passes the edited text plus the other field's current text, so the view
        // model gets the email and password pair on every edit.
        boundLayout.loginEmailEditText.addTextChangedListener(ChangedTextWatcher { text ->
            viewModel.onEmailTextChanged(text, boundLayout.loginPasswordEditText.text.toString())
        })

        boundLayout.loginPasswordEditText.addTextChangedListener(ChangedTextWatcher { text ->
            viewModel.onEmailTextChanged(boundLayout.loginEmailEditText.text.toString(), text)
        })
    }

    private fun isRegistrationPossible(): Boolean {
        // Also false when the fragment is detached, because getString needs a context.
        return (context != null && getString(R.string.loginRegisterUrl).isNotEmpty())
    }

    private fun enableLoginButton(enable: Boolean) {
        binding.loginLoginButton.isEnabled = enable
    }

    private fun showErrorMessage(@StringRes resource: Int) {
        // The snackbar is attached to the fragment's root view, so this needs a created view.
        ColoredSnackbar.make(view as ViewGroup, getString(resource), LENGTH_SHORT)
            .show()
    }

    private fun showErrorMessageWithAction(
        @StringRes resource: Int,
        @StringRes action: Int,
        isPersistent: Boolean,
        listener: () -> Unit,
    ): Snackbar {
        // Persistent messages use LENGTH_INDEFINITE and stay until the action or a dismissal;
        // others use LENGTH_SHORT.
        val duration = if (isPersistent) LENGTH_INDEFINITE else LENGTH_SHORT

        // Returns the shown snackbar so callers can keep a reference to it.
        return ColoredSnackbar
            .make(view as ViewGroup, getString(resource), duration)
            .setAction(getString(action)) {
                listener()
            }.also {
                it.show()
            }
    }

    /**
     * Sends the raw field text; validation and error states come back through the view model's
     * observers.
     */
    private fun onLoginClicked() {
        val email = binding.loginEmailEditText.text.toString()
        val password = binding.loginPasswordEditText.text.toString()
        viewModel.login(email, password)
    }

    private fun hideKeyboard(activity: Activity) {
        getInputMethodManager().hideSoftInputFromWindow(
            activity.window.decorView.windowToken,
            0
        )
    }

    override fun onResume() {
        super.onResume()
        // The URI argument is removed from the arguments once read, so the auth-code grant login
        // runs only once and not again each time the fragment comes back to the foreground.
        arguments?.getParcelable<Uri>(ARGUMENT_URI)?.let {
            arguments?.remove(ARGUMENT_URI)
            val url = it.toString()
            viewModel.loginAfterAuthCodeGrantFlow(url)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null brand is written as null and read back as null in onCreate.
        outState.putString(EXTRA_BRAND_STRING, currentAccountBrandString)
    }

    private fun onRegisterClicked() {
        activityCommunicationInterface.onRegisterClicked()
    }

    /**
     * Logs the tracking event before opening the URL in the web view activity.
     */
    private fun onThirdPartyProviderClicked(url: String) {
        viewModel.callTrackerWithSourceLabel(LoginTrackerSections.REGISTRATION_THIRD_PARTY_LANDING_PAGE)
        startActivity(BlockedJsWebViewActivity.getIntent(requireContext(), url))
    }

    private fun onForgotPasswordClicked() {
        viewModel.callTrackerWithSourceLabel(LoginTrackerSections.CLICK_FORGOT_PASSWORD)
        context?.let {
            // Appends the locale suffix to the forgotten-password URL, for example "?lang=de_DE"
            // for German in Germany; nothing opens while detached.
            openUrlInChromeTab("${getString(R.string.loginForgottenPasswordUrl)}${getLanguageParameter()}")
        }
    }

    private fun getLanguageParameter(): String {
        // Uses the first configured locale; an empty country still adds the underscore, giving for
        // example "?lang=en_".
        val currentLocale = ConfigurationCompat.getLocales(resources.configuration)[0]!!

        val lang = currentLocale.language
        val country = currentLocale.country

        return "?lang=${lang}_$country"
    }

    private fun handleThirdPartyProviderVisibility() {
        val url = getString(R.string.login_third_party_provider_url)

        with(binding.thirdPartyRegisterButton) {
            // The button stays invisible, keeping its layout space, unless the view model reports
            // both a German user and an add-account flow and the URL resource is non-empty.
            isInvisible = if (!viewModel.isGermanUser() || !viewModel.isAddAccount()) {
                true
            } else {
                url.isEmpty()
            }
        }
    }

    private fun requestFocusOnField(textView: TextView) {
        textView.requestFocus()
        getInputMethodManager().showSoftInput(textView, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun openUrlInChromeTab(url: String) {
        customTabsLauncher.launch(url, requireActivity())
    }

    private fun setMultiFactorIntentFilterState(componentEnabledStateEnabled: Int) {
        val packageManager = requireContext().packageManager
        // The component name is the application ID followed by ".LoginActivityMfa", inside the
        // app's own package.
        val componentName = ComponentName(viewModel.getApplicationId(), "${viewModel.getApplicationId()}.LoginActivityMfa")
        // DONT_KILL_APP changes the component state without stopping the running app.
        packageManager.setComponentEnabledSetting(
            componentName,
            componentEnabledStateEnabled,
            PackageManager.DONT_KILL_APP
        )
    }

    /**
     * Public entry that fills both fields and submits only if asked. setText also triggers the
     * text watchers once they have been added.
     */
    fun doLogin(email: String, password: String, continueAutomatically: Boolean) {
        binding.loginEmailEditText.setText(email)
        binding.loginPasswordEditText.setText(password)
        if (continueAutomatically) onLoginClicked()
    }

    private fun openMobileAbusedRedirectLink() {
        val redirectUrl = getString(R.string.mobileAbuseRedirectLink)
        openUrlInChromeTab(redirectUrl)
    }

    // errorType is the numeric error code reported by the account setup
    private fun handleAccountSetupException(exception: AutomaticAccountSetupException) {
        // Known codes show a short snackbar, except two lock cases that offer an action opening
        // the mobile-abuse link, and code 8, which enables the multi-factor component, stores the
        // brand and starts the redirect intent; unlisted codes do nothing.
        when (exception.errorType) {
            // Shown only while a context exists.
            0 -> context?.let {
                showErrorMessage(
                    LoginLogicR.string.alert_text_login_failed
                )
            }
            1 ->
                showErrorMessage(
                    LoginLogicR.string.alert_text_connection_unsuccessful
                )

            2 ->
                showErrorMessage(R.string.automatic_account_setup_failed)

            3 -> showErrorMessage(
                LoginLogicR.string.alert_error_login_generic
            )

            4 -> {
                showErrorMessageWithAction(
                    R.string.account_setup_account_locked_error_message,
                    R.string.account_setup_account_locked_action,
                    false
                ) {
                    openMobileAbusedRedirectLink()
                }
            }

            5 -> showErrorMessage(
                R.string.account_setup_account_already_exists_error
            )

            6 -> showErrorMessage(R.string.ssl_handshake_failed)

            7 -> showErrorMessage(R.string.ssl_date_error)

            8 -> {
                setMultiFactorIntentFilterState(PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
                // Stored so it survives recreation through onSaveInstanceState and later allows
                // the retry action on auth-code grant errors.
                currentAccountBrandString = exception.eueBrand
                // The redirect intent is built from the email currently in the field and the brand
                // from the exception.
                startActivity(
                    moduleAdapter.buildLoginRedirectIntent(
                        binding.loginEmailEditText.text.toString(),
                        exception.eueBrand
                    )
                )
            }

            9 -> {
                showErrorMessage(LoginLogicR.string.alert_error_2fa_account_mismatch)
            }

            10 ->
                showErrorMessageWithAction(
                    R.string.account_setup_ip_locked_error_message,
                    R.string.account_setup_account_locked_action,
                    false
                ) {
                    openMobileAbusedRedirectLink()
                }

            11 -> {
                // Like code 0, this message is shown only while a context exists.
                context?.let {
                    showErrorMessage(
                        UReachR.string.login_error_auth_grant_error_server_error
                    )
                }
            }
        }
    }
}
