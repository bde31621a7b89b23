/*
 * Renders one external-share resource as a RecyclerView row and reports taps and selection details
 * back to the list. The companion's create inflates the row layout and calls the two-argument
 * constructor. That constructor injects dependencies, looks up the child views and builds one
 * shared click listener. The adapter then calls bind for each position, which stores the item,
 * fills text and icons, and switches the row between normal and selection layouts. The selection
 * library calls extractItemDetails, which reads the item stored by the latest bind.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.external.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

import com.meltarix.portal.android.lib.util.DeviceUtils
import com.meltarix.portal.android.onlinestorage.adapter.ShareStatusIcon
import com.meltarix.portal.android.onlinestorage.adapter.selection.SelectionItemDetailsLookup
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceType
import com.meltarix.portal.android.onlinestorage.shares.ShareExpirityDecider
import com.meltarix.portal.android.onlinestorage.shares.ShareLabelsProvider
import com.meltarix.portal.android.onlinestorage.shares.list.external.ExternalShareListItem
import com.meltarix.portal.android.onlinestorage.shares.list.external.selection.ExternalShareItemDetails
import com.meltarix.portal.android.onlinestorage.utils.ui.IconHelper
import javax.inject.Inject

const val GUIDELINE_MARGIN_IN_NORMAL_MODE = 0

/**
 * Evaluated once when the file's class is loaded, so the application component must already supply
 * a context at that point; the value is 72dp converted to pixels and is used as the guideline
 * offset.
 */
val GUIDELINE_MARGIN_IN_SELECTION_MODE =
        DeviceUtils.dpToPx(ComponentProvider.getApplicationComponent().getContext(), 72f)


/**
 * Only the two-argument constructor looks up the child views and builds the click listener, so
 * bind and click handling rely on instances made through it.
 */
class ExternalShareListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    SelectionItemDetailsLookup.ItemDetailsExtractor {

    private lateinit var contentContainer: ConstraintLayout
    private lateinit var icon: ImageView
    private lateinit var selectedStateBackground: View
    private lateinit var name: TextView
    private lateinit var info: TextView
    private lateinit var shareStatus: ImageView
    private lateinit var shareStatusIcon: ShareStatusIcon
    private lateinit var guidelineStart: Guideline
    private lateinit var divider: View
    private lateinit var selectionCheckbox: ImageView
    private lateinit var externalShareListItem: ExternalShareListItem
    private lateinit var onItemClickedListener: View.OnClickListener

    @Inject
    lateinit var shareLabelsProvider: ShareLabelsProvider

    @Inject
    lateinit var shareExpirityDecider: ShareExpirityDecider

    @Inject
    lateinit var iconHelper: IconHelper

    interface OnItemClickListener {
        /**
         * isSelectable is true only when the tap landed on the icon view, and false for a tap
         * anywhere else on the row.
         */
        fun onItemClicked(position: Int, resource: ExternalShareListItem.Resource, isSelectable: Boolean)
    }

    init {
        // Runs before the secondary constructor body, so the injected decider is already set when
        // ShareStatusIcon is built.
        ComponentProvider.getApplicationComponent().inject(this)
    }

    constructor(itemView: View, onItemClickListener: OnItemClickListener) : this(itemView) {
        bindView(itemView)
        shareStatusIcon = ShareStatusIcon(shareExpirityDecider, shareStatus)
        onItemClickedListener = View.OnClickListener { view ->
            val position = adapterPosition
            // Taps are ignored while the holder has no adapter position, for example after its
            // item was removed.
            if (position == RecyclerView.NO_POSITION) {
                return@OnClickListener
            }
            (externalShareListItem as? ExternalShareListItem.Resource)?.let {
                onItemClickListener.onItemClicked(position, it, view === icon)
            }
        }
        itemView.setOnClickListener(onItemClickedListener)
    }

    fun bind(listItem: ExternalShareListItem.Resource, isSelected: Boolean, isInSelectionMode: Boolean) {
        // Moves the start guideline to 72dp in selection mode and to 0 otherwise; assigning
        // layoutParams back makes the new margin take effect.
        val params = guidelineStart.layoutParams as ConstraintLayout.LayoutParams
        val guidelineMargin = if (isInSelectionMode)
            GUIDELINE_MARGIN_IN_SELECTION_MODE else GUIDELINE_MARGIN_IN_NORMAL_MODE
        params.guideBegin = guidelineMargin
        guidelineStart.layoutParams = params

        // Stored for the click listener and extractItemDetails, which both read the most recently
        // bound item.
        externalShareListItem = listItem

        name.text = listItem.resource.name

        shareStatusIcon.update(listItem.resource.shareExpirationMillis, listItem.resource.hasPin)

        // Containers get no background and the icon for the root system folder, while other
        // resources get a shaped background and an icon chosen from the file name.
        if (ResourceType.getEnum(listItem.resource.resourceType) === ResourceType.CONTAINER) {
            icon.setBackgroundResource(0)
            icon.setImageResource(iconHelper.getFolderIconRes(Contract.SystemFolder.ROOT))
        } else {
            icon.setBackgroundResource(R.drawable.cloud_shape_icon_background)
            icon.setImageResource(iconHelper.getFileIconRes(listItem.resource.name, null))
        }
        val infoText = shareLabelsProvider.getShareExpirationFullText(listItem.resource.shareExpirationMillis)
        // The info line is collapsed when the provider returns an empty expiration text.
        info.visibility = if (infoText != "") View.VISIBLE else View.GONE
        info.text = infoText

        // A selected row hides its divider and shows the highlighted background and a checked
        // icon, while an unselected row shows the divider and an empty circle.
        divider.visibility = if (isSelected) View.GONE else View.VISIBLE

        val checkboxRes = if (isSelected) R.drawable.cloud_ic_check_formular else R.drawable.cloud_ic_radio_button_unchecked
        selectionCheckbox.setImageResource(checkboxRes)

        selectedStateBackground.visibility = if (isSelected) View.VISIBLE else View.GONE

        // Reattached on every bind so that a tap on the icon reaches the shared listener and is
        // reported as selectable.
        icon.setOnClickListener(onItemClickedListener)

        setAlphaForExpiredShares(listItem)

        // Selected rows lose the row click listener and unselected rows get it back, so a tap on a
        // selected row's body does not call onItemClicked; the icon listener stays attached in
        // both cases.
        fixSelectionLibBugPassingThroughClicksInSelectionMode(isSelected)
    }

    private fun fixSelectionLibBugPassingThroughClicksInSelectionMode(isSelected: Boolean) {
        if (!isSelected) {
            itemView.setOnClickListener(onItemClickedListener)
        } else {
            itemView.setOnClickListener(null)
        }
    }

    private fun setAlphaForExpiredShares(listItem: ExternalShareListItem.Resource) {
        // Expired shares, as judged by the decider from their expiration time, are drawn at half
        // opacity.
        contentContainer.alpha = if (shareExpirityDecider.isExpired(listItem.resource.shareExpirationMillis)) 0.5f else 1.0f
    }

    private fun bindView(view: View) {
        contentContainer = view.findViewById(R.id.content_container)
        icon = view.findViewById(R.id.file_entry_icon)
        selectedStateBackground = view.findViewById(R.id.selected_cell_background)
        name = view.findViewById(R.id.file_entry_name)
        info = view.findViewById(R.id.file_entry_info)
        shareStatus = view.findViewById(R.id.file_share_status)
        guidelineStart = view.findViewById(R.id.guide_normal_content_start)
        divider = view.findViewById(R.id.divider)
        selectionCheckbox = view.findViewById(R.id.selection_checkbox)
    }

    override fun extractItemDetails(): ItemDetailsLookup.ItemDetails<String> {
        // Pairs the current adapter position with the last bound item, so bind must have run first
        // because externalShareListItem is lateinit.
        return ExternalShareItemDetails(adapterPosition, externalShareListItem)
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, onItemClickListener: OnItemClickListener): ExternalShareListViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself, and parent
            // is still passed so that layout params are resolved.
            val v = LayoutInflater.from(parent.context).inflate(R.layout.cloud_row_base_file_list, parent, false)
            return ExternalShareListViewHolder(v, onItemClickListener)
        }
    }
}
