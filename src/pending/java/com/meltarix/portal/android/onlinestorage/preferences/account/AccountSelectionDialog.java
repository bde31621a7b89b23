/*
 * Shows online storage accounts in an alert dialog and hands the user's choice, or null on cancel,
 * to whichever parent fragment or activity implements AccountSelectionListener. The dialog itself
 * is the adapter's listener: a row click dismisses the dialog and forwards the chosen account,
 * while cancelling forwards null. The account manager is injected in the constructor, so it is set
 * before onCreateDialog uses it.
 */
package com.meltarix.portal.android.onlinestorage.preferences.account;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;

import java.util.Collection;

import javax.inject.Inject;

public class AccountSelectionDialog extends DialogFragment implements AccountSelectionListener {

    public static final String TAG = "AccountSelectionDialog";

    @Inject OnlineStorageAccountManager onlineStorageAccountManager;

    public static AccountSelectionDialog newInstance() {
        return new AccountSelectionDialog();
    }

    /**
     * Injection runs in the no-argument constructor, which the framework also uses when recreating
     * the fragment, so the application component must be available at that point.
     */
    public AccountSelectionDialog() {
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_account_selection, null, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The auto backup account passed alongside marks which row is shown as selected.
        Collection<OnlineStorageAccount> listOfLucaAccounts = onlineStorageAccountManager.getListOfLucaAccounts();
        recyclerView.setAdapter(new AccountAdapter(
                listOfLucaAccounts, this, onlineStorageAccountManager.getAutobackupAccount()));

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setView(view);
        return dialogBuilder.create();
    }

    /**
     * Dismissing does not invoke onCancel, so the host gets exactly one callback, with the chosen
     * account.
     */
    @Override
    public void onAccountSelected(OnlineStorageAccount account) {
        dismiss();
        notifyAccountSelection(account);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        notifyAccountSelection(null);
    }

    private void notifyAccountSelection(OnlineStorageAccount OnlineStorageAccount) {
        AccountSelectionListener selectionListener = getSelectionListener();
        if (selectionListener != null) {
            selectionListener.onAccountSelected(OnlineStorageAccount);
        }
    }

    /**
     * A parent fragment that implements the listener wins over the activity; if neither does, the
     * result is dropped without notice.
     */
    private AccountSelectionListener getSelectionListener() {
        if (getParentFragment() instanceof AccountSelectionListener) {
            return (AccountSelectionListener) getParentFragment();
        } else if (getActivity() instanceof AccountSelectionListener) {
            return (AccountSelectionListener) getActivity();
        }
        return null;
    }
}
