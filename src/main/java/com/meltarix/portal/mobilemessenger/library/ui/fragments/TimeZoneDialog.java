/*
 * Shows a one-time prompt offering to enable the time zone on the user's profile. newInstance
 * resolves the texts and stores them, with the icon and a closeable flag, in the argument bundle
 * for the InfoDialogFragment base. onCreate injects the settings and the profile interactor that
 * onCreateDialog relies on. Building the dialog clears the show-again setting, and the positive
 * button starts an asynchronous profile update and dismisses at once. A failed update is reported
 * only through the optional callback.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.meltarix.portal.mobilemessenger.gateway.AnalyticsTrackerInstance;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.model.profile.ProfileInteractor;

import javax.inject.Inject;

import rx.schedulers.Schedulers;

public class TimeZoneDialog extends InfoDialogFragment {

    @Inject
    MessengerSettings messengerSettings;

    @Inject
    ProfileInteractor profileInteractor;

    /**
     * Optional; while it is null, a failed update is dropped without any message to the user.
     */
    TimeZoneUptdateFailedCallback failedCallback;

    /**
     * Text is resolved from ctx at creation, so the arguments carry final strings rather than
     * resource ids. The icon is the only exception.
     */
    public static TimeZoneDialog newInstance(Context ctx) {
        TimeZoneDialog fragment = new TimeZoneDialog();
        Bundle args = new Bundle();
        args.putInt("icon_res_id", R.drawable.ic_timezone);
        args.putString("title", ctx.getString(R.string.msg_time_zone_dialog_title));
        args.putString("message", ctx.getString(R.string.msg_time_zone_dialog_message));
        args.putString("positive_button_text", ctx.getString(R.string.msg_time_zone_dialog_confirm));
        args.putString("negative_button_text", ctx.getString(R.string.msg_time_zone_dialog_dismiss));
        args.putBoolean("closeable_dialog", true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Injection has to happen here, before onCreateDialog reads messengerSettings and the click
     * handler uses profileInteractor.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //initialize dagger
        MessengerModule.INSTANCE.getLibComponent().inject(this);
    }

    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(inflateAndInitView(R.layout.fragment_info_dialog));

        // Null listeners keep both buttons' default dismiss behaviour for now; the positive
        // button's click handler is replaced once the dialog is shown.
        builder.setNegativeButton(negativeButtonText, null);
        builder.setPositiveButton(positiveButtonText, null);

        // n'evah show again
        messengerSettings.setShouldShowTimeZoneDialog(false);

        // The show-again setting above is cleared as soon as the dialog is built, whichever button
        // is pressed, or none.
        AlertDialog dialog = builder.create();
        // The button views exist only after the dialog is shown, so the positive button is looked
        // up in the show listener.
        dialog.setOnShowListener((dia) -> {
            Button positiveButton = ((AlertDialog) dia).getButton(AlertDialog.BUTTON_POSITIVE);
            // Setting the click listener directly on the button replaces the dialog's automatic
            // dismiss, which is why dismiss() is called explicitly below.
            positiveButton.setOnClickListener(view -> {
                // do enable timezone
                profileInteractor
                        .setTimeZoneEnabled(true)
                        .subscribeOn(Schedulers.io())
                        .subscribe(profile -> {
                            // The emitted profile is ignored; success only records an analytics
                            // event.
                            AnalyticsTrackerInstance.trackEvent("event.dialog", "timezone.enable");
                        }, throwable -> {
                            // The dialog is already dismissed by this point, so the callback is
                            // the only way to surface the error.
                            if (failedCallback != null) {
                                failedCallback.renderError(R.string.msg_time_zone_dialog_error);
                            }
                        });

                // Dismisses right away, without waiting for the request to finish.
                dismiss();
            });
        });

        return dialog;
    }

    public void setFailedCallback(TimeZoneUptdateFailedCallback callback) {
        this.failedCallback = callback;
    }

    interface TimeZoneUptdateFailedCallback {
        void renderError(@StringRes int messageResId);
    }
}
