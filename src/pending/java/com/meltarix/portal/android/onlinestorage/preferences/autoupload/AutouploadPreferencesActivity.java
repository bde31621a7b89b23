/*
 * Shows the auto-upload settings screen by hosting the auto-upload preference fragment.
 * `getIntent` builds the launch intent and `onCreate` picks a campaign from the extras. It then
 * passes that campaign and an optional advertising id to the fragment's factory and puts the
 * fragment in the container under a fixed tag. `onActivityResult` finds the fragment again by that
 * same tag and attaches it to its presenter once more. The toolbar's up arrow is enabled in
 * `onPostCreate` and handled in `onOptionsItemSelected`.
 */
package com.meltarix.portal.android.onlinestorage.preferences.autoupload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.meltarix.portal.android.onlinestorage.activity.BaseActivity;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;

import java.util.Objects;

public class AutouploadPreferencesActivity extends BaseActivity {

    /**
     * the name of the extra that is intended for storing the tracking campaign provided by starting intents
     */
    public static final String EXTRA_TRACKING_CAMPAIGN = "extra.tracking.campaign";

    /**
     * Creates an intent for showing the autoupload preferences.
     *
     * @param context          the context.
     * @param trackingCampaign the campaign that we want to track.
     * @return the intent.
     */
    public static Intent getIntent(Context context, String trackingCampaign) {
        Intent intent = new Intent(context, AutouploadPreferencesActivity.class);
        // `FLAG_ACTIVITY_NEW_TASK` lets callers start this screen from a context that is not an
        // activity, such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A null campaign is stored as an extra that is present but null; `onCreate` then resolves
        // it to null as well.
        intent.putExtra(EXTRA_TRACKING_CAMPAIGN, trackingCampaign);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloud_activity_preference);
        setTitle(R.string.cloud_settings_autoupload_upload_title);

        final Intent intent = getIntent();

        // a PCL campaign takes precedence over the tracking campaign
        final String trackingCampaign;
        // `hasExtra` only checks presence, so an extra that is present but null still wins here
        // and gives a null campaign.
        if (intent.hasExtra("info.layer.pcl.campaign")) {
            trackingCampaign = intent.getStringExtra("info.layer.pcl.campaign");
        } else if (intent.hasExtra(EXTRA_TRACKING_CAMPAIGN)) {
            trackingCampaign = intent.getStringExtra(EXTRA_TRACKING_CAMPAIGN);
        } else {
            trackingCampaign = null;
        }

        // This is null when the extra is absent.
        final String advertisingId = intent.getStringExtra("info.layer.pcl.id");

        AutouploadPreferenceFragment autouploadPreferenceFragment = AutouploadPreferenceFragment.newInstance(advertisingId,
                trackingCampaign);

        // `replace` removes any fragment already in the container, so a fresh fragment is
        // installed on every `onCreate`. The tag must match the one used in `onActivityResult`.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.preference_activity_fragment_container, autouploadPreferenceFragment,
                        "AutouploadPreferenceFragment").commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This uses the tag string from `onCreate`. The application-wide presenter provider
        // returns the presenter for this fragment, and the fragment is attached to it again as its
        // view after a result comes back.
        AutouploadPreferenceFragment autouploadPreferenceFragment = (AutouploadPreferenceFragment) getSupportFragmentManager().
                findFragmentByTag("AutouploadPreferenceFragment");
        ComponentProvider.getApplicationComponent().getPresenterProvider()
                .getPresenter(autouploadPreferenceFragment)
                .attachView(autouploadPreferenceFragment);
    }

    /**
     * Handles the up navigation button in the toolbar.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        final int menuItemId = menuItem.getItemId();
        if (menuItemId == android.R.id.home) {
            // Routing up through the back dispatcher makes the up arrow behave like the back key,
            // including any registered back callbacks.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Activate up navigation button in the toolbar.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ActionBar supportActionBar = getSupportActionBar();
        // Throws `NullPointerException` right away if the theme provides no action bar, instead of
        // failing on the next line.
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setHomeButtonEnabled(true);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
    }

}
