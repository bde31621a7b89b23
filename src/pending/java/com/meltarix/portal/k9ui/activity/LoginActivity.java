/*
 * Runs the login screen, whose layout holds a LoginFragment that collects the address and password
 * and starts automatic account setup on a worker thread. showProgressDialog opens a retained
 * progress dialog and registers a listener on the AccountSetupController. Each listener callback
 * posts to the UI thread, updates or dismisses the dialog it finds by tag, and removes itself
 * after an error, a certificate error or a failed login. Failures that need a choice open retained
 * dialog fragments, and their buttons call the activity's perform methods to retry setup, switch
 * to manual setup, hide the error or finish. The result stays RESULT_CANCELED unless setup
 * succeeds.
 */
package com.meltarix.portal.k9ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.melletix.k9.Account;
import com.melletix.k9.K9;
import com.melletix.k9.R;
import com.melletix.k9.activity.Eula;
import com.melletix.k9.activity.setup.AccountSetupAccountType;
import com.melletix.k9.activity.setup.AccountSetupHelper;
import com.melletix.k9.activity.setup.AccountSetupNames;
import com.melletix.k9.mail.AuthenticationFailedException;
import com.melletix.k9.mail.CertificateValidationException;
import com.melletix.k9.mail.store.TrustManagerFactory;
import com.meltarix.portal.k9ui.accountsetup.AccountSetupController;
import com.meltarix.portal.k9ui.accountsetup.AutomaticAccountSetupException;

import de.daltalix.lib.IOLSession;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

public class LoginActivity extends FragmentActivity {

    /**
     * Tag used both when the progress dialog is shown and when getFragment looks it up; if the two
     * differ, status updates and dismissal find no dialog.
     */
    private static final String LOGIN_PROGRESS_DIALOG = "login_progress_dialog";
    private LoginFragment loginFragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that leaving the screen any way other than a successful setup reports
        // RESULT_CANCELED to the caller.
        setResult(RESULT_CANCELED);
        // Window features must be requested before setContentView adds content, or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Eula.show(this);
        setContentView(R.layout.login);

        // The fragment is declared in the layout, so it exists right after setContentView; the
        // setup listeners and the perform methods below use this reference.
        loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentById(R.id.login_fragment);
        ((K9) K9.app).doForceUpdateCheck();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tracking start here is paired with the stop in onStop, both behind the same flag.
        if (K9.useAGOFTracking()) {
            IOLSession.onActivityStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Loading providers on a minimum-priority thread keeps onPostResume from blocking the UI;
        // the thread is not tied to the lifecycle and keeps a reference to the activity until it
        // ends.
        new Thread() {
            @Override
            public void run() {
                setPriority(Thread.MIN_PRIORITY);

                // Preload the providers in the background.
                AccountSetupHelper.loadProviders(LoginActivity.this);
            }
        }.start();

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (K9.useAGOFTracking()) {
            IOLSession.onActivityStop();
        }

    }

    /**
     * Called by LoginFragment.startSetupProcess before it starts the setup thread, so the listener
     * is registered before the controller reports anything. The transaction goes on the back
     * stack, so dismissing the dialog pops this entry again.
     */
    void showProgressDialog(final AccountSetupController setupController) {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.addToBackStack(null);

        LoginProgressDialogFragment newFragment = new LoginProgressDialogFragment(setupController);
        // Retained so that across a configuration change the same instance keeps the controller it
        // was built with, instead of being recreated through its no-argument constructor without
        // one.
        newFragment.setRetainInstance(true);
        newFragment.show(ft, LOGIN_PROGRESS_DIALOG);

        setupController.addAccountSetupProcessListener(new AccountSetupController.AccountSetupProcessListener() {
            // Keeps a reference to the listener because inside the Runnables below, this means the
            // Runnable, and they need the listener to unregister it.
            final AccountSetupController.AccountSetupProcessListener thisListener = this;

            @Override
            public void onSetupSuccessful(Account account, String password) {

                // Callbacks may arrive on the setup thread, and views may only be changed on the
                // UI thread; the dialog may already be gone, hence the null check.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoginProgressDialogFragment frag = getFragment();
                        if (frag != null) {
                            frag.setStatusText(getString(R.string.account_setup_success_dlg_title));
                        }
                    }
                });
                // Opens the naming step with the new account and password, then reports RESULT_OK
                // and closes the login screen. These calls run on the calling thread and do not
                // wait for the posted status update.
                AccountSetupNames.actionSetNames(LoginActivity.this, account, password);
                LoginActivity.this.setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onMessageChanged(final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoginProgressDialogFragment frag = getFragment();
                        if (frag != null) {
                            frag.setStatusText(message);
                        }
                    }
                });
            }

            @Override
            public void onError(final String message, Throwable e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is dismissed after its text is set, and showErrorMessage
                        // shows the text on the form and re-enables the login button for a retry.
                        dismissFragmentWithMessage(message);
                        loginFragment.showErrorMessage(message);
                        setupController.removeAccountSetupProcessListener(thisListener);
                    }
                });

            }

            @Override
            public void onCertificateError(final String message, CertificateValidationException cve) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only closes the dialog. The accept-or-reject choice for the certificate
                        // comes from CertificateErrorDialogFragment, which LoginFragment opens
                        // through handleCertificateException.
                        dismissFragmentWithMessage(message);
                        setupController.removeAccountSetupProcessListener(thisListener);
                    }
                });
            }

            @Override
            public void onAuthenticationFailed(final String message, AuthenticationFailedException e) {
                //we overwrite the message
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Whatever the controller reports, both the dialog and the form show the
                        // same fixed authentication-failure text.
                        final String message = getString(R.string.account_setup_failed_dlg_auth);
                        dismissFragmentWithMessage(message);
                        loginFragment.showErrorMessage(message);
                        setupController.removeAccountSetupProcessListener(thisListener);
                    }
                });

            }

        });
    }

    /**
     * Sets the final text, then dismisses, which runs LoginProgressDialogFragment.onDismiss to
     * cancel the controller's operations and re-enable the login button. dismiss throws
     * IllegalStateException if the activity's state has already been saved; that is caught and
     * printed so a late callback does not crash the app.
     */
    private void dismissFragmentWithMessage(String message) {
        LoginProgressDialogFragment frag = getFragment();
        if (frag != null) {
            frag.setStatusText(message);
            try {
                frag.dismiss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looking the dialog up by tag, instead of keeping a field, finds the instance attached now,
     * even after the activity is recreated. Returns null when the dialog was never shown or has
     * been removed.
     */
    private LoginProgressDialogFragment getFragment() {
        return (LoginProgressDialogFragment) getSupportFragmentManager().findFragmentByTag(LOGIN_PROGRESS_DIALOG);
    }

    /**
     * Called from the setup thread when automatic configuration fails. Closes the progress dialog
     * and asks whether to enter server settings manually or go back and edit the address.
     */
    public void handleAutomaticAccountSetupException(final AutomaticAccountSetupException aase, final AccountSetupController setupController) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissFragmentWithMessage("");
                AutomaticSetupErrorDialogFragment autoSetupFailureDialog = AutomaticSetupErrorDialogFragment.newInstance(aase, setupController);
                autoSetupFailureDialog.show(getSupportFragmentManager(), "autoErrorDialog");
            }
        });
    }

    /**
     * Like the automatic-setup handler, this is called from the setup worker thread and posts
     * to the UI thread.
     */
    public void handleCertificateException(final CertificateValidationException cve) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unlike the automatic-setup handler, this does not dismiss the progress dialog.
                CertificateErrorDialogFragment certErrorDialog = CertificateErrorDialogFragment.newInstance(cve);
                certErrorDialog.show(getSupportFragmentManager(), "certErrorDialog");
            }
        });
    }

    /**
     * Builds an account from the form's current address and password and opens account-type
     * selection. Unlike LoginFragment.startManualSetupProcess, it leaves this activity open.
     */
    private void performStartManualSetup(AccountSetupController setupController) {

        Account account = AccountSetupHelper.manualSetupAccount(this, loginFragment.getEmail(), loginFragment.getPassword(), true);
        AccountSetupAccountType.actionSelectAccountType(this, account, true);
    }

    /**
     * The "previous" choice only hides the error text; the fields keep what was typed.
     */
    private void performCancelManualSetup() {
        loginFragment.hideErrorMessage();
    }

    /**
     * Accepting stores the server's certificate chain under the exception's alias, then starts
     * automatic setup again through startSetupProcess, which creates a new controller and dialog.
     * If storing fails, a toast shows the reason (empty when the exception has no message) and the
     * activity finishes with RESULT_CANCELED.
     */
    private void performAddCertificate(CertificateValidationException cve) {

        String alias = cve.getAlias();
        X509Certificate[] chain = cve.getChain();
        if (chain != null) {
            try {
                TrustManagerFactory.addCertificateChain(alias, chain);
                loginFragment.startSetupProcess();
            } catch (CertificateException e) {
                Log.e("k9", "Failed to add certificate to chain. Cannot finish setup process. Cancelling.");
                Toast.makeText(this, this.getString(R.string.account_setup_failed_dlg_certificate_message_fmt,
                        (e.getMessage() == null ? "" : e.getMessage())), Toast.LENGTH_LONG).show();
                finish();
            }
        } else {
            // Without a chain there is nothing to trust, so setup stops and the error stays on the
            // form.
            Log.e("k9", "cve.getChain() returned null -> no certificate for SSL-server on the other side");
            loginFragment.showErrorMessage("2131296347 - No SSL certificate");
        }
    }

    /**
     * Rejecting the certificate closes the login screen, and the result stays RESULT_CANCELED.
     */
    private void performRejectCertificate() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back always reports canceled, even if a result was set earlier.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Keeps the exception and controller in fields set by newInstance rather than in arguments, so
     * it relies on setRetainInstance to keep them across rotation. Its buttons cast getActivity()
     * to LoginActivity, so only LoginActivity may show it.
     */
    public static class AutomaticSetupErrorDialogFragment extends DialogFragment {

        private AutomaticAccountSetupException aase;
        private AccountSetupController setupController;

        public static AutomaticSetupErrorDialogFragment newInstance(AutomaticAccountSetupException aase,
                AccountSetupController setupController) {
            AutomaticSetupErrorDialogFragment frag = new AutomaticSetupErrorDialogFragment();
            frag.setException(aase);
            frag.setAccountSetupController(setupController);
            frag.setRetainInstance(true);
            return frag;
        }

        public void setException(AutomaticAccountSetupException ex) {
            aase = ex;
        }

        public void setAccountSetupController(AccountSetupController controller) {
            setupController = controller;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            return new AlertDialog.Builder(getActivity())
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(R.string.automatic_account_setup_failed)
                    .setMessage(R.string.do_you_want_to_setup_account_by_manually_entering_server_information_or_go_back_to_edit_your_email_address_)
                    .setPositiveButton(
                            R.string.account_setup_basics_manual_setup_action,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    ((LoginActivity) getActivity()).performStartManualSetup(setupController);

                                }
                            })

                    .setNegativeButton(
                            R.string.previous_action,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    ((LoginActivity) getActivity()).performCancelManualSetup();
                                }
                            })

                    .create();
        }

        @Override
        public void show(FragmentManager manager, String tag) {
            // show commits a transaction, and that throws IllegalStateException once the
            // activity's state is saved, for example when the posted handler runs while the
            // activity is in the background; the dialog is then not shown, and the app does not
            // crash.
            try {
                super.show(manager, tag);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDestroyView() {
            // When the view of a retained dialog fragment is destroyed during rotation, its dialog
            // is dismissed, and the dismiss listener would remove the fragment itself. Clearing
            // the listener first keeps the dialog shown in the recreated activity.
            if (getDialog() != null && getRetainInstance()) {
                getDialog().setOnDismissListener(null);
            }
            super.onDestroyView();
        }
    }

    /**
     * Follows the same retained-fields pattern as AutomaticSetupErrorDialogFragment. The message
     * is the formatted exception text followed by the chain details, and the buttons route to
     * performAddCertificate or performRejectCertificate.
     */
    public static class CertificateErrorDialogFragment extends DialogFragment {
        private CertificateValidationException cve;

        public static CertificateErrorDialogFragment newInstance(CertificateValidationException cve) {
            CertificateErrorDialogFragment frag = new CertificateErrorDialogFragment();
            frag.setException(cve);
            frag.setRetainInstance(true);
            return frag;
        }

        public void setException(CertificateValidationException cve) {
            this.cve = cve;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(R.string.account_setup_failed_dlg_invalid_certificate_title)
                    .setMessage(getString(R.string.account_setup_failed_dlg_certificate_message_fmt, cve.getMessage())
                            + " " + cve.getChainInfo())
                    .setPositiveButton(
                            R.string.account_setup_failed_dlg_invalid_certificate_accept,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    ((LoginActivity) getActivity()).performAddCertificate(cve);
                                }
                            })
                    .setNegativeButton(
                            R.string.account_setup_failed_dlg_invalid_certificate_reject,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    ((LoginActivity) getActivity()).performRejectCertificate();
                                }
                            })
                    .create();
        }

        @Override
        public void show(FragmentManager manager, String tag) {
            try {
                super.show(manager, tag);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDestroyView() {
            // Same reason as in AutomaticSetupErrorDialogFragment: keeps the retained dialog from
            // removing itself during rotation.
            if (getDialog() != null && getRetainInstance()) {
                getDialog().setOnDismissListener(null);
            }
            super.onDestroyView();
        }
    }

}
