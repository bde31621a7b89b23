/*
 * Shows a PIN entry dialog and reports the result to the parent fragment, which must implement
 * PinDialogCallback. The request code given to newInstance travels in the fragment arguments, is
 * read back in onCreate, picks the dialog title, and is handed back unchanged in the callback so
 * the parent can tell which step of its flow the answer belongs to. OK passes the typed text and
 * cancel passes null. The dialog does no checking of the PIN itself: length and match checks are
 * left to the callback.
 */
package com.meltarix.portal.preferences;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.IntDef;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import de.alritor.mobile.android.mail.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PinDialogFragment extends DialogFragment {

    public static final String TAG = "PinDialogFragment";

    /**
     * Caps how many characters the text field accepts through a LengthFilter. Callers compare the
     * returned text's length against it to reject shorter input.
     */
    public static final int PIN_LENGTH = 4;
    /**
     * Request codes only choose one of three titles here; what each step means is decided by the
     * callback. The NEW, CONFIRM and ENTER pairs share a title.
     */
    public static final int REQUEST_NEW_PIN = 1;
    public static final int REQUEST_CONFIRM_PIN = 2;
    public static final int REQUEST_ENTER_PIN = 3;
    public static final int REQUEST_ENTER_PIN_FOR_DISABLE = 4;
    public static final int REQUEST_NEW_PIN_FOR_CHANGE = 5;
    public static final int REQUEST_CONFIRM_PIN_AFTER_CHANGE = 6;

    private static final String REQUEST_CODE_KEY = "Request_Code";

    private EditText pinEditText;
    private int requestCode;

    /**
     * The request code goes into the arguments Bundle rather than a field, so the framework
     * restores it when it recreates the fragment.
     */
    public static PinDialogFragment newInstance(@PinRequestCode int requestCode) {
        PinDialogFragment fragment = new PinDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(REQUEST_CODE_KEY, requestCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on creation through newInstance; a fragment built without arguments has no Bundle
        // here and this call fails.
        requestCode = getArguments().getInt(REQUEST_CODE_KEY);
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        // Checked at attach time so a missing callback fails immediately, not later at a button
        // click. The casts in both button listeners depend on this check having passed.
        if (!(getParentFragment() instanceof PinDialogCallback)) {
            throw new IllegalStateException("Activity does not implement PinDialogCallback");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // A code outside the six constants falls through every branch and leaves the dialog
        // without a title.
        if (requestCode == REQUEST_NEW_PIN || requestCode == REQUEST_NEW_PIN_FOR_CHANGE) {
            builder.setTitle(R.string.account_settings_lock_pin_firsttime_title);
        } else if (requestCode == REQUEST_CONFIRM_PIN || requestCode == REQUEST_CONFIRM_PIN_AFTER_CHANGE) {
            builder.setTitle(R.string.account_settings_lock_pin_confirm_title);
        } else if (requestCode == REQUEST_ENTER_PIN || requestCode == REQUEST_ENTER_PIN_FOR_DISABLE) {
            builder.setTitle(R.string.account_settings_lock_pin_confirm_unlock_title);
        }


        // Inflated with a null root because the AlertDialog supplies the container through setView
        // below.
        View v = getActivity().getLayoutInflater().inflate(R.layout.pin_dialogfragment, null, false);

        pinEditText = v.findViewById(R.id.pin_dialog_edittext);

        InputFilter[] filters = new InputFilter[1];
        // The filter truncates typing beyond PIN_LENGTH characters, so OK delivers at most four
        // characters but possibly fewer, or an empty string.
        filters[0] = new InputFilter.LengthFilter(PIN_LENGTH);

        pinEditText.setFilters(filters);
        pinEditText.requestFocus();

        builder.setView(v);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The parent is looked up at click time rather than cached, so a recreated parent
                // is reached after a configuration change.
                PinDialogCallback parentFragment = (PinDialogCallback) getParentFragment();
                parentFragment.onPinDialogDismissed(true, requestCode, pinEditText.getText().toString());
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                PinDialogCallback parentFragment = (PinDialogCallback) getParentFragment();
                // enteredPin is null on cancel, so callbacks must test the positive flag before
                // reading it.
                parentFragment.onPinDialogDismissed(false, requestCode, null);
            }
        });

        AlertDialog dialog = builder.create();

        // Asks for the soft keyboard to be shown as soon as the dialog window appears, matching
        // the requestFocus call above.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        return dialog;
    }

    /**
     * Called once per dismissal through a button. positiv is true only for OK, and requestCode
     * echoes the value passed to newInstance.
     */
    public interface PinDialogCallback {
        void onPinDialogDismissed(boolean positiv, int requestCode, String enteredPin);
    }

    /**
     * Lets lint check the arguments passed to newInstance against the six codes. SOURCE retention
     * leaves nothing at runtime.
     */
    @IntDef({REQUEST_NEW_PIN, REQUEST_CONFIRM_PIN, REQUEST_ENTER_PIN, REQUEST_NEW_PIN_FOR_CHANGE, REQUEST_ENTER_PIN_FOR_DISABLE, REQUEST_CONFIRM_PIN_AFTER_CHANGE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PinRequestCode {
    }
}
