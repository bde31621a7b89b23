/*
 * Hosts the image detail screen: it reads the resource id, name and parent id from its intent,
 * asks HostApi for the fragment registered as image_detail_fragment with the two ids, and places
 * it in fragment_container. The name is kept in a field until onPostCreate, which sets it as the
 * action bar title and shows a close icon for up navigation.
 */
package com.meltarix.portal.android.onlinestorage.imageviewer.exif;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.activity.BaseActivity;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;

import javax.inject.Inject;

public class ImageDetailActivity extends BaseActivity {
    public static final String KEY_RESOURCE_ID = "resourceId";
    public static final String KEY_RESOURCE_NAME = "resourceName";
    public static final String KEY_PARENT_RESOURCE_ID = "parentResourceId";

    @Inject
    HostApi hostApi;
    private String resourceName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects hostApi before getImageDetailFragment uses it.
        ComponentProvider.getApplicationComponent().inject(this);
        setContentView(R.layout.image_detail_activity);
        ButterKnife.bind(this);

        String resourceId = getIntent().getStringExtra(KEY_RESOURCE_ID);
        resourceName = getIntent().getStringExtra(KEY_RESOURCE_NAME);
        String parentResourceId = getIntent().getStringExtra(KEY_PARENT_RESOURCE_ID);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, getImageDetailFragment(resourceId, parentResourceId),
                        "ImageDetailFragment")
                .commit();

    }

    private Fragment getImageDetailFragment(String resourceId, String parentResourceId) {
        Bundle args = new Bundle();
        // These literal keys have the same values as KEY_RESOURCE_ID and KEY_PARENT_RESOURCE_ID.
        args.putString("resourceId", resourceId);
        args.putString("parentResourceId", parentResourceId);

        return hostApi.getFragment("image_detail_fragment", args);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate, so resourceName has already been read from the intent.
        getSupportActionBar().setTitle(resourceName);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_close);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
