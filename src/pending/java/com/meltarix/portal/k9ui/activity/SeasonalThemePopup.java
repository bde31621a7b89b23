/*
 * Shows a one-time seasonal theme dialog and holds static helpers that switch the app-wide K9
 * theme between this season's resources and the default ones. The dialog's OK handler records that
 * the popup was shown, then turns the theme on or off depending on the checkbox. The enable and
 * disable helpers change three K9 theme settings and write them to shared preferences through
 * K9.save. isInSeason tests the current time against a fixed start and end instant, and show
 * disables the theme and records that the season's end was seen.
 */
package com.meltarix.portal.k9ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melletix.k9.K9;
import com.melletix.k9.Preferences;
import com.melletix.k9.activity.Accounts;

import de.alritor.mobile.android.mail.R;

import java.util.GregorianCalendar;

public class SeasonalThemePopup extends Activity {

	/**
	 * The two preference keys below both take this suffix, so each season gets its own flags.
	 */
	private static final String SEASON = "2011_easter";

	// ATT: this time for start and end is based on the timezone of the user - not the server's one
    private static final long SEASON_START = new GregorianCalendar(2011, 3, 14).getTimeInMillis();
    /**
     * Both instants are midnight at the start of the given day, so most of the end day falls
     * outside the season.
     */
    private static final long SEASON_END = new GregorianCalendar(2011, 3, 30).getTimeInMillis();
	
    private static final String PREF_SEASONALTHEME_POPUP_SHOWN = "shown.popup." + SEASON;
    
	private static final String PREF_SEASONALTHEME_IS_OVER_DETECTED_ONCE = "ended.once." + SEASON;
    
    private static final int RESOURCE_TITLETHEME = R.layout.customtitle_1und1_easter;
	private static final int RESOURCE_DIALOGTITLETHEME = R.layout.customdialogtitle_1und1_easter;
    private static final int RESOURCE_THEME = R.style.CustomThemeEaster;
    private static final int RESOURCE_MENUDRAWABLE = R.drawable.grass_1und1_easter;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to be requested before setContentView; its result decides whether the custom
        // title layout and text are applied further down.
        boolean custom = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setTheme(RESOURCE_THEME);
        
    	getWindow().setBackgroundDrawableResource(R.drawable.popup_full_bright_1und1);
        setContentView(R.layout.seasonal_theme_popup_1und1);
        if (custom) {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, RESOURCE_DIALOGTITLETHEME);
        }
        
        // title
        setTitle(R.string.account_settings_eastertheme_title);
        if (custom) {
			TextView title = (TextView) findViewById(com.melletix.k9.R.id.customTitle);
			title.setText(R.string.account_settings_eastertheme_title);
		}
        
        findViewById(com.melletix.k9.R.id.ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences prefs = Preferences.getPreferences(SeasonalThemePopup.this).getPreferences();
				final SharedPreferences.Editor editor = prefs.edit();
				// The shown flag is committed before the theme change, so a click on OK always
				// marks the popup as seen, whether or not the box is checked.
				editor.putBoolean(PREF_SEASONALTHEME_POPUP_SHOWN, true);
				editor.commit();
				
				CheckBox c = (CheckBox) findViewById(com.melletix.k9.R.id.enable_theme);
				if (c.isChecked()) {
					enableSeasonalTheme(SeasonalThemePopup.this);
				} else {
					disableSeasonalTheme(SeasonalThemePopup.this);
				}
				// Opens the accounts screen so the new theme can take effect, then closes this
				// dialog.
				Accounts.actionLaunch(SeasonalThemePopup.this);
				finish();
			}
		});
        // Cancel closes the dialog without setting the shown flag.
        findViewById(com.melletix.k9.R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        
        // hide the link and lottery views
        findViewById(com.melletix.k9.R.id.link).setVisibility(View.GONE);
        findViewById(com.melletix.k9.R.id.lottery).setVisibility(View.GONE);
    }

    
	public static boolean isSeasonalThemeEnabled() {
		// Compares the current K9 theme id with this season's style.
		return (K9.getK9Theme() == RESOURCE_THEME);
	}
	
	public static boolean isInSeason() {
		// Both bounds are inclusive: a time exactly equal to SEASON_START or SEASON_END counts as
		// in season.
		return !(System.currentTimeMillis() > SEASON_END) && !(System.currentTimeMillis() < SEASON_START);
	}

	public static void show(Context aContext) {
		SharedPreferences prefs = Preferences.getPreferences(aContext).getPreferences();
		// Logs the current time and SEASON_END before it resets the theme and stores the
		// ended-once flag.
		Log.e("k9", "SeasonalPopup - season has ended now="+System.currentTimeMillis()+" SEASON_END="+SEASON_END);
		disableSeasonalTheme(aContext);
		
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(PREF_SEASONALTHEME_IS_OVER_DETECTED_ONCE, true);
		editor.commit();
	}

	public static void disableSeasonalTheme(Context aContext) {
        // restore the default theme
        K9.setK9ThemeMenuDrawable(-1);
        K9.setK9Theme(R.style.CustomTheme);
        K9.setK9TitleTheme(R.layout.customtitle);

    	SharedPreferences prefs = Preferences.getPreferences(aContext).getPreferences();
		final SharedPreferences.Editor editor = prefs.edit();
		// The changed K9 settings are copied into this editor, and the commit on the next line
		// stores them.
		K9.save(editor);
		editor.commit();
    }
	
	public static void enableSeasonalTheme(Context aContext) {
        K9.setK9ThemeMenuDrawable(RESOURCE_MENUDRAWABLE);
        K9.setK9Theme(RESOURCE_THEME);
        K9.setK9TitleTheme(RESOURCE_TITLETHEME);
		
    	SharedPreferences prefs = Preferences.getPreferences(aContext).getPreferences();
		final SharedPreferences.Editor editor = prefs.edit();
		K9.save(editor);
		editor.commit();
    }
}
