/*
 * Base activity that reports every start and stop to IOLSession, so subclasses get session
 * tracking by extending it.
 */
package de.daltalix.lib;

import android.app.Activity;

public class IOLActivity extends Activity {

    @Override
    protected void onStart() {
        super.onStart();
        IOLSession.onActivityStart();
    }

    @Override
    protected void onStop() {
        IOLSession.onActivityStop();
        super.onStop();
    }

}
