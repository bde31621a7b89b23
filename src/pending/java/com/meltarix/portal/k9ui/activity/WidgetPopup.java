package com.meltarix.portal.k9ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.melletix.k9.K9;
import com.melletix.k9.Preferences;
import com.meltarix.portal.k9ui.appwidget.Provider;

import de.alritor.mobile.android.mail.R;

public class WidgetPopup extends Activity {

	private static final String PREF_POPUP_SHOWN = "shown.popup.widget";


	/**
	 * Returns true only when the dialog was actually displayed. The popup is held back until the
	 * second call, and it is never shown again once the status reaches 2.
	 */
	public static boolean showOnce(Context context) {
		SharedPreferences pref = Preferences.getPreferences(context).getPreferences();

		// Status:
		// 0 = not done
		// 1 = seen once, check on next start
		// 2 = popup shown or user already has a widget
		
		int status = pref.getInt(PREF_POPUP_SHOWN, 0);
		if (status > 1)
			// done
			return false;
		
		if (status == 0) {
			// First time we arrive here.
			// Do not tell the user, we just wait till the next start of the app.
			
			final SharedPreferences.Editor editor = pref.edit();
			K9.save(editor);
			editor.putInt(PREF_POPUP_SHOWN, 1);
			editor.commit();
			
			return false;
		}
		
		// A blank body string means this locale has no text, so nothing is shown and the status
		// stays at 1 for a later try.
		if ("".equals(context.getString(R.string.unifiedinbox_splash_body).trim())) {
			Log.e("k9", "UnifiedInboxPopup - no translation");
			return false;
		}

		try {
			AppWidgetManager wm = AppWidgetManager.getInstance(context);
			int [] i = wm.getAppWidgetIds(new ComponentName(context, Provider.class));
			
			if (i != null && i.length > 0) {
				// user has/had a widget on some of his Android home screens
				Log.e("k9", "UnifiedInboxPopup - user already has/had a widget");

				final SharedPreferences.Editor editor = pref.edit();
				K9.save(editor);
				editor.putInt(PREF_POPUP_SHOWN, 2);
				editor.commit();
				
				return false;
			}
		} catch (Exception e) {
			Log.e("k9", "UnifiedInboxPopup - cannot determine if the user has/had a widget", e);
		}

		// Inform the user by a popup.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.unifiedinbox_splash_title);
		builder.setMessage(R.string.unifiedinbox_splash_body);
		builder.setNegativeButton(R.string.okay_action, null);
		AlertDialog dia = builder.create();
		
		dia.show();

		
		final SharedPreferences.Editor editor = pref.edit();
		K9.save(editor);
		editor.putInt(PREF_POPUP_SHOWN, 2);
		editor.commit();
		
		return true;
	}
}
