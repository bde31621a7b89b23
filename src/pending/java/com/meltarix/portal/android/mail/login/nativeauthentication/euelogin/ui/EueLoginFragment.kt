/*
 * Defines a TextInputLayout extension that toggles password visibility with matching accessibility
 * text, and a login fragment that collects email and password, passes them to its view model, and
 * renders the view model's output. The host activity must implement EueLoginFragmentInterface; it
 * is captured in onAttach, then injection and view-model creation happen in onCreate, and views,
 * observers and the keyboard listener are wired in onViewCreated. Text watchers exist only between
 * onStart and onStop. Results come back as LiveData: progress disables the button and hides the
 * keyboard, validation states set field errors, and one-shot events start the onboarding wizard,
 * open custom tabs, switch a component or show snackbars.
 */
package com.meltarix.portal.android.mail.login.nativeauthentication.euelogin.ui

import android.text.method.PasswordTransformationMethod
import com.google.android.material.textfield.TextInputLayout
import com.meltarix.portal.android.mail.login.R
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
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
import androidx.core.os.ConfigurationCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.google.android.material.snackbar.Snackbar
import com.meltarix.android.loginlogic.R as LoginLogicR
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.mail.authentication.R as AuthenticationR
import com.meltarix.portal.android.mail.login.LoginModule
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.databinding.FragmentLoginBinding
import com.meltarix.portal.android.mail.login.onboarding.ui.LoginWizardActivity
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections
import com.meltarix.portal.android.ui.ColoredSnackbar
import com.meltarix.portal.authentication.login.AutomaticAccountSetupException
import com.meltarix.portal.util.viewmodel.eventObserver
import javax.inject.Inject

/**
 * JvmOverloads generates Java overloads so Java callers can rely on the default description
 * resources too.
 */
@JvmOverloads
fun TextInputLayout.setPasswordToggleDescription(
    passwordHiddenDescription: Int = R.string.password_hidden_content_desc,
    passwordShownDescription: Int = R.string.password_visible_content_desc,
) {
    // The initial description assumes the field starts masked.
    endIconContentDescription = context.getString(passwordHiddenDescription)
    setEndIconOnClickListener {
        // A null transformation method means the text is shown in clear. In that case the click
        // masks it again; otherwise the click removes the mask.
        if (editText?.transformationMethod == null) {
            endIconContentDescription = context.getString(passwordHiddenDescription)
            editText?.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            endIconContentDescription = context.getString(passwordShownDescription)
            editText?.transformationMethod = null
        }
        // Puts the cursor at the end of the text, falling back to position 0 when there is no edit
        // text or no text.
        editText?.setSelection(editText?.text?.length ?: 0)
    }
}

class EueLoginFragment :
        Fragment(),
        KeyboardListenerConstraintLayout.KeyboardChangeListener {

    /**
     * Assigned in onCreateView and never cleared, so it keeps pointing at the last inflated view.
     */
    private lateinit var binding: FragmentLoginBinding

    @Inject internal lateinit var eueLoginFragmentViewModelFactory: EueLoginFragmentViewModelFactory

    private lateinit var viewModel: EueLoginFragmentViewModel
    /**
     * Set in onAttach, so it is available before onCreate and every later callback.
     */
    private lateinit var activityCommunicationInterface: EueLoginFragmentInterface

    /**
     * Looked up each time it is read, from the application context, so the getter throws if the
     * fragment is not attached.
     */
    private val inputMethodManager: InputMethodManager
        get() = requireContext().applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager

    @Inject lateinit var customTabsLauncher: CustomTabsLauncher

    @Inject lateinit var moduleAdapter: LoginModuleAdapter

    /**
     * Builds the query from the first configured locale; an English locale in the US gives
     * "?lang=en_US". A locale without a country gives a trailing underscore, and the !! throws if
     * the locale list is empty.
     */
    private val languageParameter: String
        get() {
            val locale = ConfigurationCompat.getLocales(resources.configuration).get(0)!!
            return "?lang=${locale.language}_${locale.country}"
        }

    /**
     * Saved and restored through the instance state bundle under EXTRA_BRAND_STRING.
     */
    private var currentAccountBrandString: String? = null

    /**
     * The watchers are kept so onStop can detach exactly the instances that onStart attached.
     */
    private var emailTextWatcher: ChangedTextWatcher? = null
    private var passwordTextWatcher: ChangedTextWatcher? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The source must be set before the tracking call so the logged event carries it.
        viewModel.setSource(activityCommunicationInterface.trackingSource)
        viewModel.callTrackerWithSourceLabel(LoginTrackerSections.PI_LOGIN_SCREEN_IS_SHOWN)
        binding.rootConstraintLayout.setKeyboardListener(this)
        initUI()
        initViewModelObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the keyboard listener so the layout no longer calls back into this fragment
        // after its view is gone.
        binding.rootConstraintLayout.setKeyboardListener(null)
    }

    override fun onKeyboardShown() {
        // Safe calls are used because the binding exposes the welcome text as nullable.
        binding.loginWelcomeTextView?.isVisible = false
    }

    override fun onKeyboardHidden() {
        // The fade applies only when the text reappears; hiding it happens at once.
        TransitionManager.beginDelayedTransition(binding.rootConstraintLayout, Fade())
        binding.loginWelcomeTextView?.isVisible = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the host does not implement the interface, since later callbacks use it
        // without checks.
        activityCommunicationInterface =
                context as? EueLoginFragmentInterface
                        ?: throw IllegalStateException(
                                "Activity must implement LoginFragmentInterface"
                        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a fresh start the brand string stays null.
        if (savedInstanceState != null) {
            currentAccountBrandString = savedInstanceState.getString(EXTRA_BRAND_STRING)
        }
        // Injection has to run before the provider call below, because the factory is an injected
        // field.
        LoginModule.getLoginInjectionComponent().inject(this)
        viewModel =
                ViewModelProvider(this, eueLoginFragmentViewModelFactory)
                        .get(EueLoginFragmentViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()
        // Watchers are attached here rather than in onViewCreated, so text restored before the
        // fragment starts does not fire them.
        addTextWatchers()
    }

    override fun onStop() {
        super.onStop()
        // Removes the listeners and nulls the fields so the next onStart attaches fresh watchers
        // without duplicates.
        emailTextWatcher?.let { binding.loginEmailEditText.removeTextChangedListener(it) }
        passwordTextWatcher?.let { binding.loginPasswordEditText.removeTextChangedListener(it) }
        emailTextWatcher = null
        passwordTextWatcher = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_BRAND_STRING, currentAccountBrandString)
    }

    /**
     * Each watcher sends both current field texts to the view model, so validation always sees the
     * email and password together whichever field changed.
     */
    private fun addTextWatchers() {
        binding.loginEmailEditText.addTextChangedListener(
                ChangedTextWatcher { newEmailText ->
                    viewModel.onEmailTextChanged(
                            newEmailText,
                            binding.loginPasswordEditText.text.toString()
                    )
                }.also { emailTextWatcher = it }
        )
        binding.loginPasswordEditText.addTextChangedListener(
                ChangedTextWatcher { newPasswordText ->
                    viewModel.onEmailTextChanged(
                            binding.loginEmailEditText.text.toString(),
                            newPasswordText
                    )
                }.also { passwordTextWatcher = it }
        )
    }

    /**
     * The button's enabled state is written by the progress observer, the loginButtonEnabledState
     * observer and nothing else.
     */
    private fun enableLoginButton(enable: Boolean) {
        binding.loginLoginButton.isEnabled = enable
    }

    private fun handleAccountSetupException(exception: AutomaticAccountSetupException) {
        // Each errorType code picks a message resource. Codes 3 and 8 share the generic message,
        // codes 4 and 10 add an action that opens the abuse redirect link, and any code not listed
        // shows nothing.
        when (exception.errorType) {
            0 -> {
                // The context check skips the message when the fragment is detached; the other
                // branches call getString without this guard.
                context?.let {
                    val errorMessage = getString(LoginLogicR.string.alert_text_login_failed)
                    showErrorMessage(errorMessage)
                }
            }
            1 -> {
                val errorMessage = getString(LoginLogicR.string.alert_text_connection_unsuccessful)
                showErrorMessage(errorMessage)
            }
            2 -> {
                val errorMessage = getString(R.string.automatic_account_setup_failed)
                showErrorMessage(errorMessage)
            }
            3,
            8 -> {
                val errorMessage = getString(LoginLogicR.string.alert_error_login_generic)
                showErrorMessage(errorMessage)
            }
            4 -> {
                val errorMessage = getString(R.string.account_setup_account_locked_error_message)
                // Uses a time-limited snackbar, since persistent is false.
                showErrorMessageWithAction(
                        errorMessage,
                        R.string.account_setup_account_locked_action,
                        false
                ) { openMobileAbusedRedirectLink() }
            }
            5 -> {
                val errorMessage = getString(R.string.account_setup_account_already_exists_error)
                showErrorMessage(errorMessage)
            }
            6 -> {
                val errorMessage = getString(R.string.ssl_handshake_failed)
                showErrorMessage(errorMessage)
            }
            7 -> {
                val errorMessage = getString(R.string.ssl_date_error)
                showErrorMessage(errorMessage)
            }
            9 -> {
                val errorMessage = getString(LoginLogicR.string.alert_error_2fa_account_mismatch)
                showErrorMessage(errorMessage)
            }
            10 -> {
                val errorMessage = getString(R.string.account_setup_ip_locked_error_message)
                showErrorMessageWithAction(
                        errorMessage,
                        R.string.account_setup_account_locked_action,
                        false
                ) { openMobileAbusedRedirectLink() }
            }
            11 -> {
                context?.let {
                    val errorMessage =
                            getString(
                                    AuthenticationR.string.login_error_auth_grant_error_server_error
                            )
                    showErrorMessage(errorMessage)
                }
            }
        }
    }

    private fun hideKeyboard(activity: Activity) {
        val inputMethodManager = inputMethodManager
        // Uses the decor view's window token, so the keyboard is hidden whichever field holds
        // focus.
        inputMethodManager.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
    }

    private fun initUI() {

        // The root layout takes both the system bar and the keyboard insets as margins. The bottom
        // uses the larger of the keyboard and navigation bar heights so the form stays above the
        // IME. Returning CONSUMED stops children from applying the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootConstraintLayout) { view, windowInsets ->
            val toolbarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // With the keyboard at 800 pixels and the navigation bar at 48, the bottom margin is
            // 800; when the keyboard closes, the IME inset is 0 and the margin falls back to 48.
            val keyboardInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
            view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = toolbarInsets.top
                leftMargin = toolbarInsets.left
                bottomMargin = maxOf(toolbarInsets.bottom, keyboardInsets.bottom)
                rightMargin = toolbarInsets.right
            }
            WindowInsetsCompat.CONSUMED
        }

        binding.backArrowImageButton.setOnClickListener {
            // Delegates to the activity's back dispatcher so any registered back callbacks handle
            // it.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // The back arrow is shown only when the view model reports users who are already logged
        // in.
        binding.backArrowImageButton.isVisible = viewModel.areUsersLoggedIn()
        binding.loginWelcomeTextView?.text = spannableWelcomeString()

        // Hides the forgot-password button when the URL resource is empty, since there would be
        // nothing to open.
        binding.loginForgotPasswordButton.isVisible =
                getText(R.string.loginForgottenPasswordUrl).isNotEmpty()

        binding.loginLoginButton.setOnClickListener { onLoginClicked() }
        // Returning true consumes the long click, so no regular click follows it.
        binding.loginBrandIconImageView.setOnLongClickListener {
            activityCommunicationInterface.onLoginLongClicked()
            true
        }

        binding.loginForgotPasswordButton.setOnClickListener { onForgotPasswordClicked() }

        // log in when the keyboard's done action is pressed
        binding.loginPasswordEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onLoginClicked()
                // Returning true consumes the action; any other action returns false and keeps its
                // default behavior.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        binding.loginPasswordTextInputLayout.setPasswordToggleDescription()
    }

    private fun initViewModelObservers() {
        // While a login runs, the button is disabled and both fields lose focus, so watchers and
        // editor actions cannot start a second request; the keyboard is hidden too.
        viewModel.progressState.observe(viewLifecycleOwner) { inProgress ->
            activityCommunicationInterface.showLoading(inProgress)
            if (inProgress) {
                enableLoginButton(false)
                binding.loginEmailEditText.clearFocus()
                binding.loginPasswordEditText.clearFocus()
                hideKeyboard(requireActivity())
            } else {
                enableLoginButton(true)
            }
        }

        viewModel.successfulLoginEvent.observe(
                viewLifecycleOwner,
                eventObserver {
                    // Intent flags NEW_TASK and CLEAR_TASK end the current task, so going back
                    // from the wizard cannot reach this screen.
                    val intent =
                            LoginWizardActivity.getIntent(
                                    requireContext(),
                                    activityCommunicationInterface.trackingSource,
                                    it.uuid,
                                    false
                            )
                    intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                }
        )
        // The event carries a PackageManager component enabled state, which is passed straight
        // through.
        viewModel.switchIntentFilterEvent.observe(
                viewLifecycleOwner,
                eventObserver { isEnabled -> setMultiFactorIntentFilterState(isEnabled) }
        )
        viewModel.accountSetupExceptionEvent.observe(
                viewLifecycleOwner,
                eventObserver { exception -> handleAccountSetupException(exception) }
        )
        viewModel.loginButtonEnabledState.observe(viewLifecycleOwner) { enableLoginButton(it) }
        with(binding) {
            // MISSING and INVALID set an error message and refocus the email field; any other
            // value clears the error text.
            viewModel.emailAddressInvalidState.observe(viewLifecycleOwner) { error ->
                loginEmailTextInputLayout.isErrorEnabled = true
                when (error) {
                    EueLoginFragmentViewModel.EmailAddressError.MISSING -> {
                        loginEmailTextInputLayout.isErrorEnabled = true
                        loginEmailTextInputLayout.error = getString(R.string.login_email_missing_label)
                        requestFocusOnField(binding.loginEmailEditText)
                    }
                    EueLoginFragmentViewModel.EmailAddressError.INVALID -> {
                        loginEmailTextInputLayout.error = getString(R.string.login_email_error_label)
                        requestFocusOnField(binding.loginEmailEditText)
                    }
                    else -> {
                        loginEmailTextInputLayout.error = null
                    }
                }
            }
            // A true value shows the missing-password error and focuses the field; false clears
            // the message.
            viewModel.passwordMissingState.observe(viewLifecycleOwner) { hasError ->
                if (hasError) {
                    loginPasswordTextInputLayout.isErrorEnabled = true
                    loginPasswordTextInputLayout.error = getString(R.string.login_password_missing_label)
                    requestFocusOnField(binding.loginPasswordEditText)
                } else {
                    loginPasswordTextInputLayout.error = null
                }
            }
        }
        viewModel.openCustomTabEvent.observe(
                viewLifecycleOwner,
                eventObserver { info ->
                    customTabsLauncher.launch(info, requireActivity())
                }
        )
        // Shows the generic login error snackbar.
        viewModel.somethingWentWrongEvent.observe(
                viewLifecycleOwner,
                eventObserver { showErrorMessage(getString(LoginLogicR.string.alert_error_login_generic)) }
        )
    }

    private fun onForgotPasswordClicked() {
        viewModel.callTrackerWithSourceLabel(LoginTrackerSections.CLICK_FORGOT_PASSWORD)
        context?.let {
            // Appends the locale query to the configured URL and opens the result; a detached
            // fragment opens nothing.
            val url = getString(R.string.loginForgottenPasswordUrl) + languageParameter
            openUrlInChromeTab(url)
        }
    }

    private fun onLoginClicked() {
        val email = binding.loginEmailEditText.text.toString()
        val password = binding.loginPasswordEditText.text.toString()
        // Validation is left to the view model, which reports problems through the error states
        // observed above.
        viewModel.login(email, password)
    }

    private fun openMobileAbusedRedirectLink() {
        val url = getString(R.string.mobileAbuseRedirectLink)
        openUrlInChromeTab(url)
    }

    private fun openUrlInChromeTab(url: String) {
        customTabsLauncher.launch(url, requireActivity())
    }

    private fun requestFocusOnField(textView: TextView) {
        textView.requestFocus()
        // SHOW_IMPLICIT asks for the keyboard only as a soft request, so the system may decline to
        // show it.
        inputMethodManager.showSoftInput(textView, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun setMultiFactorIntentFilterState(isEnabled: Int) {
        val pm: PackageManager = requireContext().packageManager
        // The component is the activity class named ".LoginActivityMfa" under the view model's
        // application id, used both as package and as class prefix.
        val componentName =
                ComponentName(
                        viewModel.getApplicationId(),
                        viewModel.getApplicationId() + ".LoginActivityMfa"
                )
        // DONT_KILL_APP keeps the running process alive when the component state changes.
        pm.setComponentEnabledSetting(componentName, isEnabled, PackageManager.DONT_KILL_APP)
    }

    private fun showErrorMessage(message: String) {
        // Requires the fragment's view to exist and be a ViewGroup; otherwise the cast throws.
        ColoredSnackbar.make(view as ViewGroup, message, Snackbar.LENGTH_LONG).show()
    }

    private fun showErrorMessageWithAction(
            message: String,
            actionName: Int,
            persistent: Boolean,
            action: () -> Unit,
    ): Snackbar {
        // persistent chooses an indefinite snackbar that stays until dismissed; otherwise it uses
        // the long timeout.
        val length = if (persistent) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG
        val snackbar = ColoredSnackbar.make(view as ViewGroup, message, length)
        snackbar.setAction(getString(actionName)) { action() }
        snackbar.show()
        // The snackbar is returned so a caller can dismiss it or update it.
        return snackbar
    }

    private fun spannableWelcomeString(): SpannableStringBuilder {
        val brandName = getString(R.string.brand)
        val fullText = getString(R.string.login_welcome_label, brandName)
        // The welcome string must contain a newline, or reading splitText[1] throws. Text after a
        // second newline is dropped.
        val splitText = fullText.split("\n")
        val topText = splitText[0]
        val bottomText = splitText[1]
        val spannable = SpannableStringBuilder()
        val boldSpan = StyleSpan(Typeface.BOLD)
        val start = spannable.length
        spannable.append(topText).append('\n')
        // The bold span covers the top line plus its newline; for "A\nB" the span is [0, 2), and
        // "B" stays regular.
        spannable.setSpan(boldSpan, start, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.append(bottomText)
        return spannable
    }

    /**
     * Public entry point that fills both fields. When the watchers are attached, setText also
     * sends validation updates, and continueAutomatically then submits just as the login button
     * would.
     */
    fun doLogin(email: String, password: String, continueAutomatically: Boolean) {
        binding.loginEmailEditText.setText(email)
        binding.loginPasswordEditText.setText(password)
        if (continueAutomatically) {
            onLoginClicked()
        }
    }

    companion object {
        /**
         * Bundle key for currentAccountBrandString in the saved instance state.
         */
        private const val EXTRA_BRAND_STRING = "brandString"
        const val TAG = "LoginFragment"
    }
}
