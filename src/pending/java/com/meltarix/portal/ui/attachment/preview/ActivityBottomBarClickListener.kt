/*
 * Passes bottom bar taps on to the gallery activity and logs each tap before acting on it.
 */
package com.meltarix.portal.ui.attachment.preview

class ActivityBottomBarClickListener(private val activity: AttachmentGalleryActivity) :
    AttachmentBottomBarClickListener {

    /**
     * Share is handed to the preview fragment on screen. If no fragment is found, or it is another
     * type, nothing happens after the log call.
     */
    override fun onShareClicked() {
        activity.logOptionsItemTapUserAction("toolbar.share-icon", "share")
        // ViewPager2 tags its fragments as "f" + item position
        val fragment = activity.supportFragmentManager.findFragmentByTag("f" + activity.viewPager.currentItem)
        (fragment as? AttachmentPreviewFragment)?.onShareClicked()
    }

    override fun onSaveToCloudClicked() {
        activity.logOptionsItemTapUserAction("toolbar.savetocloud-icon", "upload")
        activity.requestSaveToCloud()
    }
}
