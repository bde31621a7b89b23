package com.meltarix.portal.ui.dialog;

import android.content.Context;
import android.os.Bundle;

import com.meltarix.portal.android.mail.dialog.GenericDialogFragment;
import com.meltarix.portal.injection.ComponentProvider;

import de.alritor.mobile.android.mail.R;

/**
 * Asks the user to confirm deleting an account. The answer is reported to the host context only if
 * that context implements AccountDeletionConfirmationListener.
 */
public class ConfirmDeleteAccountDialogFragment extends GenericDialogFragment {

    public static final String TAG = "dialog_delete_account";

    public static final String ACCOUNT_UUID = "accountUuid";
    public static final String ACCOUNT_ID = "accountId";

    /**
     * UUID of the account to delete.
     */
    private String mAccountUuid;

    private AccountDeletionConfirmationListener accountDeletionConfirmationListener;

    /**
     * Creates a new instance of {@link ConfirmDeleteAccountDialogFragment}.
     *
     * @param accountUuid
     *         Mandatory. UUID of the account that will be deleted.
     * @param accountEmail
     *         Needs to be displayed to the user.
     * @return A new instance of this class.
     */
    public static ConfirmDeleteAccountDialogFragment newInstance(final String accountUuid,
            final String accountEmail) {
        // Strings are resolved from the application context because no host context exists yet at
        // creation time.
        Context ctx = ComponentProvider.getApplicationComponent().getApplicationContext();

        ConfirmDeleteAccountDialogFragment dialogFragment = new ConfirmDeleteAccountDialogFragment();
        Bundle args = getGenericArgsBundle(
                ctx.getString(R.string.dialog_confirm_delete_title),
                ctx.getString(R.string.account_delete_dlg_instructions_fmt, accountEmail),
                ctx.getString(android.R.string.ok),
                ctx.getString(android.R.string.cancel),
                true);
        // Only the UUID is stored in the arguments. accountEmail is used only in the message text.
        args.putString(ACCOUNT_UUID, accountUuid);
        dialogFragment.setArguments(args);

        return dialogFragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read from the arguments, so the UUID is restored when the fragment is re-created.
        mAccountUuid = getArguments().getString(ACCOUNT_UUID);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement the listener is ignored, and both button callbacks then
        // do nothing.
        if (context instanceof AccountDeletionConfirmationListener) {
            accountDeletionConfirmationListener = (AccountDeletionConfirmationListener) context;
        }
    }

    /**
     * The base handling runs first, then the listener is notified with the stored UUID.
     */
    @Override protected void onPositiveButtonClicked() {
        super.onPositiveButtonClicked();

        if (accountDeletionConfirmationListener != null) {
            accountDeletionConfirmationListener.onAccountDeletionConfirmed(mAccountUuid);
        }
    }

    @Override protected void onNegativeButtonClicked() {
        super.onNegativeButtonClicked();

        if (accountDeletionConfirmationListener != null) {
            accountDeletionConfirmationListener.onAccountDeletionCanceled(mAccountUuid);
        }
    }

    /**
     * Specify an interface for activities to receive events of when the user
     * confirmed or canceled deleting the account.
     */
    public interface AccountDeletionConfirmationListener {

        /**
         * @param accountUuid
         *         The UUID of the account that will be deleted.
         */
        void onAccountDeletionCanceled(String accountUuid);

        /**
         * @param accountUuid
         *         The UUID of the account that will be deleted.
         */
        void onAccountDeletionConfirmed(String accountUuid);
    }
}
