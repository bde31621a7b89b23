/*
 * Builds its screen in code instead of a layout file: a vertical layout with tabs above a pager.
 * MediaPickerFragmentAdapter supplies the pager's pages. The video size limit from the starting
 * intent goes to the adapter, and the tabs are linked to the pager.
 */
package com.meltarix.portal.mobilemessenger.library.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.MediaPickerFragmentAdapter;

/**
 * Picks a photo or a video (up to the size limit) from the device, in two tabs; the picked item
 * is the result (see MediaPickerFragment).
 */
public class MediaPickerActivity extends AppCompatActivity {

    static final String EXTRA_VIDEO_SIZE_LIMIT = "video_size_limit";

    /**
     * The limit is a long, and is stored under EXTRA_VIDEO_SIZE_LIMIT for onCreate to read.
     */
    public static Intent newIntent(Activity activity, long videoSizeLimit) {
        return new Intent(activity, MediaPickerActivity.class).putExtra(EXTRA_VIDEO_SIZE_LIMIT, videoSizeLimit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TabLayout tabs = new TabLayout(this);
        ViewPager pager = new ViewPager(this);
        // Gives the code-built pager a resource id so it can be identified like a view from a
        // layout.
        pager.setId(R.id.media_picker_pager);
        content.addView(tabs);
        // Height 0 with weight 1 makes the pager fill all the height left below the tabs.
        content.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(content);
        // A missing limit becomes Long.MAX_VALUE, so an intent not built by newIntent sets no
        // practical limit.
        pager.setAdapter(new MediaPickerFragmentAdapter(this, getSupportFragmentManager(),
                getIntent().getLongExtra(EXTRA_VIDEO_SIZE_LIMIT, Long.MAX_VALUE)));
        // Runs after the adapter is set, so the tabs are built from the adapter's pages.
        tabs.setupWithViewPager(pager);
    }
}
