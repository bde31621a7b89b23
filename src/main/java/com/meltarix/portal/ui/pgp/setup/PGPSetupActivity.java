package com.meltarix.portal.ui.pgp.setup;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.types.AccountTypes;
import com.meltarix.portal.android.ui.ColoredSnackbar;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.tracking.MailTrackerSections;
import com.meltarix.portal.ui.BaseActivity;

import de.alritor.mobile.android.mail.R;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

/**
 * Main activity for PGP guided setup. The download and import of the user's PGP keys is handled by the headless
 * fragment {@link com.meltarix.portal.ui.pgp.setup.PGPKeyDownloadHeadlessFragment}, which is prepared by a
 * background task and added on the UI thread once a recovery key was entered.
 *
 * <p>As soon as the download and import of the keys is finished, the result is callbacked via {@link
 * PGPKeyDownloadListener#onSuccessfullyDownloaded(boolean)} and received in this activity in {@link
 * #onSuccessfullyDownloaded(boolean)}
 *
 * <p>On error {@link PGPEnterCodeFragment.PGPEnterCodeFragmentCallback#onError(int)} is called.
 */
public class PGPSetupActivity extends BaseActivity implements PGPEnterCodeFragment.PGPEnterCodeFragmentCallback,
        PGPKeyDownloadHeadlessFragment.PGPKeyDownloadListener, PGPSetupInfoFragment.PgpCheckLoginCallback {

    public static final String ACCOUNTID_KEY = "accountIDKey";
    public static final String CURRENT_FRAGMENT_TAG_KEY = "CurrentFragmentTag";

    // for the progress dialog and snackbars
    private CoordinatorLayout coordinatorLayout;
    private ProgressDialog progressDialog;

    // currently known fragment
    private String currentFragmentTag = "PGPEnterCodeFragment";

    // currently active account
    private long accountId = AccountTypes.ACCOUNT_ID_INVALID;

    // true while a download task is queued but its headless fragment is not added yet
    // (UI thread only)
    private boolean downloadStarting;

    @Inject
    Preferences preferences;

    @Inject
    ExecutorService executorService;

    @Override
    public String getScreenName() {
        return "pgp_setup";
    }

    @Override
    public View getViewForSnackbar() {
        return coordinatorLayout;
    }

    @Override
    public void onAsyncTaskRunning() {
        showProgressDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps this window out of screenshots, screen recordings and the recent-apps
        // thumbnail while the recovery code is typed in.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_withfragmentcontainer);
        ComponentProvider.getApplicationComponent().inject(this);

        this.coordinatorLayout = findViewById(R.id.withfragmentcontainer_coordinator);

        // get the account id for which to enable pgp
        if (getIntent() != null && getIntent().getExtras() != null) {
            // If the extra is missing, accountId keeps ACCOUNT_ID_INVALID and onStartDownLoad then
            // does nothing.
            this.accountId = getIntent().getExtras().getLong(ACCOUNTID_KEY, AccountTypes.ACCOUNT_ID_INVALID);
        }

        // restore the last known current fragment tag (if instance state was saved)
        if (savedInstanceState != null) {
            // A missing or empty saved tag keeps the default, so a restored activity falls back to
            // the enter-code fragment.
            String tag = savedInstanceState.getString(CURRENT_FRAGMENT_TAG_KEY);
            if (!TextUtils.isEmpty(tag)) {
                // This tag is the one onResume looks up and, for the enter-code tag, re-creates.
                this.currentFragmentTag = tag;
            }
        }
    }

    @Override
    public void onError(int message) {
        // this one is called, if the pgp setup failed.
        // Dismiss possibly open progressdialog and show error message
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (coordinatorLayout != null) {
            ColoredSnackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onLoginFailed() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // false means this info fragment will not start another login check, which avoids a retry
        // loop after a failure.
        PGPSetupInfoFragment dialog = PGPSetupInfoFragment.newInstance(accountId, false);
        ft.replace(R.id.fragment_container, dialog, PGPSetupInfoFragment.TAG);
        ft.commit();

        if (coordinatorLayout != null) {
            ColoredSnackbar.make(coordinatorLayout, R.string.pgp_setup_info_error, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onLoginSuccessfull(boolean isPgpPossible) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (isPgpPossible) {
            PGPEnterCodeFragment newFragment = new PGPEnterCodeFragment();
            currentFragmentTag = "PGPEnterCodeFragment";
            ft.replace(R.id.fragment_container, newFragment, currentFragmentTag);
            ft.commit();
        } else {
            PGPSetupInfoFragment infoFragment = PGPSetupInfoFragment.newInstance(accountId, false);
            ft.replace(R.id.fragment_container, infoFragment, PGPSetupInfoFragment.TAG);
            ft.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home button ends the flow without setting a result.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is dismissed whenever the activity leaves the foreground. Nothing in this
        // class shows it again on resume.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTitle(R.string.pgp_setup_title);
    }

    @Override
    protected void onResume() {
        super.onResume();

        FragmentManager fm = getFragmentManager();

        Fragment currentFragment = fm.findFragmentByTag(currentFragmentTag);

        // This runs on every resume, not just the first. If PGP is not possible for the account,
        // the info fragment is shown with checkPGPState true, which starts a login check.
        Account account = preferences.getAccount(accountId);
        if (!account.isPgpPossible()) {
            currentFragment = PGPSetupInfoFragment.newInstance(accountId, true);
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.fragment_container, currentFragment, PGPSetupInfoFragment.TAG);
            ft.commit();
        }

        // if no current fragment could be restored, initiate a new one depending on the tag
        if (currentFragment == null) {
            // Only the enter-code tag can be rebuilt here. For any other tag, f stays null.
            Fragment f = null;
            if ("PGPEnterCodeFragment".equals(currentFragmentTag)) {
                f = new PGPEnterCodeFragment();
            }
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.fragment_container, f, currentFragmentTag);
            ft.commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The tag is put into outState before super, so it goes into the same bundle that onCreate
        // reads back.
        outState.putString(CURRENT_FRAGMENT_TAG_KEY, currentFragmentTag);
        super.onSaveInstanceState(outState);
    }

    /**
     * This will receive the start download callback from the Fragment and, unless a download is already running, set
     * up the headless fragment for async key download from a background task.
     */
    @Override
    public void onStartDownLoad(final String recoveryCode) {
        if (accountId != AccountTypes.ACCOUNT_ID_INVALID) {
            FragmentManager fragmentManager = getFragmentManager();

            PGPKeyDownloadHeadlessFragment fragment =
                    (PGPKeyDownloadHeadlessFragment) fragmentManager.findFragmentByTag(
                            "PGPKeyDownloadHeadlessFragment");
            // A headless fragment under this tag means a download is already running, so repeated
            // taps do not start a second one.
            if (fragment == null && !downloadStarting) {
                // The fragment is looked up here on the UI thread, but it is added later. The
                // downloadStarting flag covers the time until the add has been executed.
                downloadStarting = true;
                executorService.execute(new DownloadPerformerRunnable(fragmentManager, recoveryCode));
            }
        }
    }

    /**
     * Callback from the headless fragment which handles the key download. The pgp sync property is set as given, the
     * enable pgp property of the account will be set to true and the account is saved.
     */
    @Override
    public void onSuccessfullyDownloaded(boolean pGPKeySyncEnabled) {
        // in case the progressdialog was open, close it
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // set pGPSync Enabled property and save the account
        Account account = preferences.getAccount(accountId);
        // Both flags are set on the account first, and save then persists them together.
        account.setPgpSyncEnabled(pGPKeySyncEnabled);
        account.setPgpEnabled(true);
        account.save(preferences, false);

        // The tracking call uses getAccountId() from the base class, not the accountId field.
        getTrackerHelper().callTracker(getAccountId(), MailTrackerSections.PGP_ACTIVATION_FINISHED,
                new ArrayList<>());

        // RESULT_OK tells the caller that PGP was enabled. Every other way out leaves the default
        // result.
        setResult(Activity.RESULT_OK);
        finish();
    }

    // helper method to show a progressdialog
    private void showProgressDialog() {
        // The dialog is indeterminate and cannot be cancelled, so it stays up until onError,
        // onSuccessfullyDownloaded or onPause dismisses it.
        progressDialog = ProgressDialog.show(PGPSetupActivity.this,
                getString(R.string.pgp_setup_inprogress_headline),
                getString(R.string.pgp_setup_inprogress_text), true, false);
    }

    /**
     * Adds the headless download fragment for the current account and shows the progress dialog on the UI thread.
     */
    private class DownloadPerformerRunnable implements Runnable {

        private final FragmentManager fragmentManager;
        private final String recoveryKey;

        DownloadPerformerRunnable(FragmentManager fragmentManager, String recoveryKey) {
            this.fragmentManager = fragmentManager;
            this.recoveryKey = recoveryKey;
        }

        @Override
        public void run() {
            Account account = preferences.getAccount(accountId);
            final PGPKeyDownloadHeadlessFragment downloadFragment = PGPKeyDownloadHeadlessFragment
                    .newInstance(recoveryKey, accountId, account.getEmail());

            // The fragment and the dialog are added and created on the main thread, even though
            // the fragment was prepared on the executor.
            runOnUiThread(() -> {
                fragmentManager.beginTransaction()
                        .add(downloadFragment, "PGPKeyDownloadHeadlessFragment")
                        .commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
                downloadStarting = false;
                showProgressDialog();
            });
        }
    }
}
