/*
 * Asks whether to save a draft when leaving the compose screen and carries out the answer on the
 * host MailComposeActivity. newInstance picks the message according to whether the draft already
 * exists and stores that flag in the arguments, and onCreate reads it back. Yes saves the draft.
 * No discards it only if it is new. Either answer then closes the compose screen.
 */
package com.meltarix.portal.ui.dialog;

import android.os.Bundle;

import com.meltarix.portal.ui.compose.MailComposeActivity;

import de.alritor.mobile.android.mail.R;

public class SaveDraftDialogFragment extends GenericDialogFragment {

    public static final String TAG = "draft_dialog";
    public static final String EXISTING_DRAFT ="SaveDraftDialogFragment.EXISTING_DRAFT";

    private boolean existingDraft;

    public static SaveDraftDialogFragment newInstance(boolean existingDraft) {
        SaveDraftDialogFragment saveDraftDialogFragment = new SaveDraftDialogFragment();
        Bundle bundle = getGenericArgsBundle(R.string.dialog_save_draft_title,
                existingDraft ? R.string.dialog_save_existing_draft_message : R.string.dialog_save_draft_message,
                R.string.dialog_yes, R.string.dialog_no, false);
        bundle.putBoolean(EXISTING_DRAFT, existingDraft);
        saveDraftDialogFragment.setArguments(bundle);

        return saveDraftDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        existingDraft = getArguments().getBoolean(EXISTING_DRAFT, false);
    }

    @Override
    protected void onPositiveButtonClicked() {
        super.onPositiveButtonClicked();
        handleButtonClick(true);
    }

    @Override
    protected void onNegativeButtonClicked() {
        super.onNegativeButtonClicked();
        handleButtonClick(false);
    }

    private void handleButtonClick(boolean confirmed) {
        // The cast expects a MailComposeActivity host; when getActivity returns null, the dialog
        // skips saving, discarding and finishing.
        MailComposeActivity composeActivity = (MailComposeActivity) getActivity();
        if (composeActivity != null) {
            if (confirmed) {
                composeActivity.saveDraft();
            } else if (!existingDraft){
                composeActivity.dismissDraft();
            }
            composeActivity.finish();
        }
    }
}
