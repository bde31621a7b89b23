/*
 * Screen where the user re-enters the password of an existing account or completes an
 * authorization code grant from a data URI. onCreate injects the view model factory, binds the
 * views and subscribes to the view model's LiveData events. It then loads the account by UUID,
 * taken from saved state or the intent; without a UUID it hands the intent's data URI to the view
 * model. From then on the view model drives the progress dialog, snackbars, finishing, opening the
 * host screen, starting the grant flow and toggling a component's enabled state, all through those
 * observers. The account UUID is the only state saved across recreation.
 */
package com.meltarix.portal.ui.login;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.google.android.material.snackbar.Snackbar;
import com.meltarix.portal.MailApplication;
import com.meltarix.portal.account.Account;
import com.meltarix.portal.commands.login.authcodegrant.AuthorizationCodeGrantException;
import com.meltarix.portal.commands.login.authcodegrant.AuthorizationCodeGrantHandler;
import com.meltarix.portal.commands.login.authcodegrant.AuthorizationExceptionMapper;
import com.meltarix.portal.developer.events.FillLoginForm;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.ui.HostActivity;
import com.meltarix.portal.ui.dialog.GenericProgressDialogFragment;
import com.meltarix.portal.util.viewmodel.EventObserver;

import de.alritor.mobile.android.mail.R;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import meltarix.portal.ColoredSnackbar;

public class ChangePasswordActivity extends AppCompatActivity {

    /**
     * Also the key under which the UUID is kept in saved instance state.
     */
    private static final String EXTRA_ACCOUNT = "account";
    /**
     * Event types compared with PasswordChangeSnackBarEvent.getEventType() in showSnackbar;
     * CHANGE_ACCOUNT_LOCKED and AUTH_GRANT_ERROR get their own snackbars.
     */
    public static final int CHANGE_SUCCESSFUL = 0;
    public static final int CHANGE_ERROR = 1;
    public static final int CHANGE_ACCOUNT_LOCKED = 2;
    public static final int USE_AUTH_CODE_GRANT = 3;
    public static final int AUTH_GRANT_ERROR = 4;

    @Inject
    ChangePasswordViewModelFactory changePasswordViewModelFactory;
    @Inject
    AuthorizationCodeGrantHandler authorizationCodeGrantHandler;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.change_password_email)
    TextView email;
    @BindView(R.id.change_password_password)
    EditText password;
    @BindView(R.id.change_password_submit)
    Button submit;

    private ChangePasswordViewModel viewModel;
    private GenericProgressDialogFragment progressDialogFragment;
    private String accountUuid;

    /**
     * Only the account UUID goes into the intent, and the view model reloads the account from it.
     * NEW_TASK allows starting this activity from a non-activity Context.
     */
    public static Intent createEditPasswordIntent(Context context, Account account) {
        Intent i = new Intent(context, ChangePasswordActivity.class);
        i.setAction(Intent.ACTION_EDIT);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra(EXTRA_ACCOUNT, account.getUuid());
        return i;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentProvider.getApplicationComponent().inject(this);
        setContentView(R.layout.account_change_password);

        // FLAG_SECURE blocks screenshots and recent-apps previews of the password form unless
        // screenshots are enabled for the app.
        if (!MailApplication.isScreenshotsEnabled()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Observers are registered before loadAccount or triggerAuthGrantLogin can post events.
        viewModel = ViewModelProviders.of(this, changePasswordViewModelFactory).get(ChangePasswordViewModel.class);
        initObservers();
        Intent intent = getIntent();

        // Saved state is read before the intent so the UUID survives recreation;
        // onSaveInstanceState writes it back under the same key.
        if (savedInstanceState != null) {
            accountUuid = savedInstanceState.getString(EXTRA_ACCOUNT);
        } else {
            accountUuid = intent.getStringExtra(EXTRA_ACCOUNT);
        }

        // An intent without the account extra goes to handleIntent, which uses its data URI if
        // there is one.
        if (accountUuid != null) {
            viewModel.loadAccount(accountUuid);
        } else {
            handleIntent(intent);
        }
    }

    private void initObservers() {
        viewModel.getFinishActivityEvent().observe(this, new EventObserver<>(aVoid -> finish()));
        viewModel.getLoginProgress().observe(this, new EventObserver<>(this::setProgress));
        viewModel.getShowSnackBar().observe(this, new EventObserver<>(this::showSnackbar));
        viewModel.getStartHostActivity().observe(this, new EventObserver<>(this::startHostActivity));
        viewModel.getStartAuthGrant().observe(this, new EventObserver<>(this::startAuthCodeGrant));
        viewModel.getIntentFilterEvent().observe(this, new EventObserver<>(this::setIntentState));
        // Unlike the other sources, the email is observed as a plain value and copied into the
        // header text view.
        viewModel.getAccountEmail().observe(this, email -> this.email.setText(email));
    }

    private void setProgress(String progressState) {

        // Only these two literal states have an effect; any other string is ignored.
        if ("progress_show".equals(progressState)) {
            showProgressDialog();
        } else if ("progress_hide".equals(progressState)) {
            hideProgressDialog();
        }
    }

    private void startAuthCodeGrant(Account account) {
        Intent intent = new Intent(this, MfAChangePasswordRedirectActivity.class);
        intent.putExtra("email", account.getEmail());
        intent.putExtra("brand", account.getEuebrand());
        // NO_HISTORY keeps the redirect activity out of the back stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }

    private void startHostActivity(String accountUuid) {
        Intent intent = new Intent(this, HostActivity.class);
        // NEW_TASK with CLEAR_TASK replaces the whole task, so Back cannot return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("FROM_NOTIFICATION", false);
        intent.setAction("open_mail_account");
        intent.putExtra("ACCOUNT_UUID", accountUuid);
        finish();
        startActivity(intent);
    }

    private void setIntentState(String state) {
        if (state.equals("enable_intent_filter")) {
            setMultiFactorIntentFilterState(PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
        } else if (state.equals("disable_intent_filter")) {
            setMultiFactorIntentFilterState(PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        }

    }

    @SuppressWarnings("PMD.BCExcludeBrokenStatements")
    private void showSnackbar(PasswordChangeSnackBarEvent event) {
        switch (event.getEventType()) {
            case CHANGE_ERROR:
                ColoredSnackbar.make(findViewById(R.id.toolbar), R.string.change_password_error_could_not_change,
                        event.getShowLength())
                        .show();
                break;
            case CHANGE_ACCOUNT_LOCKED:
                ColoredSnackbar.make(findViewById(R.id.toolbar), R.string.account_setup_account_locked_error_message,
                        event.getShowLength())
                        .setAction(R.string.account_setup_account_locked_action, view -> {
                            String url = getString(R.string.mobileAbuseRedirectLink);
                            new CustomTabsIntent.Builder()
                                    .setToolbarColor(getResources().getColor(R.color.customChromeTabActionBarColor))
                                    .build()
                                    .launchUrl(this, Uri.parse(url));
                        })
                        .show();
                break;
            case AUTH_GRANT_ERROR:
                AuthorizationCodeGrantException exception = event.getException();
                // An AUTH_GRANT_ERROR event without an exception shows nothing.
                if (exception != null) {
                    showAuthCodeGrantErrorSnackBar(event, exception);
                }
                break;
            default:
                ColoredSnackbar.make(findViewById(R.id.toolbar), R.string.change_password_error_could_not_change,
                        event.getShowLength())
                        .show();
                break;

        }
    }

    private void showAuthCodeGrantErrorSnackBar(PasswordChangeSnackBarEvent event, AuthorizationCodeGrantException e) {
        AuthorizationExceptionMapper exceptionMapper =
                new AuthorizationExceptionMapper(this.getApplicationContext());
        // The error code is mapped to a localized detail, which is inserted into the generic grant
        // error string.
        String errorDetailMessage = exceptionMapper.mapErrorCodeToLocalizedMessage(e.getError());
        String errorMessage = getString(R.string.change_password_error_auth_grant_error, errorDetailMessage);
        Snackbar snackbar =
                ColoredSnackbar.make(findViewById(R.id.toolbar), errorMessage, event.getShowLength());

        // Retry is offered only when the exception allows it. The action restarts the grant for
        // the view model's current account and opens the returned URI in a Custom Tab; if the
        // account is null, the action does nothing.
        if (e.isRetryPossible()) {
            snackbar.setAction(R.string.retry_action, view -> {
                Account account = viewModel.getAccount();
                if (account != null) {
                    Uri uri = authorizationCodeGrantHandler
                            .startAuthorizationCodeGrant(account.getEmail(),
                                    "com.gmx.androidmail.redirect://authorization_code_grant",
                                    account.getEuebrand());
                    new CustomTabsIntent.Builder()
                            .setToolbarColor(getResources().getColor(R.color.customChromeTabActionBarColor))
                            .build()
                            .launchUrl(this, uri);
                }
            });
        }
        snackbar.show();

    }

    private void handleIntent(Intent intent) {
        Uri uri = intent.getData();
        // Intents without data are ignored.
        if (uri != null) {
            viewModel.triggerAuthGrantLogin(uri);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to the running instance skip the UUID check in onCreate and go
        // straight to handleIntent.
        handleIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow finishes the screen, and the super call still runs.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_ACCOUNT, accountUuid);
    }

    @OnClick(R.id.change_password_submit)
    public void clickSubmit() {
        // An empty password sets an error on the field instead of submitting. The keyboard is
        // hidden using the email view's window token.
        if (password.getText().length() > 0) {
            hideKeyboard(email);
            viewModel.triggerPasswordLogin(password.getText().toString());
        } else {
            password.setError(getString(R.string.login_password_error_label));
        }
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @SuppressWarnings("PMD.SignatureDeclareThrowsException")
    @OnLongClick(R.id.change_password_submit)
    public boolean longClickSubmit() {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    private void showProgressDialog() {
        // Each show creates a new dialog, and hideProgressDialog dismisses only the most recently
        // stored one.
        progressDialogFragment = GenericProgressDialogFragment.newInstance(R.string.change_password_title,
                R.string.change_password_is_being_checked, false);
        progressDialogFragment.show(getSupportFragmentManager(), "progressdialog");
    }

    private void hideProgressDialog() {
        if (progressDialogFragment != null) {
            progressDialogFragment.dismiss();
        }
    }

    private void setMultiFactorIntentFilterState(int state) {
        PackageManager pm = getPackageManager();
        // Enabling or disabling this component controls whether its intent filters receive
        // intents. DONT_KILL_APP keeps the app process running during the change.
        ComponentName mfaActivity = new ComponentName("de.alritor.mobile.android.mail",
                "de.alritor.mobile.android.mail.ChangeOAuthPasswordActivityMfa");
        pm.setComponentEnabledSetting(mfaActivity, state, PackageManager.DONT_KILL_APP);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed, so FillLoginForm events reach this screen on the main
        // thread only while it is in the foreground.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FillLoginForm accountInfo) {
        // Both email and password must be present, but only the password is filled before
        // submitting; the email shown comes from the loaded account.
        if ((accountInfo.getUserEmail() != null) && (accountInfo.getUserPw() != null)) {
            password.setText(accountInfo.getUserPw());
            clickSubmit();
        }
    }
}
