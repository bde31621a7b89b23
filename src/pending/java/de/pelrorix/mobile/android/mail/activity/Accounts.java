/*
 * Activity that finishes at once and starts the Accounts activity of another package, so any
 * launch of this class lands there.
 */
package de.pelrorix.mobile.android.mail.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Accounts extends Activity {
	@Override
	public void onCreate(final Bundle icicle) {
		super.onCreate(icicle);
		
		finish();
		
		Intent i = new Intent(this, com.melletix.k9.activity.Accounts.class);
		startActivity(i);
	}

}
