/*
 * Lets the user enter a sender name and an optional description for a newly configured account,
 * and choose whether to sync contacts. It then creates identities and finishes setup in a
 * background task behind a progress dialog. actionSetNames starts the activity with the account
 * UUID and password as extras. onCreate loads the account and decides whether the contact-sync
 * checkbox is shown. The done button runs onClick, then onNext, which checks contact permissions,
 * then finishToNextScreen, which saves the account and shows FinalAccountSetupProgressFragment.
 * That fragment reloads the account by UUID, initializes sync, renames server-side identities, and
 * opens the account.
 */
package com.melletix.k9.activity.setup;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.melletix.k9.Account;
import com.melletix.k9.MailApplication;
import com.melletix.k9.Preferences;
import com.melletix.k9.R;
import com.melletix.k9.activity.K9Activity;
import com.meltarix.portal.android.lib.login.LoginLogic;
import com.meltarix.portal.android.lib.util.AbstractDialogFragment;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.lib.util.UI;
import com.meltarix.portal.helper.IntentBuilder;
import com.meltarix.portal.helper.MailboxRefreshHelper;
import com.meltarix.portal.helper.ValidationUtils;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.k9ui.restmail.RESTStore;
import com.meltarix.portal.k9ui.utils.ConfigHandler;
import com.meltarix.portal.k9ui.utils.ServerSideIdentitiesManager;
import com.meltarix.portal.model.Identity;
import com.meltarix.portal.tracking.AnalyticsTracker;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;
import com.meltarix.portal.ui.database.MailProviderClient;

import java.util.Arrays;

import javax.inject.Inject;

import timber.log.Timber;

import meltarix.portal.ColoredSnackbar;
import meltarix.portal.ProgressDialog;

/**
 * Checkbox visibility is the shared signal for whether contact sync is offered: onCreate sets it,
 * and onNext and finishToNextScreen read it back.
 */
public class AccountSetupNames extends K9Activity implements ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener {
    /**
     * Intent extra key for the account; only the UUID is passed, and onCreate resolves it through
     * Preferences.
     */
    private static final String EXTRA_ACCOUNT = "account";
    /**
     * Intent extra key for the password; it may be absent, which makes mPassword null and hides
     * the sync checkbox.
     */
    private static final String EXTRA_PASSWORD = "password";
    /**
     * Request code that onRequestPermissionsResult matches before reading grant results; other
     * codes are ignored there.
     */
    public static final int REQUEST_CODE_CONTACTS = 1;

    /**
     * The order matters: onRequestPermissionsResult reads grantResults[0] as the read permission
     * and grantResults[1] as the write permission.
     */
    private static final String[] PERMISSIONS_CONTACT = {
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS};

    /**
     * Taken from the account in onCreate and passed on unchanged to the progress fragment.
     */
    private String mLoginName;
    private EditText mDescription;
    private EditText mName;
    private Button mDoneButton;
    private Account mAccount;
    private String mPassword;
    /**
     * The most recently shown snackbar; toggling the sync checkbox dismisses it if it is still
     * visible.
     */
    private Snackbar snackbar;
    private CoordinatorLayout snackbarContainer;

    /**
     * Filled by the component injection in onCreate; finishToNextScreen uses it to add identities
     * for accounts that do not use the REST store.
     */
    @Inject
    MailProviderClient mailProviderClient;

    /**
     * The account must already be known to Preferences under its UUID, or onCreate throws.
     */
    public static void actionSetNames(Context context, Account account, String password) {
        Intent i = new Intent(context, AccountSetupNames.class);
        i.putExtra(EXTRA_ACCOUNT, account.getUuid());
        i.putExtra(EXTRA_PASSWORD, password);
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must happen before onResume uses trackerHelper and before finishToNextScreen
        // uses mailProviderClient.
        ComponentProvider.getApplicationComponent().inject(this);

        setContentView(R.layout.account_setup_names);

        setupToolbar();
        getSupportActionBar().setLogo(getResources().getDrawable(R.drawable.ic_logo_login_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        mDescription = (EditText) findViewById(R.id.account_description);
        mName = (EditText) findViewById(R.id.account_name);
        mDoneButton = (Button) findViewById(R.id.done);

        snackbarContainer = (CoordinatorLayout) findViewById(R.id.setup_names_container);
        mDoneButton.setOnClickListener(this);

        // Re-evaluates the done button after every edit of the name field, so the button is
        // enabled only while the name passes the required-field check.
        TextWatcher validationTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                validateFields();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        mName.addTextChangedListener(validationTextWatcher);
        // Capitalizes each word of the name as it is typed; the false argument turns off auto-text
        // correction.
        mName.setKeyListener(TextKeyListener.getInstance(false, TextKeyListener.Capitalize.WORDS));

        String accountUuid = getIntent().getStringExtra(EXTRA_ACCOUNT);

        final Preferences preferences = Preferences.getPreferences(this);
        mAccount = preferences.getAccount(accountUuid);
        // An unknown UUID is fatal; the message lists the default account and all accounts to help
        // diagnose the mismatch.
        if (mAccount == null) {
            throw new IllegalArgumentException("mAccount is null for accountId: " + accountUuid + ". " +
                    preferences.getDefaultAccount() + " - " + Arrays.toString(preferences.getAccounts()));
        }
        mLoginName = mAccount.getLoginName();
        mPassword = getIntent().getStringExtra(EXTRA_PASSWORD);

        Timber.d("checking for syncing contacts");
        CheckBox cb = (CheckBox) findViewById(R.id.create_sync_service);
        // The checkbox is visible only when CardDAV is enabled in config, a password was passed,
        // the SDK level is not 11, 12 or 13, and the account has REST infrastructure; every other
        // case hides it.
        if (ConfigHandler.isCardDavEnabled()) {
            int sdkVersion = Build.VERSION.SDK_INT;
            boolean sdkSupport = !(sdkVersion == 11 || sdkVersion == 12 || sdkVersion == 13);
            if (mPassword == null) {
                Timber.i("no password, cannot sync contacts");
                cb.setVisibility(View.INVISIBLE);
            } else if (!sdkSupport) {
                Timber.i("no sdk-support, cannot sync contacts");
                cb.setVisibility(View.INVISIBLE);
            } else if (!mAccount.hasRestInfrastructure()) {
                cb.setVisibility(View.INVISIBLE);
            } else {
                cb.setVisibility(View.VISIBLE);
                // Checking or unchecking the box clears any permission snackbar that is still
                // showing.
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (snackbar != null && snackbar.isShown()) {
                            snackbar.dismiss();
                        }
                    }
                });
            }
        } else {
            cb.setVisibility(View.INVISIBLE);
            Timber.i("contact sync disabled via config. Checkbox is now invisible");
        }

        // setText fires the watcher added above, so the done button state already follows a
        // prefilled name.
        if (mAccount.getName() != null) {
            mName.setText(mAccount.getName());
        }

        // Covers the case where no name was prefilled, in which the watcher never fired and the
        // button would otherwise stay enabled.
        if (!ValidationUtils.requiredFieldValid(mName)) {
            mDoneButton.setEnabled(false);
        }

        // Starts an inbox refresh while the user is still filling in this screen.
        MailboxRefreshHelper.refreshMailbox(this, mAccount, mAccount.getInboxFolderName());
    }

    @Override
    public void onResume() {
        super.onResume();
        trackerHelper.callTracker(TrackerSection.SETUPWIZARD);
        trackScreen();
    }

    /**
     * Looked up lazily from the application on the first getTracker call.
     */
    private AnalyticsTracker tracker;
    @Inject
    Tracker trackerHelper;

    /**
     * Fetches the tracker from MailApplication only once, but sets the screen name again on every
     * call.
     */
    public AnalyticsTracker getTracker() {
        if (tracker == null) {
            MailApplication mailApplication = (MailApplication) getApplication();
            tracker = mailApplication.getAnalyticsTracker();
        }
        tracker.setScreenName(getScreenname());
        return tracker;
    }

    protected void trackScreen() {
        // Both getTracker calls return the same cached instance, so the event is created and sent
        // through one tracker.
        getTracker().send(getTracker().createScreenEvent());
    }

    public String getScreenname() {
        return "not_defined";
    }

    private void validateFields() {
        mDoneButton.setEnabled(ValidationUtils.requiredFieldValid(mName));
    }

    /**
     * The description is written only when its field passes the required-field check; otherwise
     * the account keeps its current description.
     */
    protected void onNext() {
        if (ValidationUtils.requiredFieldValid(mDescription)) {
            mAccount.setDescription(mDescription.getText().toString());
        }

        UI.hideSoftwareKeyboard(this, mName);

        CheckBox syncServiceIcon = (CheckBox) findViewById(R.id.create_sync_service);
        // Sync counts as requested only when the checkbox is both shown and checked, so a checked
        // but hidden box is ignored.
        boolean contactSyncEnabled = syncServiceIcon.getVisibility() == View.VISIBLE && syncServiceIcon.isChecked();

        if (contactSyncEnabled) {
            //check contact permission
            boolean READ_CONTACTS_PERMISSION = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
            boolean WRITE_CONTACTS_PERMISSION = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED;
            // If either permission is missing, setup stops here. The result callback only updates
            // the checkbox, so setup continues when done is pressed again.
            if (!READ_CONTACTS_PERMISSION || !WRITE_CONTACTS_PERMISSION) {
                Timber.i("Contact permissions has NOT been granted. Requesting permissions.");
                requestContactsPermissions();
            } else {
                finishToNextScreen(syncServiceIcon, contactSyncEnabled);
            }
        } else {
            finishToNextScreen(syncServiceIcon, contactSyncEnabled);
        }
    }

    /**
     * When the system says a rationale should be shown, the snackbar appears only if some view has
     * focus; otherwise nothing is shown and nothing is requested.
     */
    private void requestContactsPermissions() {
        // Permission has not been granted and must be requested.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_CONTACTS)) {
            // Display a SnackBar with cda button to request the missing permissions.
            if (getCurrentFocus() != null) {
                showContactPermissionRequestSnackbar();
            }
        } else {
            // Contact permissions have not been granted yet. Request them directly.
            ActivityCompat.requestPermissions(this, PERMISSIONS_CONTACT, REQUEST_CODE_CONTACTS);
        }
    }

    /**
     * The snackbar stays until it is dismissed, and its OK action requests both contact
     * permissions again. It is kept in the field so that toggling the checkbox can dismiss it.
     */
    private void showContactPermissionRequestSnackbar() {
        snackbar = ColoredSnackbar.make(snackbarContainer, R.string.contactsync_read_write_contacts_permission_rational, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityCompat.requestPermissions(AccountSetupNames.this, PERMISSIONS_CONTACT, REQUEST_CODE_CONTACTS);
                    }
                });
        snackbar.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_CONTACTS) {
            CheckBox syncServiceIcon = (CheckBox) findViewById(R.id.create_sync_service);
            // Both READ_CONTACTS and WRITE_CONTACTS must be granted; an empty result counts as
            // denied.
            if (grantResults.length < PERMISSIONS_CONTACT.length || grantResults[0] == PackageManager.PERMISSION_DENIED
                    || grantResults[1] == PackageManager.PERMISSION_DENIED) {
                // necessary permissions have not been granted. Show a snackbar with cda to open permission settings
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)
                        || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_CONTACTS)) {
                    // Display a SnackBar with cda button to request the missing permissions.
                    showContactPermissionRequestSnackbar();
                } else {
                    snackbar = ColoredSnackbar.make(snackbarContainer, R.string.contactsync_read_write_contacts_permission_not_granted_goto_settings, Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
                syncServiceIcon.setChecked(false);
                trackerHelper.callEnhancedTracker("setup_name", mAccount, TrackerSection.PERMISSION_CONTACT_LOGIN_DENIED, null);
            } else {
                //Permission has been granted
                syncServiceIcon.setChecked(true);
                trackerHelper.callEnhancedTracker("setup_name", mAccount, TrackerSection.PERMISSION_CONTACT_LOGIN_GRANTED, null);
            }
        }
    }

    /**
     * Saves the name and starts the final setup; syncServiceIcon's visibility is forwarded
     * separately from contactSyncEnabled, which already includes it.
     */
    private void finishToNextScreen(CheckBox syncServiceIcon, boolean contactSyncEnabled) {
        String name = mName.getText().toString();
        long accountId = mAccount.getId();

        if (!mAccount.isUsingRestStore()) {
            String localpart = mAccount.getEmail().split("@")[0];
            String domain = mAccount.getEmail().split("@")[1];
            // Create "real" identity
            mailProviderClient.addIdentity(accountId, "IMAP", localpart, domain, name, "IMAP", mAccount.getEmail(), mAccount.getSignature(), false, false, false, false);
            // Create identity without a name
            mailProviderClient.addIdentity(accountId, "IMAP", localpart, domain, null, "IMAP", mAccount.getEmail(), mAccount.getSignature(), false, false, false, false);
        }

        // The name must be saved before the fragment starts, because the fragment reloads the
        // account by UUID from Preferences rather than receiving this object.
        mAccount.setName(name);
        mAccount.save(Preferences.getPreferences(this));
        Preferences.getPreferences(this).setLastUsedAccountUuid(mAccount.getUuid());
        FinalAccountSetupProgressFragment.newInstance(mAccount.getUuid(), mLoginName, name, mPassword, syncServiceIcon.getVisibility() == View.VISIBLE, contactSyncEnabled).
                show(getSupportFragmentManager(), FinalAccountSetupProgressFragment.TAG);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.done) {
            onNext();
        }
    }

    /**
     * Shows a non-cancelable progress dialog while an AsyncTask started in onCreate finishes
     * account setup. When the task ends, it opens the account and closes the hosting activity.
     */
    public static class FinalAccountSetupProgressFragment extends AbstractDialogFragment {
        public static final String TAG = "AccountSetupProgress";
        @Inject
        MailProviderClient mailProviderClient;

        public static FinalAccountSetupProgressFragment newInstance(String accountUUID, String loginName, String name,
                String password, boolean syncIconVisible, boolean syncIconChecked) {
            FinalAccountSetupProgressFragment fragment = new FinalAccountSetupProgressFragment();
            Bundle arguments = new Bundle();
            arguments.putString("accountUUID", accountUUID);
            arguments.putString("loginName", loginName);
            arguments.putString("password", password);
            arguments.putBoolean("syncIconVisible", syncIconVisible);
            arguments.putBoolean("syncIconChecked", syncIconChecked);
            arguments.putString("name", name);
            fragment.setArguments(arguments);
            // A retained instance is not recreated when the activity is, so onCreate, and with it
            // the setup task, runs once across configuration changes.
            fragment.setRetainInstance(true);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ComponentProvider.getApplicationComponent().inject(this);

            final FragmentActivity fragmentActivity = getActivity();
            // Without an attached activity no task is started and the dialog is left without work.
            if (fragmentActivity != null) {
                String accountUUID = getArguments().getString("accountUUID");
                final Account account = Preferences.getPreferences(fragmentActivity).
                        getAccount(accountUUID);
                final String name = getArguments().getString("name");
                final boolean syncIconVisible = getArguments().getBoolean("syncIconVisible");
                final boolean syncIconChecked = getArguments().getBoolean("syncIconChecked");
                AsyncTask<Void, Void, Void> createAccountTask = new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {

                        // Matches the activity's rule: contact sync is initialized only when the
                        // checkbox was both visible and checked.
                        final boolean contactSyncChecked = syncIconVisible && syncIconChecked;
                        account.initializeSync(fragmentActivity, contactSyncChecked);

                        try {

                            // For REST-store accounts, every locally stored identity is renamed to
                            // the entered name and pushed to the server, then the server's
                            // identities are fetched and saved back.
                            if (account != null && account.isUsingRestStore()) {
                                RESTStore store = (RESTStore) account.getRemoteStore();
                                LoginLogic loginLogic = store.getLoginLogic();

                                // Modify identities with right name.
                                ServerSideIdentitiesManager identitiesManager =
                                        new ServerSideIdentitiesManager(loginLogic, account);
                                long accountId = account.getId();

                                Cursor identitiesCursor = null;
                                try {
                                    identitiesCursor = mailProviderClient.getAllIdentitiesForAccount(accountId, null);

                                    // A null cursor is treated like an empty one, so no identity
                                    // is updated.
                                    while (identitiesCursor != null && identitiesCursor.moveToNext()) {
                                        Identity id = new Identity(identitiesCursor);
                                        id.setName(name);
                                        identitiesManager.updateIdentity(id);
                                    }
                                } finally {
                                    // Closes the cursor even when an update throws, before the
                                    // outer catch logs the error.
                                    Io.closeQuietly(identitiesCursor);
                                }
                                identitiesManager.fetchAndSaveIdentities();
                            }
                        } catch (Exception e) {
                            Timber.e(e, "Error when updating sent name");
                        }

                        account.save(Preferences.getPreferences(fragmentActivity));
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            if (isResumed() && getFragmentManager() != null) {
                                dismissAllowingStateLoss();
                            }

                            Intent intent = IntentBuilder.createIntentOpenFromIntentOrWidget(activity, account, null, -1L);
                            startActivity(intent);
                            activity.finish();
                        }

                    }
                };
                createAccountTask.execute();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The superclass dialog is discarded and replaced by an indeterminate progress dialog.
            // setCancelable(false) keeps back presses and outside touches from closing it while
            // the task runs.
            super.onCreateDialog(savedInstanceState);
            ProgressDialog dialog = ProgressDialog.show(getActivity(), getResources().getString(R.string.account_setup_names_progress_title), getResources().getString(R.string.folder_operation_please_wait), true);
            dialog.setIndeterminate(true);
            setCancelable(false);
            return dialog;
        }
    }
}
