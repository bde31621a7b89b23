/*
 * Shows a confirmation dialog that lists account addresses and reports the user's choice to the
 * hosting activity. newInstance copies the list into the argument bundle, onAttach requires the
 * context to implement Listener, and onCreate reads the list back. onCreateDialog then builds the
 * list and a singular or plural description from it. The positive button hands the list to
 * onRemoveInvalidAddresses, and the negative button calls onRemoveInvalidAddressesCancel.
 */
package com.meltarix.android.pgp.view.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.meltarix.android.util.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class RemoveRecipientDialogFragment extends DialogFragment {

    public static final String TAG = "RemoveRecipientDialogFragment";
    /**
     * Bundle key that newInstance writes and onCreate reads.
     */
    private static final String ACCOUNTS_ARG = "ACCOUNTS";

    private List<String> accountList;
    private Listener mListener;

    public static RemoveRecipientDialogFragment newInstance(List<String> accounts) {
        RemoveRecipientDialogFragment removeRecipientDialogFragment = new RemoveRecipientDialogFragment();
        Bundle args = new Bundle();
        // The list is copied into an ArrayList because the Bundle method takes one, and later
        // changes to the caller's list do not reach the dialog. Arguments are kept across fragment
        // recreation.
        args.putStringArrayList(ACCOUNTS_ARG, new ArrayList<>(accounts));
        removeRecipientDialogFragment.setArguments(args);
        return removeRecipientDialogFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The listener must be the attaching context, normally the activity, not a parent
        // fragment. Any other context fails at attach time with IllegalArgumentException.
        if (context instanceof Listener) {
            mListener = (Listener) context;
        } else {
            throw new IllegalArgumentException("Activity must implement Listener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            if (getArguments().containsKey(ACCOUNTS_ARG)) {
                accountList = getArguments().getStringArrayList(ACCOUNTS_ARG);
            } else {
                // Without the key the dialog closes at once. Allowing state loss lets the dismiss
                // go ahead even after the host's state has been saved.
                Timber.w("No accounts found -> dismissing dialog");
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());

        builder.setTitle(R.string.pgp_remove_recipient_title);

        // The parent is null because the dialog builder, not a container, hosts this view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pgp_remove_recipient_dialog, null);
        hideKeyboard();

        setUpListView(view);
        setUpDescription(view);

        builder.setView(view);

        // The same list that the dialog shows is handed back, so the listener acts on exactly
        // those addresses.
        builder.setPositiveButton(R.string.pgp_remove, (d, w) -> mListener.onRemoveInvalidAddresses(accountList));
        builder.setNegativeButton(android.R.string.no, (d, w) -> mListener.onRemoveInvalidAddressesCancel());

        Dialog dialog = builder.create();

        // Make sure that the dialog is not canceled when the user taps outside the dialog area.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    private void setUpDescription(View view) {
        TextView description = view.findViewById(R.id.pgp_remove_recipient_textView);
        // A size of exactly one selects the singular text, and any other size, including zero or
        // three, selects the plural text.
        if (accountList.size() == 1) {
            description.setText(getResources().getText(R.string.pgp_remove_recipient_description_singular));
        } else {
            description.setText(getResources().getText(R.string.pgp_remove_recipient_description_plural));
        }
    }

    private void setUpListView(View view) {
        Activity activitiyForAdapter = getActivity();
        // Without an activity the list stays empty, but the description is still filled in
        // afterwards.
        if (activitiyForAdapter == null) {
            return;
        }

        ListView listView = view.findViewById(R.id.pgp_remove_recipient_listView);
        // Each string is shown in the platform's one-line text row.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activitiyForAdapter, android.R.layout.simple_list_item_1, accountList);
        listView.setAdapter(adapter);
    }

    private void hideKeyboard() {
        Activity activity = getActivity();
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // The token of the activity's decor view targets the activity window behind the
                // dialog. HIDE_NOT_ALWAYS leaves a keyboard that was forced open.
                imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Implemented by the host activity. Each button press triggers exactly one of these methods.
     */
    public interface Listener {
        void onRemoveInvalidAddresses(List<String> accountList);

        void onRemoveInvalidAddressesCancel();
    }
}
