/*
 * Lets the user pick one of a contact's email addresses from a single-choice list, then adds the
 * pick as a recipient to the parent MailComposeFragment using the recipient field type given to
 * newInstance. The addresses and the type travel in the arguments. selectedAddress tracks the
 * current choice, starting at the first entry, and is applied only when OK is pressed.
 */
package com.meltarix.portal.k9ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.melletix.k9.R;
import com.melletix.k9.mail.Address;
import com.google.common.collect.Lists;
import com.meltarix.portal.k9ui.fragment.compose.MailComposeFragment;

import java.util.List;

public class ChooseEmailAddressDialogFragment extends DialogFragment {

    public static final String TAG = "ChooseEmailAdressDialogFragment";
    public static final String EXTRA_RECIPIENT_TYPE_KEY = "recipientFieldType";
    public static final String EXTRA_EMAILS_KEY = "emails";
    private Address selectedAddress;
    private int recipientType;

    public static ChooseEmailAddressDialogFragment newInstance(final List<String> emails, final int recipientFieldType) {
        final ChooseEmailAddressDialogFragment dialog = new ChooseEmailAddressDialogFragment();
        final Bundle b = new Bundle();
        // Copied into an ArrayList because putStringArrayList accepts only an ArrayList<String>.
        b.putStringArrayList(EXTRA_EMAILS_KEY, Lists.newArrayList(emails));
        b.putInt(EXTRA_RECIPIENT_TYPE_KEY, recipientFieldType);
        dialog.setArguments(b);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final List<String> emails = getArguments().getStringArrayList(EXTRA_EMAILS_KEY);
        recipientType = getArguments().getInt(EXTRA_RECIPIENT_TYPE_KEY);
        // Preselects index 0 to match the checked item given to setSingleChoiceItems; emails must
        // hold at least one entry or get(0) throws.
        selectedAddress = new Address(emails.get(0));
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.contacts_chooseemail_title))
                .setSingleChoiceItems(emails.toArray(new String[emails.size()]), 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface arg0, final int selected) {
                        // A tap only updates the choice and leaves the dialog open.
                        selectedAddress = new Address(emails.get(selected));
                    }
                })
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface arg0, final int selected) {
                        // Reads the checked position from the list again; for -1 (nothing checked)
                        // the earlier selectedAddress is kept. For example, a checked position of
                        // 2 selects emails.get(2).
                        final int checked = ((AlertDialog) arg0).getListView().getCheckedItemPosition();
                        if (checked >= 0) {
                            selectedAddress = new Address(emails.get(checked));
                        }
                        ((MailComposeFragment) getParentFragment()).addRecipient(selectedAddress, recipientType);
                        // dismissAllowingStateLoss lets the dismiss go through even after the
                        // host's state has been saved.
                        dismissAllowingStateLoss();
                    }
                });
        return dialogBuilder.create();
    }

}
