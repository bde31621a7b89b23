/*
 * Shows details for one mail account: its name, the number of messages in its local store, the
 * free space on the volume holding the app's files, and the size of the local store. onCreate
 * resolves the account from a UUID extra and falls back to the default account. If neither exists,
 * it sends the user to the account list. Each figure comes from a helper that returns -1 on
 * failure. actionAccountDetails is the entry point that supplies the UUID.
 */
package com.meltarix.portal.k9ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.StatFs;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import com.melletix.k9.Account;
import com.melletix.k9.Preferences;
import com.melletix.k9.R;
import com.melletix.k9.activity.Accounts;
import com.melletix.k9.mail.MessagingException;

public class AccountDetailsActivity extends Activity {
    private static final String EXTRA_ACCOUNT = "account";

    private Account mAccount;

    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.account_details);

        // The extra holds only the account's UUID, so the Account is looked up again from
        // Preferences here.
        final String accountUuid = getIntent().getStringExtra(EXTRA_ACCOUNT);
        mAccount = Preferences.getPreferences(this).getAccount(accountUuid);
        if (mAccount == null) {
            mAccount = Preferences.getPreferences(this).getDefaultAccount();
        }
        // With no account at all, the Accounts screen is started and this one finishes. Otherwise
        // both space figures are shown in whole mebibytes by integer division: 5,242,880 bytes
        // shows as "5 MB", and a -1 error value shows as "0 MB".
        if (mAccount == null) {
            startActivity(new Intent(this, Accounts.class));
            finish();
        } else {
            ((TextView) findViewById(R.id.accountdetails_name_value))
                    .setText(mAccount.getName());
            ((TextView) findViewById(R.id.accountdetails_mailcount_value))
                    .setText(Integer.toString(getEmailCount()));
            ((TextView) findViewById(R.id.accountdetails_space_value))
                    .setText(Long.toString(getSpaceFree() / (1024 * 1024)) + " MB");
            ((TextView) findViewById(R.id.accountdetails_spaceused_value))
                    .setText(Long.toString(getSpaceUsed() / (1024 * 1024)) + " MB");
        }

    }

    /**
     * Returns the local store's message count, or -1 if the store throws MessagingException; the
     * count is displayed as-is, so an error shows as "-1".
     */
    private int getEmailCount() {
        int messageCount;
        try {
            messageCount = mAccount.getLocalStore().getMessageCount();
        } catch (MessagingException e) {
            Log.e("k9", "could not determine message-count", e);
            messageCount = -1;
        }
        return messageCount;
    }

    /**
     * Size of the account's local store in bytes, or -1 on MessagingException.
     */
    private long getSpaceUsed() {
        long size;
        try {
            size = mAccount.getLocalStore().getSize();
        } catch (MessagingException e) {
            Log.e("k9", "could not determine localstore-size", e);
            size = -1;
        }
        return size;
    }

    /**
     * Free bytes equal free blocks times block size on the filesystem of getFilesDir(). Any
     * exception is caught and turned into -1.
     */
    private long getSpaceFree() {
        long free;
        try {
            StatFs stats = new StatFs(getFilesDir().getAbsolutePath());
            // The cast to long comes before the multiplication, so 3,000,000 blocks × 4096 bytes
            // does not overflow int arithmetic.
            free = (long) stats.getFreeBlocks() * stats.getBlockSize();
        } catch (Exception e) {
            Log.e("k9", "could not determine free space", e);
            free = -1;
        }
        return free;
    }

    /**
     * AccountDetails Objekt starten.
     *
     * @param context
     *            The context.
     * @param account
     *            Der {@link Account}
     */
    public static void actionAccountDetails(final Context context, final Account account) {
        // Only the UUID travels in the intent; onCreate re-resolves it and falls back to the
        // default account if it no longer exists.
        final Intent intent = new Intent(context, AccountDetailsActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account.getUuid());
        context.startActivity(intent);
    }
}
