/*
 * Relays bottom-bar taps to the preview fragment on the pager's current page, logging each tap
 * before forwarding it.
 */
package com.meltarix.portal.ui.attachment.preview

class AttachmentGalleryActivityBottomActionListenerClosure2x1(private val activity: AttachmentGalleryActivity) :
    AttachmentBottomBarClickListener {

    override fun onSaveToCloudClicked() {
        // The fragment tag is "f" plus the current page index, so page 3 looks up "f3"; if no
        // AttachmentPreviewFragment has that tag, only the log runs.
        activity.logOptionsItemTapUserAction("toolbar.savetocloud-icon", "upload")
        (activity.supportFragmentManager.findFragmentByTag("f${activity.viewPager.currentItem}") as? AttachmentPreviewFragment)
            ?.onSaveToCloudClicked()
    }

    override fun onShareClicked() {
        activity.logOptionsItemTapUserAction("toolbar.share-icon", "share")
        (activity.supportFragmentManager.findFragmentByTag("f${activity.viewPager.currentItem}") as? AttachmentPreviewFragment)
            ?.onShareClicked()
    }
}
