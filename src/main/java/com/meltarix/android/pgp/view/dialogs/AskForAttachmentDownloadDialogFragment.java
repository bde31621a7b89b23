/*
 * Asks, in a dialog that cannot be cancelled, whether to download a mail's missing attachments,
 * and on "yes" passes the mail id to the host. The id goes into the fragment arguments in
 * newInstance and is read back in onCreate. onAttach binds the host as the Listener that the
 * positive button calls.
 */
package com.meltarix.android.pgp.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.meltarix.android.pgp.R;
import com.meltarix.portal.android.lib.util.SoftwareKeyboardManager;

public class AskForAttachmentDownloadDialogFragment extends DialogFragment {
    public static final String TAG = "AskForAttachmentDownloadDialogFragment";
    public static final String ARG_MAIL_ID = "MAIL_ID";
    private long mailIdToLoad;
    private Listener listener;

    public static AskForAttachmentDownloadDialogFragment newInstance(long mailId) {
        AskForAttachmentDownloadDialogFragment dialog = new AskForAttachmentDownloadDialogFragment();

        Bundle args = new Bundle();
        args.putLong(ARG_MAIL_ID, mailId);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement Listener. Any other host makes attaching fail with
        // IllegalArgumentException, so the positive button always has someone to notify.
        if (context instanceof Listener) {
            listener = (Listener) context;
        } else {
            throw new IllegalArgumentException("Activity must implement Listener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the id from the arguments bundle lets it survive fragment recreation. This needs
        // the fragment to have been built through newInstance, which is what sets those arguments.
        mailIdToLoad = getArguments().getLong(ARG_MAIL_ID);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Hides any open soft keyboard so it does not cover the dialog.
        SoftwareKeyboardManager.hideSoftwareKeyboard(getActivity());
        Resources res = requireContext().getResources();
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
        builder.setTitle(res.getString(R.string.message_compose_ask_for_attachment_download_dialog_title));
        builder.setMessage(res.getString(R.string.message_compose_ask_for_attachment_download_dialog_message));
        // "No" only dismisses; the host is not told anything.
        builder.setNegativeButton(res.getString(android.R.string.no), (dialogInterface, i) -> dismiss());
        builder.setPositiveButton(res.getString(android.R.string.yes), (dialogInterface, i) -> onPositiveButtonClicked());
        // Disabling cancel on both the builder and the created dialog, plus outside touches, means
        // only the two buttons can close it.
        builder.setCancelable(false);
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    protected void onPositiveButtonClicked() {
        if (listener != null) {
            listener.downloadMissingAttachments(mailIdToLoad);
        }
    }

    public interface Listener {
        void downloadMissingAttachments(long mailId);
    }
}
