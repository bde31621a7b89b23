/*
 * Asks with the shared yes/no alert whether to download the missing attachments of one mail, and
 * on "yes" passes that mail's id to the parent fragment. newInstance builds the base class's
 * argument bundle and adds the mail id to it. onCreate reads the id back, and the positive-button
 * hook forwards it. The parent fragment must implement the nested interface, because the cast is
 * done before the null check.
 */
package com.meltarix.portal.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltarix.portal.android.lib.util.SoftwareKeyboardManager;

import de.alritor.mobile.android.mail.R;

public class AskForAttachmentDownloadDialogFragment extends GenericDialogFragment {

    public static final String TAG = "AskForAttachmentDownloadDialogFragment";

    public static final String ARG_MAIL_ID = "MAIL_ID";

    private long mailIdToLoad;

    /**
     * Use this factory method to create a new instance of this fragment using the provided parameters.
     * @return A new instance of the AskForAttachmentDownloadDialogFragment.
     */
    public static AskForAttachmentDownloadDialogFragment newInstance(long mailId) {
        AskForAttachmentDownloadDialogFragment fragment = new AskForAttachmentDownloadDialogFragment();
        // The base class resolves these resource ids to strings right away. Passing false makes
        // the dialog non-cancelable, so the user has to press one of the two buttons.
        Bundle args = GenericDialogFragment.getGenericArgsBundle(
                R.string.message_compose_ask_for_attachment_download_dialog_title,
                R.string.message_compose_ask_for_attachment_download_dialog_message,
                android.R.string.yes,
                android.R.string.no,
                false);
        // The id sits in the same argument bundle, so it is restored together with the texts when
        // the fragment is recreated.
        args.putLong(ARG_MAIL_ID, mailId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Empty constructor required
     */
    public AskForAttachmentDownloadDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // The arguments are always set by newInstance. getLong would yield 0 if the key were
        // absent.
        mailIdToLoad = arguments.getLong(ARG_MAIL_ID);
    }

    @Override
    protected void onPositiveButtonClicked() {
        super.onPositiveButtonClicked();
        // Any parent that does not implement the interface throws ClassCastException here. A
        // missing parent only skips the callback.
        AskForAttachmentDownloadInterface parentFragment = (AskForAttachmentDownloadInterface) getParentFragment();

        if (parentFragment != null) {
            parentFragment.downloadMissingAttachments(mailIdToLoad);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The keyboard is hidden before the base class builds the alert, so it does not cover the
        // dialog.
        SoftwareKeyboardManager.hideSoftwareKeyboard(getActivity());

        return super.onCreateDialog(savedInstanceState);
    }

    public interface AskForAttachmentDownloadInterface {
        void downloadMissingAttachments(long mailId);
    }
}
