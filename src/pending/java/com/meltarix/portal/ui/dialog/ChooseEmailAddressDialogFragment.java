/*
 * Lets the user pick one of several email addresses and adds it as a recipient of the given type
 * to the parent compose fragment. The address list and the recipient type come in as arguments.
 * The first address is preselected, and each tap updates the current choice. On OK the list's
 * checked position wins if there is one, and the dialog then closes.
 */
package com.meltarix.portal.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.meltarix.portal.helper.Address;
import com.meltarix.portal.ui.compose.MailComposeFragment;

import de.alritor.mobile.android.mail.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link DialogFragment} to select one of several email addresses
 */
public class ChooseEmailAddressDialogFragment extends DialogFragment {

    public static final String TAG = "ChooseEmailAdressDialogFragment";

    public static final String EXTRA_EMAILS_KEY = "emails";
    public static final String EXTRA_RECIPIENT_TYPE_KEY = "recipientFieldType";

    /**
     * Holds the current choice. It starts as the first address and is replaced on each tap.
     */
    private Address selectedAddress;
    private int recipientType;

    public ChooseEmailAddressDialogFragment() {
        // Required empty public constructor
    }

    public static ChooseEmailAddressDialogFragment newInstance(List<String> addresses, int recipientType) {
        ChooseEmailAddressDialogFragment fragment = new ChooseEmailAddressDialogFragment();
        Bundle args = new Bundle();
        // The list is copied into an ArrayList because putStringArrayList accepts only that type.
        args.putStringArrayList(EXTRA_EMAILS_KEY, new ArrayList<>(addresses));
        args.putInt(EXTRA_RECIPIENT_TYPE_KEY, recipientType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        List<String> emailAdresses = getArguments().getStringArrayList(EXTRA_EMAILS_KEY);

        recipientType = getArguments().getInt(EXTRA_RECIPIENT_TYPE_KEY);
        // Requires at least one address. An empty list throws IndexOutOfBoundsException here.
        selectedAddress = new Address(emailAdresses.get(0));

        AlertDialog choiceDialog = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.contacts_choose_email_title))
                .setSingleChoiceItems(
                        emailAdresses.toArray(new String[emailAdresses.size()]),
                        0,
                        (dialog, which) -> selectedAddress = new Address(emailAdresses.get(which))
                )
                .setPositiveButton(getString(android.R.string.ok), (dialog, which) -> {
                    // getCheckedItemPosition returns -1 when nothing is checked, and then the last
                    // tapped value is kept. For example, tapping the second entry gives 1 and thus
                    // the second address.
                    int checked = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                    if (checked >= 0) {
                        selectedAddress = new Address(emailAdresses.get(checked));
                    }
                    ((MailComposeFragment) getParentFragment()).addRecipient(selectedAddress, recipientType);
                    // The parent must be a MailComposeFragment for the cast above. The dismissal
                    // tolerates an already saved state.
                    dismissAllowingStateLoss();
                })
                .create();
        return choiceDialog;
    }
}
