/*
 * Supplies one page fragment per item of the list handed over by the browser activity, in list
 * order. Every page gets the same parent key, thumbnail size and account. As a
 * FragmentStatePagerAdapter it keeps only nearby page fragments alive and saves the state of pages
 * that are removed.
 */
package com.meltarix.portal.android.onlinestorage.imageviewer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.adapter.MimeUtils;
import com.meltarix.portal.android.onlinestorage.adapter.SelectableItem;

import java.util.List;

public class ImageBrowserAdapter extends FragmentStatePagerAdapter {

    private final List<SelectableItem> selectableItemList;
    private final int miniatureSize;
    private final String parentResourceKey;
    private final AccountId accountId;

    /**
     * Constructor.
     *
     * @param fragmentManager    Fragment manager.
     * @param selectableItemList Existing Images.
     * @param parentResourceKey Parent resource key.
     * @param miniatureSize      Miniature size of images.
     * @param accountId          AccountId.
     */
    public ImageBrowserAdapter(FragmentManager fragmentManager, List<SelectableItem> selectableItemList,
                               String parentResourceKey, int miniatureSize, AccountId accountId) {
        super(fragmentManager);
        // The list is held by reference, not copied, so getCount and getItem reflect whatever the
        // caller's list holds.
        this.selectableItemList = selectableItemList;
        this.parentResourceKey = parentResourceKey;
        this.miniatureSize = miniatureSize;
        this.accountId = accountId;
    }

    @Override
    public int getCount() {
        return selectableItemList.size();
    }

    @Override
    public Fragment getItem(int i) {
        final SelectableItem item = selectableItemList.get(i);
        // Only videos kept offline get the video page. Any other video, like every other type,
        // gets the image preview.
        if (MimeUtils.isVideo(item.getMimeType()) && item.isKeepOffline()) {
            return VideoPreviewFragment.newInstance(item, parentResourceKey, miniatureSize, accountId);
        } else {
            return ImagePreviewFragment.newInstance(item, parentResourceKey, miniatureSize, accountId);
        }
    }
}
