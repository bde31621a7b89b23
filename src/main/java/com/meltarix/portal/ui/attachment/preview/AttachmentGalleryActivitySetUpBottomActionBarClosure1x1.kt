/*
 * Composable content for the gallery's bottom bar, built from BottomActions whose visibility is
 * read from the activity on each composition. It holds a two-action variant, share and cloud
 * upload, whose taps go to the activity's bottom action listener.
 */
package com.meltarix.portal.ui.attachment.preview

import androidx.compose.runtime.Composable

import de.alritor.mobile.android.mail.R

class AttachmentGalleryActivitySetUpBottomActionBarClosure1x1(private val activity: AttachmentGalleryActivity) :
    @Composable () -> Unit {

    @Composable
    override fun invoke() {
        BottomActions(
            activity.bottomActionBarVisibility.value
        ) {
            DualActionVariant(
                activity.bottomActionListener,
                R.drawable.attachment_preview_ic_share,
                R.string.attachment_bottom_menu_share,
                R.drawable.attachment_preview_ic_upload,
                R.string.attachment_bottom_menu_cloud_upload_variant2
            )
        }
    }
}
