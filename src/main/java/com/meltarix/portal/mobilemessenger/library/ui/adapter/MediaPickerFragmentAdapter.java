/*
 * Supplies the two pages of the media picker pager: position 0 is a photo picker and position 1 a
 * video picker limited by videoSizeLimit. Titles are read from string resources once in the
 * constructor and served by position.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.MediaPickerFragment;

public class MediaPickerFragmentAdapter extends FragmentPagerAdapter {

    private final static int FRAGMENT_PHOTOS_PICKER = 0;
    private final static int FRAGMENT_VIDEOS_PICKER = 1;
    private final static int FRAGMENTS_COUNT = 2;

    /**
     * Indexed by the page constants, so it needs exactly FRAGMENTS_COUNT slots.
     */
    private final String[] pageTitles = new String[FRAGMENTS_COUNT];

    private final long videoSizeLimit;

    public MediaPickerFragmentAdapter(Context context, FragmentManager fragmentManager, long videoSizeLimit) {
        super(fragmentManager);
        this.pageTitles[FRAGMENT_PHOTOS_PICKER] = context.getString(R.string.msg_mediapicker_photos);
        this.pageTitles[FRAGMENT_VIDEOS_PICKER] = context.getString(R.string.msg_mediapicker_videos);
        this.videoSizeLimit = videoSizeLimit;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case FRAGMENT_PHOTOS_PICKER:
                return MediaPickerFragment.forPhotos();

            case FRAGMENT_VIDEOS_PICKER:
                return MediaPickerFragment.forVideos(videoSizeLimit);

            default:
                // Only positions 0 and 1 exist, matching getCount.
                throw new IllegalArgumentException("Invalid position: " + position);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // No range check here: a position outside 0 to 1 throws ArrayIndexOutOfBoundsException.
        return pageTitles[position];
    }

    @Override
    public int getCount() {
        return FRAGMENTS_COUNT;
    }

}
