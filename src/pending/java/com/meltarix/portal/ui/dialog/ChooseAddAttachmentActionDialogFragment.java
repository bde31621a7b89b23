/*
 * Offers three ways to add an attachment in a dialog: a general picker, a drive picker and a photo
 * picker. It forwards the choice to the compose fragment, found by tag on the activity. The drive
 * button and its separator appear only when an account was set, it uses REST transport, it passes
 * one of the brand checks, and the message is not being composed encrypted. The button's label
 * depends on the brand. The drive choice first checks connectivity and shows a toast when there is
 * none. Every click dismisses the dialog.
 */
package com.meltarix.portal.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.ui.compose.MailComposeFragment;

import de.alritor.mobile.android.mail.R;

/**
 * Dialog for choosing an attachment source.
 */
public class ChooseAddAttachmentActionDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = "choose_attachment";

    /**
     * Argument key for the encrypted-compose flag that newInstance writes and onCreateDialog
     * reads.
     */
    private static final String ENCRYPTED_COMPOSE = "encrypted_compose";

    /**
     * The account is not in the arguments, so setAccount must be called before the dialog is
     * built. If it is still null, the drive option is hidden.
     */
    private Account account;

    public static ChooseAddAttachmentActionDialogFragment newInstance(boolean isEncryptedCompose) {
        ChooseAddAttachmentActionDialogFragment chooseAddAttachmentDialog = new ChooseAddAttachmentActionDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(ENCRYPTED_COMPOSE, isEncryptedCompose);
        chooseAddAttachmentDialog.setArguments(args);
        // Retaining the instance keeps the account field, which is not in the arguments, across
        // configuration changes.
        chooseAddAttachmentDialog.setRetainInstance(true);
        return chooseAddAttachmentDialog;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.add_attachment_action);
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_attachment_action, null);
        Button btnAddAttachmentFromSmartdrive = rootView.findViewById(R.id.add_attachment_from_smartdrive);
        Bundle arguments = getArguments();
        boolean isEncryptedCompose = arguments.getBoolean(ENCRYPTED_COMPOSE, false);
        // The null check comes first in the && chain, so isSmartDriveCapable never reads a null
        // account.
        if (account != null && account.isUsingRestTransport() && !isEncryptedCompose && isSmartDriveCapable()) {
            if (account.isGMXNet()) {
                btnAddAttachmentFromSmartdrive.setText(R.string.add_attachment_from_smartdrive_action_gmx);
            } else if (account.isWEBDE()) {
                btnAddAttachmentFromSmartdrive.setText(R.string.add_attachment_from_smartdrive_action_webde);
            } else {
                btnAddAttachmentFromSmartdrive.setText(R.string.add_attachment_from_smartdrive_action_mailcom);
            }
        } else {
            btnAddAttachmentFromSmartdrive.setVisibility(View.GONE);
            // The separator is hidden together with the button, so no stray divider remains.
            rootView.findViewById(R.id.add_attachment_from_smartdrive_separator).setVisibility(View.GONE);
        }


        // All three buttons share this fragment's onClick, which tells them apart by view id.
        rootView.findViewById(R.id.add_attachment).setOnClickListener(this);
        btnAddAttachmentFromSmartdrive.setOnClickListener(this);
        rootView.findViewById(R.id.add_attachment_photo).setOnClickListener(this);
        builder.setView(rootView);
        return builder.create();
    }

    private boolean isSmartDriveCapable() {
        return account.isGMXNet() || account.isWEBDE() || account.isGMXCom();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        // The compose fragment is assumed to exist under this tag. Every branch below uses it
        // without a null check.
        MailComposeFragment fragmentByTag = (MailComposeFragment) requireActivity().getSupportFragmentManager()
                .findFragmentByTag("MailComposeFragment");

        if (id == R.id.add_attachment) {
            fragmentByTag.pickAttachment();

        } else if (id == R.id.add_attachment_from_smartdrive) {
            ConnectivityManagerWrapper cmw = new ConnectivityManagerWrapper(requireActivity());
            // Without a connection only a toast appears and no picker opens, but the dialog is
            // still dismissed below.
            if (cmw.isConnectedToInternet()) {
                fragmentByTag.pickAttachmentFromSmartDrive();
            } else {
                Toast.makeText(getActivity(), R.string.toast_no_connection, Toast.LENGTH_LONG).show();
            }

        } else if (id == R.id.add_attachment_photo) {
            fragmentByTag.pickPhotoAttachment();
        }

        // The dialog is dismissed after every click, whichever branch ran.
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // For a retained instance, the dismiss listener is cleared before the view goes away.
        // Otherwise tearing down the dialog during a configuration change would count as a dismiss
        // and remove the fragment.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setOnDismissListener(null);
        }
        super.onDestroyView();
    }
}
