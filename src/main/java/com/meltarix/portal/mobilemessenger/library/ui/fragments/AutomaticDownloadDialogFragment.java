package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.content.Context;
import android.os.Bundle;

import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;

import javax.inject.Inject;

/**
 * One-time dialog offering automatic downloads. Either button records that it was shown.
 */
public class AutomaticDownloadDialogFragment extends InfoDialogFragment {

    @Inject
    MessengerSettings messengerSettings;

    public static AutomaticDownloadDialogFragment newInstance(Context context) {
        AutomaticDownloadDialogFragment fragment = new AutomaticDownloadDialogFragment();
        Bundle args = new Bundle();

        args.putInt("icon_res_id", R.drawable.ic_automatic_download_smiley);
        args.putString("title", context.getString(R.string.msg_download_dialog_title));
        args.putString("message", context.getString(R.string.msg_download_dialog_message));
        args.putString("positive_button_text", context.getString(R.string.msg_download_dialog_confirm));
        args.putString("negative_button_text", context.getString(R.string.msg_download_dialog_dismiss));
        // Stored as false, so the user has to pick a button.
        args.putBoolean("closeable_dialog", Boolean.FALSE);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before any button callback reads messengerSettings.
        MessengerModule.INSTANCE.getLibComponent().inject(this);
    }

    @Override
    protected void positiveButtonClicked() {
        // Enables automatic download first, then records that the dialog was shown.
        messengerSettings.setAutomaticDownloadEnabled(true);
        messengerSettings.setAutomaticDownloadDialogAlreadyShown();
    }

    @Override
    protected void negativeButtonClicked() {
        messengerSettings.setAutomaticDownloadDialogAlreadyShown();
    }
}
