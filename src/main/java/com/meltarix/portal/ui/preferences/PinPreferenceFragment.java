/*
 * Drives the app-lock settings screen: the lock timeout list, the enable-lock checkbox, the
 * change-PIN entry and the biometric switch all read from and write to PinLockManager. Enabling,
 * disabling and changing the PIN run as chains of PinDialogFragment dialogs. Each dialog reports
 * back through onPinDialogDismissed, which dispatches on the dialog type and may open the next
 * dialog in the chain. Each handler also keeps the checkbox state and the biometric switch's
 * enabled state in step with the outcome.
 */
package com.meltarix.portal.ui.preferences;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.google.android.material.snackbar.Snackbar;
import com.meltarix.portal.android.lib.view.ViewExtension;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.fingerprint.BiometricAuthenticator;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.mail.R;
import com.meltarix.portal.preferences.PinDialogFragment;
import com.meltarix.portal.ui.pinlock.PinLockManager;

import javax.inject.Inject;

/**
 * Fragment which handles the UI for the PIN lock.
 */
public class PinPreferenceFragment extends PreferenceFragmentCompat implements PinDialogFragment.PinDialogCallback {

    private static final String PREFERENCE_LOCK_TIMEOUT = "lock_screen_timeout";

    private static final String PREFERENCE_LOCK_SCREEN_PIN = "lock_screen_pin";

    private static final String PREFERENCE_LOCK_SCREEN = "lock_screen";

    private static final String KEY_NEW_PIN_FOR_RESTORE = "key_new_pin";

    private static final String PREFERENCE_BIOMETRIC = "use_fingerprint";

    private ListPreference timeoutPreference;

    @Inject
    PinLockManager pinLockManager;

    private CheckBoxPreference chkEnableScreenLock;

    /**
     * Candidate PIN from the first entry step (type 1 or 5), held until the confirmation step
     * (type 2 or 6) compares it with the second entry.
     */
    private String newPin;

    private BiometricAuthenticator biometricAuthenticator;

    private SwitchPreference useBiometricSwitch;

    @Inject
    Tracker trackerHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come before the init calls below, because they read pinLockManager.
        ComponentProvider.getApplicationComponent().inject(this);

        // Preferences are loaded here rather than in onCreatePreferences, and the findPreference
        // lookups that follow depend on this having run.
        addPreferencesFromResource(R.xml.global_lock_prefs);

        timeoutPreference = (ListPreference) findPreference(PREFERENCE_LOCK_TIMEOUT);
        chkEnableScreenLock = (CheckBoxPreference) findPreference(PREFERENCE_LOCK_SCREEN);
        PreferenceScreen pinPreference = (PreferenceScreen) findPreference(PREFERENCE_LOCK_SCREEN_PIN);
        useBiometricSwitch = findPreference(PREFERENCE_BIOMETRIC);

        // Needs an attached activity, and must be created before initBiometricPreference queries
        // it.
        biometricAuthenticator = new BiometricAuthenticator(requireActivity());

        if (pinPreference != null) {
            pinPreference.setOnPreferenceClickListener(clickedPreference -> {
                // 3: enter the current PIN before changing it
                DialogFragment dialog = PinDialogFragment.newInstance(3);
                dialog.show(getChildFragmentManager(), "PinDialogFragment");
                return true;
            });
        }

        // initEnableScreenLockCheckPreference must run before initBiometricPreference, because the
        // switch's enabled state reads the checkbox.
        initTimeoutPreference();
        initEnableScreenLockCheckPreference();
        initBiometricPreference();

        // Restores the candidate PIN so that a confirmation dialog shown again after recreation
        // still has something to compare against.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_NEW_PIN_FOR_RESTORE)) {
            newPin = savedInstanceState.getString(KEY_NEW_PIN_FOR_RESTORE);
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Preferences are added in onCreate
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // A null or empty candidate is not saved, so after restore the key is absent and newPin
        // stays null.
        if (!TextUtils.isEmpty(newPin)) {
            outState.putString(KEY_NEW_PIN_FOR_RESTORE, newPin);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        handleInsets();
    }

    private void handleInsets() {
        // Lets the list draw into the bottom padding that the inset listener adds, instead of
        // clipping the content at it.
        getListView().setClipToPadding(false);
        int typeMask = WindowInsetsCompat.Type.displayCutout() | WindowInsetsCompat.Type.systemBars();
        int sidesMask = ViewExtension.insetsSidesHorizontal() | ViewExtension.insetsSidesBottom();
        // Padding follows the system bar and display-cutout insets on the left, right and bottom
        // sides only.
        ViewExtension.setPaddingInsetUpdateListener(getListView(), typeMask, sidesMask);
    }


    /**
     * The switch is hidden when biometrics are unavailable and enabled only when they are
     * available and the lock is on. For example, if biometrics are available but the lock is off,
     * the switch is visible and disabled, and it shows the enabled summary.
     */
    public void initBiometricPreference() {
        boolean useFingerprintSupported = isBiometricAuthenticationPossible();
        useBiometricSwitch.setVisible(useFingerprintSupported);
        useBiometricSwitch.setEnabled(useFingerprintSupported && chkEnableScreenLock.isChecked());
        useBiometricSwitch.setSummary(
                useFingerprintSupported ? R.string.lock_screen_setting_fingerprint_summary_enabled :
                        R.string.lock_screen_setting_fingerprint_summary_disabled);
    }

    private void initTimeoutPreference() {
        // The stored delay integer is shown as the list's string value, and the matching entry
        // label becomes the summary.
        timeoutPreference.setValue(String.valueOf(pinLockManager.getLockDelay()));
        timeoutPreference.setSummary(timeoutPreference.getEntry());
        timeoutPreference.setOnPreferenceChangeListener((preference, newValue) -> {
            String selected = newValue.toString();
            timeoutPreference.setValue(selected);
            timeoutPreference.setSummary(timeoutPreference.getEntry());

            // The value is parsed back to an int, so every entry value in the list must be an
            // integer string.
            pinLockManager.setLockDelay(Integer.parseInt(timeoutPreference.getValue()));
            return true;
        });
    }

    private void initEnableScreenLockCheckPreference() {
        // The checkbox starts out mirroring the manager's locking state.
        chkEnableScreenLock.setChecked(pinLockManager.isLockingEnabled());
        chkEnableScreenLock.setOnPreferenceChangeListener((preference, newValue) -> {
            boolean isChecked = (Boolean) newValue;

            DialogFragment dialog;
            boolean taskExecuted;
            // Unchecking while locking is on returns true, so the box shows unchecked at once, and
            // processDisablePinRequest re-checks it on cancel or on a wrong PIN. Every other
            // change opens the new-PIN dialog and returns false, so the box stays as it was until
            // processPositivButtonAndConfirmPin checks it after a matching confirmation.
            if (!isChecked && pinLockManager.isLockingEnabled()) {
                // 4: confirm disabling with the current PIN
                dialog = PinDialogFragment.newInstance(4);
                taskExecuted = true;
            } else {
                // 1: enter a new PIN
                dialog = PinDialogFragment.newInstance(1);
                taskExecuted = false;
            }
            dialog.show(getChildFragmentManager(), "PinDialogFragment");
            return taskExecuted;
        });
    }

    /**
     * Types 1 and 2 act only on the positive button, so cancelling either changes nothing. Types 3
     * to 6 receive the button flag and handle cancel themselves.
     */
    @Override
    public void onPinDialogDismissed(boolean positiveButton, int dialogType, String enteredPin) {

        if (positiveButton && dialogType == 1) {
            processPositiveButtonAndNewPin(enteredPin);
        } else if (positiveButton && dialogType == 2) {
            processPositivButtonAndConfirmPin(enteredPin);
        } else if (dialogType == 4) {
            processDisablePinRequest(positiveButton, enteredPin);
        } else if (dialogType == 3) {
            processEnterPin(positiveButton, enteredPin);
        } else if (dialogType == 5) {
            processChangePinWithNewPin(positiveButton, enteredPin);
        } else if (dialogType == 6) {
            processChangePinAndConfirmPin(positiveButton, enteredPin);
        }
    }

    /**
     * A matching second entry replaces the stored PIN. A mismatch or a cancel keeps the old PIN,
     * and the locking flag is never touched here.
     */
    private void processChangePinAndConfirmPin(boolean positiveButton, String enteredPin) {
        if (positiveButton) {
            if (newPin.equals(enteredPin)) {
                pinLockManager.setPin(newPin);
            } else {
                showSnackbarWrongPin(R.string.account_settings_lock_pin_confirm_wrong);
            }
        }
    }

    private void processChangePinWithNewPin(boolean positiveButton, String enteredPin) {
        if (positiveButton) {
            // The PIN must be exactly four characters, so "123" or "12345" is rejected with a
            // snackbar and the change flow ends.
            if (enteredPin != null && enteredPin.length() == 4) {
                newPin = enteredPin;
                // 6: confirm the new PIN while changing it
                DialogFragment dialog = PinDialogFragment
                        .newInstance(6);
                dialog.show(getChildFragmentManager(), "PinDialogFragment");
            } else {
                showSnackbarWrongPin(R.string.account_settings_lock_pin_wrong_length);
            }
        }
    }

    private void processEnterPin(boolean positiveButton, String enteredPin) {
        if (positiveButton) {
            // The stored PIN must match before the new-PIN dialog opens. A mismatch ends the flow
            // with a snackbar.
            if (pinLockManager.getPin().equals(enteredPin)) {
                // 5: enter the new PIN while changing it
                DialogFragment dialog = PinDialogFragment
                        .newInstance(5);
                dialog.show(getChildFragmentManager(), "PinDialogFragment");
            } else {
                showSnackbarWrongPin(R.string.account_settings_lock_pin_wrong);
            }
        }
    }

    private void processDisablePinRequest(boolean positiveButton, String enteredPin) {
        // Positive with a matching PIN turns locking off and disables the switch. Cancel, or
        // positive with a wrong PIN, re-checks the box the listener had already cleared, and a
        // wrong PIN also shows a snackbar.
        if (positiveButton && pinLockManager.getPin().equals(enteredPin)) {
            pinLockManager.setLockingEnabled(false);
            chkEnableScreenLock.setChecked(false);
            useBiometricSwitch.setEnabled(false);
        } else if (!positiveButton) {
            chkEnableScreenLock.setChecked(true);
            useBiometricSwitch.setEnabled(isBiometricAuthenticationPossible());
        } else {
            chkEnableScreenLock.setChecked(true);
            useBiometricSwitch.setEnabled(isBiometricAuthenticationPossible());
            showSnackbarWrongPin(R.string.account_settings_lock_pin_confirm_wrong);
        }
    }

    private void processPositivButtonAndConfirmPin(String enteredPin) {
        // On a match, locking is enabled and the PIN stored before the box is checked. On a
        // mismatch the box stays unchecked and locking is unchanged.
        if (newPin.equals(enteredPin)) {
            pinLockManager.setLockingEnabled(true);
            pinLockManager.setPin(newPin);
            chkEnableScreenLock.setChecked(true);
            useBiometricSwitch.setEnabled(isBiometricAuthenticationPossible());
        } else {
            showSnackbarWrongPin(R.string.account_settings_lock_pin_confirm_wrong);
        }
    }

    private boolean isBiometricAuthenticationPossible() {
        return biometricAuthenticator.canUseBiometricAuthentication();
    }

    private void processPositiveButtonAndNewPin(String enteredPin) {
        if (enteredPin != null && enteredPin.length() == 4) {
            newPin = enteredPin;
            // 2: confirm the new PIN
            DialogFragment dialog = PinDialogFragment.newInstance(2);
            dialog.show(getChildFragmentManager(), "PinDialogFragment");
        } else {
            // The box stays unchecked and the switch disabled, since no PIN was accepted.
            chkEnableScreenLock.setChecked(false);
            useBiometricSwitch.setEnabled(false);
            showSnackbarWrongPin(R.string.account_settings_lock_pin_wrong_length);
        }
    }

    private void showSnackbarWrongPin(int messageId) {
        // Anchored to the fragment's root view, which requireView throws without. The message text
        // is forced to white.
        Snackbar snackbar = Snackbar.make(requireView(), messageId, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        TextView textView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }
}
