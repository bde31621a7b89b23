/*
 * Shows a dialog that adds, changes or removes the four-character PIN lock, depending on the mode
 * passed to createInstance. onCreateDialog injects dependencies, reads the mode, hides whichever
 * field that mode does not need, and routes both layout buttons to onClick. Confirm runs
 * updatePinAfterValidation, which checks the old PIN against PinlockStore and the new PIN's
 * length. It then writes the change through PinlockStore and FileModule, dismisses the dialog, and
 * reports the outcome to the parent fragment manager under the "pin_dialog_result" key. The text
 * watchers clear a field's error as soon as the user edits that field.
 */
package com.meltarix.portal.android.onlinestorage.preferences;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.modules.FileModule;
import com.meltarix.portal.android.onlinestorage.utils.ui.CloudSnackbar;
import com.meltarix.portal.android.onlinestorage.utils.ui.StyledToast;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Pin dialog fragment for setting, changing and removing pin.
 */
public class PinDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = "pin";

    /**
     * Sentinel passed to showError to clear the error instead of setting a message.
     */
    private static final int NO_ERROR = -1;
    /**
     * Mode values are stored in the arguments bundle. Any other value logs an error, leaves both
     * fields visible, and makes confirm do nothing.
     */
    public static final int MODE_REMOVE_PIN = 0;
    public static final int MODE_CHANGE_PIN = 1;
    public static final int MODE_ADD_PIN = 2;

    private static final String ARG_MODE = "mode";

    @Inject
    PinlockStore pinlockStore;
    @Inject
    FileModule fileModule;
    @Inject
    CloudSnackbar snackBar;

    private EditText oldPin;
    private EditText newPin;
    private TextInputLayout oldPinContainer;
    private TextInputLayout newPinContainer;
    private int mMode;

    /**
     * The mode travels in the arguments so it survives fragment recreation. requireArguments in
     * onCreateDialog throws if the fragment was built without this method.
     */
    public static PinDialogFragment createInstance(int mode) {
        Bundle args = new Bundle();
        args.putInt(ARG_MODE, mode);
        PinDialogFragment fragment = new PinDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Injection happens here, so pinlockStore and fileModule stay null until the dialog has
        // been created.
        ComponentProvider.getApplicationComponent().inject(this);

        Bundle args = requireArguments();
        mMode = args.getInt(ARG_MODE);

        // A null root is passed because the dialog builder attaches the view itself.
        View layout = getLayoutInflater().inflate(R.layout.cloud_dialog_pin_preference, null);

        oldPin = layout.findViewById(R.id.old_pin_field);
        oldPinContainer = layout.findViewById(R.id.old_pin_container);
        newPin = layout.findViewById(R.id.new_pin_field);
        newPinContainer = layout.findViewById(R.id.new_pin_container);
        // Each watcher clears only the error of the container it was given.
        oldPin.addTextChangedListener(new PinTextWatcher(oldPinContainer));
        newPin.addTextChangedListener(new PinTextWatcher(newPinContainer));

        // Remove hides the new-PIN field, add hides the old-PIN field, and change shows both.
        switch (mMode) {
            case MODE_REMOVE_PIN:
                newPin.setVisibility(View.GONE);
                newPinContainer.setVisibility(View.GONE);
                break;
            case MODE_CHANGE_PIN:
                break;
            case MODE_ADD_PIN:
                oldPin.setVisibility(View.GONE);
                oldPinContainer.setVisibility(View.GONE);
                break;
            default:
                Timber.e("Unexpected default mode: %d", mMode);
        }

        // These are layout views rather than builder buttons, so the dialog does not close on its
        // own and stays open when validation fails.
        layout.findViewById(R.id.pin_dialog_confirm).setOnClickListener(this);
        layout.findViewById(R.id.pin_dialog_close).setOnClickListener(this);

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
        builder.setView(layout);

        // The background drawable is resolved through a theme overlay context, so the overlay's
        // corner size applies.
        builder.setBackground(AppCompatResources.getDrawable(new ContextThemeWrapper(
                        requireContext(),
                        R.style.Cloud_ThemeOverlay_CornerSize),
                R.drawable.cloud_backup_dialog_background));

        return builder.create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling by back press or an outside tap reports pin_set_success as false, even in
        // remove mode.
        notifyPinSetResult(false);
    }

    /**
     * Errors always go to oldPinContainer because only the old PIN is ever compared.
     * TextUtils.equals treats two nulls as equal.
     */
    private boolean checkPinMatches(CharSequence pin, CharSequence expected, int errorTextId) {
        if (TextUtils.equals(pin, expected)) {
            return true;
        }
        showError(errorTextId, oldPinContainer);
        return false;
    }

    private boolean checkPinLength(CharSequence pin, int errorTextId) {
        // Requires exactly four characters. For example, both "123" and "12345" fail, and both
        // show the too-short message.
        if (pin.length() != 4) {
            showError(errorTextId, newPinContainer);
            return false;
        }
        return true;
    }

    private void showError(int errorTextRes, TextInputLayout pinContainer) {
        if (errorTextRes != NO_ERROR) {
            pinContainer.setError(getString(errorTextRes));
        } else {
            pinContainer.setError(null); // Remove error
        }
    }

    private void notifyPinSetResult(boolean pinSet) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("pin_set_success", pinSet);
        // This shares a request key with notifyPinRemovedResult, so the listener tells the
        // outcomes apart by the bundle key.
        getParentFragmentManager().setFragmentResult("pin_dialog_result", bundle);
    }

    private void notifyPinRemovedResult(boolean pinRemoved) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("pin_removed_success", pinRemoved);
        getParentFragmentManager().setFragmentResult("pin_dialog_result", bundle);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.pin_dialog_close) {
            notifyPinSetResult(false);
            dismiss();
        } else if (id == R.id.pin_dialog_confirm) {
            updatePinAfterValidation();
        } else {
            Timber.e("Unsupported element clicked");
        }
    }

    private void updatePinAfterValidation() {
        switch (mMode) {
            // The old PIN must match before locking is turned off. A mismatch leaves the dialog
            // open with an error.
            case MODE_REMOVE_PIN:
                if (oldPinIsCorrect()) {
                    disablePin();
                    dismiss();
                    notifyPinRemovedResult(true);
                }
                break;
            // The new PIN's length is checked only after the old PIN matches, so at most one field
            // shows an error at a time.
            case MODE_CHANGE_PIN:
                if (oldPinIsCorrect()) {
                    setPin();
                }
                break;
            case MODE_ADD_PIN:
                // Adding skips the old-PIN check because oldPin is hidden in this mode.
                setPin();
                break;
            default:
                Timber.e("updatePinAfterValidation unknown mode: %d", mMode);
        }
    }

    private void setPin() {
        // For example, entering "1234" passes, then the PIN is stored, the dialog closes, and
        // pin_set_success is reported as true.
        if (checkPinLength(newPin.getText(), R.string.cloud_settings_pin_dialog_error_pin_too_short)) {
            setPin(newPin.getText());
            dismiss();
            notifyPinSetResult(true);
        }
    }

    private boolean oldPinIsCorrect() {
        return checkPinMatches(oldPin.getText(), pinlockStore.getPin(), R.string.cloud_settings_pin_dialog_error_old_pin_wrong);
    }

    private void disablePin() {
        // The store is deactivated before FileModule is told, which is the reverse of the order
        // used in setPin(CharSequence).
        pinlockStore.deactivateLocking();
        fileModule.onPinLockingConfigured(false);
    }

    private void setPin(CharSequence pin) {
        // FileModule is told about locking before the store activates it with the new PIN.
        fileModule.onPinLockingConfigured(true);
        pinlockStore.activateLocking(pin.toString());
        StyledToast.make(requireActivity(),
                R.string.cloud_settings_pin_changed_toast,
                1).show();
    }

    /**
     * An inner (non-static) class, because afterTextChanged calls the fragment's showError.
     */
    public class PinTextWatcher implements TextWatcher {

        TextInputLayout pinContainer;

        public PinTextWatcher(TextInputLayout pinContainer) {
            this.pinContainer = pinContainer;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            // Nothing
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Nothing
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Any edit clears the container's error, whatever the new text is.
            showError(NO_ERROR, pinContainer);
        }
    }
}
