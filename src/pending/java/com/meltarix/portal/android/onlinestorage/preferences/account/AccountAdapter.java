/*
 * Lists online storage accounts as rows showing the login name and remaining storage, and marks
 * the auto backup account as selected. Each bind reads the row's account from a private copy of
 * the given collection, formats its content size quota and attaches a click handler that passes
 * that account to the selection listener. The list and the marked account are fixed at
 * construction, so showing changed accounts needs a new adapter.
 */
package com.meltarix.portal.android.onlinestorage.preferences.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.QuotaDefinition;
import com.meltarix.portal.android.onlinestorage.utils.FileUtils;
import com.meltarix.portal.android.onlinestorage.utils.UserAccountInfoManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.ViewHolder> {

    private final List<OnlineStorageAccount> onlineStorageAccounts;
    private final AccountSelectionListener onItemClickListener;
    /**
     * May be null, in which case no row is marked selected; rows are matched with equals, not
     * identity.
     */
    private final OnlineStorageAccount autoBackupAccount;

    public AccountAdapter(Collection<OnlineStorageAccount> accounts, AccountSelectionListener clickListener,
            OnlineStorageAccount autoBackupAccount) {
        // Copied here, so later changes to the caller's collection do not reach the list; row
        // order follows the collection's iteration order.
        this.onlineStorageAccounts = new ArrayList<>(accounts);
        this.onItemClickListener = clickListener;
        this.autoBackupAccount = autoBackupAccount;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.dialog_account_selection_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OnlineStorageAccount account = onlineStorageAccounts.get(position);
        holder.accountNameTextView.setText(account.getLoginName());

        UserAccountInfoManager userAccountInfoManager = account.getUserAccountInfoManager();

        // A null quota clears the storage text, since holders are recycled and could otherwise
        // show an earlier account's value.
        QuotaDefinition quotaDefinition = userAccountInfoManager.getQuotaDefinition(Contract.QUOTA_TYPES.CONTENT_SIZE, true);
        if (quotaDefinition != null) {
            holder.storageTextView.setText(FileUtils.formatSpaceLeft(
                    holder.storageTextView.getContext(), quotaDefinition.getRemaining(), quotaDefinition.getMax()));
        } else {
            holder.storageTextView.setText(null);
        }

        // Set on every bind, to true or false, so a recycled row never keeps an earlier account's
        // selection.
        holder.listItem.setSelected(autoBackupAccount != null && autoBackupAccount.equals(account));
        // A new handler per bind captures this row's account; with a null listener a click does
        // nothing.
        holder.listItem.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onAccountSelected(account);
            }
        });
    }

    @Override
    public int getItemCount() {
        return onlineStorageAccounts.size();
    }

    /**
     * Caches the three views looked up once per inflated row; each id must exist in
     * dialog_account_selection_item or its field is null.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView accountNameTextView;
        final TextView storageTextView;
        final LinearLayout listItem;

        ViewHolder(View view) {
            super(view);
            accountNameTextView = view.findViewById(R.id.email_text_view);
            storageTextView = view.findViewById(R.id.storage_text_view);
            listItem = view.findViewById(R.id.list_item);
        }
    }
}
