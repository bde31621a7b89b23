/*
 * Shows GeneralSettingsFragment inside a container layout that is drawn edge to edge, with a debug
 * drawer attached. onCreate injects dependencies, sets the layout and back handling, and adds the
 * fragment only when no rotation marker was saved. onSaveInstanceState writes that marker so a
 * recreated activity leaves fragment restoration to the fragment manager. onPostCreate installs an
 * insets listener that removes the top inset. Back closes the open drawer first, otherwise it
 * finishes the activity; the home button always finishes it.
 */
package com.meltarix.portal.ui.preferences;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.meltarix.portal.android.mail.commons.util.DayAndNightModeHelper;
import com.meltarix.portal.android.mail.commons.util.extension.LooksEdgeToEdge;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.mail.R;

/**
 * General settings activity.
 */
public class GeneralSettingsActivity extends BaseMaterialSettingsActivity {
    /**
     * When the launching intent carries true under this key, the debug drawer opens as soon as it
     * is attached.
     */
    public static final String OPEN_DEBUG_DRAWER = "open_debug_drawer";

    private static final String ROTATION = "screen_rotating";

    /**
     * Bundle.getInt returns 0 for a missing key, so the non-zero 5 tells a bundle saved by
     * onSaveInstanceState apart from one without the marker.
     */
    private static final int ROTATION_VALUE = 5;

    Tracker tracker;

    DayAndNightModeHelper dayAndNightModeHelper;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields are already set when the
        // base class's onCreate runs.
        ComponentProvider.getApplicationComponent().inject(this);
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this, LooksEdgeToEdge.brandedStatusBar(this));

        setContentView(R.layout.activity_withfragmentcontainer);
        handleBackPress();

        setupToolbar();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final GeneralSettingsFragment frag = new GeneralSettingsFragment();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // After a rotation the fragment is restored by the fragment manager
        if (savedInstanceState != null) {
            final int value = savedInstanceState.getInt(ROTATION);
            // Example: a bundle from onSaveInstanceState holds 5, so no replace is made; a
            // non-null bundle without the key reads 0, so the fragment is added.
            if (value != ROTATION_VALUE) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, frag, "GeneralSettingsFragment.TAG")
                        .commit();
            }
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, frag, "GeneralSettingsFragment.TAG")
                    .commit();
        }

        LooksEdgeToEdge.updateNavBarContrastForOrientation(this);
        final boolean openDrawerOnLaunch = getIntent() != null
                && getIntent().getBooleanExtra(OPEN_DEBUG_DRAWER, false);
        // Must follow setContentView, because the coordinator id is looked up in the inflated
        // layout.
        DebugDrawerController.INSTANCE.attach(this, R.id.withfragmentcontainer_coordinator,
                openDrawerOnLaunch);
    }


    private void handleBackPress() {
        // With this as lifecycle owner, the callback is removed when the activity is destroyed;
        // being enabled, it takes every back press.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                DebugDrawerController drawerController = DebugDrawerController.INSTANCE;
                if (drawerController.isDrawerOpen()) {
                    drawerController.closeDrawer();
                    return;
                }
                finish();
            }
        });
    }

    @Override
    public void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has set the content view, so findViewById can resolve the
        // coordinator.
        consumeTopInset();
    }

    private void consumeTopInset() {
        View coordinatorView = findViewById(R.id.withfragmentcontainer_coordinator);
        // Example: a status bar 24 px tall and no cutout gives the coordinator no top padding, and
        // the insets passed on to children carry a top of 0.
        ViewCompat.setOnApplyWindowInsetsListener(coordinatorView, (v, windowInsets) -> {
            Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets displayCutout = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout());

            v.setPadding(displayCutout.left, 0, displayCutout.right, displayCutout.bottom);

            return new WindowInsetsCompat.Builder(windowInsets)
                .setInsets(WindowInsetsCompat.Type.systemBars(),
                     Insets.of(systemBars.left, 0, systemBars.right, systemBars.bottom))
                .setInsets(WindowInsetsCompat.Type.displayCutout(),
                     Insets.of(displayCutout.left, 0, displayCutout.right, displayCutout.bottom))
                .build();
        });
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // The marker is written before super so it is part of every saved state this activity
        // produces.
        outState.putInt(ROTATION, ROTATION_VALUE);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The base result is ignored and true is returned for every item, so each item counts as
        // handled here.
        super.onOptionsItemSelected(item);

        final int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }

        return true;
    }

    @Override
    public String getScreenName() {
        return "general_settings";
    }

}
