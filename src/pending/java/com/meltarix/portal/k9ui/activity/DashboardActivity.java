/*
 * Home screen activity. onCreate reports the dashboard section to the tracker and builds a
 * Navigator from a remote and a local configuration URI held in string resources. Each onResume
 * gives the navigator's layout a white background, shows it, and turns off the action bar's up
 * arrow.
 */
package com.meltarix.portal.k9ui.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import com.melletix.k9.R;
import com.melletix.k9.activity.K9Activity;
import com.meltarix.portal.android.lib.navigator.Navigator;
import com.meltarix.portal.k9ui.nedstat.Tracker;

public class DashboardActivity extends K9Activity {
    private Navigator navigator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callTracker(Tracker.SECTIONS.dashboard);

        // Setup Navigator.
        Uri remoteUri = Uri.parse(getString(R.string.navigator_remote_config));
        Uri localUri = Uri.parse(getString(R.string.navigator_local_config));
        // The navigator is created once per activity instance. onResume and getNavigator depend on
        // this assignment having run.
        this.navigator = new Navigator(this, remoteUri, localUri);
    }

    @Override
    protected void onResume() {
        super.onResume();
        navigator.getLayout().setBackgroundColor(Color.WHITE);
        navigator.show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    /**
     * Return Navigator object from main Activity.
     */
    public Navigator getNavigator(){
        return navigator;
    }
}
