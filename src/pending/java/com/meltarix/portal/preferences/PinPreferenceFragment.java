/*
 * Lock-screen settings screen with a timeout list, an on/off checkbox, a PIN-change entry and a
 * fingerprint switch. Stored values are read from and written to static LockScreenActivity
 * helpers. PIN flows are chains of PinDialogFragment instances shown in the child fragment
 * manager, and each result returns to onPinDialogDismissed. That method routes the result by
 * request code and may open the next dialog. Enabling runs NEW_PIN then CONFIRM_PIN. Changing runs
 * ENTER_PIN, NEW_PIN_FOR_CHANGE, then CONFIRM_PIN_AFTER_CHANGE. Disabling runs
 * ENTER_PIN_FOR_DISABLE. The first PIN of each pair is held in newPin between dialogs.
 */
package com.meltarix.portal.preferences;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceScreen;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.widget.TextView;

import com.melletix.k9.R;
import com.meltarix.portal.fingerprint.FingerPrintAuthenticator;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.k9ui.activity.LockScreenActivity;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;

import javax.inject.Inject;

public class PinPreferenceFragment extends PreferenceFragmentCompat implements PinDialogFragment.PinDialogCallback {

    private static final String PREFERENCE_LOCK_TIMEOUT = "lock_screen_timeout";
    private static final String PREFERENCE_LOCK_SCREEN = "lock_screen";
    private static final String PREFERENCE_LOCK_SCREEN_PIN = "lock_screen_pin";
    private static final String PREFERENCE_FINGERPRINT = "use_fingerprint";
    /**
     * Bundle key under which newPin is saved, so a pending confirmation survives recreation.
     */
    private static final String STATE_NEW_PIN = "state_new_pin";

    @Inject Tracker trackerHelper;
    @Inject Context context;

    private ListPreference timeoutPreference;
    private CheckBoxPreference chkEnableScreenLock;
    private SwitchPreferenceCompat useFingerPrintSwitch;

    /**
     * Set only after a PIN of full length is entered in a NEW step; until then it is null. The
     * confirm handlers compare against it.
     */
    private String newPin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before the init calls below, because they use context.
        ComponentProvider.getApplicationComponent().inject(this);
        if (savedInstanceState != null) {
            newPin = savedInstanceState.getString(STATE_NEW_PIN);
        }
        // Preferences are added here, which is why onCreatePreferences stays empty. The
        // findPreference casts below need these keys and types in that resource, or they yield
        // null or fail.
        addPreferencesFromResource(R.xml.global_lock_prefs);

        timeoutPreference = (ListPreference) findPreference(PREFERENCE_LOCK_TIMEOUT);
        chkEnableScreenLock = (CheckBoxPreference) findPreference(PREFERENCE_LOCK_SCREEN);
        PreferenceScreen editEnterLockPin = (PreferenceScreen) findPreference(PREFERENCE_LOCK_SCREEN_PIN);
        useFingerPrintSwitch = (SwitchPreferenceCompat) findPreference(PREFERENCE_FINGERPRINT);

        // Tapping the PIN entry starts the change flow by first asking for the current PIN.
        editEnterLockPin.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                PinDialogFragment dialogFragment = PinDialogFragment.newInstance(PinDialogFragment.REQUEST_ENTER_PIN);
                dialogFragment.show(getChildFragmentManager(), PinDialogFragment.TAG);
                return true;
            }
        });

        // Fingerprint setup runs after the checkbox is initialised because it reads
        // chkEnableScreenLock.isChecked().
        initTimeoutPreference();
        initEnableScreenLockCheckPreference();
        initFingerprintPreference();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_NEW_PIN, newPin);
    }

    /**
     * On API 23 and above, the switch is visible only with fingerprint support and enabled only
     * when a fingerprint is available and the lock is on. The summary tells which of these holds.
     * Below API 23 the switch is hidden.
     */
    protected void initFingerprintPreference() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerPrintAuthenticator fingerprintAuth = new FingerPrintAuthenticator(context);

            useFingerPrintSwitch.setVisible(fingerprintAuth.supportsFingerPrint());
            useFingerPrintSwitch.setEnabled(fingerprintAuth.fingerPrintAvailable() && chkEnableScreenLock.isChecked());
            useFingerPrintSwitch.setSummary(fingerprintAuth.fingerPrintAvailable() ?
                    R.string.lock_screen_setting_fingerprint_summary_enabled : R.string.lock_screen_setting_fingerprint_summary_disabled);

        } else {
            useFingerPrintSwitch.setVisible(false);
        }

    }

    /**
     * Used when the lock state changes to decide whether the fingerprint switch may be enabled. It
     * is false below API 23.
     */
    private boolean isFingerPrintAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && new FingerPrintAuthenticator(context).fingerPrintAvailable();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Intentionally unimplemented
    }

    private void initTimeoutPreference() {
        // The stored integer timeout is turned into a string to select the matching list entry,
        // and the entry's label becomes the summary.
        timeoutPreference.setValue(String.valueOf(LockScreenActivity.getTimeoutValue(context)));
        timeoutPreference.setSummary(timeoutPreference.getEntry());

        timeoutPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // The value is set before getEntry is read, so the summary shows the newly chosen
                // label. parseInt requires each list value to be an integer string.
                String summary = newValue.toString();
                timeoutPreference.setValue(summary);
                timeoutPreference.setSummary(timeoutPreference.getEntry());
                LockScreenActivity.setTimeoutValue(context, Integer.parseInt(timeoutPreference.getValue()));
                return true;
            }
        });
    }

    private void initEnableScreenLockCheckPreference() {
        chkEnableScreenLock.setChecked(LockScreenActivity.isLockingEnabled(context));

        chkEnableScreenLock.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Returning true in the disable branch lets the checkbox uncheck at once, and
                // processDisablePinRequest rechecks it on cancel or a wrong PIN. Returning false
                // in the other branch leaves the box unchanged until
                // processPositivButtonAndConfirmPin checks it. That other branch also runs when
                // the box is unchecked while storage says locking is off.
                Boolean checked = (Boolean) newValue;
                boolean rv = false;
                if (!checked && LockScreenActivity.isLockingEnabled(context)) {
                    //Lock is active -> ask for PIN before disabling
                    PinDialogFragment dialogFragment = PinDialogFragment.newInstance(PinDialogFragment.REQUEST_ENTER_PIN_FOR_DISABLE);
                    dialogFragment.show(getChildFragmentManager(), PinDialogFragment.TAG);
                    rv = true;
                } else {
                    //enable locking
                    PinDialogFragment dialogFragment = PinDialogFragment.newInstance(PinDialogFragment.REQUEST_NEW_PIN);
                    dialogFragment.show(getChildFragmentManager(), PinDialogFragment.TAG);
                }
                return rv;
            }
        });
    }

    @Override
    public void onPinDialogDismissed(boolean positiv, int requestCode, String enteredPin) {

        // The two enable steps act only on OK, so cancelling them does nothing and the box stays
        // as the change listener left it. The other handlers receive positiv and treat cancel
        // themselves.
        if (positiv && requestCode == PinDialogFragment.REQUEST_NEW_PIN) {
            processPositivButtonAndNewPin(enteredPin);
        } else if (positiv && requestCode == PinDialogFragment.REQUEST_CONFIRM_PIN) {
            processPositivButtonAndConfirmPin(enteredPin);
        } else if (requestCode == PinDialogFragment.REQUEST_ENTER_PIN_FOR_DISABLE) {
            processDisablePinRequest(positiv, enteredPin);
        } else if (requestCode == PinDialogFragment.REQUEST_ENTER_PIN) {
            processEnterPin(positiv, enteredPin);
        } else if (requestCode == PinDialogFragment.REQUEST_NEW_PIN_FOR_CHANGE) {
            processChangePinWithNewPin(positiv, enteredPin);
        } else if (requestCode == PinDialogFragment.REQUEST_CONFIRM_PIN_AFTER_CHANGE) {
            processChangePinAndConfirmPin(positiv, enteredPin);
        }
    }

    private void processChangePinAndConfirmPin(boolean positiv, String enteredPin) {
        if (positiv) {
            // newPin is set before this confirm dialog is shown and is kept in the saved instance
            // state, so it survives a recreation of the fragment in between.
            if (newPin.equals(enteredPin)) {
                LockScreenActivity.setPin(context, newPin);
            } else {
                showSnackbarWrongPin(R.string.account_settings_lock_pin_confirm_wrong);
            }
        }
    }

    /**
     * The filter caps input at four characters, so this equality rejects shorter entries. For
     * example, "12" shows the wrong-length message and the change flow ends without saving.
     */
    private void processChangePinWithNewPin(boolean positiv, String enteredPin) {
        if (positiv) {
            if (enteredPin.length() == PinDialogFragment.PIN_LENGTH) {
                newPin = enteredPin;
                PinDialogFragment dialogFragment = PinDialogFragment.newInstance(PinDialogFragment.REQUEST_CONFIRM_PIN_AFTER_CHANGE);
                dialogFragment.show(getChildFragmentManager(), PinDialogFragment.TAG);
            } else {
                //PIN was not long enough
                showSnackbarWrongPin(R.string.account_settings_lock_pin_wronglength);
            }
        }
    }

    /**
     * The typed text is compared with the stored PIN. Only an exact match moves on to asking for
     * the new PIN.
     */
    private void processEnterPin(boolean positiv, String enteredPin) {
        if (positiv) {
            String currentPin = LockScreenActivity.getPin(context);
            if (currentPin.equals(enteredPin)) {
                PinDialogFragment dialogFragment = PinDialogFragment.newInstance(PinDialogFragment.REQUEST_NEW_PIN_FOR_CHANGE);
                dialogFragment.show(getChildFragmentManager(), PinDialogFragment.TAG);
            } else {
                showSnackbarWrongPin(R.string.account_settings_lock_pin_wrong);
            }
        }
    }

    private void processDisablePinRequest(boolean positiv, String enteredPin) {
        // Only a matching PIN turns the lock off; both cancel and a wrong PIN put the checkbox back
        // on and enable the fingerprint switch only when a fingerprint is available.
        if (positiv && LockScreenActivity.getPin(context).equals(enteredPin)) {
            // Only the enabled flag is cleared here; the stored PIN is not touched.
            LockScreenActivity.setLockingEnabled(context, false);
            chkEnableScreenLock.setChecked(false);
            useFingerPrintSwitch.setEnabled(false);
        } else {
            if (!positiv) {
                //User canceled PIN entry, just keep status.
                chkEnableScreenLock.setChecked(true);
                useFingerPrintSwitch.setEnabled(isFingerPrintAvailable());
            } else {
                //PIN wrong -> abort
                chkEnableScreenLock.setChecked(true);
                useFingerPrintSwitch.setEnabled(isFingerPrintAvailable());

                showSnackbarWrongPin(R.string.account_settings_lock_pin_confirm_wrong);
            }

        }
    }

    private void processPositivButtonAndConfirmPin(String enteredPin) {
        // Only on a match are the flag and PIN stored and the box checked, since the change
        // listener returned false. On a mismatch nothing is stored, and the user must toggle the
        // box again to restart.
        if (newPin.equals(enteredPin)) {
            LockScreenActivity.setLockingEnabled(context, true);
            LockScreenActivity.setPin(context, newPin);
            chkEnableScreenLock.setChecked(true);
            useFingerPrintSwitch.setEnabled(isFingerPrintAvailable());

            trackerHelper.callTracker(TrackerSection.PIN_LOCK_ENABLED);
        } else {
            showSnackbarWrongPin(R.string.account_settings_lock_pin_confirm_wrong);
        }
    }

    /**
     * Entries shorter than PIN_LENGTH force the box off and disable the fingerprint switch, so
     * locking stays disabled.
     */
    private void processPositivButtonAndNewPin(String enteredPin) {
        if (enteredPin.length() == PinDialogFragment.PIN_LENGTH) {
            newPin = enteredPin;
            PinDialogFragment dialogFragment = PinDialogFragment.newInstance(PinDialogFragment.REQUEST_CONFIRM_PIN);
            dialogFragment.show(getChildFragmentManager(), PinDialogFragment.TAG);
        } else {
            //PIN was not long enough keep locking disabled
            chkEnableScreenLock.setChecked(false);
            useFingerPrintSwitch.setEnabled(false);

            showSnackbarWrongPin(R.string.account_settings_lock_pin_wronglength);
        }
    }

    /**
     * The snackbar is anchored to this fragment's view. Its text is turned white by looking up the
     * snackbar_text view inside the snackbar layout.
     */
    private void showSnackbarWrongPin(final int messageId) {
        final Snackbar snackbar = Snackbar.make(getView(), messageId, Snackbar.LENGTH_LONG);
        final TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.WHITE);
        snackbar.show();
    }

}
