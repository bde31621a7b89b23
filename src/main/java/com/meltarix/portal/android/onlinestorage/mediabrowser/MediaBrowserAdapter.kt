/*
 * Pages through a list of cloud resources with a FragmentStatePagerAdapter and picks a preview
 * fragment for each resource by its MIME type. updateItems replaces the list and notifies the
 * pager. Because getItemPosition reports every fragment as gone, the pager then rebuilds its pages
 * from getItem for the new list.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.meltarix.portal.android.onlinestorage.mediabrowser.image.ImagePreviewFragment
import com.meltarix.portal.android.onlinestorage.mediabrowser.video.VideoPreviewFragment
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceBasic
import com.meltarix.portal.android.onlinestorage.adapter.MimeUtils
import com.meltarix.portal.android.onlinestorage.pdfpreview.PdfPreviewFragment
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.toResource

class MediaBrowserAdapter(
        fm: FragmentManager,
        private val accountId: AccountId,
        private val cachedPreviewSize: Int
) : FragmentStatePagerAdapter(fm) {

    private val resources = ArrayList<ResourceBasic>()

    override fun getCount(): Int = resources.size

    override fun getItem(position: Int): Fragment {
        val resource = resources[position].toResource()
        // Audio and video share VideoPreviewFragment and images get ImagePreviewFragment; any
        // other type, for example a text document, falls through to PdfPreviewFragment, which is
        // not given the preview size.
        return if (MimeUtils.isVideo(resource.mimeType) || MimeUtils.isAudio(resource.mimeType)) {
            VideoPreviewFragment.newInstance(
                resource,
                cachedPreviewSize,
                accountId
            )
        } else if (MimeUtils.isImage(resource.mimeType)) {
            ImagePreviewFragment.newInstance(
                resource,
                cachedPreviewSize,
                accountId
            )
        } else {
            PdfPreviewFragment.newInstance(accountId, resource)
        }
    }

    /**
     * Returns the backing list itself, so later updateItems calls change what a caller already
     * holds.
     */
    fun getItems(): List<ResourceBasic> = resources

    fun updateItems(items: List<ResourceBasic>) {
        resources.clear()
        resources.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemPosition(item: Any): Int = POSITION_NONE

}
