/*
 * Settings screen for the app lock: a timeout list, an on/off checkbox and a four-digit PIN. The
 * real state lives behind LockScreenActivity's static accessors (timeout, enabled flag, PIN), and
 * the preference widgets are kept in step with it by hand. Turning the lock off requires the
 * current PIN. Turning it on with no stored PIN opens the PIN editor instead. A new PIN must be
 * typed again in a confirmation dialog before it is stored and locking is enabled. When locking is
 * on, the current PIN must be entered before the PIN editor opens. PinConfirmationDialog is the
 * shared masked numeric entry dialog, and each use subclasses it to supply OK and cancel actions.
 */
package com.meltarix.portal.k9ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.melletix.k9.R;
import com.melletix.k9.activity.K9PreferenceActivity;

public class LockingPrefs extends K9PreferenceActivity {
    private static final String PREFERENCE_LOCK_TIMEOUT = "lock_screen_timeout";
    private static final String PREFERENCE_LOCK_SCREEN = "lock_screen";
    private static final String PREFERENCE_LOCK_SCREEN_PIN = "lock_screen_pin";
    /**
     * The length check on a new PIN uses this constant, but both input filters use a literal 4, so
     * they must be changed together.
     */
    private static final int PIN_LENGTH = 4;

    /**
     * Startet die LockingPrefs.
     *
     * @param context
     *            The context.
     */
    public static void actionPrefs(final Context context) {
        Intent intent = new Intent(context, LockingPrefs.class);
        context.startActivity(intent);
    }



    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.CustomThemeInverse);
        addPreferencesFromResource(R.xml.global_lock_prefs_1und1);

        // Set back button
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Search for the timeout preference and update value and summary.
        final ListPreference timeoutPreference = (ListPreference) findPreference(PREFERENCE_LOCK_TIMEOUT);
        // The value is loaded from LockScreenActivity's stored timeout rather than from the
        // preference's own value. getEntry then yields the matching label, or null if no entry
        // value equals that number.
        timeoutPreference.setValue(String.valueOf(LockScreenActivity.getTimeoutValue(this)));
        timeoutPreference.setSummary(timeoutPreference.getEntry());

        // On timeout change, update summary text.
        timeoutPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(final Preference preference, final Object newValue) {
                // Update value and summary
                timeoutPreference.setValue(newValue.toString());
                timeoutPreference.setSummary(timeoutPreference.getEntry());

                // Entry values must be integer strings, or parseInt throws NumberFormatException.
                ListPreference listPref = (ListPreference) findPreference(PREFERENCE_LOCK_TIMEOUT);
                LockScreenActivity.setTimeoutValue(LockingPrefs.this, Integer.parseInt(listPref.getValue()));
                return true;
            }
        });

        final CheckBoxPreference lockScreenPreferences = (CheckBoxPreference) findPreference(PREFERENCE_LOCK_SCREEN);
        final SmallScreenEditTextPreference_1und1 lockPin = (SmallScreenEditTextPreference_1und1) findPreference(PREFERENCE_LOCK_SCREEN_PIN);
        final CharSequence lockPinTitle = lockPin.getTitle();

        // update status
        lockScreenPreferences.setChecked(LockScreenActivity.isLockingEnabled(this));

        // enable / disable
        lockScreenPreferences.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                Boolean val = (Boolean)newValue;
                // ask the user for confirmation
                if (!val && LockScreenActivity.isLockingEnabled(LockingPrefs.this)) {
                    PinConfirmationDialog dialog = new PinConfirmationDialog(LockingPrefs.this, R.string.account_settings_lock_pin_confirm_title) {
                        @Override
                        void onOkButtonClicked(String pin) {
                            // On a match, locking is disabled and the PIN editor gets its
                            // first-time title again.
                            if (pin.equals((LockScreenActivity.getPin(LockingPrefs.this)))) {
                                LockScreenActivity.setLockingEnabled(LockingPrefs.this, false);
                                lockPin.setDialogTitle(R.string.account_settings_lock_pin_firsttime_title);
                            } else {
                                lockScreenPreferences.setChecked(true);
                                Toast.makeText(LockingPrefs.this, R.string.account_settings_lock_pin_confirm_wrong, Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        protected void onCancelButtonClicked() {
                            lockScreenPreferences.setChecked(true);
                        }
                    };
                    // A Back-key cancel goes to this listener, not to the cancel button handler,
                    // so the box is re-checked here too.
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface d) {
                            lockScreenPreferences.setChecked(true);
                        }
                    });
                    dialog.show();
                    return true;
                }
                // With no stored PIN (null or empty), the change is refused and the PIN editor
                // opens. The PIN change listener below checks the box only after a new PIN is
                // confirmed.
                String lockPinValue = LockScreenActivity.getPin(LockingPrefs.this);
                if ( lockPinValue == null || lockPinValue.length() <= 0) {
                    lockScreenPreferences.setChecked(false);
                    lockPin.setDialogTitle(R.string.account_settings_lock_pin_firsttime_title);
                    lockPin.show();
                    // we set the checkbox later
                    return false;
                }
                LockScreenActivity.setLockingEnabled(LockingPrefs.this, true);
                return true;
            }
         });
        // There is no way to tell the PIN and to decide what to do.
        lockPin.setText("");

        // If app is locked, ask what to do
        lockPin.setOnClickOverride(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
                // When locking is off, this returns false and asks for no PIN.
                if (!LockScreenActivity.isLockingEnabled(LockingPrefs.this)) {
                    return false;
                }
                // ask the user for confirmation
                PinConfirmationDialog dialog = new PinConfirmationDialog(LockingPrefs.this, R.string.account_settings_lock_pin_confirm_unlock_title) {
                    @Override
                    void onOkButtonClicked(String pin) {
                        // A wrong PIN only shows a toast; the editor stays closed, and there is no
                        // retry without clicking again.
                        if (pin.equals(LockScreenActivity.getPin(LockingPrefs.this))) {
                            lockPin.show();
                        } else {
                            Toast.makeText(LockingPrefs.this, R.string.account_settings_lock_pin_confirm_wrong, Toast.LENGTH_LONG).show();
                        }
                    }
                };
                dialog.show();
                return true;
            }
        });

        lockPin.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // The value is trimmed and must be exactly PIN_LENGTH characters, so "123" is
                // rejected with a toast. Every path returns false, so the preference never keeps
                // the typed value; only LockScreenActivity.setPin stores it, after confirmation.
                final String newPin = ((String)newValue).trim();
                if (newPin.length()!=PIN_LENGTH) {
                    Toast.makeText(LockingPrefs.this, R.string.account_settings_lock_pin_wronglength, Toast.LENGTH_LONG).show();
                    return false;
                }

                // dialog to confirm pin - On ok, store (if still the same)
                final PinConfirmationDialog dialog;
                dialog = new PinConfirmationDialog(LockingPrefs.this, R.string.account_settings_lock_pin_confirm_title) {
                    @Override
                    void onOkButtonClicked(String pin) {
                        // The confirmation text must equal the trimmed new PIN. On a match,
                        // locking is enabled, the PIN is stored, the box is checked and the
                        // editor's title becomes the regular label.
                        if (pin.equals(newPin)) {
                            // it's ok, store
                            LockScreenActivity.setLockingEnabled(LockingPrefs.this, true);
                            LockScreenActivity.setPin(LockingPrefs.this, newPin);
                            lockScreenPreferences.setChecked(true);
                            lockPin.setDialogTitle(R.string.account_settings_lock_pin_label);
                        } else {
                            Toast.makeText(LockingPrefs.this, R.string.account_settings_lock_pin_confirm_wrong, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    protected void onCancelButtonClicked() {
                        // Cancelling puts the stored PIN back into the editor and restores the
                        // title captured before the listeners were set.
                        lockPin.setText(LockScreenActivity.getPin(LockingPrefs.this));
                        lockPin.setTitle(lockPinTitle);
                    }
                };
                dialog.show();

                return false;
            }
        });

        // Hack to have password input type
        final EditText myEditText = lockPin.getEditText();
        // The listener accepts digits with no sign and allows a decimal point (second flag). The
        // filter caps input at four characters, and the password variation and transformation mask
        // what is typed.
        myEditText.setKeyListener(DigitsKeyListener.getInstance(false, true));
        final InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(4);
        myEditText.setFilters(FilterArray);
        myEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        myEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // IME_FLAG_NO_EXTRACT_UI keeps the keyboard's full-screen extract editor from showing.
        myEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    }

    @Override
    public boolean onMenuItemSelected(final int featureId, final MenuItem item) {
        // The home/up item closes the screen, and the event is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onMenuItemSelected(featureId, item);
      }

    /**
     * Dialog to confirm PIN
     *
     */
    private abstract class PinConfirmationDialog extends AlertDialog {
        /**
         * Builds the entry field with the same restrictions as the PIN editor. The field is
         * captured by the OK listener, which reads its text untrimmed at click time and passes it
         * to onOkButtonClicked.
         */
        protected PinConfirmationDialog(Context context,int titleId) {
            super(context);
            setTitle(titleId);

            final EditText input = new EditText(context);

            final InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(4);
            input.setFilters(FilterArray);

            input.setKeyListener(DigitsKeyListener.getInstance(false, true));
            input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            input.setTransformationMethod(PasswordTransformationMethod.getInstance());
            input.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

            setView(input);

            // On OK button pressed
            setButton(context.getString(R.string.okay_action), new OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    onOkButtonClicked(input.getText().toString());
                }
            });

            // On Cancel button pressed
            setButton2(context.getString(R.string.cancel_action), new OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    onCancelButtonClicked();
                }
            });
        }

        /**
         * Method to be overridden for OK button actions
         * @param pin
         */
        abstract void onOkButtonClicked(String pin);

        /**
         * Method to be overridden for Cancel button actions
         */
        protected void onCancelButtonClicked() {}
    }

}
