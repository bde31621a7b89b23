/*
 * Tells the user an account is locked and offers to open a brand-specific web page. newInstance
 * stores an integer brand code alongside the generic dialog arguments. onCreate turns that code
 * into a URL string from resources. The positive button opens that URL with an ACTION_VIEW intent,
 * and the negative button only runs the base handling.
 */
package com.meltarix.portal.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.meltarix.portal.android.mail.dialog.GenericDialogFragment;
import com.meltarix.portal.mail.R;

public class AccountLockedDialogFragment extends GenericDialogFragment {
    public static final String TAG = "AccountLockedDialogFragment";

    public static final String BRAND = "BRAND";

    /**
     * Set in onCreate and read on a positive click, so it is null until onCreate has run.
     */
    protected String redirectUrl;

    public static AccountLockedDialogFragment newInstance(int brand, Context context) {

        AccountLockedDialogFragment accountLockedDialog = new AccountLockedDialogFragment();

        Bundle args =
                getGenericArgsBundle(
                        R.string.lockedAccountDialog_title,
                        R.string.lockedAccountDialog_info_msg,
                        R.string.lockedAccountDialog_info_customerCenter,
                        R.string.lockedAccountDialog_closeText,
                        false,
                        context);
        args.putInt(BRAND, brand);
        accountLockedDialog.setArguments(args);
        return accountLockedDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle icicle) {
        super.onCreate(icicle);
        int brand = getArguments().getInt(BRAND);
        setRedirectUrlAccordingToBrand(getActivity(), brand);
    }

    public void setRedirectUrlAccordingToBrand(FragmentActivity context, int brand) {
        // Codes 0 and 5 share one link, and codes 1, 2, 3 and 6 each have their own. Any other
        // code, for example 4, falls back to the general redirect string.
        switch (brand) {
            case 0:
            case 5:
                redirectUrl = context.getString(R.string.lockedAccountDialog_link_GMX);
                break;
            case 1:
                redirectUrl = context.getString(R.string.lockedAccountDialog_link_WEBDE);
                break;
            case 2:
                redirectUrl = context.getString(R.string.lockedAccountDialog_link_MAILCOM);
                break;
            case 3:
                redirectUrl = context.getString(R.string.lockedAccountDialog_link_EUE);
                break;
            case 6:
                redirectUrl = context.getString(R.string.lockedAccountDialog_link_GMX_COM);
                break;
            default:
                redirectUrl = context.getString(R.string.mobileAbuseRedirectLink);
                break;
        }
    }

    @Override
    public void onPositiveButtonClicked() {
        super.onPositiveButtonClicked();

        // ACTION_VIEW lets the system choose an app for the URI. startActivity throws
        // ActivityNotFoundException if no installed app can handle it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(redirectUrl));
        startActivity(intent);
    }

    @Override
    public void onNegativeButtonClicked() {
        super.onNegativeButtonClicked();
    }
}
