/*
 * Binds one folder row: its icon, its name, optional subtitle lines for subfolders, expiry and
 * sync, an overflow menu button and a drag handle. bind stores the folder first because every set*
 * helper reads it. Each helper sets both the shown and the hidden state, because holders are
 * recycled and would otherwise keep another folder's views and listeners. Row clicks, drag starts
 * and menu actions all go to the shared callback. Once the row is laid out, the overflow button
 * also gets a wider touch area.
 */
package com.meltarix.portal.ui.foldermanagement.view

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.android.lib.util.DeviceUtils
import com.meltarix.portal.mail.R
import com.meltarix.portal.ui.foldermanagement.data.FolderManagementAction
import com.meltarix.portal.ui.foldermanagement.data.FolderManagementFolderItem

internal class FolderManagementListItemViewHolder(
    item: View,
    private val callback: FolderManagementAdapterCallback
) : RecyclerView.ViewHolder(item), View.OnClickListener {
    private val popupMenu: ImageView = item.findViewById(R.id.folder_management_popup_menu)
    private val folderIcon: ImageView = item.findViewById(R.id.imgFolder)
    private val dragHandle: View = item.findViewById(R.id.folder_management_drag_handle)
    private val textViews: FolderManagementItemFolderTextView = item.findViewById(R.id.folder_text_view)
    /**
     * Every helper and onClick read this, so bind must assign it before calling them.
     */
    private lateinit var folder: FolderManagementFolderItem

    fun bind(folder: FolderManagementFolderItem) {
        this.folder = folder
        folderIcon.setImageResource(folder.resourceId)
        setExpireDaysVisibility()
        setSubfolderVisibility()
        setSyncIconVisibility()
        setOverflowVisibility()
        textViews.setFolderNameText(folder.name)
        // Any click listener on the handle is cleared first. The touch listener returns false, so
        // it does not consume the event. Only ACTION_DOWN asks the callback to start dragging this
        // holder.
        dragHandle.setOnClickListener(null)
        dragHandle.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                callback.startDrag(this)
            }
            return@setOnTouchListener false
        }
        itemView.setOnClickListener(this)
    }

    private fun setSubfolderVisibility() {
        // A count of 0 or less hides the line. For example, a count of 4 shows the subfolder
        // subtitle filled with "4".
        if (folder.subfolderCount > 0) {
            textViews.setSubfolderVisibility(View.VISIBLE)
            textViews.setSubfolderText(
                textViews.context.getString(
                    R.string.folder_management_item_subtitle_subfolder,
                    folder.subfolderCount.toString()
                )
            )
        } else {
            textViews.setSubfolderVisibility(View.GONE)
        }
    }

    private fun setOverflowVisibility() {
        if (folder.availableActions.contains(FolderManagementAction.HAS_OVERFLOW_MENU)) {
            popupMenu.visibility = View.VISIBLE
            popupMenu.setOnClickListener(
                FolderPopMenuClickListener(
                    itemView.context,
                    popupMenu,
                    folder,
                    callback
                )
            )
            increaseClickAreaOfItemView()
        } else {
            // INVISIBLE keeps the button's space, so the row layout is the same with or without a
            // menu. The listener and touch delegate are cleared so a recycled row does not keep
            // another folder's menu.
            popupMenu.visibility = View.INVISIBLE
            popupMenu.setOnClickListener(null)
            itemView.touchDelegate = null
        }
    }

    private fun setExpireDaysVisibility() {
        // The line is shown only when the folder allows changing expiry and has a day count above
        // 0. As a result, this path never passes 0 to prettyPrintDays.
        if (folder.availableActions.contains(FolderManagementAction.CHANGE_EXPIRE_DAYS) && folder.expireDays > 0) {
            textViews.setExpireDaysText(
                itemView.context.getString(
                    R.string.folder_management_item_subtitle_expire,
                    prettyPrintDays(folder.expireDays)
                )
            )
            textViews.setExpireDaysVisibility(View.VISIBLE)
        } else {
            textViews.setExpireDaysVisibility(View.GONE)
        }
    }

    private fun setSyncIconVisibility() {
        if (folder.isSynced) {
            textViews.setSyncText(itemView.context.getString(R.string.folder_management_item_subtitle_sync))
            textViews.setSyncVisibility(View.VISIBLE)
        } else {
            textViews.setSyncVisibility(View.GONE)
        }
    }

    // Increase clickable area of item and move to the right side
    private fun increaseClickAreaOfItemView() {
        // The work is posted so it runs after layout, when getHitRect and the item's width and
        // height hold real values. The resulting rect covers the full row height, from 8 dp left
        // of the button to the row's right edge. Touches inside it are forwarded to the popup
        // button.
        itemView.post {
            val touchArea = Rect()
            popupMenu.getHitRect(touchArea)
            touchArea.top = 0
            touchArea.right = itemView.width
            touchArea.left -= DeviceUtils.dpToPx(itemView.context, 8f)
            touchArea.bottom = itemView.height

            val touchDelegate = TouchDelegate(touchArea, popupMenu)
            if (popupMenu.parent != null && (popupMenu.parent is View)) {
                (popupMenu.parent as View).touchDelegate = touchDelegate
            }
        }
    }

    /**
     * The listed counts map to fixed texts, and 92, 184 and 365 use the month text with "3", "6"
     * and "12". Any other count falls back to the days text, so 5 gives the days string filled
     * with "5".
     */
    private fun prettyPrintDays(days: Int): String {
        return when (days) {
            0 -> itemView.context.getString(R.string.folder_management_expires_days_item_never)
            1 -> itemView.context.getString(R.string.folder_management_expires_days_item_day)
            3, 7, 14, 21, 30 -> itemView.context.getString(R.string.folder_management_expires_days_item_days, days.toString())
            92 -> itemView.context.getString(R.string.folder_management_expires_days_item_month, "3")
            184 -> itemView.context.getString(R.string.folder_management_expires_days_item_month, "6")
            365 -> itemView.context.getString(R.string.folder_management_expires_days_item_month, "12")
            else -> itemView.context.getString(R.string.folder_management_expires_days_item_days, days.toString())
        }
    }

    override fun onClick(v: View?) {
        // Only a click on the row itself calls itemClicked. A click reported from any other view
        // is ignored.
        if (v != null && (v.id == itemView.id)) {
            callback.itemClicked(folder)
        }
    }
}
