/*
 * Shows a yes/no dialog asking whether a mail's missing attachments should be downloaded. The mail
 * id travels in the fragment arguments and, on yes, is handed to the parent fragment through the
 * nested callback interface. No runs no code of its own, and the software keyboard is hidden while
 * the dialog is built.
 */
package com.meltarix.portal.k9ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.melletix.k9.R;
import com.meltarix.portal.android.lib.util.UI;

/**
 * Asks the user whether the missing attachments of the given mail should be downloaded.
 * Confirming delegates the download to the parent fragment.
 */
public class AskForAttachmentDownloadDialogFragment extends DialogFragment {
    // NOCHECKSTYLE

    public static final String ARG_MAIL_ID = "MAIL_ID";
    public static final String TAG = "AskForAttachmentDownloadDialogFragment";

    /**
     * The id is stored in the arguments so onCreateDialog can read it again after the fragment is
     * recreated.
     */
    public static AskForAttachmentDownloadDialogFragment newInstance(long mailid) {
        AskForAttachmentDownloadDialogFragment dialogFragment = new AskForAttachmentDownloadDialogFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_MAIL_ID, mailid);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read once and kept final so the anonymous listener can capture it; a missing key would
        // read as 0.
        final long mailIdToLoad = getArguments().getLong(ARG_MAIL_ID);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.message_compose_ask_for_attachment_download_dialog_title);
        builder.setMessage(R.string.message_compose_ask_for_attachment_download_dialog_message);
        builder.setPositiveButton(android.R.string.yes,
                new Dialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The parent must implement the interface, or this cast throws
                        // ClassCastException. A dialog shown without a parent fragment gets null
                        // here, and the click does nothing.
                        AskForAttachmentDownloadInterface askInterface =
                                (AskForAttachmentDownloadInterface)
                                        getParentFragment();
                        if (askInterface != null) {
                            askInterface.downloadMissingAttachments(mailIdToLoad);
                        }
                    }
                });
        // A null listener means this button only dismisses the dialog.
        builder.setNegativeButton(android.R.string.no, null);
        UI.hideSoftwareKeyboard(getActivity());
        return builder.create();
    }

    public interface AskForAttachmentDownloadInterface {
        // NOCHECKSTYLE
        void downloadMissingAttachments(long mailId);
    }
}
