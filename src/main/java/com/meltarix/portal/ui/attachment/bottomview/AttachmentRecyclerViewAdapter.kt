/*
 * Shows attachments in a RecyclerView list whose first row is a header with the attachment count.
 * submitList inserts a sentinel header item at index 0, so list index equals adapter position and
 * only position 0 gets the header layout. Layout resource ids double as view types. Save-to-file
 * icon changes go through updateItem, which resubmits copied items so that DiffUtil sees a change
 * only in one row.
 */
package com.meltarix.portal.ui.attachment.bottomview

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.meltarix.portal.commands.mail.CommandFactory
import com.meltarix.portal.mail.R

private const val NUMBER_OF_HEADERS = 1
private const val HEADER_ITEM_POSITION = 0

/**
 * Sentinel header row; submitList compares the list's first item against it by data-class equality
 * so that a second header is never added.
 */
private val headerListItem = AttachmentListItemRepresentation(
    -1L, -1L, -1L, "", -1L, "", null, null, null
)

/**
 * Rows match by attachmentId, so the header always matches itself at -1; localPathUri and
 * temporaryUri changes also trigger a rebind.
 */
private val DIFF_CALLBACK: DiffUtil.ItemCallback<AttachmentListItemRepresentation> =
    object : DiffUtil.ItemCallback<AttachmentListItemRepresentation>() {
        override fun areItemsTheSame(
            oldItem: AttachmentListItemRepresentation, newItem: AttachmentListItemRepresentation
        ): Boolean {
            return oldItem.attachmentId == newItem.attachmentId
        }

        override fun areContentsTheSame(
            oldItem: AttachmentListItemRepresentation, newItem: AttachmentListItemRepresentation
        ): Boolean {
            return oldItem.fileName == newItem.fileName && oldItem.fileSize == newItem.fileSize &&
                    oldItem.contentType == newItem.contentType && oldItem.attachmentUri == newItem.attachmentUri &&
                    oldItem.saveToFileIconState == newItem.saveToFileIconState &&
                    oldItem.localPathUri == newItem.localPathUri && oldItem.temporaryUri == newItem.temporaryUri
        }
    }

class AttachmentRecyclerViewAdapter(
    private val commandFactory: CommandFactory,
    private val clickListener: AttachmentItemClickListener,
    private val isSaveToCloudFeatureAvailable: Boolean
) : ListAdapter<AttachmentListItemRepresentation, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    init {
        // Ids come from getItemId, which returns the position, so a row's id follows its slot
        // rather than its attachment.
        setHasStableIds(true)
    }

    /**
     * Excludes the header row: a header plus 3 attachments gives itemCount 4 and a count of 3.
     */
    val numberOfAttachments: Int
        get() = itemCount - 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.attachment_item_view -> {
                MailViewAttachmentViewHolder(view, commandFactory, clickListener, isSaveToCloudFeatureAvailable)
            }
            R.layout.attachment_list_header -> {
                HeaderViewHolder(view)
            }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position 0 always holds the header item, so its holder is a HeaderViewHolder; every
        // other position casts to the attachment holder.
        if (position == HEADER_ITEM_POSITION) {
            (holder as HeaderViewHolder).bind(numberOfAttachments.toString())
        } else {
            (holder as MailViewAttachmentViewHolder).bind(getItem(position), position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            HEADER_ITEM_POSITION -> R.layout.attachment_list_header
            else -> R.layout.attachment_item_view
        }
    }

    // Prepends the header item unless the list is empty or already starts with it
    override fun submitList(list: MutableList<AttachmentListItemRepresentation>?) {
        // Example: [a, b] becomes [header, a, b] in the caller's own list. Resubmitting [header,
        // a, b] leaves it unchanged, because its first item equals headerListItem.
        val isAttachmentEmptyOrContainsHeader = list.isNullOrEmpty() || list.first() == headerListItem
        if (!isAttachmentEmptyOrContainsHeader) list?.add(HEADER_ITEM_POSITION, headerListItem)
        super.submitList(list)
    }

    /**
     * Rebuilds the whole list and replaces the icon state only at the given position. The new list
     * already starts with the header, so submitList adds none.
     */
    fun updateItem(position: Int, saveToFileIconState: SaveToFileIconState) =
        submitList(
            (0 until itemCount).map {
                if (it != position) getItem(it).copy()
                else getItem(it).copy(saveToFileIconState = saveToFileIconState)
            }.toMutableList()
        )

    override fun getItemId(position: Int): Long = position.toLong()
}
