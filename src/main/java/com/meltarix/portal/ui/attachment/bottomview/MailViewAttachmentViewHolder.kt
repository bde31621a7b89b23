/*
 * Binds one attachment row: its name, type-and-size text, type icon, an optional image thumbnail,
 * and the save buttons. bind fills the views and wires click listeners that forward the row's ids
 * and position to AttachmentItemClickListener. For image content it subscribes to a thumbnail
 * download command and draws the resulting Uri with Glide. That subscription is kept so the next
 * bind can cancel it.
 */
package com.meltarix.portal.ui.attachment.bottomview

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.meltarix.portal.android.lib.util.Optional
import com.meltarix.portal.android.mail.mailutils.FileTypeInfoRes
import com.meltarix.portal.commands.mail.CommandFactory
import com.meltarix.portal.mail.R

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import timber.log.Timber

class MailViewAttachmentViewHolder(
    view: View,
    private val commandFactory: CommandFactory,
    private val attachmentItemClickListener: AttachmentItemClickListener,
    private val isSaveToCloudFeatureAvailable: Boolean
) : RecyclerView.ViewHolder(view) {

    /**
     * Holds the thumbnail subscription from the last bind. It is disposed at the start of the next
     * thumbnail attempt, so a recycled holder does not draw another row's image.
     */
    private var disposable: Disposable? = null
    private val thumbIconImageView = view.findViewById<ImageView>(R.id.thumbIconImageView)
    private val fileNameViewTextView = view.findViewById<TextView>(R.id.fileNameTextView)
    private val fileSizeViewTextView = view.findViewById<TextView>(R.id.fileSizeTextView)
    private val saveToFileImageButton = view.findViewById<ImageButton>(R.id.saveToFileImageButton)
    private val saveToCloudImageButton = view.findViewById<ImageButton>(R.id.saveToCloudImageButton)

    private val attachmentPreviewImageSize: Int = itemView.resources.getDimension(R.dimen.attachment_preview_image_size).toInt()

    val context: Context get() = itemView.context

    fun bind(representation: AttachmentListItemRepresentation, position: Int) {
        // An empty fileName falls back to the unknown-name string.
        fileNameViewTextView.text = representation.fileName.ifEmpty { context.getString(R.string.unknown_name) }
        val fileTypeInfoRes = FileTypeInfoRes(context, representation.contentType, representation.fileName)
        // A size of 0 is treated as unknown; any other value goes to the type-and-size formatter.
        fileSizeViewTextView.text = when (representation.fileSize) {
            0L -> context.getString(R.string.unknown_size)
            else -> fileTypeInfoRes.getFileTypeAndSizeText(context, representation.fileSize)
        }

        // The type icon is set first, so it stays visible unless a thumbnail later loads over it.
        thumbIconImageView.setImageResource(fileTypeInfoRes.iconRes)
        tryToLoadImageThumbnail(representation)

        saveToCloudImageButton.visibility = if (isSaveToCloudFeatureAvailable) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The listeners capture this representation and position, so they are rewired on every
        // bind to avoid reporting an earlier row.
        saveToCloudImageButton.setOnClickListener {
            attachmentItemClickListener.onSaveToCloudClicked(
                representation.attachmentId,
                representation.attachmentUri,
                representation.fileName,
                representation.temporaryUri,
                position,
            )
        }

        saveToFileImageButton.setOnClickListener {
            attachmentItemClickListener.onSaveToFileClicked(
                representation.attachmentId,
                position,
            )
        }

        itemView.setOnClickListener {
            attachmentItemClickListener.onItemClicked(
                representation.attachmentId,
                representation.accountId,
                representation.mailId,
            )
        }

        // Applies the icon for the state that the adapter's updateItem stored in the
        // representation.
        setFileIconState(representation.saveToFileIconState)
    }

    private fun tryToLoadImageThumbnail(representation: AttachmentListItemRepresentation) {
        Timber.d("tryToLoadImageThumbnail %s", representation)
        // Cancels any earlier download before checking the type, so non-image rows also drop a
        // pending thumbnail.
        disposable?.dispose()

        if (representation.contentType.startsWith("image")) {
            // A null command returns early, and the type icon stays.
            val downloadAttachmentsThumbnailCommand: Observable<Optional<Uri>> =
                commandFactory.createDownloadAttachmentThumbnailCommand(
                    representation.attachmentId,
                    representation.accountId,
                    representation.attachmentUri,
                    representation.mailId,
                    attachmentPreviewImageSize,
                    attachmentPreviewImageSize
                ) ?: return

            // An empty Optional leaves the icon unchanged, and errors are only logged.
            disposable = downloadAttachmentsThumbnailCommand.subscribe(
                { optionalUri: Optional<Uri> ->
                    optionalUri.ifPresent { uri ->
                        Glide.with(itemView.context).load(uri)
                            .centerInside()
                            .into(thumbIconImageView)
                    }
                },
                { throwable ->
                    Timber.e(throwable, "Error with downloadAttachmentThumbnailCommand")
                }
            )
        }
    }

    private fun setFileIconState(fileIconState: SaveToFileIconState) {
        // An animated drawable for the state starts playing, and a static drawable is left as set.
        saveToFileImageButton.setImageResource(fileIconState.iconDrawableRes)
        (saveToFileImageButton.drawable as? AnimatedVectorDrawable)?.start()
    }
}
