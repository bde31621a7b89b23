/*
 * Extends the info dialog with a "don't ask again" checkbox for deleting a group chat. newInstance
 * stores the icon, title, message and both button texts under the keys the parent reads. The
 * parent's inflateAndInitView fills the shared layout, and the checkbox is appended below it. Each
 * toggle of the checkbox goes straight to the target fragment with the target request code. The
 * buttons use the parent's dispatch, so their clicks still reach the click listener or the target.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.meltarix.portal.mobilemessenger.library.R;

/**
 * Asks before a group chat is deleted; its "don't ask again" box is reported to the target fragment.
 */
public class GroupDeleteConfirmationDialogFragment extends InfoDialogFragment {

    /**
     * Adds the checkbox callback to the info dialog callbacks, so one target fragment can receive
     * both.
     */
    public interface OnGroupDeleteConfirmationDialogListener extends OnInfoDialogListener {
        void onCheckBoxChecked(int requestCode, boolean isChecked);
    }

    public static GroupDeleteConfirmationDialogFragment newInstance(Context context) {
        GroupDeleteConfirmationDialogFragment fragment = new GroupDeleteConfirmationDialogFragment();
        Bundle args = new Bundle();
        args.putInt("icon_res_id", R.drawable.ic_messenger_message_warning);
        args.putString("title", context.getString(R.string.msg_chatlist_group_delete_title));
        args.putString("message", context.getString(R.string.msg_chatlist_group_delete_message));
        // Both button texts are stored, and onCreateDialog sets the negative button
        // unconditionally, so this dialog always has a Cancel button.
        args.putString("positive_button_text", context.getString(android.R.string.ok));
        args.putString("negative_button_text", context.getString(android.R.string.cancel));
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast requires the layout's root to be a LinearLayout; the checkbox is added as its
        // last child.
        LinearLayout content = (LinearLayout) inflateAndInitView(R.layout.fragment_info_dialog);
        CheckBox dontAskAgain = new CheckBox(requireContext());
        dontAskAgain.setText(R.string.msg_chatlist_group_delete_dont_ask);
        // Reported on every toggle, not on confirm, so the target holds the latest state even if
        // the user then cancels.
        dontAskAgain.setOnCheckedChangeListener((box, isChecked) -> {
            // Only a target that implements the extended interface is told; otherwise the toggle
            // is not reported.
            if (getTargetFragment() instanceof OnGroupDeleteConfirmationDialogListener) {
                ((OnGroupDeleteConfirmationDialogListener) getTargetFragment()).onCheckBoxChecked(getTargetRequestCode(), isChecked);
            }
        });
        content.addView(dontAskAgain);
        return new AlertDialog.Builder(requireContext())
                .setView(content)
                .setPositiveButton(positiveButtonText, (dialog, which) -> positiveButtonClicked())
                .setNegativeButton(negativeButtonText, (dialog, which) -> negativeButtonClicked())
                .create();
    }
}
