/*
 * Runs the first step of account setup: the user enters an email and password, the input is
 * checked, and on success an automatic account setup command runs while a progress dialog shows.
 * Success hands the resulting account to the host and reports step SETUP_STEP_ID as finished;
 * failure re-enables the login button and maps the error type to a message or an action through
 * the host's error listener. The host must implement four callback interfaces, which onAttach
 * checks. Keyboard events from the layout switch the screen between a compact form with a
 * forgotten password link and a full form with toolbar, welcome text, register button and a manual
 * setup link. A setup command still cached in the command factory is subscribed to again on
 * resume, so a pending request survives a pause.
 */
package com.meltarix.portal.k9ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.melletix.k9.Account;
import com.melletix.k9.Preferences;
import com.melletix.k9.R;
import com.meltarix.portal.android.lib.brand.BrandHelper;
import com.meltarix.portal.android.lib.util.UI;
import com.meltarix.portal.commands.CommandException;
import com.meltarix.portal.commands.login.AutomaticAccountSetupException;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.k9ui.activity.OldLoginActivity;
import com.meltarix.portal.k9ui.developer.DeveloperDialog;
import com.meltarix.portal.k9ui.developer.events.FillLoginForm;
import com.meltarix.portal.k9ui.view.KeyboardRelativeLayout;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;
import com.meltarix.portal.ui.IndeterminateProgressDialogFragment;

import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import timber.log.Timber;

/**
 * Displays the login form including login and register button as well as fields for email and password.
 */
public class LoginFormFragment extends Fragment implements KeyboardRelativeLayout.KeyboardChangeListener {
    /**
     * position of this step in the login process.
     */
    public static final int SETUP_STEP_ID = 0;

    /**
     * Holds the subscription of the current setup request; it is replaced on each login attempt or
     * resume and unsubscribed in onPause.
     */
    private Subscription subscription;
    /**
     * The three injected fields stay null until onCreate runs the component injection, so nothing
     * may read them earlier.
     */
    @Inject
    Context context;
    @Inject
    CommandFactory commandFactory;
    @Inject
    Tracker trackerHelper;
    /**
     * The view fields are set by ButterKnife.bind in onCreateView; frameLayout reports keyboard
     * changes back to this fragment.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.keyboardRelativeLayout)
    KeyboardRelativeLayout frameLayout;
    @Bind(R.id.welcome_text)
    LinearLayout welcomeLayout;
    @Bind(R.id.registerButton)
    Button registerButton;
    @Bind(R.id.loginButton)
    Button loginButton;
    @Bind(R.id.additionalText)
    TextView additionalTextView;

    /**
     * All four host references are the same context object cast to different interfaces; they are
     * set in onAttach and nulled in onDetach.
     */
    private KeyBoardListener keyBoardListener;
    private ErrorMessageListener errorMessageListener;
    private OnSetupStepFinishedListener setupFinished;

    private AccountHolder accountHolder;
    /**
     * Set in onCreate when the brand check returns 1; it is read only when building a
     * FieldValidator.
     */
    private boolean isWebDe = false;

    @Bind(R.id.login_welcome_line_one)
    TextView welcomeTextViewOne;
    @Bind(R.id.login_welcome_line_two)
    TextView welcomeTextViewTwo;
    @Bind(R.id.login_welcome_line_three)
    TextView welcomeTextViewThree;
    @Bind(R.id.emailText)
    TextView emailTextView;
    @Bind(R.id.passwdText)
    TextView passwordTextView;
    @Bind(R.id.textInputLayoutEmail)
    TextInputLayout emailTextInputLayout;
    @Bind(R.id.textInputLayoutPassword)
    TextInputLayout passwordTextInputLayout;

    /**
     * Loaded once from assets in onCreate and reused by setupFonts each time the view is created.
     */
    private Typeface robotoMedium;
    private Typeface robotoRegular;

    /**
     * Last keyboard state reported by frameLayout; it decides which views are visible and which
     * target onAdditionalTextClick opens.
     */
    private boolean isSoftKeyboardShown;

    /**
     * Create a new instance of the LoginFormFragment fragment.
     *
     * @return LoginFormFragment the login form.
     */
    public static LoginFormFragment newInstance() {
        return new LoginFormFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because the brand check and the font loading below both read
        // the injected context.
        ComponentProvider.getApplicationComponent().inject(this);
        isWebDe = 1 == BrandHelper.detectBrand(context.getPackageName());

        robotoMedium = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
        robotoRegular = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
    }


    /**
     * Shows the developer dialog, first removing any existing one with the same tag in the same
     * transaction so at most one is shown; adding the transaction to the back stack lets back
     * close the dialog.
     */
    public void showLoginHelper() {
        final FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

        final Fragment fragment = getFragmentManager().
                findFragmentByTag("DeveloperDialog");

        if (null != fragment) {
            fragmentTransaction.remove(fragment);
        }
        fragmentTransaction.addToBackStack(null);

        final DeveloperDialog newFragment = DeveloperDialog.newInstance(this);
        newFragment.show(fragmentTransaction, "DeveloperDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The view is inflated without attaching it to container; the fragment manager attaches
        // the returned view.
        View view = inflater.inflate(R.layout.fragment_login_form, container, false);
        // Binding must come before the setup calls below, because each of them reads bound view
        // fields.
        ButterKnife.bind(this, view);
        frameLayout.setKeyboardStateChangedListener(this);
        setupToolbar();
        setupFonts();
        setupButtons();
        return view;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Fails fast if the host lacks any of the four interfaces, so the casts below and all
        // later callbacks can rely on them.
        if (!(context instanceof KeyBoardListener) || !(context instanceof ErrorMessageListener) ||
                !(context instanceof AccountHolder) || !(context instanceof OnSetupStepFinishedListener)) {
            throw new RuntimeException(context.toString() + " must implement "
                    + "KeyBoardListener and ErrorMessageListener");
        }
        keyBoardListener = (KeyBoardListener) context;
        errorMessageListener = (ErrorMessageListener) context;
        accountHolder = (AccountHolder) context;
        setupFinished = (OnSetupStepFinishedListener) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means FillLoginForm events are handled
        // only while the fragment is resumed.
        EventBus.getDefault().register(this);

        // A non-null cached command means a setup request started before the fragment was paused
        // is still pending. The progress dialog is shown again unless the child fragment manager
        // still holds it, then the request is subscribed to again so its result still reaches this
        // fragment.
        if (commandFactory.getCachedAutomaticAccountSetupCommand() != null) {
            if (getChildFragmentManager().
                    findFragmentByTag("IndeterminateProgressDialogFragment") == null) {
                IndeterminateProgressDialogFragment.newInstance().show(getChildFragmentManager(),
                        "IndeterminateProgressDialogFragment");
            }
            subscription = commandFactory.getCachedAutomaticAccountSetupCommand().subscribe(
                    getAutoSetupSuccessfulAction(), (Action1) getAutoSetupFailedAction()
            );
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        // Unsubscribing stops result delivery while paused; the cached command stays in the
        // factory, so onResume can pick it up again.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        keyBoardListener = null;
        accountHolder = null;
        setupFinished = null;
        errorMessageListener = null;
    }

    /**
     * Initializes the custom toolbar for the Login screen.
     */
    private void setupToolbar() {
        // The back navigation icon appears only when at least one account already exists, so a
        // first setup shows no back icon; the click listener is set either way.
        final Account[] accounts = Preferences.getPreferences(context).getAccounts();
        toolbar.setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                getActivity().onBackPressed();
            }
        });

        if (accounts != null && accounts.length > 0) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
            final int navigationColor = ContextCompat.getColor(context, android.R.color.white);
            // SRC_IN tints the back icon white, keeping its shape and replacing its colour.
            toolbar.getNavigationIcon().setColorFilter(navigationColor, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Sets the fonts for the Login screen.
     */
    private void setupFonts() {
        welcomeTextViewOne.setTypeface(robotoMedium, Typeface.BOLD);
        welcomeTextViewTwo.setTypeface(robotoRegular, Typeface.NORMAL);
        welcomeTextViewThree.setTypeface(robotoRegular, Typeface.NORMAL);
        registerButton.setTypeface(robotoMedium, Typeface.NORMAL);
        loginButton.setTypeface(robotoMedium, Typeface.NORMAL);
        additionalTextView.setTypeface(robotoRegular, Typeface.NORMAL);
        emailTextView.setTypeface(robotoMedium, Typeface.NORMAL);
        passwordTextView.setTypeface(robotoMedium, Typeface.NORMAL);
    }

    private void setupButtons() {
        // The register button shows only when the brand's register URL string is non-empty;
        // updateRegisterButton repeats the same check after each keyboard change.
        if (getText(R.string.loginRegisterUrl).length() > 0) {
            registerButton.setVisibility(View.VISIBLE);
        } else {
            registerButton.setVisibility(View.GONE);
        }
    }


    /**
     * Creates an Intent with a Chrome Custom Tabs.
     *
     * @param url string url
     * @return Intent with custom tab.
     */
    private Intent getBrowserLaunchIntent(final String url) {
        // A plain ACTION_VIEW intent; the extras below make a browser that supports Custom Tabs
        // open it as a custom tab, and any other browser opens it as a normal link.
        final Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        final Bundle bundle = new Bundle();
        // The presence of the session key, even with a null value, is what marks the intent as a
        // Custom Tabs launch; the toolbar colour is passed as an int resolved from resources.
        bundle.putString("android.support.customtabs.extra.SESSION", null);
        bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR",
                getResources().getColor(R.color.customChromeTabActionBarColor));
        launchBrowser.putExtras(bundle);
        return launchBrowser;
    }

    @OnTextChanged({R.id.emailText, R.id.passwdText})
    public void onTextChanged() {
        // Any edit in either field clears both error labels, so an error set by validateUserInput
        // disappears as soon as the user starts correcting.
        passwordTextInputLayout.setError(null);
        emailTextInputLayout.setError(null);
    }

    @OnClick(R.id.registerButton)
    public void onRegisterClick() {
        // Reads the same string that setupButtons checked for being non-empty before showing this
        // button.
        final String registerUrl = context.getText(R.string.loginRegisterUrl).toString();
        trackerHelper.callEnhancedTracker("new_login", TrackerSection.REGISTRATION_CLICKED);
        startActivity(getBrowserLaunchIntent(registerUrl));
    }


    @OnClick(R.id.loginButton)
    public void onLoginClick() {
        // Empty fields get focus and the keyboard in the order password then email, so when both
        // are empty the email field ends up focused; validation still runs afterwards and sets the
        // error text.
        final String eMail = getEMail();
        final String passwd = getPassword();
        if (TextUtils.isEmpty(passwd)) {
            requestFocusOnField(passwordTextView);
        }
        if (TextUtils.isEmpty(eMail)) {
            requestFocusOnField(emailTextView);
        }

        // On valid input the button is disabled, so no second request can start until the success
        // or failure action re-enables it.
        if(validateUserInput(eMail,passwd)) {
            loginButton.setEnabled(false);
            UI.hideSoftwareKeyboard(getActivity());

            final IndeterminateProgressDialogFragment progressDialog =
                    IndeterminateProgressDialogFragment.newInstance();
            // This tag is the one that dismissProgressDialog and onResume look up.
            progressDialog.show(getChildFragmentManager(), "IndeterminateProgressDialogFragment");

            // Both fields are read again, giving the same values as eMail and passwd: the email
            // trimmed and the password as typed.
            final Observable automaticAccountSetupCommand =
                    commandFactory.createAutomaticAccountSetupCommand(getEMail(), getPassword());

            // Emitted items go to the success action and errors to the failure action; the raw
            // Action1 cast lets the typed failure action fit the untyped Observable.
            subscription = automaticAccountSetupCommand.subscribe(
                    getAutoSetupSuccessfulAction(), (Action1) getAutoSetupFailedAction()
            );
        }
    }

    /**
     * Runs on the command's error path. It clears the cached command so onResume will not
     * subscribe to the failed request again, hides the progress dialog and re-enables login. Only
     * an AutomaticAccountSetupException gets a user-facing message; any other CommandException is
     * only logged.
     */
    protected Action1<CommandException> getAutoSetupFailedAction() {
        return new Action1<CommandException>() {
            @Override
            public void call(final CommandException throwable) {
                Timber.e(throwable,"AutomaticAccountSetupCommand failed:");
                commandFactory.cleanAutomaticAccountSetupCommand();

                dismissProgressDialog();

                loginButton.setEnabled(true);

                if (throwable instanceof AutomaticAccountSetupException) {
                    Timber.e("Error Type: " + ((AutomaticAccountSetupException) throwable).getErrorType());
                    handleError((AutomaticAccountSetupException) throwable);
                }
            }
        };
    }

    /**
     * The success path expects the emitted item to be an Account. It does the same cleanup as the
     * failure action, then hands the account to the host and reports step SETUP_STEP_ID finished.
     */
    protected Action1 getAutoSetupSuccessfulAction() {
        return new Action1() {
                    @Override
                    public void call(Object o) {
                        final Account account = (Account) o;
                        Timber.d("AutomaticAccountSetupCommand finished " + account.toString());

                        loginButton.setEnabled(true);
                        dismissProgressDialog();

                        commandFactory.cleanAutomaticAccountSetupCommand();
                        accountHolder.setAccount(account);
                        setupFinished.onSetupStepFinished(SETUP_STEP_ID);
                    }
                };
    }

    /**
     * Finds the dialog by tag instead of keeping a reference, so it also finds a dialog that
     * onResume showed again; it does nothing if no dialog is present.
     */
    private void dismissProgressDialog() {
        final IndeterminateProgressDialogFragment progressDialog =
                (IndeterminateProgressDialogFragment) getChildFragmentManager().
                findFragmentByTag("IndeterminateProgressDialogFragment");
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void handleError(final AutomaticAccountSetupException throwable) {
        // error types: 0 login failed, 1 connection error, 2 autoconfig failed, 3 internal error, 4 account locked
        switch (throwable.getErrorType()) {
            case 0:
                errorMessageListener.showErrorMessage(getString(R.string.alert_text_login_failed));
                break;
            case 1:
                errorMessageListener.showErrorMessage(
                        getString(R.string.alert_text_connection_unsuccessful));
                break;
            case 2:
                errorMessageListener.showErrorMessageWithAction(
                        getString(R.string.automatic_account_setup_failed),
                        getString(R.string.manual_setup), true,
                        new ErrorMessageListener.OnActionClickListener() {
                            @Override
                            public void onActionClickListener() {
                                startOldLogin();
                            }
                        });
                break;
            case 3:
                errorMessageListener.
                        showErrorMessage(getString(R.string.alert_error_login_generic));
                break;
            case 4:
                errorMessageListener.showErrorMessageWithAction(
                        getString(R.string.account_setup_account_locked_error_message),
                        getString(R.string.account_setup_account_locked_action),
                        false, new ErrorMessageListener.OnActionClickListener() {
                            @Override
                            public void onActionClickListener() {
                                // Opens the abuse redirect link with a plain browser intent rather
                                // than getBrowserLaunchIntent, so no Custom Tabs extras are set.
                                final String accountLockedUrl = getString(R.string.mobileAbuseRedirectLink);
                                final Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                                browserIntent.setData(Uri.parse(accountLockedUrl));
                                startActivity(browserIntent);
                            }
                        }
                );
                break;
            default:
                errorMessageListener.showErrorMessage(
                        getString(R.string.alert_error_login_generic));
                Timber.w(throwable, "unexpected error type");
                break;
        }
    }

    private String getPassword() {
        return passwordTextView.getText().toString();
    }

    private String getEMail() {
        return emailTextView.getText().toString().trim();
    }

    @OnClick(R.id.additionalText)
    public void onAdditionalTextClick() {
        // The link's meaning follows updateAdditionalTextView: with the keyboard up it is the
        // forgotten password link and opens that URL with the locale parameter appended; with the
        // keyboard hidden it is the manual setup link and switches to the old login activity.
        if (isSoftKeyboardShown) {
            final String imapUrl = getString(R.string.loginForgottenPasswordUrl) +
                    getLanguageParameter();
            startActivity(this.getBrowserLaunchIntent(imapUrl));
        } else {
            startOldLogin();
        }
    }

    private void startOldLogin() {
        // Starts the old login activity and finishes the host activity, so back does not return to
        // this form.
        final Intent oldLoginIntent = new Intent(context, OldLoginActivity.class);
        startActivity(oldLoginIntent);
        getActivity().finish();
    }


    private boolean validateUserInput(final String eMail,final String password) {
        boolean valid = true;
        // The checks stop at the first failure: an invalid email shows only the email error and
        // the password is not checked. For example, with email 'x' and an empty password, only the
        // email field shows an error.
        final FieldValidator fieldValidator = new FieldValidator(isWebDe);

        if (!fieldValidator.validateEMail(eMail)) {
            valid = false;
            emailTextInputLayout.setErrorEnabled(true);
            emailTextInputLayout.setError(getString(R.string.login_email_error_label));
        } else if (!fieldValidator.validatePassword(password)) {
            valid = false;
            passwordTextInputLayout.setErrorEnabled(true);
            passwordTextInputLayout.setError(getString(R.string.login_password_error_label));
        }

        return valid;
    }


    /**
     * Focuses the given field and asks for the soft keyboard; with SHOW_IMPLICIT the system may
     * decline because the user did not explicitly request it.
     */
    private void requestFocusOnField(final TextView passwordTextView) {
        passwordTextView.requestFocus();
        final InputMethodManager inputMethodManager = (InputMethodManager) context.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(passwordTextView, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Returns the language parameter for the current system locale.
     *
     * @return String with language_COUNTRY guideline.
     */
    private String getLanguageParameter() {
        final Locale locale = getResources().getConfiguration().locale;
        // A German locale for Germany gives '?lang=de_DE'; a locale without a country gives
        // '?lang=de_', because getCountry returns an empty string.
        final String parameter = "?lang=" + locale.getLanguage() + "_" + locale.getCountry();
        return parameter;
    }

    @Override
    public void onKeyboardShown() {
        Timber.d("onKeyboardShown");
        // The flag is set before anything else because all four update methods below read it; the
        // host is told the new state before the views change.
        isSoftKeyboardShown = true;
        keyBoardListener.onKeyboardChanged(true);
        updateWelcomeLayout();
        updateToolbar();
        updateRegisterButton();
        updateAdditionalTextView();
    }

    @Override
    public void onKeyboardHidden() {
        Timber.d("onKeyboardHidden");
        isSoftKeyboardShown = false;
        keyBoardListener.onKeyboardChanged(false);
        updateWelcomeLayout();
        updateToolbar();
        updateRegisterButton();
        updateAdditionalTextView();
    }

    private void updateToolbar() {
        // Showing the toolbar again on hide does not depend on the register URL;
        // updateRegisterButton checks that URL on its own.
        toolbar.setVisibility(isSoftKeyboardShown ? View.GONE : View.VISIBLE);
    }

    private void updateRegisterButton() {
        // With the keyboard hidden but an empty register URL the result is still GONE, so a brand
        // without a register URL never shows the button.
        registerButton.setVisibility(isSoftKeyboardShown
                || getText(R.string.loginRegisterUrl).length() == 0 ? View.GONE : View.VISIBLE);
    }

    private void updateWelcomeLayout() {
        welcomeLayout.setVisibility(isSoftKeyboardShown ? View.GONE : View.VISIBLE);
    }

    private void updateAdditionalTextView() {
        if (isSoftKeyboardShown) {
            // With the keyboard shown the link becomes the forgotten password link, and is hidden
            // when that URL string is empty; with the keyboard hidden the manual setup label is
            // always shown.
            if (getText(R.string.loginForgottenPasswordUrl).length() > 0) {
                additionalTextView.setText(getString(R.string.login_password_forgotten_label));
                additionalTextView.setVisibility(View.VISIBLE);
            } else {
                additionalTextView.setVisibility(View.GONE);
            }
        } else {
            additionalTextView.setVisibility(View.VISIBLE);
            additionalTextView.setText(getString(R.string.login_login_manual_label));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onEvent(final FillLoginForm event) {
        if (event.getUserEmail() != null && event.getUserPw() != null) {
            emailTextView.setText(event.getUserEmail());
            passwordTextView.setText(event.getUserPw());
            onLoginClick();
        }
    }


    /**
     * Listener for changes of the keyboard state.
     */
    public interface KeyBoardListener {
        /**
         * Called if the keyboard state has been changed.
         *
         * @param isVisible true if the keyboard is visible false otherwise.
         */
        void onKeyboardChanged(boolean isVisible);
    }
}
