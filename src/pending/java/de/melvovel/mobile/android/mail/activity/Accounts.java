/*
 * Activity that shows no screen of its own and at once hands over to the Accounts activity in
 * another package.
 */
package de.melvovel.mobile.android.mail.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Forwards to the {@link com.melletix.k9.activity.Accounts} class.
 *
 */
public class Accounts extends Activity
{
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // finish() only marks this activity to close, so the startActivity call after it still
        // runs.
        finish();
        startActivity(new Intent(this, com.melletix.k9.activity.Accounts.class));
    }
}
