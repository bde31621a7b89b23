/*
 * Shows a dialog offering ways to add an attachment to the message being composed, and passes the
 * choice to the MailComposeFragment found by tag in the activity. The
 * add_attachment_from_smartdrive option appears only if all of these hold: an account was set
 * through setAccount before the dialog was built, that account uses REST transport, the compose is
 * not encrypted, and isSmartDriveCapable is true. Otherwise that button and its separator are
 * hidden. The instance is retained across configuration changes. onDestroyView clears the dialog's
 * dismiss listener for retained instances.
 */
package com.meltarix.portal.k9ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.melletix.k9.Account;
import com.melletix.k9.R;
import com.meltarix.portal.helper.NetworkUtils;
import com.meltarix.portal.k9ui.fragment.compose.MailComposeFragment;

public class ChooseAddAttachmentActionDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = "choose_attachment";

    /**
     * Argument key for the encrypted-compose flag passed to newInstance.
     */
    private static final String ENCRYPTED_COMPOSE = "encrypted_compose";

    /**
     * Not stored in the arguments, so it is set only by the caller through setAccount; null keeps
     * the smartdrive option hidden.
     */
    private Account account;

    public static ChooseAddAttachmentActionDialogFragment newInstance(boolean isComposeEncrypted) {
        ChooseAddAttachmentActionDialogFragment dialogFragment = new ChooseAddAttachmentActionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ENCRYPTED_COMPOSE, isComposeEncrypted);
        dialogFragment.setArguments(bundle);
        // Retaining the instance keeps the account field across configuration changes, since that
        // field is not rebuilt from the arguments.
        dialogFragment.setRetainInstance(true);
        return dialogFragment;
    }

    public void setAccount(final Account account) {
        this.account = account;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.add_attachment_action);
        final View customLayout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_attachment_action,
                null);

        Button btnAddSmartDrive = (Button) customLayout.findViewById(R.id.add_attachment_from_smartdrive);

        // Falls back to false if the key is absent from the arguments.
        boolean isEncryptedCompose = getArguments().getBoolean(ENCRYPTED_COMPOSE, false);
        // The null check comes first, so with a null account neither isUsingRestTransport nor
        // isSmartDriveCapable is called.
        final boolean shouldShowSmartDriveAction = account != null && account.isUsingRestTransport()
                && !isEncryptedCompose && isSmartDriveCapable();
        if (shouldShowSmartDriveAction) {
            // The label is chosen in order: isGMXNet, then isWEBDE, then the third label. An
            // isGMXCom account gets the third label.
            if (account.isGMXNet()) {
                btnAddSmartDrive.setText(R.string.add_attachment_from_smartdrive_action_gmx);
            } else if (account.isWEBDE()) {
                btnAddSmartDrive.setText(R.string.add_attachment_from_smartdrive_action_webde);
            } else {
                btnAddSmartDrive.setText(R.string.add_attachment_from_smartdrive_action_mailcom);
            }
        } else {
            // The separator is hidden together with the button so no divider is left next to a
            // missing option.
            btnAddSmartDrive.setVisibility(View.GONE);
            customLayout.findViewById(R.id.add_attachment_from_smartdrive_separator).setVisibility(View.GONE);
        }

        customLayout.findViewById(R.id.add_attachment).setOnClickListener(this);
        // A GONE view gets no clicks, so this listener has no effect while the option is hidden.
        customLayout.findViewById(R.id.add_attachment_from_smartdrive).setOnClickListener(this);
        customLayout.findViewById(R.id.add_attachment_photo).setOnClickListener(this);
        builder.setView(customLayout);
        return builder.create();
    }

    /**
     * Called only after the null check in onCreateDialog, so account is non-null here.
     */
    private boolean isSmartDriveCapable() {
        return account.isGMXNet() || account.isWEBDE() || account.isGMXCom();
    }

    @Override
    public void onClick(final View view) {
        int viewId = view.getId();
        // The compose fragment is looked up by the tag "MailComposeFragment" in the activity's
        // fragment manager on every click.
        final MailComposeFragment composeFragment = (MailComposeFragment) getActivity().getSupportFragmentManager().findFragmentByTag("MailComposeFragment");
        if (viewId == R.id.add_attachment) {
            composeFragment.pickAttachment();
        } else if (viewId == R.id.add_attachment_from_smartdrive) {
            // Picking from smartdrive needs an active connection. Without one, a toast is shown
            // and nothing is picked, and the dialog still closes below.
            if (NetworkUtils.hasActiveNetworkConnection(getActivity())) {
                composeFragment.pickAttachmentFromSmartDrive();
            } else {
                Toast.makeText(getActivity(), R.string.toast_no_connection, Toast.LENGTH_LONG).show();
            }
        } else if (viewId == R.id.add_attachment_photo) {
            composeFragment.pickPhotoAttachment();
        }
        // Reached after every click, including the offline case, so the dialog always closes once
        // an option is tapped.
        dismiss();
    }

    @Override
    public void onDestroyView() {

        // Only for retained instances: the dismiss listener is cleared before super.onDestroyView,
        // so tearing down the dialog's view on a configuration change does not dismiss the
        // retained fragment.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setOnDismissListener(null);
        }
        super.onDestroyView();
    }
}
