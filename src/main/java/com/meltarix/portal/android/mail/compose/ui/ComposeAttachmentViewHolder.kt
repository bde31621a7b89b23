/*
 * Renders one row of the compose attachment list, either as a copying-in-progress placeholder with
 * a spinner or as a real attachment with its name, type-and-size text and a thumbnail or type
 * icon. bind switches each view's visibility, text and accessibility state between these two
 * modes, so a recycled holder carries nothing over from its previous item. The holder records
 * which attachment it shows in associatedTemporaryUuid. The accessibility delete action reads that
 * value when the action fires and passes it to the constructor callback, unless it is null or the
 * placeholder marker.
 */
package com.meltarix.portal.android.mail.compose.ui

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.meltarix.portal.android.mail.commons.util.extension.replaceAccessibilityDeleteAction
import com.meltarix.portal.android.mail.compose.R
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.mailutils.FileTypeInfoRes

/**
 * Marker stored as associatedTemporaryUuid for placeholder rows; the delete action compares
 * against it so a placeholder is never reported as deleted.
 */
private const val IDENTIFIER_PLACEHOLDER = "placeholder_attachment"

class ComposeAttachmentViewHolder(
    view: View,
    private val onA11yAttachmentDeleteActionClicked: (String) -> Unit = {}
) : RecyclerView.ViewHolder(view) {
    private val context: Context
        get() = itemView.context

    private val progressBar: ProgressBar = view.findViewById(R.id.composeAttachmentsProgressBar)
    private val imageView: ImageView = view.findViewById(R.id.composeAttachmentImageView)
    private val titleTextView: TextView = view.findViewById(R.id.composeAttachmentTitleTextView)
    private val textTextView: TextView = view.findViewById(R.id.composeAttachmentTextTextView)

    // Set on every bind; readable from outside but changed only here.
    var associatedTemporaryUuid: String? = null
        private set

    fun bind(representation: ComposeAttachmentRepresentation) {
        if (representation.isPlaceHolderAttachment()) {
            progressBar.visibility = View.VISIBLE
            imageView.visibility = View.INVISIBLE
            associatedTemporaryUuid = IDENTIFIER_PLACEHOLDER
            // A recycled row drops the delete action and description of its previous attachment.
            itemView.contentDescription = null
            ViewCompat.replaceAccessibilityAction(itemView, AccessibilityActionCompat.ACTION_DISMISS, null, null)
            titleTextView.setText(R.string.compose_attachment_copying_title)
            textTextView.setText(R.string.compose_attachment_copying_text)
        } else {
            progressBar.visibility = View.INVISIBLE
            imageView.visibility = View.VISIBLE
            associatedTemporaryUuid = representation.temporaryUuid
            titleTextView.text = representation.name

            val info = FileTypeInfoRes(context, representation.contentType.orEmpty(), representation.name.orEmpty())
            textTextView.text = info.getFileTypeAndSizeText(context, representation.size)

            // Uri.EMPTY means there is no thumbnail; the Glide request is cleared first so a load
            // started for a previous item cannot later replace the type icon.
            if (representation.thumbnailUri != Uri.EMPTY) {
                setAttachmentIcon(representation.thumbnailUri, info.iconRes)
            } else {
                Glide.with(context.applicationContext).clear(imageView)
                imageView.setImageResource(info.iconRes)
            }

            val deleteAttachmentDescription = context.getString(R.string.a11y_delete_attachment, representation.name)
            val deleteAttachmentActionDescription = context.getString(R.string.a11y_delete_attachment_action, representation.name)
            itemView.replaceAccessibilityDeleteAction(deleteAttachmentDescription, deleteAttachmentActionDescription) {
                // Reads the field when the action fires, not when bound, so it reports whichever
                // attachment the row holds at that moment.
                associatedTemporaryUuid?.takeIf { it != IDENTIFIER_PLACEHOLDER }?.let(onA11yAttachmentDeleteActionClicked)
            }
        }
    }

    private fun setAttachmentIcon(thumbnailUri: Uri, @DrawableRes defaultIcon: Int) {
        // The application context keeps the request independent of an activity's lifecycle; the
        // type icon shows while loading and also if the thumbnail fails.
        Glide.with(context.applicationContext)
            .load(thumbnailUri)
            .placeholder(defaultIcon)
            .error(defaultIcon)
            .into(imageView)
    }
}
