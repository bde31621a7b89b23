/*
 * Builds an alert dialog telling the user the account is locked, with one button that opens a
 * brand-specific web page and one that closes it. The brand number travels through the fragment
 * arguments. onCreateDialog turns it into a URL string resource before building the buttons, and
 * onClick later reads that URL, so the lookup must come first. Without the brand argument, the
 * plain default dialog is shown instead.
 */
package com.meltarix.portal.k9ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melletix.k9.R;

/**
 * This class displays a dialog which informs the user that the account is locked and offers
 * a link to the customer center of the account's brand.
 */
public class AccountLockedDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * Argument key under which newInstance stores the brand number that onCreateDialog reads back.
     */
    public static final String BRAND = "BRAND";
    //NOCHECKSTYLE
    public static final String TAG = "AccountLockedDialog";

    protected TextView dialogText;
    /**
     * Set only by setRedirectUrlAccordingToBrand. It is not saved in state, but a recreated dialog
     * recomputes it from the arguments.
     */
    protected String redirectUrl;

    /**
     * Passing the brand through arguments rather than a field lets the value survive the system
     * recreating the fragment.
     */
    public static AccountLockedDialogFragment newInstance(int brandValue) {
        AccountLockedDialogFragment accLockedDialogFragment = new AccountLockedDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BRAND, brandValue);
        accLockedDialogFragment.setArguments(bundle);
        return accLockedDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog accLockedDialog;

        // Both checks are needed: getArguments is null when the fragment was made without
        // newInstance, and getInt would return 0 for a missing key, which would quietly pick a
        // brand.
        if (getArguments() != null && getArguments().containsKey(BRAND)) {
            int brandValue = getArguments().getInt(BRAND);

            // Must run before any button can be clicked, because onClick parses redirectUrl.
            setRedirectUrlAccordingToBrand(getActivity(), brandValue);

            AlertDialog.Builder accLockedDialogBuilder = new AlertDialog.Builder(getActivity());
            accLockedDialogBuilder.setTitle(R.string.lockedAccountDialog_title);

            LayoutInflater layoutInflater = getActivity().getLayoutInflater();
            View progressBarView = layoutInflater.
                    inflate(R.layout.fragment_account_locked_dialog, null, false);
            dialogText = (TextView) progressBarView.findViewById(R.id.lockedAccountDialogText);

            // This fragment listens to both buttons, and onClick tells them apart by the button
            // constant.
            accLockedDialogBuilder.setPositiveButton(R.string.
                    lockedAccountDialog_info_customerCenter, this);
            accLockedDialogBuilder.setNegativeButton(R.string.lockedAccountDialog_closeText, this);
            accLockedDialogBuilder.setView(progressBarView);

            accLockedDialog = accLockedDialogBuilder.create();
        } else {
            accLockedDialog = super.onCreateDialog(savedInstanceState);
        }


        return accLockedDialog;
    }

    /**
     * Maps the brand number to a link string resource: 0, 5 and 6 share one link, and 1, 2 and 3
     * each have their own. Any other value, such as 4 or -1, falls back to
     * mobileAbuseRedirectLink.
     */
    protected void setRedirectUrlAccordingToBrand(FragmentActivity fragmentActivity, int brandValue) {
        switch (brandValue) {
            case 0:
            case 5:
            case 6:
                redirectUrl = fragmentActivity.getString(R.string.lockedAccountDialog_link_GMX);
                break;
            case 1:
                redirectUrl = fragmentActivity.getString(R.string.lockedAccountDialog_link_WEBDE);
                break;
            case 2:
                redirectUrl = fragmentActivity.getString(R.string.lockedAccountDialog_link_MAILCOM);
                break;
            case 3:
                redirectUrl = fragmentActivity.getString(R.string.lockedAccountDialog_link_EUE);
                break;
            default:
                redirectUrl = fragmentActivity.getString(R.string.mobileAbuseRedirectLink);
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int whichButtonPressed) {
        // The negative button needs no handling here, since an alert dialog dismisses itself after
        // any button click.
        if (whichButtonPressed == DialogInterface.BUTTON_POSITIVE) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(redirectUrl));
            startActivity(intent);
        }
    }
}
