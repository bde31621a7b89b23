/*
 * Shows the progress dialog for an automatic setup run: a title and a status line that
 * LoginActivity updates through setStatusText as the controller reports progress. However the
 * dialog is closed, onDismiss cancels the controller's running operations when it has a
 * controller, and re-enables the activity's login button so the user can try again.
 */
package com.meltarix.portal.k9ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melletix.k9.R;
import com.meltarix.portal.k9ui.accountsetup.AccountSetupController;

public class LoginProgressDialogFragment extends DialogFragment {


    private AccountSetupController mSetupController;
    private TextView statusText;

    public LoginProgressDialogFragment(AccountSetupController setupController) {
        mSetupController = setupController;
    }

    /**
     * An instance built with this constructor has no controller, so its onDismiss cancels nothing.
     */
    public LoginProgressDialogFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set a title for the dialog
        getDialog().setTitle(R.string.account_setup_check_settings_authenticate);
        View v = inflater.inflate(R.layout.login_progress_dialog_fragment, container, false);
        statusText = (TextView) v.findViewById(R.id.loginProgressText);

        return v;
    }

    /**
     * Works only after onCreateView has set statusText; LoginActivity calls it on the UI thread
     * after finding the dialog by tag.
     */
    public void setStatusText(String status) {
        statusText.setText(status);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mSetupController != null) {
            mSetupController.cancelAllRunningOperations();
        }
        if (getActivity() != null && getActivity().findViewById(R.id.loginButton) != null) {
            getActivity().findViewById(R.id.loginButton).setEnabled(true);
        }
        super.onDismiss(dialog);
    }
}
