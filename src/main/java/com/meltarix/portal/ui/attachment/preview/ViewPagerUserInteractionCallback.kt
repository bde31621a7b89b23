/*
 * Callbacks for photo taps and scale changes in a view pager.
 */
package com.meltarix.portal.ui.attachment.preview

interface ViewPagerUserInteractionCallback {
    fun onPhotoTapped(scale: Float)
    fun onPhotoScaledUp()
    fun onPhotoScaledDown(enableVerticalScroll: Boolean)
}
