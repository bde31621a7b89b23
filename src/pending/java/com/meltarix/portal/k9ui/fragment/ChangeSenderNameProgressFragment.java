/*
 * Changes the sender name on every identity of one account while a progress dialog is displayed.
 * onCreate passes the account uuid and the new name to a background task. The task logs in to the
 * account's REST store, sends the renamed identities to the server, reloads them, and returns
 * whether all updates succeeded. Back on the main thread, it shows a toast, refreshes the parent
 * settings screen on success, saves the new name in the account and dismisses the dialog. The
 * retained instance means the task starts once and keeps a valid fragment reference across
 * rotation.
 */
package com.meltarix.portal.k9ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melletix.k9.Account;
import com.melletix.k9.Preferences;
import com.melletix.k9.R;
import com.melletix.k9.mail.MessagingException;
import com.meltarix.portal.android.lib.login.LoginLogic;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.k9ui.restmail.RESTStore;
import com.meltarix.portal.k9ui.utils.ServerSideIdentitiesManager;
import com.meltarix.portal.model.Identity;
import com.meltarix.portal.ui.database.MailProviderClient;

import java.io.IOException;

import timber.log.Timber;

public class ChangeSenderNameProgressFragment extends DialogFragment {

    public static final String TAG = "ChangeSender"; // NOCHECKSTYLE

    protected static final String ARGUMENTS_EXTRA_ACCOUNT_UID = "sourceUri";
    protected static final String ARGUMENTS_EXTRA_NEWNAME = "newName";

    public static ChangeSenderNameProgressFragment newInstance(Account account, String newName) {

        ChangeSenderNameProgressFragment fragment = new ChangeSenderNameProgressFragment();

        Bundle bundle = new Bundle();
        // Only the uuid is passed, and the task looks the account up again in Preferences.
        bundle.putString(ARGUMENTS_EXTRA_ACCOUNT_UID, account.getUuid());
        bundle.putString(ARGUMENTS_EXTRA_NEWNAME, newName);
        fragment.setArguments(bundle);
        fragment.setRetainInstance(true);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String accountUid = getArguments().getString(ARGUMENTS_EXTRA_ACCOUNT_UID);
        String newName = getArguments().getString(ARGUMENTS_EXTRA_NEWNAME);

        startChangeNameTask(accountUid, newName);
    }


    protected void startChangeNameTask(String uuid, String newSenderName) {
        ChangeSenderNameTask changeSenderNameTask = new ChangeSenderNameTask(this);
        changeSenderNameTask.execute(uuid, newSenderName);
    }




    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View alertView = LayoutInflater.from(getActivity()).inflate(R.layout.progressbar_with_text_right, null);
        builder.setView(alertView);
        builder.setTitle(R.string.account_settings_sent_name_progress_title);
        ((TextView) alertView.findViewById(R.id.txtMessage)).setText(R.string.account_settings_sent_name_progress_text);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }

    /**
     * Task that sets the new sender name on all identities of the account
     * and stores it in the account.
     */
    protected static class ChangeSenderNameTask extends AsyncTask<String, Void, Boolean> {


        private final ChangeSenderNameProgressFragment fragment;
        private final Context context;
        /**
         * account and newName are written in doInBackground and read in onPostExecute.
         */
        private Account account;
        private String newName;
        private final MailProviderClient mailProviderClient;

        public ChangeSenderNameTask(ChangeSenderNameProgressFragment fragment) {
            this.fragment = fragment;
            this.context = fragment.getActivity().getApplicationContext();
            // The client is fetched from the application component rather than injected into a
            // field.
            this.mailProviderClient = ComponentProvider.getApplicationComponent().getMailProviderClient();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean allIdentitiesUpdated = false;

            String uuid = params[0];
            newName = params[1];

            account = Preferences.getPreferences(context).getAccount(uuid);

            Timber.d("Updating identities");
            try {
                if (account != null) {
                    RESTStore store;
                    // An existing REST store is reused and logs in only if needed. Otherwise a new
                    // store is built for the account, and it always logs in.
                    if (account.getRemoteStore() instanceof RESTStore) {
                        store = (RESTStore) account.getRemoteStore();
                        store.loginIfNeeded();
                    } else {
                        store = new RESTStore(account);
                        store.doLogin();
                    }
                    LoginLogic loginLogic = store.getLoginLogic();
                    ServerSideIdentitiesManager identitiesManager = new ServerSideIdentitiesManager(loginLogic, account);

                    long accountId = account.getId();
                    Cursor identities = null;
                    // Starts as true, so an account with no identities counts as a success.
                    allIdentitiesUpdated = true;

                    try {
                        identities = mailProviderClient.getAllIdentitiesForAccount(accountId, null);

                        // stop updating after the first failure
                        while (identities != null && identities.moveToNext()) {
                            Identity id = new Identity(identities);
                            id.setName(newName);
                            // Once the flag is false, short-circuiting skips updateIdentity. For
                            // example, with three identities where the second update fails, the
                            // third is never sent.
                            if (!allIdentitiesUpdated || !identitiesManager.updateIdentity(id)) {
                                allIdentitiesUpdated = false;
                            }
                        }
                    } finally {
                        Io.closeQuietly(identities);
                    }

                    // reload the identities from the server
                    identitiesManager.fetchAndSaveIdentities();

                    return allIdentitiesUpdated;
                }
            } catch (MessagingException | IOException e) {
                Timber.e(e, "Error when changing name");
            }
            // Reached when the account is unknown, or when a MessagingException or IOException is
            // thrown.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (success) {
                Toast.makeText(context, R.string.account_settings_sent_name_change_successful, Toast.LENGTH_LONG).show();

                // Only an AccountSettingsFragment parent is refreshed; any other parent is left as
                // it is.
                if (null != fragment.getParentFragment()
                        && fragment.getParentFragment() instanceof AccountSettingsFragment) {
                    ((AccountSettingsFragment) fragment.getParentFragment()).initUserNamePreference();
                }
            } else {
                Toast.makeText(context, R.string.account_settings_sent_name_change_failed, Toast.LENGTH_LONG).show();
            }

            // The local name is saved whenever the account was found, whatever the server result
            // was.
            if (account != null) {
                account.setName(newName);
                account.save(Preferences.getPreferences(context));
            }

            // A retained fragment may already be detached when the task ends, and dismissing is
            // then skipped.
            if (fragment.isAdded() && fragment.getFragmentManager() != null) {
                fragment.dismissAllowingStateLoss();
            }
        }


    }
}
