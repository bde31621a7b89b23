/*
 * Shows a dialog whose body is inflated from the dialog_made_in_germany layout, with button labels
 * taken from the first-run chips strings. The positive button writes false for chipsFirstTimeRun
 * into a private preferences file. The negative button opens MADE_IN_GERMANY_URL through a view
 * intent.
 */
package com.meltarix.portal.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.meltarix.portal.android.mail.dialog.GenericDialogFragment;
import com.meltarix.portal.mail.R;

public class EmailMadeInGermanyDialog extends GenericDialogFragment {

    public static final String TAG = "EmailMadeInGermanyDialog";

    private static final String MADE_IN_GERMANY_URL = "http://www.e-mail-made-in-germany.de/";

    public EmailMadeInGermanyDialog() {
        super();
    }

    public static EmailMadeInGermanyDialog newInstance(Context context) {

        EmailMadeInGermanyDialog dialog = new EmailMadeInGermanyDialog();

        Bundle args = GenericDialogFragment.getGenericArgsBundle(
                0,
                0,
                R.string.dialog_first_time_run_chips_button_ok,
                R.string.dialog_first_time_run_chips_button_more,
                false, context);

        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public View getCustomView() {

        // Inflated with a null parent, so layout parameters on the layout's root are ignored. It
        // needs an attached activity, because getActivity is dereferenced.
        return getActivity().getLayoutInflater().inflate(R.layout.dialog_made_in_germany, null);
    }

    @Override
    public void onPositiveButtonClicked() {

        // The file name and key must match wherever the flag is read. apply writes in the
        // background, so the click does not wait for the disk.
        SharedPreferences appPreferences = getActivity().getSharedPreferences(
                "com.meltarix.portal.k9ui.chips", Context.MODE_PRIVATE);

        if (appPreferences != null) {
            appPreferences.edit().putBoolean("chipsFirstTimeRun", false).apply();
        }
    }

    @Override
    public void onNegativeButtonClicked() {

        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MADE_IN_GERMANY_URL)));
    }
}
