/*
 * A dialog that lists the given addresses and asks whether to remove them. newInstance copies the
 * list into the fragment arguments under ACCOUNTS_ARG, and onCreate reads it back, so the list
 * survives recreation. onAttach treats the host activity as the NoticeDialogListener. "Yes" calls
 * onRemoveInvalidAddresses on it, while "No" posts a CANCEL PublicDirectoryEvent on the default
 * EventBus. The description uses the singular text for exactly one address and the plural text
 * otherwise.
 */
package com.meltarix.portal.ui.pgp;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.meltarix.portal.ui.compose.EncryptedMailComposeFragment;

import de.alritor.mobile.android.mail.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Dialog shown when there are invalid PGP addresses.
 */
public class RemoveRecipientDialogFragment extends DialogFragment {

    public static final String TAG = "RemoveRecipientDialogFragment";
    public static final String ACCOUNTS_ARG = "ACCOUNTS";

    /**
     * Taken from the host in onAttach; the positive button calls it.
     */
    private NoticeDialogListener mListener;
    /**
     * Kept so hideKeyboard can reach the activity's input service and window token.
     */
    private Activity mActivity;

    private List<String> accountList;

    public interface NoticeDialogListener {
        void onRemoveInvalidAddresses();
    }

    /**
     * @param accounts the account names to be listed in the popup.
     * @return the created fragment
     */
    public static RemoveRecipientDialogFragment newInstance(List<String> accounts) {
        RemoveRecipientDialogFragment dialogFragment = new RemoveRecipientDialogFragment();
        Bundle bundle = new Bundle();
        // putStringArrayList needs an ArrayList, so the list is copied
        bundle.putStringArrayList(ACCOUNTS_ARG, new ArrayList<>(accounts));
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //null pointer check
        if (getArguments() != null) {
            if (getArguments().containsKey(ACCOUNTS_ARG)) {
                // The stored ArrayList is what the list adapter and the description read later.
                accountList = getArguments().getStringArrayList(ACCOUNTS_ARG);
            } else {
                Timber.w("No accounts found -> dismissing dialog");
                // Dismisses at once when the arguments have no address list under ACCOUNTS_ARG.
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        mActivity = activity;

        // The host activity has to implement the callback interface.
        mListener = (NoticeDialogListener) activity;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.pgp_remove_recipient_title);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pgp_remove_recipient_dialog, null);
        // The view has no window yet, so the activity's window token is used to hide the keyboard.
        hideKeyboard(view);
        setUpListView(view);
        setUpDescription(view);
        builder.setView(view);

        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                mListener.onRemoveInvalidAddresses();
            }
        });
        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                EventBus.getDefault().post(
                        new EncryptedMailComposeFragment.PublicDirectoryEvent(
                                EncryptedMailComposeFragment.PublicDirectoryEvent.Type.CANCEL));
            }
        });

        AlertDialog dialog = builder.create();
        // This only stops taps outside the dialog from closing it. The back key can still cancel
        // it, and then neither button callback runs.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void setUpListView(View view) {
        ListView listView = (ListView) view.findViewById(R.id.pgp_remove_recipient_listView);
        // simple_list_item_1 shows each address as a single text row.
        listView.setAdapter(new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1, accountList));
    }

    private void setUpDescription(View view) {
        TextView textView = (TextView) view.findViewById(R.id.pgp_remove_recipient_textView);
        // For example, ["a@x"] gets the singular text, while two entries, or an empty list, get
        // the plural text.
        if (accountList.size() == 1) {
            textView.setText(getResources().getText(R.string.pgp_remove_recipient_description_singular));
        } else {
            textView.setText(getResources().getText(R.string.pgp_remove_recipient_description_plural));
        }
    }
}
