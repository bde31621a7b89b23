package com.meltarix.android.pgp.trinity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.meltarix.android.pgp.R;
import com.meltarix.android.pgp.controller.key.KeyManager;
import com.meltarix.android.pgp.controller.key.KeySync;
import com.meltarix.android.pgp.exception.RetrofitIOException;
import com.meltarix.android.pgp.model.PrivateKeyRecoveryResult;

import java.io.File;

/**
 * Downloads a key from the backend and recovers it by using the supplied recovery key.
 */
public class PGPKeyDownloadHeadlessFragment extends Fragment {

    public static final String LOGTAG = PGPKeyDownloadHeadlessFragment.class.getSimpleName();

    /** Argument name for the recovery key. */
    private static final String RECOVERY_KEY = "RecoveryKey";
    /** Argument name containing the base url for querying the backend. */
    private static final String PGP_BASE_URL = "PGPBaseUrl";
    /** Account ID for the account we are downloading keys for. */
    private static final String ACCOUNT_ID = "accountId";
    /** X_UI_APP header. */
    private static final String XUI_APP_HEADER = "xuiappHeader";
    /** The email the key was registered for */
    private static final String EMAIL = "email";

    /** Holds the the Controller for the UI. */
    private PGPKeyDownloadListener listener;

    /** Base url for querying the backend. */
    private String pgpBaseUrl;

    /** Holds the task, so we have a reference to it. */
    private DownloadKeyTask task;

    /** True if the task has finished. */
    private boolean wasFinished = false;
    /** True if the download and import was successful. Only used when wasFinished is true. */
    private boolean finishResult = false;
    /** True if the keysync is enabled when the import was successful. Only used when wasFinished is true */
    private boolean keySyncEnabled = false;

    /** Holds the account id the key should be downloaded for. */
    private long accountId;
    /** X_UI_APP header. */
    private String xuiappHeader;
    /** The email the key was registered for */
    private String email;

    /**
     * All values travel in the arguments Bundle, so they survive fragment recreation by the
     * framework.
     */
    public static PGPKeyDownloadHeadlessFragment newInstance(String recoveryKey, String pgpBaseUrl, long accountId, String xuiappHeader, String email) {
        PGPKeyDownloadHeadlessFragment fragment = new PGPKeyDownloadHeadlessFragment();
        Bundle args = new Bundle();
        args.putString(RECOVERY_KEY, recoveryKey);
        args.putString(PGP_BASE_URL, pgpBaseUrl);
        args.putLong(ACCOUNT_ID, accountId);
        args.putString(XUI_APP_HEADER, xuiappHeader);
        args.putString(EMAIL, email);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Make sure the fragment isn't recreated on rotation
        setRetainInstance(true);

        // Initialize the fragment
        Bundle arguments = getArguments();
        // Without arguments no task is started and the fragment stays idle.
        if (arguments != null) {
            pgpBaseUrl = arguments.getString(PGP_BASE_URL);
            accountId = arguments.getLong(ACCOUNT_ID);
            xuiappHeader = arguments.getString(XUI_APP_HEADER);
            email = arguments.getString(EMAIL);
            task = new DownloadKeyTask();
            // Started once in onCreate; with retained instance, a rotation reattaches to the same
            // running task instead of starting a new one.
            task.execute(arguments.getString(RECOVERY_KEY));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement
        // PGPKeyDownloadListener.
        listener = (PGPKeyDownloadListener) activity;

        // If a task is running, we must notify the new activity
        if ((task != null) && (task.getStatus() == AsyncTask.Status.RUNNING) && (listener != null)) {
            listener.onAsyncTaskRunning();
        }

        // Replays a result that arrived while no activity was attached, so the new activity still
        // learns the outcome.
        if ((listener != null) && wasFinished) {
            if (finishResult) {
                listener.onSuccessfullyDownloaded(keySyncEnabled);
            } else {
                listener.onError(R.string.pgp_error_msg_std_fail_download);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the task never calls back into a destroyed activity; onPostExecute checks for
        // null.
        listener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            // Interrupts the background download when the fragment is really destroyed, not on
            // rotation, since the instance is retained.
            task.cancel(true);
        }
    }

    /**
     * Inner AsyncTask class that performs the download and import of the key.
     */
    class DownloadKeyTask extends AsyncTask<String, Void, PrivateKeyRecoveryResult> {

        /**
         * Set only on network failure; onPostExecute uses it to pick the network error message.
         */
        RetrofitIOException ioException;

        @Override
        protected PrivateKeyRecoveryResult doInBackground(String... params) {

            String recoveryKey = params[0];

            TrinityPGPServiceController serviceController;

            PrivateKeyRecoveryResult result = null;

            try {
                serviceController = new TrinityPGPServiceController(pgpBaseUrl, xuiappHeader);

                KeyManager keyManager = KeyManager.fromAccountId(accountId);

                // getActivity() may be null here if the activity is detached while the task runs.
                result = serviceController.downloadAndRecoverKey(recoveryKey, getActivity(), keyManager);

                // result code 1: key recovered successfully
                if (result != null && result.getResultCode() == 1) {
                    // Public key sync runs on the background thread only after a successful
                    // recovery.
                    performKeySync(keyManager, result);
                }
            } catch (RetrofitIOException ioe) {
                Log.w(LOGTAG, "RetrofitIOException: ", ioe);
                ioException = ioe;
                // Both caught failure types return null; only the Retrofit one leaves ioException
                // set.
                result = null;
            } catch (IllegalArgumentException ile) {
                Log.w(LOGTAG, "IllegalArgumentException: ", ile);
                result = null;
            }

            return result;
        }

        private void performKeySync(KeyManager keyManager, PrivateKeyRecoveryResult privateKeyRecoveryResult) {
            try {
                File storageDir = getActivity().getDir("keysyncstorage", Context.MODE_PRIVATE);
                new KeySync().performSync(getActivity(), pgpBaseUrl, keyManager, accountId,
                        privateKeyRecoveryResult.getPassword(), xuiappHeader, email, storageDir);
            } catch (Exception pgpKeyNotFoundException) {
                // a failed sync of the public keys does not fail the download of the private key, so just log it
                Log.w(LOGTAG,"Downsync of public keys, did not work",pgpKeyNotFoundException);
            }
        }

        @Override
        protected void onPostExecute(PrivateKeyRecoveryResult result) {
            // Recorded so onAttach can replay the outcome to a later activity.
            wasFinished = true;

            // The network error is not replayed in onAttach; finishResult stays false so a later
            // activity sees the generic download error.
            if ((result == null) && (ioException != null) && (listener != null)) {
                listener.onError(R.string.pgp_error_msg_std_fail_network_error);
            } else if ((result != null) && (result.getResultCode() == 1)) {
                finishResult = true;
                keySyncEnabled = result.isPgpKeySyncEnabled();
                if (listener != null) {
                    listener.onSuccessfullyDownloaded(keySyncEnabled);
                }
            } else {
                finishResult = false;
                if (listener != null) {
                    // result code 4: the key could not be decrypted
                    if ((result != null) && (result.getResultCode() == 4)) {
                        listener.onError(R.string.pgp_error_msg_std_fail_decrypting);
                    } else {
                        listener.onError(R.string.pgp_error_msg_std_fail_download);
                    }
                }
            }

            // The fragment removes itself after finishing, even if the activity state was already
            // saved.
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.remove(PGPKeyDownloadHeadlessFragment.this);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Interface to inform the parent Activity about the progress of the download and import.
     */
    public interface PGPKeyDownloadListener {

        /**
         * This is called during the onAttach() call of the fragment if a task is currently running.
         * This can be used to e.g. show a progress indicator.
         */
        void onAsyncTaskRunning();

        /**
         * This is called after the download and import was successful.
         */
        void onSuccessfullyDownloaded(boolean keySyncEnabled);

        /**
         * This is called if something went wrong during downloading the key.
         *
         * @param messageResId
         *         Resource id of the error message.
         */
        void onError(int messageResId);
    }
}
