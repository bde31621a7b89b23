/*
 * Holds the views of one attachment row so callers can set its title and description without
 * looking the views up again. Every reference is a mutable var, so a caller can swap a view after
 * construction.
 */
package com.meltarix.portal.ui.attachment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

class AttachmentViewHolder(
    var previewView: ImageView,
    var titleView: TextView,
    var descriptionView: TextView,
    var layOpen: LinearLayout,
    var layOptions: LinearLayout,
    var laySaveLocally: LinearLayout,
    var laySaveLocallyAndInstall: LinearLayout,
    var laySaveInSmartDrive: LinearLayout,
    var layAttachmentInfos: RelativeLayout,
    var btnSaveInSmartDrive: TextView,
    var separatorSaveAndInstallLocally: View,
    var separatorSaveInSmartDrive: View,
    var progressView: View
) {

    fun setTitleText(titleText: String) {
        titleView.text = titleText
    }

    fun setDescriptionText(descriptionTextRes: Int) {
        // Resolves the id through the description view's own resources. An id that does not exist
        // throws Resources.NotFoundException.
        descriptionView.text = descriptionView.resources.getString(descriptionTextRes)
    }

    fun setDescriptionText(descriptionText: String) {
        descriptionView.text = descriptionText
    }
}
