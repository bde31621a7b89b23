/*
 * Shows the PGP-setup-needed screen, whose close button finishes the host activity, and can check
 * the account's PGP status first. When the checkPGPState argument is true, onActivityCreated shows
 * a LoginProgressFragment dialog unless one with its tag already exists; that dialog's LoginTask
 * runs the remote check in the background and then calls back into the host activity through
 * PgpCheckLoginCallback. The host must implement that interface, or attaching the dialog throws.
 * PGPSetupActivity answers both callbacks by showing either PGPEnterCodeFragment or this fragment
 * with checkPGPState false, so the fragment shown after a check does not start another one.
 */
package com.meltarix.portal.ui.pgp.setup;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.types.AccountTypes;
import com.meltarix.portal.injection.ComponentProvider;

import de.alritor.mobile.android.mail.R;

public class PGPSetupInfoFragment extends Fragment {

    public static final String TAG = "PGPSetupInfoFragment";
    public static final String ARG_CHECK_PGP_STATE = "ARG_CHECK_PGP_STATE";

    /**
     * Both values travel in the arguments Bundle so they survive recreation; the account id uses
     * the activity's ACCOUNTID_KEY, the same key LoginProgressFragment reads.
     */
    public static PGPSetupInfoFragment newInstance(final long accountId,
                                                   final boolean checkPGPState) {
        PGPSetupInfoFragment fragment = new PGPSetupInfoFragment();
        Bundle args = new Bundle();
        args.putLong(PGPSetupActivity.ACCOUNTID_KEY, accountId);
        args.putBoolean(ARG_CHECK_PGP_STATE, checkPGPState);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        // Only instances created with checkPGPState true start a status check;
        // PGPSetupActivity.onResume passes true when the account is not yet marked as able to use
        // PGP.
        boolean checkPGPState = arguments.getBoolean(ARG_CHECK_PGP_STATE);
        if (checkPGPState) {
            FragmentManager fragmentManager = getActivity().getFragmentManager();
            LoginProgressFragment loginFragment = (LoginProgressFragment) fragmentManager.
                    findFragmentByTag(LoginProgressFragment.TAG);

            // The dialog retains its instance, so after a configuration change it may still be
            // registered under its tag; checking first keeps a second dialog and a second
            // LoginTask from starting.
            if (loginFragment == null) {
                LoginProgressFragment.newInstance(arguments.getLong(PGPSetupActivity.ACCOUNTID_KEY))
                        .show(fragmentManager, LoginProgressFragment.TAG);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pgp_fragment_setup_needed, container, false);
        view.findViewById(R.id.btn_pgp_close_info).setOnClickListener((View v) -> onCloseButtonClicked());
        return view;
    }

    private void onCloseButtonClicked() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Progress dialog that owns the status check: onCreate starts LoginTask, and onPostExecute
     * dismisses the dialog and reports the result to the host activity.
     */
    public static class LoginProgressFragment extends DialogFragment {

        public static final String TAG = "LoginFragment";
        private long accountId;

        /**
         * Set in onAttach, so it refers to the current host even after the retained fragment is
         * attached to a recreated activity.
         */
        private PgpCheckLoginCallback loginCallback;

        public static LoginProgressFragment newInstance(long accountId) {
            LoginProgressFragment fragment = new LoginProgressFragment();
            Bundle args = new Bundle();
            args.putLong(PGPSetupActivity.ACCOUNTID_KEY, accountId);
            fragment.setArguments(args);
            return fragment;
        }

        class LoginTask extends AsyncTask<Void, Void, Boolean> {

            private final Preferences preferences;

            public LoginTask() {
                preferences = ComponentProvider.getApplicationComponent().getPreferences();
            }

            /**
             * Runs off the UI thread; an account that cannot be found yields false, which reaches
             * the host as onLoginFailed.
             */
            @Override
            protected Boolean doInBackground(Void... voids) {
                Account account = preferences.getAccount(accountId);
                if (account != null) {
                    // The login (the account's PAC) also updates whether PGP is possible for it.
                    return ComponentProvider.getApplicationComponent().getPgpRemoteStatusUpdater()
                            .checkIfPGPEnabled(account);
                }
                return Boolean.FALSE;
            }

            @Override
            protected void onPostExecute(Boolean success) {
                // State loss is allowed because the task can finish while the host is stopped,
                // after its state was saved, when a plain dismiss would throw.
                dismissAllowingStateLoss();

                if (success) {
                    // Read again after the check so isPgpPossible reflects what the check updated
                    // on the account.
                    Account account = preferences.getAccount(accountId);
                    boolean isPgpPossible = account.isPgpPossible();
                    loginCallback.onLoginSuccessfull(isPgpPossible);
                } else {
                    loginCallback.onLoginFailed();
                }
            }
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            // Failing here makes a host without the interface crash on attach instead of later in
            // onPostExecute.
            if (activity instanceof PgpCheckLoginCallback) {
                loginCallback = ((PgpCheckLoginCallback) activity);
            } else {
                throw new IllegalStateException("Parent Activity needs to implement PgpCheckLoginCallback");
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Taken from the arguments set in newInstance, so the id is still available after the
            // fragment is recreated.
            accountId = getArguments().getLong(PGPSetupActivity.ACCOUNTID_KEY, AccountTypes.ACCOUNT_ID_INVALID);
            // Retaining the instance keeps the running LoginTask and its callback alive across
            // configuration changes; a retained fragment does not run onCreate again, so the task
            // below starts only once.
            setRetainInstance(true);

            LoginTask loginTask = new LoginTask();
            loginTask.execute();
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the Builder class for convenient dialog construction
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity());

            // apply views
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            // A null root is passed because the dialog, not a parent view, will host this layout.
            View layout = layoutInflater.inflate(R.layout.progressbar_with_text_right, null);

            builder.setView(layout);

            builder.setTitle(R.string.pgp_setup_check_status_title);

            TextView loginTextView = layout.findViewById(R.id.txtMessage);
            loginTextView.setText(R.string.pgp_setup_check_status_text);

            Dialog dialog = builder.create();
            // Touches outside do not close it, so it stays up until onPostExecute dismisses it.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }

    /**
     * Implemented by the host activity; each finished LoginTask calls exactly one of these two
     * methods.
     */
    public interface PgpCheckLoginCallback {

        /**
         * Called after a successful check, with the account's isPgpPossible value as read after
         * that check.
         */
        void onLoginSuccessfull(boolean isPgpPossible);

        /**
         * Called when the check returns false, including when the account cannot be found.
         */
        void onLoginFailed();
    }
}
