/*
 * Shows a debug drawer screen. onCreate injects dependencies, sets up the edge-to-edge window and
 * layout, and pads the debug view so it clears system bars and display cutouts. onPostCreate then
 * turns on the up button and fills the view with five modules. debugView and appSettingsModule are
 * both set in onCreate and read in onPostCreate, which relies on Android calling onCreate first.
 */
package com.meltarix.portal.android.onlinestorage.preferences.debugmenu;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.core.view.WindowInsetsCompat;

import com.meltarix.portal.android.lib.view.ViewExtension;
import com.meltarix.portal.android.onlinestorage.activity.BaseActivity;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.utils.extension.AmxEdgeToEdge;

import io.palaima.debugdrawer.commons.BuildModule;
import io.palaima.debugdrawer.commons.DeviceModule;
import io.palaima.debugdrawer.timber.TimberModule;
import io.palaima.debugdrawer.view.DebugView;

import java.util.Objects;

import javax.inject.Inject;

public class DebugViewerActivity extends BaseActivity {

    @Inject
    protected AppSettingsModule appSettingsModule;

    private DebugView debugView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before any layout work so appSettingsModule is set by the time
        // onPostCreate hands it to the debug view.
        ComponentProvider.getApplicationComponent().inject(this);

        EdgeToEdge.enable(this, AmxEdgeToEdge.brandedStatusBar(this));
        AmxEdgeToEdge.enableCompat(getWindow());

        setContentView(R.layout.cloud_activity_debugview);
        // Called after setContentView because it is given the id of a view in that layout.
        AmxEdgeToEdge.installCompatInsetsDispatch(this, R.id.root);

        debugView = findViewById(R.id.debug_view);
        // Bitwise OR merges the two inset type masks, so the padding listener reacts to system
        // bars and display cutouts together.
        int insetsTypes = WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout();
        ViewExtension.setPaddingInsetUpdateListener(debugView, insetsTypes);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        // The action bar is the layout's toolbar, set up by BaseActivity.onPostCreate; without one
        // this fails fast rather than failing later on a null.
        Objects.requireNonNull(actionBar);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Only appSettingsModule comes from injection; the other four modules are constructed here
        // each time onPostCreate runs.
        debugView.modules(
                appSettingsModule,
                new DeviceModule(),
                new BuildModule(),
                new AccountsInfoModule(),
                new TimberModule()
        );
    }
}
