/*
 * Confirms removal of an account and reports the choice, together with the account UUID, to a
 * listener on the hosting context. newInstance resolves the title, the text (which includes the
 * account email) and the button labels through the application context, then adds the UUID to the
 * arguments. onCreate reads the UUID back, and each button handler forwards it after the base
 * class has handled the click.
 */
package com.meltarix.portal.ui.dialog;

import android.content.Context;
import android.os.Bundle;

import com.meltarix.portal.android.mail.dialog.GenericDialogFragment;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.mail.R;

public class ConfirmRemovalAccountDialogFragment extends GenericDialogFragment {
    public static final String TAG = "dialog_remove_account";
    public static final String ACCOUNT_ID = "accountId";
    public static final String ACCOUNT_UUID = "accountUuid";
    private AccountRemovalConfirmationListener accountRemovalConfirmationListener;
    private String accountUuid;

    public static ConfirmRemovalAccountDialogFragment newInstance(
            final String accountUuidToDelete,
            final String accountEmail) {
        
        final ConfirmRemovalAccountDialogFragment fragment = new ConfirmRemovalAccountDialogFragment();
        // Strings are resolved here from the application context, so callers pass no context. The
        // arguments carry finished strings rather than resource ids.
        final Context context = ComponentProvider.getApplicationComponent().getApplicationContext();

        final Bundle args = GenericDialogFragment.getGenericArgsBundle(
                context.getString(R.string.account_settings_remove_account_dailog_title),
                context.getString(R.string.account_settings_remove_account_dailog_text, accountEmail),
                context.getString(android.R.string.ok),
                context.getString(android.R.string.cancel),
                true);

        // Added after the generic bundle is built, so the UUID sits next to the generic keys in
        // the same arguments.
        args.putString(ACCOUNT_UUID, accountUuidToDelete);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountUuid = getArguments().getString(ACCOUNT_UUID);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the context is not a listener, the buttons still run the base handling but report
        // nothing.
        if (context instanceof AccountRemovalConfirmationListener) {
            accountRemovalConfirmationListener = (AccountRemovalConfirmationListener) context;
        }
    }

    @Override
    public void onPositiveButtonClicked() {
        // super runs first, so the base class handles the click before the listener hears of it.
        super.onPositiveButtonClicked();
        if (accountRemovalConfirmationListener != null) {
            accountRemovalConfirmationListener.onAccountRemovalConfirmed(accountUuid);
        }
    }

    @Override
    public void onNegativeButtonClicked() {
        super.onNegativeButtonClicked();
        if (accountRemovalConfirmationListener != null) {
            accountRemovalConfirmationListener.onAccountRemovalCanceled(accountUuid);
        }
    }

    @Override
    public int getTheme() {
        // Uses the rounded material dialog style instead of the default theme.
        return R.style.Theme_MaterialAlertDialog_Rounded;
    }

    public interface AccountRemovalConfirmationListener {

        void onAccountRemovalConfirmed(String accountUuid);

        void onAccountRemovalCanceled(String accountUuid);
    }
}
