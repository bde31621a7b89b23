/*
 * Explains the contacts permission before it is requested and lets the user decline or proceed.
 * Declining starts one DisableAuthorityAsyncTask per account for the contacts authority. Accepting
 * asks the host activity, which must implement ContactPermissionInfoDialogInterface, to show the
 * request. onCreateDialog sets the flag that shouldShowDialog reads. After the dialog has been
 * built once, shouldShowDialog returns false.
 */
package com.meltarix.portal.k9ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.melletix.k9.Account;
import com.melletix.k9.Preferences;
import com.melletix.k9.R;
import com.meltarix.portal.authorities.DisableAuthorityAsyncTask;

import java.util.List;

public class ContactPermissionInfoDialogFragment extends DialogFragment {

    public static final String TAG = "ContactPermissionInfoDialogFragment";
    private static final String PREFERENCES_CONTACT_PERMISSION_INFO = "contact.permission.info";
    private static final String CONTACT_PERMISSION_INFO_SHOWN = "info_shown";

    private ContactPermissionInfoDialogInterface contactPermissionInfoDialogInterface;

    public static ContactPermissionInfoDialogFragment newInstance() {
        return new ContactPermissionInfoDialogFragment();
    }

    public static boolean shouldShowDialog(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_CONTACT_PERMISSION_INFO, Context.MODE_PRIVATE);
        // A missing flag counts as not shown, so the result is true until the dialog has been
        // built once.
        return !prefs.getBoolean(CONTACT_PERMISSION_INFO_SHOWN, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only the activity is accepted as host; a parent fragment is not considered.
        if (activity instanceof ContactPermissionInfoDialogInterface) {
            this.contactPermissionInfoDialogInterface = (ContactPermissionInfoDialogInterface) activity;
        } else {
            throw new IllegalStateException("Needs to implement interface");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_contact_permission_info, null);
        dialogBuilder.setView(v);
        dialogBuilder.setTitle(R.string.dialog_contact_permission_title);
        dialogBuilder.setNegativeButton(R.string.dialog_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each account gets its own task, given that account's Android account and run
                // with the contacts authority.
                List<Account> allAccounts = Preferences.getPreferences(getContext()).getAccounts();
                for (Account currentAccount : allAccounts) {
                    final String contctAuthority = "com.android.contacts";
                    android.accounts.Account androidAccount = currentAccount.getLazyAndroidAccount(getContext());
                    DisableAuthorityAsyncTask task = new DisableAuthorityAsyncTask(getContext(), androidAccount);
                    task.execute(contctAuthority);
                }

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        dialogBuilder.setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismisses before the request so the dialog is closed when the permission prompt
                // appears.
                if (dialog != null) {
                    dialog.dismiss();
                }
                contactPermissionInfoDialogInterface.showPermissionRequest();
            }
        });



        // The flag is written when the dialog is built, not when a button is pressed, so closing
        // it any other way still counts as shown. apply saves in the background.
        final SharedPreferences prefs = getActivity().getSharedPreferences(PREFERENCES_CONTACT_PERMISSION_INFO, Context.MODE_PRIVATE);
        if (prefs != null) {
            prefs.edit().putBoolean(CONTACT_PERMISSION_INFO_SHOWN, true).apply();
        }

        return dialogBuilder.create();
    }

    /**
     * Implemented by the host activity; showPermissionRequest is called only from the positive
     * button.
     */
    public interface ContactPermissionInfoDialogInterface {
        void showPermissionRequest();
    }
}
