package com.meltarix.portal.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.ui.AbstractDialogFragment;

import de.alritor.mobile.android.mail.R;

/**
 * A general custom dialog fragment for showing {@link AlertDialog}s
 */
public class GenericDialogFragment extends AbstractDialogFragment {

    /**
     * Base confirmation dialog built from strings held in the arguments; subclasses react through
     * the button hooks.
     */
    public static final String TAG = "GenericDialogFragment";

    private static final String EXTRA_TITLE = "extra.title";
    private static final String EXTRA_MESSAGE = "extra.message";
    private static final String EXTRA_POSITIVE_BUTTON_TITLE = "extra.positive.button.title";
    private static final String EXTRA_NEGATIVE_BUTTON_TITLE = "extra.negative.button.title";
    private static final String EXTRA_CANCELABLE = "extra.cancelable";

    private String title;
    private String message;
    private String positiveButtonText;
    private String negativeButtonText;
    private boolean isCancelable;

    /**
     * @param title          ResourceId of the Title of the Alert dialog
     * @param message        ResourceId of the Message of the Alert dialog
     * @param positiveButton ResourceId of the Positive Button of the Alert dialog
     * @param negativeButton ResourceId of the Negative Button of the Alert dialog
     * @param isCancelable   Sets if the dialog is cancelable.
     * @return A new instance of this dialog.
     */
    public static GenericDialogFragment newInstance(@StringRes int title,
                                                    @StringRes int message,
                                                    @StringRes int positiveButton,
                                                    @StringRes int negativeButton,
                                                    boolean isCancelable) {
        GenericDialogFragment fragment = new GenericDialogFragment();
        fragment.setArguments(getGenericArgsBundle(
                title,
                message,
                positiveButton,
                negativeButton,
                isCancelable
        ));
        return fragment;
    }

    /**
     * @param title          Title of the Alert dialog
     * @param message        Message of the Alert dialog
     * @param positiveButton Positive Button of the Alert dialog
     * @param negativeButton Negative Button of the Alert dialog
     * @param isCancelable   Sets if the dialog is cancelable.
     * @return A new instance of this dialog.
     */
    public static GenericDialogFragment newInstance(String title,
                                                    String message,
                                                    String positiveButton,
                                                    String negativeButton,
                                                    boolean isCancelable) {
        GenericDialogFragment fragment = new GenericDialogFragment();
        fragment.setArguments(getGenericArgsBundle(
                title,
                message,
                positiveButton,
                negativeButton,
                isCancelable
        ));
        return fragment;
    }

    /**
     * Resolves resource ids right away with the application context; an id of 0 becomes null,
     * which leaves that part out.
     */
    protected static Bundle getGenericArgsBundle(@StringRes int title,
                                                 @StringRes int message,
                                                 @StringRes int positiveButton,
                                                 @StringRes int negativeButton,
                                                 boolean isCancelable) {
        // Depends on the application component already being set up when a dialog is built.
        Context context = ComponentProvider.getApplicationComponent().getApplicationContext();

        return getGenericArgsBundle(
                title == 0 ? null : context.getString(title),
                message == 0 ? null : context.getString(message),
                positiveButton == 0 ? null : context.getString(positiveButton),
                negativeButton == 0 ? null : context.getString(negativeButton),
                isCancelable
        );
    }

    protected static Bundle getGenericArgsBundle(String title,
                                                 String message,
                                                 String positiveButton,
                                                 String negativeButton,
                                                 boolean isCancelable) {
        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, title);
        args.putString(EXTRA_MESSAGE, message);
        args.putString(EXTRA_POSITIVE_BUTTON_TITLE, positiveButton);
        args.putString(EXTRA_NEGATIVE_BUTTON_TITLE, negativeButton);
        args.putBoolean(EXTRA_CANCELABLE, isCancelable);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments every field stays null or false, which gives an empty dialog that
        // cannot be cancelled.
        if (getArguments() != null) {
            title = getArguments().getString(EXTRA_TITLE);
            message = getArguments().getString(EXTRA_MESSAGE);
            positiveButtonText = getArguments().getString(EXTRA_POSITIVE_BUTTON_TITLE);
            negativeButtonText = getArguments().getString(EXTRA_NEGATIVE_BUTTON_TITLE);
            isCancelable = getArguments().getBoolean(EXTRA_CANCELABLE);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // This base dialog is returned as-is when a subclass suppresses the dialog.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (shouldShowTheDialog()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            // An empty or null text leaves out the title, message or button.
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }

            if (!TextUtils.isEmpty(message)) {
                builder.setMessage(message);
            }

            if (!TextUtils.isEmpty(negativeButtonText)) {
                builder.setNegativeButton(
                        negativeButtonText,
                        (dialogInterface, which) -> onNegativeButtonClicked()
                );
            }

            if (!TextUtils.isEmpty(positiveButtonText)) {
                builder.setPositiveButton(
                        positiveButtonText,
                        (dialogInterface, which) -> onPositiveButtonClicked()
                );
            }

            // Cancelable is set on the builder and again on the dialog because the builder flag
            // does not cover touches outside.
            builder.setCancelable(isCancelable);

            View customView = getCustomView();
            if (customView != null) {
                builder.setView(customView);
            }

            dialog = builder.create();
            dialog.setCancelable(isCancelable);
            dialog.setCanceledOnTouchOutside(isCancelable);

            AlertDialog finalDialog = (AlertDialog) dialog;
            // The colours are applied on show because buttons exist only after the dialog is
            // shown.
            dialog.setOnShowListener(dialogInterface -> {
                Button positiveButton = finalDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                // A null or empty button text only hides its button, so both buttons exist here.
                positiveButton.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.dialog_button_text_color)
                );

                Button negativeButton = finalDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                negativeButton.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.dialog_secondary_button_text_color)
                );
            });
        }

        return dialog;

    }

    /**
     * Used to tell if this dialog should be shown or not to the user.
     * Subclasses can override this to suppress the dialog.
     *
     * @return true if the dialog should be displayed (default behaviour), false otherwise.
     */
    protected boolean shouldShowTheDialog() {
        return true;
    }

    /**
     * Method that can be used for adding a custom view to this fragment dialog.
     *
     * @return A view to be shown in the dialog.
     */
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    @Nullable
    protected View getCustomView() {
        return null;
    }

    /**
     * Called after the click; the dialog closes on its own.
     */
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    protected void onPositiveButtonClicked() {

    }

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    protected void onNegativeButtonClicked() {

    }
}
