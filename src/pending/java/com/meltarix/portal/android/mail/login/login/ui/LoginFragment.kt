/*
 * Runs the email and password login screen. Typed input and button taps go to
 * LoginFragmentViewModel, and the fragment turns the view model's LiveData states and events into
 * button state, field errors, snackbars and activity launches. The host activity must implement
 * LoginFragmentInterface; it supplies the tracking source and the loading indicator and handles
 * register and long-click actions. The lifecycle order matters: onAttach captures the host,
 * onCreate injects and builds the view model, onViewCreated wires views and observers,
 * onViewStateRestored adds text watchers, and onResume forwards any redirect URI. The brand string
 * from a setup redirect is kept across recreation and decides whether a failed code grant offers a
 * retry.
 */
package com.meltarix.portal.android.mail.login.login.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.os.ConfigurationCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.google.android.material.snackbar.Snackbar
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.mail.login.LoginModule
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.login.databinding.FragmentLoginBinding
import com.meltarix.portal.android.mail.login.onboarding.ui.LoginWizardActivity
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections
import com.meltarix.portal.android.ui.ColoredSnackbar
import com.meltarix.portal.authentication.login.AutomaticAccountSetupException
import com.meltarix.portal.util.viewmodel.observeEvent
import com.meltarix.portal.webview.BlockedJsWebViewActivity
import javax.inject.Inject
import com.meltarix.android.loginlogic.R as LoginLogicR
import com.meltarix.portal.android.mail.authentication.R as AuthenticationR

class LoginFragment : Fragment(), KeyboardListenerConstraintLayout.KeyboardChangeListener {

    @Inject
    internal lateinit var loginFragmentViewModelFactory: LoginFragmentViewModelFactory

    @Inject
    lateinit var moduleAdapter: LoginModuleAdapter

    @Inject
    lateinit var customTabsLauncher: CustomTabsLauncher

    private lateinit var viewModel: LoginFragmentViewModel
    private lateinit var activityCommunicationInterface: LoginFragmentInterface

    /**
     * Filled from the setup exception just before the login redirect starts, and carried through
     * onSaveInstanceState and onCreate. A non-null value is what allows a retryable auth code
     * grant error to show the retry action.
     */
    private var currentAccountBrandString: String? = null

    private lateinit var binding: FragmentLoginBinding

    companion object {
        const val TAG = "LoginFragment"
        private const val ARGUMENT_URI = "uri"
        private const val EXTRA_BRAND_STRING = "brandString"

        /**
         * Stores the launching intent's data under "uri", which may be null. onResume later reads
         * it once and removes it to continue the code grant login.
         */
        fun newInstance(intent: Intent) = LoginFragment().apply {
            arguments = Bundle().apply { putParcelable(ARGUMENT_URI, intent.data) }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast if the host does not implement the interface, because nearly every callback
        // below calls through activityCommunicationInterface.
        activityCommunicationInterface = context as? LoginFragmentInterface
                ?: throw IllegalStateException("Activity must implement LoginFragmentInterface")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            currentAccountBrandString = savedInstanceState.getString(EXTRA_BRAND_STRING)
        }
        // Injection must come first: the ViewModelProvider call on the next line uses the injected
        // factory.
        LoginModule.getLoginInjectionComponent().inject(this)
        viewModel = ViewModelProvider(this, loginFragmentViewModelFactory).get(LoginFragmentViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the tracking source from the host before this fragment makes any tracking call.
        viewModel.setSource(activityCommunicationInterface.getTrackingSource())
        viewModel.callTrackerWithSourceLabel(LoginTrackerSections.PI_LOGIN_SCREEN_IS_SHOWN)
        // Paired with the null listener in onDestroyView, so the layout stops calling
        // onKeyboardShown and onKeyboardHidden after this view is gone.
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
        // takeIf returns GONE only when no users are logged in; otherwise it gives null, and the
        // elvis turns that into VISIBLE. The same pattern recurs below.
        binding.backArrowImageButton.visibility = View.GONE.takeIf { viewModel.areUsersLoggedIn().not() } ?: View.VISIBLE
        binding.loginWelcomeTextView?.text = spannableWelcomeString()

        binding.loginRegisterButton.visibility = View.GONE.takeIf { isRegistrationPossible().not() } ?: View.VISIBLE
        // An empty forgotten-password URL resource hides the button, because there would be
        // nothing to open.
        val hasForgottenPasswordUrl = getText(R.string.loginForgottenPasswordUrl).isNotEmpty()
        binding.loginForgotPasswordButton.visibility = View.GONE.takeIf { hasForgottenPasswordUrl.not() }
            ?: View.VISIBLE

        binding.loginRegisterButton.setOnClickListener { onRegisterClicked() }
        binding.loginLoginButton.setOnClickListener { onLoginClicked() }
        binding.loginBrandIconImageView.setOnLongClickListener {
            activityCommunicationInterface.onLoginLongClicked()
            true
        }
        binding.loginForgotPasswordButton.setOnClickListener { onForgotPasswordClicked() }

        handleThirdPartyProviderVisibility()
        binding.thirdPartyRegisterButton.setOnClickListener { onThirdPartyProviderClicked() }

        // The keyboard's Done action on the password field submits the form just like the login
        // button.
        binding.loginPasswordEditText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    onLoginClicked()
                    true
                }
                else -> false
            }
        }
    }

    private fun addTextWatchers() {
        with(binding) {
            // Each watcher passes the changed field together with the other field's current text,
            // so the view model always receives both values.
            loginEmailEditText.addTextChangedListener(ChangedTextWatcher { email ->
                viewModel.onEmailTextChanged(email, loginPasswordEditText.text.toString())
            })
            loginPasswordEditText.addTextChangedListener(ChangedTextWatcher { password ->
                viewModel.onEmailTextChanged(loginEmailEditText.text.toString(), password)
            })
        }
    }

    private fun initViewModelObservers() {
        with(viewModel) {
            progressState.observe(viewLifecycleOwner) { isLoadingState ->
                activityCommunicationInterface.showLoading(show = isLoadingState)
                // While a request is running, the button is disabled and both fields lose focus
                // with the keyboard hidden, so no second login can be started. Once loading ends
                // the button is re-enabled, but loginButtonEnabledState can still override it.
                if (isLoadingState) {
                    enableLoginButton(false)
                    binding.loginEmailEditText.clearFocus()
                    binding.loginPasswordEditText.clearFocus()
                    hideKeyboard(requireActivity())
                } else {
                    enableLoginButton(true)
                }
            }

            successfulLoginEvent.observeEvent(viewLifecycleOwner) { accountId ->
                val successfulLoginIntent =
                    LoginWizardActivity.getIntent(requireContext(), activityCommunicationInterface.getTrackingSource(), accountId.uuid)
                // CLEAR_TASK together with NEW_TASK starts the wizard in a fresh task and removes
                // this login task from the back stack.
                successfulLoginIntent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(successfulLoginIntent)
            }

            // The received int is passed straight to PackageManager as a component enabled state.
            switchIntentFilterEvent.observeEvent(viewLifecycleOwner) { enabledState: Int ->
                setMultiFactorIntentFilterState(enabledState)
            }

            authCodeGrantExceptionEvent.observeEvent(viewLifecycleOwner) { exception ->
                val errorMessage = exception.localizedErrorMessage()
                // A retry needs a brand from an earlier redirect. Without one, or when the
                // exception allows no retry, only a plain snackbar is shown.
                if (exception.isRetryPossible() && currentAccountBrandString != null) {
                    showErrorMessageWithAction(
                        errorMessage,
                        R.string.retry_action,
                        true,
                        LoginFragmentInitViewModelObserversClosure4x1(this@LoginFragment)
                    )
                } else {
                    showErrorMessage(errorMessage)
                }
            }

            accountSetupExceptionEvent.observeEvent(viewLifecycleOwner) { exception ->
                handleAccountSetupException(exception)
            }

            loginButtonEnabledState.observe(viewLifecycleOwner) { enabled ->
                enableLoginButton(enabled)
            }
            emailAddressInvalidState.observe(viewLifecycleOwner) { emailAddressError ->
                binding.loginEmailTextInputLayout.isErrorEnabled = true
                // MISSING and INVALID each set their own message and move focus and the keyboard
                // to the email field. Any other value clears the error text.
                when (emailAddressError) {
                    LoginFragmentViewModel.EmailAddressError.MISSING -> {
                        binding.loginEmailTextInputLayout.isErrorEnabled = true
                        binding.loginEmailTextInputLayout.error =
                            getString(R.string.login_email_missing_label)
                        requestFocusOnField(binding.loginEmailEditText)
                    }
                    LoginFragmentViewModel.EmailAddressError.INVALID -> {
                        binding.loginEmailTextInputLayout.error =
                            getString(R.string.login_email_error_label)
                        requestFocusOnField(binding.loginEmailEditText)
                    }
                    else -> {
                        binding.loginEmailTextInputLayout.error = null
                    }
                }
            }
            // A true value shows the missing-password error and focuses the field; false or null
            // clears the error.
            passwordMissingState.observe(viewLifecycleOwner) { isMissing ->
                when (isMissing) {
                    true -> {
                        binding.loginPasswordTextInputLayout.isErrorEnabled = true
                        binding.loginPasswordTextInputLayout.error =
                            getString(R.string.login_password_missing_label)
                        requestFocusOnField(binding.loginPasswordEditText)
                    }
                    else -> {
                        binding.loginPasswordTextInputLayout.error = null
                    }
                }
            }
            openCustomTabEvent.observeEvent(viewLifecycleOwner) { url ->
                customTabsLauncher.launch(url, requireActivity())
            }
            somethingWentWrongEvent.observeEvent(viewLifecycleOwner) {
                showErrorMessage(LoginLogicR.string.alert_error_login_generic)
            }
        }
    }

    private fun isRegistrationPossible(): Boolean {
        // getString needs an attached context, so a detached fragment reports that registration is
        // not possible. An empty register URL resource also hides the option.
        return context != null && getString(R.string.loginRegisterUrl).isNotEmpty()
    }

    private fun enableLoginButton(enable: Boolean) {
        binding.loginLoginButton.isEnabled = enable
    }

    /**
     * Shows the message as a long ColoredSnackbar anchored to the fragment's root view, which is
     * cast to ViewGroup.
     */
    private fun showErrorMessage(@StringRes message: Int) {
        view.run {
            ColoredSnackbar.make(this as ViewGroup, getString(message), Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * A persistent snackbar stays until dismissed or its action is tapped; otherwise it uses
     * LENGTH_LONG. The snackbar is returned so callers can keep hold of it.
     */
    private fun showErrorMessageWithAction(
        @StringRes message: Int,
        @StringRes action: Int,
        isPersistent: Boolean,
        listener: () -> Unit
    ): Snackbar {
        val snackbar = view.run {
            ColoredSnackbar.make(
                this as ViewGroup,
                getString(message),
                Snackbar.LENGTH_INDEFINITE.takeIf { isPersistent } ?: Snackbar.LENGTH_LONG)
                .setAction(getString(action)) { listener() }
        }
        snackbar.show()
        return snackbar
    }

    private fun onLoginClicked() {
        val email = binding.loginEmailEditText.text.toString()
        val password = binding.loginPasswordEditText.text.toString()
        // The view model validates the input; its result comes back only through the observers set
        // up in initViewModelObservers.
        viewModel.login(email, password)
    }

    private fun getInputMethodManager(): InputMethodManager =
            requireContext().applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    private fun hideKeyboard(activity: Activity) {
        // The decor view's window token identifies the window whose soft keyboard is hidden,
        // whichever field held focus.
        val windowToken = activity.window.decorView.windowToken
        getInputMethodManager().hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Runs on every resume; the "uri" argument is removed once it is handed to the view model, so
     * the redirect is handled only once.
     */
    override fun onResume() {
        super.onResume()
        // A redirect URI passed in the arguments continues the authorization code grant login
        val uri = arguments?.getParcelable<Uri>(ARGUMENT_URI)
        if (uri != null) {
            arguments?.remove(ARGUMENT_URI)
            viewModel.loginAfterAuthCodeGrantFlow(uri.toString())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_BRAND_STRING, currentAccountBrandString)
    }

    private fun onRegisterClicked() {
        activityCommunicationInterface.onRegisterClicked()
    }

    private fun onThirdPartyProviderClicked() {
        viewModel.callTrackerWithSourceLabel(LoginTrackerSections.REGISTRATION_THIRD_PARTY_LANDING_PAGE)
        startActivity(BlockedJsWebViewActivity.getIntent(requireContext(), viewModel.externalProvider.url))
    }

    private fun onForgotPasswordClicked() {
        viewModel.callTrackerWithSourceLabel(LoginTrackerSections.CLICK_FORGOT_PASSWORD)
        context?.let {
            val lang = getLanguageParameter()
            // Appends the locale query to the resource URL. For example, a German locale for
            // Germany turns the URL into URL + "?lang=de_DE".
            openUrlInChromeTab(url = getString(R.string.loginForgottenPasswordUrl) + lang)
        }
    }

    private fun getLanguageParameter(): String {
        // Uses the first locale in the configuration's preference list. The result joins language
        // and country with an underscore.
        val locale = ConfigurationCompat.getLocales(resources.configuration).get(0)!!
        return "?lang=${locale.language}" + "_${locale.country}"
    }

    // The first line of the welcome text is shown in bold
    private fun spannableWelcomeString(): SpannableStringBuilder {
        val placeholder = getString(R.string.brand)
        // The brand name fills the label's placeholder. Only the parts before and after the first
        // line break are used.
        val longString = getString(R.string.login_welcome_label, placeholder)
        val splitString = longString.split("\n")
        val boldString = splitString[0]
        val normalString = splitString[1]
        return SpannableStringBuilder().run {
            val start = length
            append(boldString).append('\n')
            // The span covers the first line and its line break. With an exclusive end, the normal
            // text appended afterwards is not bolded. For "Hi\nThere" the span covers indices 0 to
            // 3.
            setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append(normalString)
        }
    }

    override fun onKeyboardShown() {
        // Hides the secondary views while the keyboard is open, leaving room for the fields. This
        // happens at once, without animation.
        binding.loginRegisterButton.visibility = View.GONE
        binding.loginWelcomeTextView?.visibility = View.GONE
        binding.thirdPartyRegisterButton.visibility = View.GONE
    }

    override fun onKeyboardHidden() {
        // Starting the transition before the visibility changes makes the reappearing views fade
        // in.
        TransitionManager.beginDelayedTransition(binding.rootConstraintLayout, Fade())
        binding.loginWelcomeTextView?.visibility = View.VISIBLE
        // Re-applies the same registration and third-party rules used in initUI, rather than
        // simply showing everything again.
        binding.loginRegisterButton.visibility = View.GONE.takeIf { isRegistrationPossible().not() }
            ?: View.VISIBLE
        handleThirdPartyProviderVisibility()
    }

    private fun handleThirdPartyProviderVisibility() {
        binding.thirdPartyRegisterButton
            .visibility = View.VISIBLE.takeIf { viewModel.externalProvider.isAvailable() } ?: View.INVISIBLE
    }

    private fun requestFocusOnField(editText: TextView) {
        editText.requestFocus()
        // SHOW_IMPLICIT asks for the keyboard as a non-forced request after focus moves to the
        // field with the error.
        getInputMethodManager().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun openUrlInChromeTab(url: String) {
        customTabsLauncher.launch(url, requireActivity())
    }

    // Enables or disables the activity alias that receives the multi-factor login redirect
    private fun setMultiFactorIntentFilterState(enabledState: Int) {
        val packageManager: PackageManager = requireContext().packageManager
        // The alias is named from the application id, so its component is
        // "<applicationId>.LoginActivityMfa" inside the same package.
        val componentName = ComponentName(viewModel.applicationId, viewModel.applicationId + ".LoginActivityMfa")
        // DONT_KILL_APP stops PackageManager from killing the running app when the alias's enabled
        // state changes.
        packageManager.setComponentEnabledSetting(componentName, enabledState, PackageManager.DONT_KILL_APP)
    }

    /**
     * Public entry for callers outside the fragment. Setting the text fires the text watchers, if
     * they are already attached, before an optional automatic submit.
     */
    fun doLogin(email: String, password: String, continueAutomatically: Boolean) {
        binding.loginEmailEditText.setText(email)
        binding.loginPasswordEditText.setText(password)
        if (continueAutomatically) {
            onLoginClicked()
        }
    }

    /**
     * Shared by error types 4 and 10, whose snackbar action opens this link in a custom tab.
     */
    private fun openMobileAbusedRedirectLink() {
        val mobileAbuseRedirectLink = getString(R.string.mobileAbuseRedirectLink)
        openUrlInChromeTab(mobileAbuseRedirectLink)
    }

    private fun handleAccountSetupException(accountSetupException: AutomaticAccountSetupException) {
        // Each errorType maps to one snackbar, except 8, which starts a redirect. Any unlisted
        // value is ignored without feedback.
        when (accountSetupException.errorType) {
            0 -> {
                // Types 0 and 11 show their message only while a context is attached; a detached
                // fragment skips the snackbar.
                context?.run {
                    showErrorMessage(LoginLogicR.string.alert_text_login_failed)
                }
            }
            1 -> {
                showErrorMessage(LoginLogicR.string.alert_text_connection_unsuccessful)
            }
            2 -> {
                showErrorMessage(R.string.automatic_account_setup_failed)
            }
            3 -> {
                showErrorMessage(LoginLogicR.string.alert_error_login_generic)
            }
            4 -> {
                // Uses a non-persistent snackbar, so the action to open the link is offered only
                // for LENGTH_LONG.
                showErrorMessageWithAction(
                    R.string.account_setup_account_locked_error_message,
                    R.string.account_setup_account_locked_action,
                    false
                ) { openMobileAbusedRedirectLink() }
            }
            5 -> {
                showErrorMessage(R.string.account_setup_account_already_exists_error)
            }
            6 -> {
                showErrorMessage(R.string.ssl_handshake_failed)
            }
            7 -> {
                showErrorMessage(R.string.ssl_date_error)
            }
            8 -> {
                // The alias is enabled before the redirect intent starts, so the alias can take
                // the redirect back. The brand is stored here too, which later lets a retryable
                // auth code grant error offer a retry.
                setMultiFactorIntentFilterState(PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
                currentAccountBrandString = accountSetupException.eueBrand
                startActivity(
                    moduleAdapter.buildLoginRedirectIntent(
                        binding.loginEmailEditText.text.toString(),
                        accountSetupException.eueBrand
                    )
                )
            }
            9 -> {
                showErrorMessage(LoginLogicR.string.alert_error_2fa_account_mismatch)
            }
            10 -> {
                // Same action and link as type 4, but with the IP-locked message.
                showErrorMessageWithAction(
                    R.string.account_setup_ip_locked_error_message,
                    R.string.account_setup_account_locked_action,
                    false
                ) { openMobileAbusedRedirectLink() }
            }
            11 -> {
                context?.run {
                    showErrorMessage(AuthenticationR.string.login_error_auth_grant_error_server_error)
                }
            }
            else -> Unit
        }
    }
}
