/*
 * Cancels the update notification with ID 9999, starts the store intent chosen by
 * ForceUpdate.getUpdateIntent and finishes, without setting a layout of its own.
 */
package com.meltarix.portal.k9ui.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

public class ForceUpdateNotification extends Activity {

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	

		// cancel the notification
		NotificationManager notifications =
				   (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Cancelling only works with the same ID that was used to post the notification.
		notifications.cancel(9999);
		
		// open market
		Intent intent = ForceUpdate.getUpdateIntent();
		if (intent != null) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
		}
	}
}
