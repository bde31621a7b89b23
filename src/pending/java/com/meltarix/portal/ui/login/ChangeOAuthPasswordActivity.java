/*
 * Screen where the user enters a new password for an OAuth2 account and submits it as a command
 * that runs asynchronously. A submit click shows a progress dialog, runs
 * ChangeOAuthPasswordCommand through the injected executor and keeps the resulting Observable in a
 * static field. Because the field is static, a recreated instance can subscribe to the same
 * pending change in onCreate and bring the dialog back. The Integer result arrives in accept,
 * which dismisses the dialog, clears the static field and then either finishes or shows a
 * snackbar. The account UUID comes from the intent built by createEditPasswordIntent.
 */
package com.meltarix.portal.ui.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.commands.login.ChangeOAuthPasswordCommand;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.ui.dialog.GenericProgressDialogFragment;

import de.alritor.mobile.android.mail.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import meltarix.portal.ColoredSnackbar;

/**
 * Lets the user change the password of an OAuth2 account
 */
public class ChangeOAuthPasswordActivity extends AppCompatActivity implements Consumer<Integer> {

    private static final String EXTRA_ACCOUNT = "account";

    /**
     * Result codes that accept compares against the Integer emitted by the command's observable.
     */
    public static final int CHANGE_SUCESSFUL = 0;
    public static final int CHANGE_ERROR = 1;
    public static final int CHANGE_ACCOUNT_LOCKED = 2;

    @Inject
    Preferences preferences;
    @Inject
    RxCommandExecutor rxCommandExecutor;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.change_password_email)
    TextView email;
    @BindView(R.id.change_password_password)
    EditText password;
    @BindView(R.id.change_password_submit)
    Button submit;

    private Account account;
    private GenericProgressDialogFragment progressDialogFragment;
    private Disposable changePasswordDisposable;
    /**
     * Static, so it outlives any single instance; clickSubmit sets it, accept clears it, and
     * onCreate checks it to resume a pending change.
     */
    private static Observable changePasswordObservable;

    public static Intent createEditPasswordIntent(Context context, Account account) {
        Intent intent = new Intent(context, ChangeOAuthPasswordActivity.class);
        intent.setAction(Intent.ACTION_EDIT);
        // NEW_TASK lets this intent be started from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_ACCOUNT, account.getUuid());

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the account lookup below, because it fills the preferences field.
        ComponentProvider.getApplicationComponent().inject(this);
        setContentView(R.layout.account_change_password);

        if (!MailApplication.isScreenshotsEnabled()) {
            // FLAG_SECURE keeps the password screen out of screenshots and screen recordings
            // unless the app allows screenshots.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        account = preferences.getAccount(getIntent().getStringExtra(EXTRA_ACCOUNT));
        // Only OAuth2 accounts are handled; an unknown UUID or any other authentication method
        // closes the screen before any view is filled.
        if (account == null || account.getAuthenticationMethod() != Account.AuthenticationMethod.OAUTH2) {
            finish();
            return;
        }

        email.setText(account.getLoginName());

        // A pending change from an earlier instance is re-subscribed here, and the progress dialog
        // is shown again unless the fragment manager restored the earlier one.
        Observable observable = getChangePasswordObservable();
        if (observable != null) {
            // The tag matches the one used in showProgressDialog, so a dialog restored by the
            // fragment manager is reused instead of being stacked under a second one.
            progressDialogFragment = (GenericProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("progressdialog");
            if (progressDialogFragment == null) {
                showProgressDialog();
            }
            changePasswordDisposable = observable.subscribe(this, new RxCommandExecutor.LogErrorAction(this));
        }
    }

    @Override
    protected void onDestroy() {
        if (changePasswordDisposable != null) {
            // This only drops this instance's subscription; the static observable is left set, so
            // the next instance can subscribe again.
            changePasswordDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.change_password_submit)
    public void clickSubmit() {
        // An empty password only shows an inline error on the field and starts no command.
        if (password.getText().length() > 0) {
            showProgressDialog();
            ChangeOAuthPasswordCommand command = new ChangeOAuthPasswordCommand(account, password.getText().toString());
            Observable observable = rxCommandExecutor.asyncObservable(command);
            // Stored before subscribing, so an instance recreated while the command runs finds it
            // in onCreate.
            setChangePasswordObservable(observable);
            changePasswordDisposable = observable.subscribe(this, new RxCommandExecutor.LogErrorAction(this));
        } else {
            password.setError(getString(R.string.login_password_error_label));
        }
    }

    private void showProgressDialog() {
        progressDialogFragment = GenericProgressDialogFragment.newInstance(R.string.change_password_title,
                R.string.change_password_is_being_checked, false);
        progressDialogFragment.show(getSupportFragmentManager(), "progressdialog");
    }

    @Override
    public void accept(Integer result) {
        // Relies on progressDialogFragment being set; showProgressDialog or the tag lookup in
        // onCreate sets it before every subscribe.
        progressDialogFragment.dismiss();
        // Clearing the shared observable keeps a later onCreate from subscribing again to a change
        // that has already finished.
        setChangePasswordObservable(null);

        // Any result other than the three codes only dismisses the dialog and leaves the screen
        // open.
        if (result == CHANGE_SUCESSFUL) {
            finish();
        } else if (result == CHANGE_ERROR) {
            ColoredSnackbar.make(findViewById(R.id.toolbar), R.string.change_password_error_could_not_change, Snackbar.LENGTH_LONG).show();
        } else if (result == CHANGE_ACCOUNT_LOCKED) {
            ColoredSnackbar.make(findViewById(R.id.toolbar), R.string.account_setup_account_locked_error_message,
                    Snackbar.LENGTH_LONG)
                    .setAction(R.string.account_setup_account_locked_action, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the link from resources through getBrowserLaunchIntent.
                            String url = getString(R.string.mobileAbuseRedirectLink);
                            startActivity(getBrowserLaunchIntent(url));
                        }
                    }).show();
        }
    }

    private Intent getBrowserLaunchIntent(String url) {
        // A plain VIEW intent, so any browser can open it; the session key marks it as a Custom
        // Tabs request, and browsers that support that read the toolbar color extra.
        Intent customTabsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        Bundle extras = new Bundle();
        //Pass null as session id, because there is no custom chrome tabs session here.
        extras.putString("android.support.customtabs.extra.SESSION", null);
        extras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR",
                getResources().getColor(R.color.customChromeTabActionBarColor));

        customTabsIntent.putExtras(extras);

        return customTabsIntent;
    }

    /**
     * onCreate reads this shared observable, while clickSubmit and accept write it through the
     * setter below.
     */
    public static Observable getChangePasswordObservable() {
        return changePasswordObservable;
    }

    public static void setChangePasswordObservable(Observable changePasswordObservable) {
        ChangeOAuthPasswordActivity.changePasswordObservable = changePasswordObservable;
    }
}
