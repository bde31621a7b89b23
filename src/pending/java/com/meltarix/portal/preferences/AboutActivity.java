/*
 * Hosts the about preferences in one screen with a toolbar: onCreate inflates the layout, binds
 * the container, enables up navigation and places an AboutPreferenceFragment into the container,
 * and the home item closes the activity.
 */
package com.meltarix.portal.preferences;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melletix.k9.R;
import com.meltarix.portal.ui.BaseActivity;

/**
 * Activity containing the "about" section.
 */

public class AboutActivity extends BaseActivity {

    @Bind(R.id.fragment_container)
    RelativeLayout container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar_withfragmentcontainer);
        // Binding has to follow setContentView, since the binder looks up fragment_container in
        // the inflated layout and fails when it is absent.
        ButterKnife.bind(this);
        setupToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The fragment is replaced on every onCreate, including after a rotation, so its version
        // click counter starts again at zero.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new AboutPreferenceFragment())
                .commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("screen_rotating", 5);
        super.onSaveInstanceState(outState);
    }

    @Override
    public String getScreenname() {
        return "about";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Every menu item is consumed, since true is returned whatever the id.
        return true;
    }
}
