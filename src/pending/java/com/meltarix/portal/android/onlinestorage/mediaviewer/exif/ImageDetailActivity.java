/*
 * Hosts the image detail screen. It reads a resource id, a parent resource id and a display name
 * from its launch intent. It gets the detail fragment from HostApi under the name
 * "image_detail_fragment", passing the two ids as arguments, and places it in the fragment
 * container. After creation it uses the name as the action bar title and shows a close icon as the
 * up button.
 */
package com.meltarix.portal.android.onlinestorage.mediaviewer.exif;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.activity.BaseActivity;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;

import javax.inject.Inject;

public class ImageDetailActivity extends BaseActivity {

    /**
     * These keys are used both for the intent extras and for the fragment's argument bundle.
     * ImageDetailFragment reads the two resource id keys back from its arguments.
     */
    public static final String KEY_PARENT_RESOURCE_ID = "parentResourceId";
    public static final String KEY_RESOURCE_ID = "resourceId";
    public static final String KEY_RESOURCE_NAME = "resourceName";

    @Inject
    HostApi hostApi;


    private String resourceName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before getImageDetailFragment, which uses hostApi.
        ComponentProvider.getApplicationComponent().inject(this);
        setContentView(R.layout.cloud_activity_imagedetail);

        String resourceId = getIntent().getStringExtra(KEY_RESOURCE_ID);
        resourceName = getIntent().getStringExtra(KEY_RESOURCE_NAME);
        String parentResourceId = getIntent().getStringExtra(KEY_PARENT_RESOURCE_ID);

        // replace with the tag swaps out any fragment already in the container. commit applies the
        // change asynchronously.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, getImageDetailFragment(resourceId, parentResourceId), ImageDetailFragment.TAG)
                .commit();
    }

    /**
     * Only the two ids go into the arguments; the name stays in the activity for the title.
     */
    private Fragment getImageDetailFragment(String resourceId, String parentResourceId) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_RESOURCE_ID, resourceId);
        bundle.putString(KEY_PARENT_RESOURCE_ID, parentResourceId);
        return hostApi.getFragment("image_detail_fragment", bundle);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The title is set in onPostCreate, after onCreate has run, so resourceName has already
        // been read from the intent.
        getSupportActionBar().setTitle(resourceName);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_close_branded);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
