/*
 * Runs the private-key download and recovery for one account in an AsyncTask held by a retained
 * fragment without UI, so the work continues across activity recreation. newInstance puts the
 * recovery key, account id and email into the arguments, and onCreate starts the task. Because the
 * instance is retained, onCreate does not run again on a configuration change. The hosting
 * activity acts as listener: it is set on attach, cleared on detach, told on attach that the task
 * is still running, and given success or an error message when the task ends. A result that
 * arrives with no listener is kept in flags until onActivityCreated replays it, and after any
 * delivery the fragment removes itself.
 */
package com.meltarix.portal.ui.pgp.setup;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.annotation.StringRes;

import com.meltarix.android.pgp.controller.key.KeyManager;
import com.meltarix.android.pgp.controller.key.KeySync;
import com.meltarix.android.pgp.model.PrivateKeyRecoveryResult;
import com.meltarix.android.pgp.trinity.TrinityPGPServiceController;
import com.meltarix.android.pgp.trinity.rest.PgpServiceCommunicator;
import com.meltarix.portal.account.Account;
import com.meltarix.portal.injection.ComponentProvider;

import de.alritor.mobile.android.mail.R;

import java.io.File;

import timber.log.Timber;

/**
 * Fragment to download key in background. Survives configuration changes.
 */
public class PGPKeyDownloadHeadlessFragment extends Fragment {
    /**
     * The hosting activity must implement this; onAttach casts to it unchecked.
     */
    interface PGPKeyDownloadListener {

        void onAsyncTaskRunning();

        void onError(@StringRes int errorMessage);

        void onSuccessfullyDownloaded(boolean keySyncEnabled);
    }

    /**
     * Name of the app-private directory passed to KeySync as its storage.
     */
    private static final String KEY_SYNC_STORAGE = "keysyncstorage";
    private static final String RECOVERY_KEY = "RecoveryKey";
    private static final String EMAIL_KEY = "email";
    private static final String ACCOUNT_ID = "accountId";

    public static final String TAG = "PGPKeyDownloadHeadlessFragment";

    private PGPKeyDownloadListener listener;

    /**
     * Created and started once in onCreate; only one task exists per fragment instance.
     */
    private DownloadKeyTask task;

    /**
     * Set in onPostExecute; with finishResult and keySyncEnabled it keeps the outcome for
     * onActivityCreated when no listener was attached. keySyncEnabled is only meaningful when
     * finishResult is true.
     */
    private boolean wasFinished = false;
    private boolean finishResult = false;
    private boolean keySyncEnabled = false;
    private long accountId;
    private String email;
    /**
     * Application context taken in onCreate, which stays valid while the activity is recreated and
     * is used by the background task and the key sync.
     */
    private Context appContext;

    /**
     * Creates the fragment for the given recovery key and account.
     *
     * @param recoveryKey user code to download and recover the private key
     * @return {@link PGPKeyDownloadHeadlessFragment}
     */
    public static PGPKeyDownloadHeadlessFragment newInstance(final String recoveryKey, final long accountId, final String email) {
        final PGPKeyDownloadHeadlessFragment fragment = new PGPKeyDownloadHeadlessFragment();
        final Bundle args = new Bundle();
        args.putString(RECOVERY_KEY, recoveryKey);
        args.putLong(ACCOUNT_ID, accountId);
        args.putString(EMAIL_KEY, email);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        // Throws ClassCastException if the activity does not implement PGPKeyDownloadListener.
        this.listener = (PGPKeyDownloadListener) activity;

        // After recreation the retained task may still be running, so the new activity is told at
        // once.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING && listener != null) {
            listener.onAsyncTaskRunning();
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A result that arrived while detached is replayed once the recreated activity is set up,
        // and the fragment then removes itself as after a direct delivery.
        if (listener != null && wasFinished) {
            if (finishResult) {
                listener.onSuccessfullyDownloaded(keySyncEnabled);
            } else {
                // Only success or failure is stored, so any replayed failure, including a network
                // error or result code 4, is shown with the generic download message.
                listener.onError(R.string.pgp_error_msg_std_fail_download);
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this instance, with its task and flags, across activity recreation, so onCreate
        // and onDestroy run only once for it.
        setRetainInstance(true);
        // The fragment is attached before onCreate, so getActivity() is non-null here.
        appContext = getActivity().getApplicationContext();

        final Bundle args = getArguments();

        // Without arguments no task starts and the listener never hears a result.
        if (args != null) {
            this.accountId = args.getLong(ACCOUNT_ID);
            this.email = args.getString(EMAIL_KEY);
            task = new DownloadKeyTask();
            task.execute(args.getString(RECOVERY_KEY));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With a retained instance this runs only on final destruction, e.g. after the fragment
        // removes itself or the activity finishes. cancel(true) may interrupt the worker thread,
        // and AsyncTask then skips onPostExecute.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Until the next attach, results go only to the flags.
        listener = null;
    }

    private void performKeySync(final KeyManager keyManager, final PrivateKeyRecoveryResult keyRecoveryResult, final PgpServiceCommunicator pgpNetworkComm) {
        // getDir creates the directory if it does not exist yet.
        final File syncStorage = appContext.getDir(KEY_SYNC_STORAGE, Context.MODE_PRIVATE);
        try {
            final KeySync keySync = new KeySync();
            keySync.performSync(appContext, pgpNetworkComm, keyManager, accountId, keyRecoveryResult.getPassword(), email, syncStorage);
        } catch (Exception e) {
            Timber.e(e, "Downsync of public keys, did not work");
        }
    }

    /** Downloads and recovers the private key in an {@link AsyncTask} to survive configuration changes. */
    private class DownloadKeyTask extends AsyncTask<String, Void, PrivateKeyRecoveryResult> {
        /**
         * Set only when doInBackground catches an exception; onPostExecute uses it to tell a
         * network-style failure from other null results.
         */
        private Exception exception;

        @Override
        protected PrivateKeyRecoveryResult doInBackground(final String... params) {
            // Only the first parameter is used; onCreate passes exactly one.
            final String recoveryKey = params[0];
            try {
                // A missing account returns null without setting exception, which onPostExecute
                // reports as a generic download failure.
                final Account account = ComponentProvider.getApplicationComponent().getPreferences().getAccount(accountId);
                final PrivateKeyRecoveryResult keyRecoveryResult;
                if (account != null) {
                    final PgpServiceCommunicator pgpNetworkComm = ComponentProvider.getApplicationComponent()
                            .getPgpCommunicatorProvider()
                            .getPgpServiceNetworkCommunicator(account.toAccountId());
                    // The application context is used, because getActivity() may be null on the
                    // background thread while the activity is being recreated.
                    final TrinityPGPServiceController pgpController = new TrinityPGPServiceController(appContext, pgpNetworkComm);
                    final KeyManager keyManager = KeyManager.fromAccountId(accountId);
                    keyRecoveryResult = pgpController.downloadAndRecoverKey(recoveryKey, keyManager);
                    // result code 1: key recovered successfully
                    if (keyRecoveryResult != null && keyRecoveryResult.getResultCode() == 1) {
                        performKeySync(keyManager, keyRecoveryResult, pgpNetworkComm);
                    }
                    // Results that are not successes are returned too, so onPostExecute can pick
                    // the matching error message.
                    return keyRecoveryResult;
                } else {
                    return null;
                }
            } catch (Exception exception) {
                Timber.w(exception, "RetrofitIOException");
                this.exception = exception;
                return null;
            }
        }

        @Override
        protected void onPostExecute(final PrivateKeyRecoveryResult recoveryResult) {
            // Runs on the main thread. E.g. a null result with a stored exception and an attached
            // listener shows the network error; result code 4 shows the decrypting error; any
            // other result shows the download failure.
            wasFinished = true;
            // With no listener, an exception falls through to the last branch, which leaves
            // finishResult false, so the later replay reports the generic download failure.
            if (recoveryResult == null && exception != null && listener != null) {
                listener.onError(R.string.pgp_error_msg_std_fail_network_error);
            } else if (recoveryResult != null && recoveryResult.getResultCode() == 1) {
                finishResult = true;
                keySyncEnabled = recoveryResult.isPgpKeySyncEnabled();
                if (listener != null) {
                    listener.onSuccessfullyDownloaded(keySyncEnabled);
                }
            } else {
                finishResult = false;
                if (listener != null) {
                    // result code 4: the downloaded key could not be decrypted
                    if (recoveryResult != null && recoveryResult.getResultCode() == 4) {
                        listener.onError(R.string.pgp_error_msg_std_fail_decrypting);
                    } else {
                        listener.onError(R.string.pgp_error_msg_std_fail_download);
                    }
                }
            }

            // The fragment removes itself once the result is delivered; while detached it stays so
            // onActivityCreated can replay the result to the recreated activity.
            if (listener != null && getFragmentManager() != null) {
                final FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.remove(PGPKeyDownloadHeadlessFragment.this);
                transaction.commitAllowingStateLoss();
            }
        }
    }
}
