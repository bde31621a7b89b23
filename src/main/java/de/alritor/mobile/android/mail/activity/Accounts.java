/*
 * Acts as a redirect: on creation the activity closes itself and launches HostActivity, so opening
 * it shows nothing of its own and lands on that screen.
 */
package de.alritor.mobile.android.mail.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meltarix.portal.ui.HostActivity;

public class Accounts extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() only schedules the close, so the startActivity call below still runs.
        finish();
        startActivity(new Intent(this, HostActivity.class));
    }
}
