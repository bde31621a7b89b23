/*
 * Preference screen for lock-screen privacy and quiet hours. onCreate builds the screen from XML
 * and fills each preference from K9's static settings; saveSettings copies the widget states back
 * into K9 and persists them through a SharedPreferences editor. Saving happens only when the Back
 * key is pressed, in onKeyDown.
 */
package com.meltarix.portal.k9ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.view.KeyEvent;

import com.melletix.k9.K9;
import com.melletix.k9.Preferences;
import com.melletix.k9.activity.Accounts;
import com.melletix.k9.activity.K9PreferenceActivity;
import com.melletix.k9.preferences.TimePickerPreference;

import de.alritor.mobile.android.mail.R;

public class GlobalNotificationPrefs extends K9PreferenceActivity {

	private static final String PREFERENCE_PRIVACY_MODE = "privacy_mode";
	private static final String PREFERENCE_QUIET_TIME_ENABLED = "quiet_time_enabled";
	private static final String PREFERENCE_QUIET_TIME_STARTS = "quiet_time_starts";
	private static final String PREFERENCE_QUIET_TIME_ENDS = "quiet_time_ends";

    public static void actionPrefs(Context context) {
        Intent i = new Intent(context, GlobalNotificationPrefs.class);
        context.startActivity(i);
    }
    private CheckBoxPreference mPrivacyMode;
    private CheckBoxPreference mQuietTimeEnabled;
    private TimePickerPreference mQuietTimeStarts;
    private TimePickerPreference mQuietTimeEnds;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The theme is set before the preferences are inflated so that they are drawn with it.
        setTheme(R.style.CustomThemeInverse);

        addPreferencesFromResource(R.xml.global_notification_prefs_1und1);
        
        mPrivacyMode = (CheckBoxPreference) findPreference(PREFERENCE_PRIVACY_MODE);
        mPrivacyMode.setChecked(K9.keyguardPrivacy());
        
        mQuietTimeEnabled = (CheckBoxPreference) findPreference(PREFERENCE_QUIET_TIME_ENABLED);
        mQuietTimeEnabled.setChecked(K9.getQuietTimeEnabled());
        
        mQuietTimeStarts = (TimePickerPreference) findPreference(PREFERENCE_QUIET_TIME_STARTS);
        // The default value and the summary both come from K9's stored time string, which format
        // turns into the displayed text.
        mQuietTimeStarts.setDefaultValue(K9.getQuietTimeStarts());
        mQuietTimeStarts.setSummary(mQuietTimeStarts.format(K9.getQuietTimeStarts()));
        mQuietTimeStarts.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
        	public boolean onPreferenceChange(Preference preference, Object newValue) {
				String time = (String) newValue;
				mQuietTimeStarts.setSummary(mQuietTimeStarts.format(time));
				// Returning false tells the framework not to store newValue itself; the new time
				// is shown only through the summary, which is updated here by hand.
				return false;
			}
        	
        });
        
        mQuietTimeEnds = (TimePickerPreference) findPreference(PREFERENCE_QUIET_TIME_ENDS);
        mQuietTimeEnds.setSummary(mQuietTimeStarts.format(K9.getQuietTimeEnds()));
        mQuietTimeEnds.setDefaultValue(K9.getQuietTimeEnds());
        mQuietTimeEnds.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
        	public boolean onPreferenceChange(Preference preference, Object newValue) {
				String time = (String) newValue;
				mQuietTimeEnds.setSummary(mQuietTimeStarts.format(time));
				return false;
			}
        	
        });
        
    }

    /**
     * Copies all four settings into K9 first, then K9.save fills the editor, and commit writes it
     * to storage synchronously.
     */
    private void saveSettings() {
        SharedPreferences storage = Preferences.getPreferences(this).getPreferences();
        
        K9.setKeyguardPrivacy(mPrivacyMode.isChecked());
        K9.setQuietTimeEnabled(mQuietTimeEnabled.isChecked());
        K9.setQuietTimeStarts(mQuietTimeStarts.getTime());
        K9.setQuietTimeEnds(mQuietTimeEnds.getTime());
        		
    	SharedPreferences.Editor editor = storage.edit();
        K9.save(editor);
        editor.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveSettings();
            // When K9.manageBack is true, Back opens the account list and the key is consumed;
            // otherwise the default Back handling closes the screen after saving.
            if (K9.manageBack()) {
                Accounts.listAccounts(this);
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    
}
