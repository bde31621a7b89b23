/*
 * Shows a progress dialog while a command changes an account's sender name. newInstance stores the
 * account UUID and the new name in the arguments. onCreate injects the dependencies and starts the
 * command right away. Its Boolean result shows a toast, refreshes a parent
 * AccountSettingsFragment, dismisses the dialog and, on success, saves the new name on the local
 * account. The subscription is kept in a field so onDestroy can dispose it.
 */
package com.meltarix.portal.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.mail.R;
import com.meltarix.portal.ui.preferences.AccountSettingsFragment;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

import timber.log.Timber;

public class ChangeSenderNameProgressFragment extends DialogFragment {

    @Inject
    Preferences preferences;

    @Inject
    CommandFactory commandFactory;

    /**
     * The key string differs from the constant's name. newInstance and onCreate both go through
     * the constant, so writing and reading stay consistent.
     */
    protected static final String ARGUMENTS_EXTRA_ACCOUNT_UUID = "sourceUri";

    protected static final String ARGUMENTS_EXTRA_NEWNAME = "newName";

    private Disposable disposable;

    public static final String TAG = "ChangeSender";

    public static ChangeSenderNameProgressFragment newInstance(Account account, String newName) {

        ChangeSenderNameProgressFragment fragment = new ChangeSenderNameProgressFragment();

        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENTS_EXTRA_ACCOUNT_UUID, account.getUuid());
        bundle.putString(ARGUMENTS_EXTRA_NEWNAME, newName);
        fragment.setArguments(bundle);
        // Retained, so across configuration changes the instance survives and onCreate, which
        // starts the command, does not run again.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Injection must come before startChangeNameCommand, which reads preferences and
        // commandFactory.
        ComponentProvider.getApplicationComponent().inject(this);

        String accountUid = getArguments().getString(ARGUMENTS_EXTRA_ACCOUNT_UUID);
        String newName = getArguments().getString(ARGUMENTS_EXTRA_NEWNAME);

        startChangeNameCommand(accountUid, newName);
    }

    public void startChangeNameCommand(String accountUid, final String newName) {
        // An unknown UUID gives a null account here, so no command starts and only an error is
        // logged.
        final Account account = preferences.getAccount(accountUid);

        if (account != null) {
            disposable = commandFactory.createChangeIdentitiesCommand(account, newName)
                .subscribe((success) -> {
                    // the fragment may already be detached when the command completes
                    Context context = getContext() != null ? getContext().getApplicationContext() : null;
                    // The UI steps need an attached fragment, so they run only when a context, a
                    // fragment manager and isAdded are all present.
                    if (context != null && getFragmentManager() != null && isAdded()) {
                        if (success) {
                            Toast.makeText(context, R.string.account_settings_sent_name_change_successful, Toast.LENGTH_LONG).show();
                            // Only a parent of type AccountSettingsFragment gets its user name
                            // preference refreshed. Any other parent sees just the toast.
                            if (getParentFragment() instanceof AccountSettingsFragment) {
                                ((AccountSettingsFragment) getParentFragment()).initUserNamePreference();
                            }
                        } else {
                            Toast.makeText(context, R.string.account_settings_sent_name_change_failed, Toast.LENGTH_LONG).show();
                        }

                        // dismissAllowingStateLoss avoids an exception when the result arrives
                        // after the host has already saved its state.
                        dismissAllowingStateLoss();
                    }

                    // The local account name is saved after every successful command, even when
                    // the fragment is already detached.
                    if (success) {
                        account.setName(newName);
                        Preferences preferencesComponent = ComponentProvider.getApplicationComponent().getPreferences();
                        account.save(preferencesComponent);
                    }
                }, e -> Timber.e(e, "Error when changing name"));
        } else {
            Timber.e("Trying to change Sender name of an account which doesn't exist.");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing on destroy drops the pending result, so a destroy before completion means
        // neither the toast nor the local save happens.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity());
        // Inflated with a null parent because the dialog builder, not a container, hosts the view.
        View titleView = LayoutInflater.from(getActivity()).inflate(R.layout.progressbar_with_text_right, null);
        builder.setView(titleView);
        builder.setTitle(R.string.account_settings_sent_name_progress_title);

        TextView messageView = titleView.findViewById(R.id.txtMessage);
        messageView.setText(R.string.account_settings_sent_name_progress_text);

        Dialog dialog = builder.create();
        // Touching outside does not cancel, so the dialog normally stays until the command result
        // dismisses it.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }
}
