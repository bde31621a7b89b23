/*
 * Holding screen shown while the REST migration runs. It hosts the migration fragment, sets
 * FLAG_SECURE unless the app allows screenshots, and listens on the default EventBus only between
 * onResume and onPause. When a migration-ended event arrives, it clears that sticky event,
 * launches the app's launcher activity and finishes itself. Back presses close it only when two of
 * them land within 20 seconds.
 */
package com.meltarix.portal.restmigration;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import android.text.format.DateUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.meltarix.portal.MailApplication;

import de.alritor.mobile.android.mail.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RestMigrationActivity extends AppCompatActivity {

    private EventBus eventBus = EventBus.getDefault();
    private long lastBackPressed = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withfragmentcontainer);
        if (!MailApplication.isScreenshotsEnabled()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setupToolbar();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, RestMigrationFragment.newInstance())
                .commit();
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
            actionBar.setTitle(getString(R.string.app_name));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    /**
     * Because the subscription is sticky, an ended event posted while the activity was paused is
     * delivered as soon as onResume registers again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RestMigrationEvent restMigrationEvent) {
        if (restMigrationEvent.getState() == RestMigrationEvent.MIGRATION_ENDED) {
            // Removing the sticky event stops a later registration from seeing the ended state
            // again and exiting at once.
            eventBus.removeStickyEvent(RestMigrationEvent.class);
            exitToMail();
        }
    }

    private void exitToMail() {
        PackageManager packageManager = getPackageManager();
        if (packageManager != null) {
            Intent intent = packageManager.getLaunchIntentForPackage(getPackageName());
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        long currentBackPressedTime = System.currentTimeMillis();
        // Example: the first press at t=0 compares against 0, so it shows the toast and stores t.
        // A second press at 15 s is under 20 s and runs the default back action. One at 25 s only
        // shows the toast again.
        if (currentBackPressedTime - lastBackPressed < 20 * DateUtils.SECOND_IN_MILLIS) {
            super.onBackPressed();
        } else {
            lastBackPressed = currentBackPressedTime;
            Toast.makeText(this, R.string.rest_migration_back_press_text, Toast.LENGTH_LONG).show();
        }
    }
}
