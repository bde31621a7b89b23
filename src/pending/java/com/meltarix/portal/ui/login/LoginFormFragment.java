/*
 * Drives the login form screen: it binds the email and password views, checks the input, and runs
 * an account setup command from the command factory, with a progress dialog shown until the
 * command's success or failure consumer runs. On success the account goes to the hosting activity
 * through AccountHolder and OnSetupStepListener. On failure the exception's error type picks a
 * message or action through ErrorMessageListener, or starts the multi-factor redirect activity. A
 * redirect URI passed in the arguments is parsed in onResume into an authorization code and fed to
 * the same setup command. Keyboard callbacks hide and show secondary views, and a child
 * RegistrationFragment can fill the form and trigger login.
 */
package com.meltarix.portal.ui.login;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.brand.BrandHelper;
import com.meltarix.portal.android.lib.util.SoftwareKeyboardManager;
import com.meltarix.portal.commands.login.AutomaticAccountSetupException;
import com.meltarix.portal.commands.login.authcodegrant.AuthorizationCodeContainer;
import com.meltarix.portal.commands.login.authcodegrant.AuthorizationCodeGrantException;
import com.meltarix.portal.commands.login.authcodegrant.AuthorizationCodeGrantHandler;
import com.meltarix.portal.commands.login.authcodegrant.AuthorizationExceptionMapper;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.developer.DeveloperDialog;
import com.meltarix.portal.developer.events.FillLoginForm;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;
import com.meltarix.portal.ui.IndeterminateProgressDialogFragment;
import com.meltarix.portal.ui.login.legacy.setup.OldLoginActivity;
import com.meltarix.portal.ui.registration.RegistrationCallback;
import com.meltarix.portal.ui.registration.RegistrationFragment;
import com.meltarix.portal.ui.view.KeyboardRelativeLayout;

import de.alritor.mobile.android.mail.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * The hosting activity must implement ErrorMessageListener, AccountHolder and OnSetupStepListener,
 * otherwise onAttach throws.
 */
public class LoginFormFragment extends Fragment implements RegistrationCallback,
    KeyboardRelativeLayout.KeyboardChangeListener {

    /**
     * Arguments
     */
    private static final String ARGUMENT_URI = "uri";
    /**
     * Key for the brand string taken from a multi-factor error; it is written in
     * onSaveInstanceState and read back in onCreate.
     */
    private static final String EXTRA_BRAND_STRING = "brandString";
    /**
     * Step id reported to OnSetupStepListener when setup through this form succeeds.
     */
    static final int SETUP_STEP_ID = 0;
    @BindView(R.id.textInputLayoutEmail)
    TextInputLayout emailTextInputLayout;
    @BindView(R.id.textInputLayoutPassword)
    TextInputLayout passwordTextInputLayout;
    @BindView(R.id.welcome_text)
    LinearLayout welcomeLayout;
    @BindView(R.id.login_welcome_line_one)
    TextView welcomeTextViewOne;
    @BindView(R.id.login_welcome_line_two)
    TextView welcomeTextViewTwo;
    @BindView(R.id.login_welcome_line_three)
    TextView welcomeTextViewThree;
    @BindView(R.id.emailText)
    TextView emailTextView;
    @BindView(R.id.passwdText)
    TextView passwordTextView;
    @BindView(R.id.forgotPasswordText)
    TextView forgotPasswordTextView;
    @BindView(R.id.manualSetupText)
    TextView manualSetupTextView;
    @BindView(R.id.loginButton)
    Button loginButton;
    @BindView(R.id.registerButton)
    Button registerButton;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Layout that reports keyboard visibility changes; onCreateView registers this fragment as its
     * listener.
     */
    @BindView(R.id.keyboardRelativeLayout)
    KeyboardRelativeLayout frameLayout;
    @Inject
    CommandFactory commandFactory;
    @Inject
    Context context;
    @Inject
    AuthorizationCodeGrantHandler authorizationCodeGrantHandler;
    @Inject
    Tracker trackerHelper;
    private ErrorMessageListener errorMessageListener;
    private OnSetupStepListener onSetupStepListener;
    private AccountHolder accountHolder;
    /**
     * Subscription to the current setup command. It is disposed in onPause and replaced by each
     * new login attempt and by each resume that finds a cached command.
     */
    private Disposable disposable;
    /**
     * Set by the keyboard callbacks and read by the update methods to decide which secondary views
     * are visible.
     */
    private boolean isSoftKeyboardShown;
    /**
     * Last snackbar returned by the error listener, dismissed when the keyboard is shown.
     */
    private Snackbar shownSnackbar;
    /**
     * True when BrandHelper.detectBrand returns 1 for the package name; passed to FieldValidator.
     */
    private boolean isWebDe = false;
    /**
     * Brand string taken from a multi-factor error; a retry of the authorization code grant uses
     * it, and it is kept across state restore.
     */
    private String currentAccountBrandString;

    /**
     * Copies the intent's data URI into the arguments; a null URI means onResume starts no
     * authorization code flow.
     */
    public static LoginFormFragment newInstance(Intent intent) {

        LoginFormFragment fragment = new LoginFormFragment();

        Bundle args = new Bundle();
        final Uri data = intent.getData();
        args.putParcelable(ARGUMENT_URI, data);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first because detectBrand below reads the injected context.
        ComponentProvider.getApplicationComponent().inject(this);
        isWebDe = BrandHelper.detectBrand(context.getPackageName()) == 1;

        // Restores the saved brand string so that a retry after recreation still has it.
        if (savedInstanceState != null) {
            currentAccountBrandString = savedInstanceState.getString(EXTRA_BRAND_STRING);
        }
    }

    /**
     * Shows the developer dialog, removing any earlier one with the same tag in the same
     * transaction; the transaction goes on the back stack, so back dismisses the dialog.
     */
    private void showLoginHelper() {
        final FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            final FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            final Fragment previousFragment = fragmentManager.findFragmentByTag("DeveloperDialog");
            if (previousFragment != null) {
                fragmentTransaction.remove(previousFragment);
            }
            fragmentTransaction.addToBackStack(null);

            DeveloperDialog.newInstance().show(fragmentTransaction, "DeveloperDialog");
        } else {
            Timber.v("Framgent manager was null, cannot show Login Helper ");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the annotated views before any setup method touches them; after the listener is
        // registered, keyboard callbacks can arrive.
        View view = inflater.inflate(R.layout.fragment_login_form, container, false);
        ButterKnife.bind(this, view);
        frameLayout.setKeyboardStateChangedListener(this);

        setupToolbar();
        setupButtons();
        updateAdditionalTextViews();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // All three callbacks must come from the same context, so a host missing any one of them
        // fails here rather than later with a null listener.
        if ((context instanceof ErrorMessageListener) && (context instanceof AccountHolder) && (context instanceof OnSetupStepListener)) {
            errorMessageListener = (ErrorMessageListener) context;
            accountHolder = (AccountHolder) context;
            onSetupStepListener = (OnSetupStepListener) context;
        } else {
            throw new LoginInterfacesNotImplementedException(context.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Receives FillLoginForm events while resumed; onPause unregisters.
        EventBus.getDefault().register(this);
        // A cached command means a setup was started and no consumer has cleared it yet, because
        // both consumers call cleanAutomaticAccountSetupCommand. The progress dialog is shown
        // again if it is not already present, and the consumers are subscribed again.
        if (commandFactory.getCachedAutomaticAccountSetupCommand() != null) {
            if (getChildFragmentManager().findFragmentByTag("IndeterminateProgressDialogFragment") == null) {
                IndeterminateProgressDialogFragment.newInstance().show(getChildFragmentManager(), "IndeterminateProgressDialogFragment");
            }
            disposable =
                commandFactory.getCachedAutomaticAccountSetupCommand().subscribe(
                    getAutoSetupSuccessfulAction(),
                    getAutoSetupFailedAction());
        }

        // The redirect URI is removed from the arguments once read, so it is handled only once.
        final Bundle arguments = getArguments();
        if (arguments != null) {
            final Uri uri = arguments.getParcelable(ARGUMENT_URI);
            if (uri != null) {
                arguments.remove(ARGUMENT_URI);

                startAuthCodeGrantFlow(uri);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Disposing stops the consumers from touching the views while paused; the factory's cache
        // is not cleared here, so onResume can subscribe again.
        EventBus.getDefault().unregister(this);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Drops the host references taken in onAttach so the detached fragment no longer holds the
        // activity.
        accountHolder = null;
        onSetupStepListener = null;
        errorMessageListener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_BRAND_STRING, currentAccountBrandString);
    }

    /**
     * A white-tinted back arrow appears only when at least one account already exists; the click
     * listener is set regardless, but without an icon there is no navigation button to tap.
     */
    private void setupToolbar() {
        final Account[] accounts = ComponentProvider.getApplicationComponent()
            .getPreferences().getAccounts();
        toolbar.setTitle("");
        toolbar.setNavigationOnClickListener(view -> requireActivity().onBackPressed());

        if (accounts != null && accounts.length > 0) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
            final int colorWhite = ContextCompat.getColor(context, android.R.color.white);
            final Drawable actionBarDrawable = toolbar.getNavigationIcon();
            if (actionBarDrawable != null) {
                actionBarDrawable.setColorFilter(colorWhite, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    private void setupButtons() {
        // Registration is offered only when the register URL resource is non-empty.
        registerButton.setVisibility(isRegistrationPossible() ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the developer dialog; returning true consumes the long click.
     */
    private boolean onRegisterButtonLongClick(View v) {
        showLoginHelper();
        return true;
    }

    /**
     * An empty string resource for the register URL turns registration off.
     */
    private boolean isRegistrationPossible() {
        return getText(R.string.loginRegisterUrl).length() > 0;
    }

    /**
     * Opens the URL in a custom tab whose toolbar takes the custom tab color resource.
     */
    private void openUrlInChromeTab(final String urlToOpen) {
        final Context context = requireActivity();

        final CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
        intentBuilder.setToolbarColor(getResources().getColor(R.color.customChromeTabActionBarColor));
        final CustomTabsIntent customTabsIntent = intentBuilder.build();

        customTabsIntent.launchUrl(context, Uri.parse(urlToOpen));
    }

    /**
     * Any edit in either field clears both error labels set during validation.
     */
    @OnTextChanged(value = {R.id.passwdText, R.id.emailText})
    public void onTextChanged() {
        passwordTextInputLayout.setError(null);
        emailTextInputLayout.setError(null);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.registerButton)
    public void onRegisterClick() {
        // Registration runs as a child fragment inside fragment_container and reports back through
        // the RegistrationCallback methods below.
        trackerHelper.callEnhancedTracker("new_login", TrackerSection.REGISTRATION_CLICKED);
        getChildFragmentManager().beginTransaction().replace(
            R.id.fragment_container, RegistrationFragment.newInstance(),
            "RegistrationFragment").commit();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.loginButton)
    public void onLoginClick() {
        // Empty fields get focus and the keyboard; the email check runs second, so when both
        // fields are empty the email field ends up focused.
        final String email = getEMail();
        final String password = getPassword();

        if (TextUtils.isEmpty(password)) {
            requestFocusOnField(passwordTextView);
        }

        if (TextUtils.isEmpty(email)) {
            requestFocusOnField(emailTextView);
        }

        // Only validated input starts a setup; the login button stays disabled until one of the
        // consumers enables it again, so a second command cannot be started meanwhile.
        if (validateUserInput(email, password)) {
            loginButton.setEnabled(false);
            SoftwareKeyboardManager.hideSoftwareKeyboard(getActivity());

            IndeterminateProgressDialogFragment.newInstance()
                .show(getChildFragmentManager(), "IndeterminateProgressDialogFragment");
            disposable =
                commandFactory.createAutomaticAccountSetupCommand(getEMail(), getPassword()).subscribe(
                    getAutoSetupSuccessfulAction(),
                    getAutoSetupFailedAction());
        }
    }

    /**
     * Same sequence as a form login, but the setup command is built from the authorization code
     * instead of the credentials.
     */
    private void loginWithAuthorizationCode(final AuthorizationCodeContainer authorizationCodeContainer) {
        loginButton.setEnabled(false);
        SoftwareKeyboardManager.hideSoftwareKeyboard(getActivity());

        IndeterminateProgressDialogFragment.newInstance()
            .show(getChildFragmentManager(), "IndeterminateProgressDialogFragment");
        disposable =
            commandFactory.createAutomaticAccountSetupCommand(authorizationCodeContainer).subscribe(
                getAutoSetupSuccessfulAction(),
                getAutoSetupFailedAction()
            );
    }

    @NonNull
    protected Consumer<Throwable> getAutoSetupFailedAction() {
        return e -> {
            Timber.e(e, "AutomaticAccountSetupCommand failed:");
            commandFactory.cleanAutomaticAccountSetupCommand();
            dismissProgressDialog();
            loginButton.setEnabled(true);
            if (e instanceof AutomaticAccountSetupException) {
                Timber.e("Error Type: %s", ((AutomaticAccountSetupException) e).getErrorType());
                handleError((AutomaticAccountSetupException) e);
            }
        };
    }

    @NonNull
    protected Consumer<Account> getAutoSetupSuccessfulAction() {
        return account -> {
            Timber.d("AutomaticAccountSetupCommand finished %s", account.toString());
            loginButton.setEnabled(true);
            dismissProgressDialog();

            commandFactory.cleanAutomaticAccountSetupCommand();
            accountHolder.setAccount(account);
            onSetupStepListener.onSetupStepFinished(SETUP_STEP_ID);
        };

    }

    /**
     * Looks the dialog up by tag because the child fragment manager may have recreated it; if it
     * is absent, nothing happens.
     */
    private void dismissProgressDialog() {
        final IndeterminateProgressDialogFragment progressDialog = (IndeterminateProgressDialogFragment) getChildFragmentManager()
            .findFragmentByTag("IndeterminateProgressDialogFragment");
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }

    /**
     * Maps the exception's error type to feedback. Most types show a plain message, and some add
     * an action (manual setup, or opening mobileAbuseRedirectLink). Type 8 enables the
     * LoginActivityMfa component and launches MfALoginRedirectActivity with the email and brand.
     * Unknown types fall back to the generic message and are logged.
     */
    private void handleError(AutomaticAccountSetupException e) {
        switch (e.getErrorType()) {
            case 0:
                errorMessageListener.showErrorMessage(getString(R.string.alert_text_login_failed));
                break;
            case 1:
                errorMessageListener.showErrorMessage(getString(R.string.alert_text_connection_unsuccessful));
                break;
            case 2:
                // The returned snackbar is kept so that onKeyboardShown can dismiss it.
                shownSnackbar =
                    errorMessageListener.showErrorMessageWithAction(getString(R.string.automatic_account_setup_failed),
                        getString(R.string.manual_setup), true, this::startOldLogin);
                break;
            case 3:
                errorMessageListener.showErrorMessage(getString(R.string.alert_error_login_generic));
                break;
            case 4:
                shownSnackbar = errorMessageListener.showErrorMessageWithAction(
                    getString(R.string.account_setup_account_locked_error_message),
                    getString(R.string.account_setup_account_locked_action), false, () -> openUrlInChromeTab(getString(R.string.mobileAbuseRedirectLink)));
                break;
            case 5:
                shownSnackbar =
                    errorMessageListener.showErrorMessage(getString(R.string.account_setup_account_already_exists_error));
                break;
            case 6:
                errorMessageListener.showErrorMessage(getString(R.string.ssl_handshake_failed));
                break;
            case 7:
                errorMessageListener.showErrorMessage(getString(R.string.ssl_date_error));
                break;
            case 8:
                // Enables the component before starting the redirect activity, and stores the
                // brand for a later retry; startAuthCodeGrantFlow disables the component again
                // once a redirect has been parsed.
                setMultiFactorIntentFilterState(PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
                currentAccountBrandString = e.getEueBrand();
                final Intent mfaLoginRedirectIntent = new Intent(requireActivity(), MfALoginRedirectActivity.class);
                mfaLoginRedirectIntent.putExtra("email", getEMail());
                mfaLoginRedirectIntent.putExtra("brand", currentAccountBrandString);
                // NO_HISTORY keeps the redirect activity off the back stack after the user leaves
                // it; CLEAR_TOP finishes activities above an existing instance instead of stacking
                // a new one.
                mfaLoginRedirectIntent.setFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                );
                startActivity(mfaLoginRedirectIntent);
                break;
            case 9:
                shownSnackbar = errorMessageListener.showErrorMessage(getString(R.string.alert_error_2fa_account_mismatch));
                break;
            case 10:
                shownSnackbar = errorMessageListener.showErrorMessageWithAction(
                    getString(R.string.account_setup_ip_locked_error_message),
                    getString(R.string.account_setup_account_locked_action), false, () -> openUrlInChromeTab(getString(R.string.mobileAbuseRedirectLink)));
                break;
            default:
                errorMessageListener.showErrorMessage(getString(R.string.alert_error_login_generic));
                Timber.w(e, "unexpected error type");
                break;
        }
    }

    private void setMultiFactorIntentFilterState(final int newState) {
        // Switches a fixed component, named by package and class; DONT_KILL_APP keeps the running
        // process alive across the change.
        requireContext().getPackageManager().setComponentEnabledSetting(
            new ComponentName("de.alritor.mobile.android.mail", "de.alritor.mobile.android.mail.LoginActivityMfa"),
            newState,
            PackageManager.DONT_KILL_APP);
    }

    private String getPassword() {
        // The password is taken exactly as typed, unlike the email, which is trimmed.
        return passwordTextView.getText().toString();
    }

    private String getEMail() {
        return emailTextView.getText().toString().trim();
    }

    @OnClick({R.id.forgotPasswordText, R.id.manualSetupText})
    public void onAdditionalTextClick(View v) {
        switch (v.getId()) {
            case R.id.forgotPasswordText:
                // Appends the locale as a lang query parameter, for example ?lang=de_DE for German
                // in Germany.
                openUrlInChromeTab(getString(R.string.loginForgottenPasswordUrl) + getLanguageParameter());
                break;
            case R.id.manualSetupText:
                startOldLogin();
                break;
            default:
                break;
        }
    }

    private void startOldLogin() {
        // Finishing the host activity replaces this login flow with the old one rather than
        // stacking the two.
        startActivity(new Intent(context, OldLoginActivity.class));
        requireActivity().finish();
    }

    /**
     * Check if email and password are valid.
     *
     * @return {@code true} for valid data, {@code false} otherwise
     */
    private boolean validateUserInput(String email, String password) {
        // Accepts either a valid email or a valid username. Only the first failing field gets an
        // error label, so a rejected email hides any password error until it is corrected; for
        // example "x" with an empty password shows just the email error when neither check passes.
        final FieldValidator validator = new FieldValidator(isWebDe);
        if (validator.validateEMail(email) || validator.isValidUsername(email)) {
            if (validator.validatePassword(password)) {
                return true;
            } else {
                showPasswordInvalidError();
            }
        } else {
            showEmailAddressInvalidError();
        }
        return false;
    }

    protected void showPasswordInvalidError() {
        passwordTextInputLayout.setErrorEnabled(true);
        passwordTextInputLayout.setError(getString(R.string.login_password_error_label));
    }

    protected void showEmailAddressInvalidError() {
        emailTextInputLayout.setErrorEnabled(true);
        emailTextInputLayout.setError(getString(R.string.login_email_error_label));
    }

    private void requestFocusOnField(TextView textView) {
        textView.requestFocus();
        // SHOW_IMPLICIT asks for the keyboard without forcing it; a null InputMethodManager just
        // skips that step.
        final InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(textView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private String getLanguageParameter() {
        final Locale locale = getResources().getConfiguration().locale;
        // An empty country yields a trailing underscore, for example ?lang=en_.
        return "?lang=" + locale.getLanguage() + "_" + locale.getCountry();
    }

    @Override
    public void onKeyboardShown() {
        // Compacts the form while typing by hiding secondary views, and dismisses any kept
        // snackbar.
        Timber.d("onKeyboardShown");
        isSoftKeyboardShown = true;
        updateWelcomeLayout();
        updateToolbar();
        updateRegisterButton();
        updateAdditionalTextViews();
        if (null != shownSnackbar) {
            shownSnackbar.dismiss();
        }

    }

    @Override
    public void onKeyboardHidden() {
        // Restores the views hidden in onKeyboardShown; a dismissed snackbar is not shown again.
        Timber.d("onKeyboardHidden");
        isSoftKeyboardShown = false;
        updateWelcomeLayout();
        updateToolbar();
        updateRegisterButton();
        updateAdditionalTextViews();
    }

    private void updateToolbar() {
        toolbar.setVisibility(isSoftKeyboardShown ? View.GONE : View.VISIBLE);
    }

    private void updateRegisterButton() {
        // Without a register URL the button stays gone, as setupButtons left it, whatever the
        // keyboard state.
        if (isRegistrationPossible()) {
            registerButton.setVisibility(isSoftKeyboardShown ? View.GONE : View.VISIBLE);
        }
    }

    private void updateWelcomeLayout() {
        welcomeLayout.setVisibility(isSoftKeyboardShown ? View.GONE : View.VISIBLE);
    }

    private void updateAdditionalTextViews() {
        // The forgot-password link depends only on its URL resource, not on the keyboard; manual
        // setup is hidden while typing.
        forgotPasswordTextView.setVisibility(getText(R.string.loginForgottenPasswordUrl).length() > 0 ? View.VISIBLE : View.GONE);
        manualSetupTextView.setVisibility(isSoftKeyboardShown ? View.GONE : View.VISIBLE);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FillLoginForm fillLoginForm) {
        //Only log in if data exists
        if (fillLoginForm.getUserEmail() != null && fillLoginForm.getUserPw() != null) {
            // The form is filled and submitted through onLoginClick, so the usual validation still
            // applies.
            emailTextView.setText(fillLoginForm.getUserEmail());
            passwordTextView.setText(fillLoginForm.getUserPw());
            onLoginClick();
        }
    }

    /**
     * Handles only URIs with the app's redirect scheme and ignores all others. A parsed code
     * starts login and disables the MFA component again. A parse error is mapped to a localized
     * message, and when the exception allows a retry, the message carries an action that restarts
     * the grant in a custom tab.
     */
    private void startAuthCodeGrantFlow(final Uri uri) {
        if (uri != null) {
            if ("com.gmx.androidmail.redirect".equals(uri.getScheme())) {
                //attempt to get authorization code
                try {
                    final AuthorizationCodeContainer authCodeContainer =
                        authorizationCodeGrantHandler.parseRedirect(uri, "com.gmx.androidmail.redirect://authorization_code_grant");
                    loginWithAuthorizationCode(authCodeContainer);
                    setMultiFactorIntentFilterState(PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
                } catch (AuthorizationCodeGrantException exception) {
                    Timber.e(exception, "Error when starting AuthCodeGrantFlow");
                    final AuthorizationExceptionMapper exceptionMapper =
                        new AuthorizationExceptionMapper(requireContext().getApplicationContext());
                    final String errorMessage = exceptionMapper.mapErrorCodeToLocalizedMessage(exception.getError());
                    if (exception.isRetryPossible()) {
                        errorMessageListener.showErrorMessageWithAction(
                            errorMessage,
                            getString(R.string.retry_action),
                            true,
                            () -> {
                                // The retry builds the authorization URI from the current email
                                // and the stored brand string, which is null unless a multi-factor
                                // error or restored state set it.
                                final Uri authorizationCodeGrantUri = authorizationCodeGrantHandler.startAuthorizationCodeGrant(
                                    getEMail(), "com.gmx.androidmail.redirect://authorization_code_grant", currentAccountBrandString);
                                new CustomTabsIntent.Builder()
                                    .setToolbarColor(getResources().getColor(R.color.customChromeTabActionBarColor))
                                    .build()
                                    .launchUrl(requireActivity(), authorizationCodeGrantUri);
                            });
                    } else {
                        errorMessageListener.showErrorMessage(errorMessage);
                    }
                }
            }
        }
    }

    @Override
    public void onRegistrationCancel() {
        // Both registration callbacks remove the child registration fragment before touching the
        // form.
        closeRegistrationFragment();
        trackerHelper.callEnhancedTracker("new_login", TrackerSection.REGISTRATION_CANCELED);
    }

    @Override
    public void onRegistrationFinished(String email, String password, boolean login) {
        closeRegistrationFragment();
        emailTextView.setText(email);
        passwordTextView.setText(password);
        trackerHelper.callEnhancedTracker("new_login", TrackerSection.REGISTRATION_FINISHED);

        // A true login flag submits the filled form at once through the normal validation path.
        if (login) {
            onLoginClick();
        }
    }

    private void closeRegistrationFragment() {
        final FragmentManager childFragmentManager = getChildFragmentManager();
        // Removes the fragment by tag; if none is found, there is nothing to close.
        Fragment fragment = childFragmentManager.findFragmentByTag("RegistrationFragment");
        if (fragment != null) {
            childFragmentManager.beginTransaction().remove(fragment).commit();
        }
    }
}
