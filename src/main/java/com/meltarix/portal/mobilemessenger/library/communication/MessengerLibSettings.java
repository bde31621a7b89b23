/*
 * Gives the host an explicit intent that opens the library's preferences activity from the given
 * context; nothing else is configured.
 */
package com.meltarix.portal.mobilemessenger.library.communication;

import android.content.Context;
import android.content.Intent;

import com.meltarix.portal.android.lib.moduleintegrator.module.Settings;
import com.meltarix.portal.mobilemessenger.library.ui.activities.LibPreferencesActivity;

public class MessengerLibSettings implements Settings {

	@Override
	public Intent getIntentToSettingsActivity(Context context) {
		return new Intent(context, LibPreferencesActivity.class);

	}
}
