/*
 * Turns each resource in the pager's list into a preview fragment chosen by its MIME type. Items
 * with a video type get a VideoPreviewFragment; all others, including a selected non-media item,
 * get an ImagePreviewFragment. Both receive the miniature size and account id. As a
 * FragmentStatePagerAdapter it creates pages on demand and keeps only the saved state of pages far
 * from the current one.
 */
package com.meltarix.portal.android.onlinestorage.mediaviewer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.meltarix.portal.android.onlinestorage.mediaviewer.image.ImagePreviewFragment;
import com.meltarix.portal.android.onlinestorage.mediaviewer.video.VideoPreviewFragment;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.adapter.MimeUtils;

import java.util.List;

public class MediaBrowserAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference, so the page count follows this list's size.
     */
    private final List<Resource> resources;
    private final AccountId accountId;
    private final int miniatureSize;

    public MediaBrowserAdapter(final FragmentManager fragmentManager,
                               final AccountId accountId,
                               final int miniatureSize,
                               final List<Resource> resources) {
        super(fragmentManager);
        this.resources = resources;
        this.accountId = accountId;
        this.miniatureSize = miniatureSize;
    }

    @Override
    public int getCount() {
        return resources.size();
    }

    /**
     * Called only for positions below getCount, so get() stays within the list.
     */
    @Override
    public Fragment getItem(final int position) {
        Resource selectedResource = resources.get(position);

        if (MimeUtils.isVideo(selectedResource.getMimeType())) {
            return VideoPreviewFragment.newInstance(selectedResource, miniatureSize, accountId);
        } else {
            return ImagePreviewFragment.newInstance(selectedResource, miniatureSize, accountId);
        }
    }
}
