/*
 * Asks for the account's private key password and hands the entry, together with a "store
 * password" choice, to one of two host callbacks selected by the shouldSync argument:
 * PublicKeySync when true, PrivateKeyPasswordHandler otherwise. onAttach injects the tracker,
 * reads the arguments through initArgs, and only then casts the host, since which cast applies
 * depends on shouldSync. The dialog body is built from the private key info cursor. When no key
 * row exists, it shows only an error message and no OK button. Cancel, Back and OK all notify the
 * same chosen host.
 */
package com.meltarix.android.pgp.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.meltarix.android.pgp.PgpModule;
import com.meltarix.android.pgp.R;
import com.meltarix.android.pgp.db.PGPProviderClient;
import com.meltarix.android.pgp.keychain.PrivateKeyPasswordHandler;
import com.meltarix.android.pgp.keychain.PublicKeySync;
import com.meltarix.android.pgp.tracking.PgpTrackerSection;
import com.meltarix.android.pgp.view.KeyView;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.lib.util.SoftwareKeyboardManager;
import com.meltarix.portal.android.mail.tracking.Tracker;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class EnterPasswordDialogFragment extends DialogFragment {

    public static final String TAG = "EnterPasswordDialogFragment";
    public static final String EXTRA_REQUEST_CODE = "extra:request_code";
    public static final String ACCOUNT_ID_ARG = "ACCOUNT_ID";
    public static final String SHOW_ERROR_ARG = "SHOW_ERROR";
    public static final String SHOULD_SYNC = "SHOULD_SYNC";
    public static final String EXTRA_REQUEST_FEEDBACK = "EXTRA_REQUEST_FEEDBACK";
    public static final String EXTRA_IMPORT_PUBLIC_KEY = "extra:is_import_public_key";

    /**
     * Set only when a private key row was found, so it stays null in the message-only dialog.
     */
    private EditText inputText;

    /**
     * Only one of these two host references is assigned, depending on shouldSync.
     */
    private PrivateKeyPasswordHandler mPrivateKeyPasswordHandler;
    private PublicKeySync mPublicKeySync;
    private long accountId;
    private boolean showError;
    private boolean shouldSync;
    private boolean requestFeedback;
    private boolean isImportPublicKey;

    @Inject
    Tracker trackerHelper;

    public static EnterPasswordDialogFragment newInstance(long accountId, boolean showError, boolean shouldSync,
                                                          boolean requestFeedback, int requestCode, boolean isImportPublicKey) {
        EnterPasswordDialogFragment f = new EnterPasswordDialogFragment();
        Bundle args = new Bundle();

        args.putLong(ACCOUNT_ID_ARG, accountId);
        args.putBoolean(SHOW_ERROR_ARG, showError);
        args.putBoolean(SHOULD_SYNC, shouldSync);
        args.putBoolean(EXTRA_REQUEST_FEEDBACK, requestFeedback);
        args.putInt(EXTRA_REQUEST_CODE, requestCode);
        args.putBoolean(EXTRA_IMPORT_PUBLIC_KEY, isImportPublicKey);

        f.setArguments(args);
        return f;
    }

    /**
     * Stores -1 as the request code, which the OK handler then passes to
     * PrivateKeyPasswordHandler.
     */
    public static EnterPasswordDialogFragment newInstance(long accountId, boolean showError, boolean shouldSync,
                                                          boolean requestFeedback, boolean isImportPublicKey) {
        return newInstance(accountId, showError, shouldSync, requestFeedback, -1, isImportPublicKey);
    }

    /**
     * Routes the cancel to whichever host was bound in onAttach, matching the shouldSync argument.
     */
    private void onCancelPressed() {
        if (shouldSync) {
            mPublicKeySync.onCancelPrivateKeyPassword(requestFeedback, isImportPublicKey);
        } else {
            mPrivateKeyPasswordHandler.onNoPrivateKeyPasswordEntered(requestFeedback, isImportPublicKey);
        }
    }

    private void setDialogContent(AlertDialog.Builder builder) {
        FragmentActivity activity = getActivity();
        // Without an activity, the builder keeps only its title and buttons.
        if (activity == null) {
            return;
        }

        View dialogView = getLayoutInflater().inflate(R.layout.pgp_enter_password_dialog, null);

        KeyView keyView = dialogView.findViewById(R.id.keyring_item);
        // The cursor is closed in the finally block whichever branch runs.
        Cursor privateKeyInfo = PGPProviderClient.getPrivateKeyInfo(activity, accountId);

        try {
            // A null cursor, or one with no rows where moveToFirst is false, leads to the
            // error-message branch.
            if (privateKeyInfo != null && privateKeyInfo.moveToFirst()) {
                keyView.updateKeyRingInfo(privateKeyInfo, 2);
                inputText = dialogView.findViewById(R.id.edt_password);
                // Stops the keyboard from switching to its fullscreen extract editor, for example
                // in landscape.
                inputText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN);

                TextInputLayout textInputLayout = dialogView.findViewById(R.id.pgp_password_text_input_layout);
                CheckBox storePass = dialogView.findViewById(R.id.checkbox_store);

                // A wrong password is flagged in two places: the separate invalid-password text
                // and the input layout's error.
                dialogView.findViewById(R.id.txt_password_invalid).setVisibility(showError ? View.VISIBLE : View.GONE);
                if (showError) {
                    textInputLayout.setError(getString(R.string.pgp_password_invalid_title));
                }

                builder.setView(dialogView);
                // The OK button exists only when a key was found, so the listener can rely on
                // inputText being set.
                builder.setPositiveButton(android.R.string.ok, new OnPositiveClickListener(storePass));
            } else {
                builder.setMessage(R.string.pgp_no_private_key_error);
            }
        } finally {
            Io.closeQuietly(privateKeyInfo);
        }
    }

    /**
     * Arguments without an account id dismiss the dialog, and shouldSync then stays false.
     * trackerHelper must already be injected, because both tracker calls happen here.
     */
    protected void initArgs() {
        if (getArguments() != null) {
            if (getArguments().containsKey(ACCOUNT_ID_ARG)) {
                accountId = getArguments().getLong(ACCOUNT_ID_ARG);
                showError = getArguments().getBoolean(SHOW_ERROR_ARG);
                shouldSync = getArguments().getBoolean(SHOULD_SYNC);
                requestFeedback = getArguments().getBoolean(EXTRA_REQUEST_FEEDBACK);
                isImportPublicKey = getArguments().getBoolean(EXTRA_IMPORT_PUBLIC_KEY);
                // Each call with an account id records an "enter phrase" event, plus a "wrong
                // phrase" event when showError is set.
                trackerHelper.callTracker(accountId, PgpTrackerSection.PGP_ENTER_PRIVATE_KEY_PHRASE, new ArrayList<>());

                if (showError) {
                    trackerHelper.callTracker(accountId, PgpTrackerSection.PGP_PRIVATE_KEY_PHRASE_WRONG, new ArrayList<>());
                }
            } else {
                Timber.w("No account id found -> dismissing dialog");
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection has to come before initArgs, which uses trackerHelper. initArgs in turn has to
        // come before the host check, which reads shouldSync.
        PgpModule.getPgpInjectionComponent().inject(this);
        initArgs();
        if (shouldSync) {
            if (context instanceof PublicKeySync) {
                mPublicKeySync = (PublicKeySync) context;
            } else {
                throw new IllegalStateException(context.toString()
                        + " must implement PublicKeySync");
            }
        } else {
            if (context instanceof PrivateKeyPasswordHandler) {
                mPrivateKeyPasswordHandler = (PrivateKeyPasswordHandler) context;
            } else {
                throw new IllegalStateException(context.toString()
                        + " must implement PrivateKeyPasswordHandler");
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
        builder.setTitle(R.string.pgp_please_enter_private_key);
        setDialogContent(builder);

        builder.setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> this.onCancelPressed());
        final AlertDialog alertDialog = builder.create();
        // Back first notifies the host of the cancel. The callback then disables itself and
        // re-dispatches Back, so the dialog's default handling closes it without re-entering this
        // callback.
        alertDialog.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onCancelPressed();
                this.setEnabled(false);
                alertDialog.getOnBackPressedDispatcher().onBackPressed();
            }
        });
        // Shows the keyboard once the dialog is visible, but only when the password field exists.
        alertDialog.setOnShowListener(dialog -> {
            // make keyboard pop up
            if (inputText != null) {
                SoftwareKeyboardManager.showSoftwareKeyboard(requireContext(), inputText);
            }
        });
        // Outside touches are ignored, so Back or the buttons are the only ways out; each of them
        // notifies the host.
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }

    /**
     * Reads the password and the store checkbox when OK is pressed, then forwards them to the host
     * chosen by shouldSync.
     */
    private class OnPositiveClickListener implements DialogInterface.OnClickListener {
        private final CheckBox storePass;

        public OnPositiveClickListener(CheckBox storePass) {
            this.storePass = storePass;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            boolean storePassword = storePass.isChecked();

            // Only a checked "store" box is tracked.
            if (storePassword) {
                trackerHelper.callTracker(accountId, PgpTrackerSection.PGP_PRIVATE_KEY_PHRASE_STORED, new ArrayList<>());
            }

            // The text is read before dismiss so the entry is captured before the dialog closes.
            String pass = inputText.getText().toString();
            dismiss();

            if (shouldSync) {
                mPublicKeySync.onPasswordEntered(pass, storePassword, requestFeedback, isImportPublicKey);
            } else {
                // With arguments, the stored request code is used, defaulting to 0 if the key is
                // missing; without arguments, -1 is used. For example, the five-argument
                // newInstance stores -1, so -1 is passed on.
                int requestCode = getArguments() != null ? getArguments().getInt(EXTRA_REQUEST_CODE, 0) : -1;
                mPrivateKeyPasswordHandler.onPrivateKeyPasswordEntered(pass, storePassword, requestFeedback, requestCode, isImportPublicKey);
            }
        }
    }

}
