/*
 * Cursor adapter that draws each folder row of a move-to list from a cursor with name, depth and
 * type columns. newView inflates the row layout. bindView attaches a FolderItemViewHolder to the
 * view's tag on first bind and reuses it after that. It then indents the row by depth, sets the
 * name and the icon for the folder's type, hides the unread count and makes the background
 * transparent.
 */
package com.meltarix.portal.ui.dialog

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.cursoradapter.widget.CursorAdapter
import com.meltarix.portal.BaseFolderHelper
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.mail.maillist.databinding.RowFolderListMoveToBinding
import com.meltarix.portal.ui.folder.FolderItemViewHolder

/**
 * Starts with no cursor, so the list shows no rows until a cursor is given to the adapter.
 */
open class FolderListAdapterMoveTo(context: Activity) : CursorAdapter(context, null, 0) {
    private val inflater: LayoutInflater = context.layoutInflater

    override fun newView(context: Context, cursor: Cursor, parent: ViewGroup): View {
        return inflater.inflate(R.layout.row_folder_list_move_to, null)
    }

    override fun bindView(view: View, context: Context, cursor: Cursor) {
        val viewHolder: FolderItemViewHolder
        // A recycled view already carries its holder in the tag, so the binding lookup runs only
        // once per view.
        if (view.tag != null) {
            viewHolder = view.tag as FolderItemViewHolder
        } else {
            val binding = RowFolderListMoveToBinding.bind(view)

            viewHolder = FolderItemViewHolder(
                name = binding.txtFolderName,
                icon = binding.imgFolder,
                unreadCount = binding.txtFolderUnreadCount,
                layFolder = binding.layFolder
            )
          
            view.tag = viewHolder
        }

        // getColumnIndexOrThrow throws if any of these columns is missing from the cursor.
        val folderName = cursor.getString(cursor.getColumnIndexOrThrow("name"))
        val folderDepth = cursor.getInt(cursor.getColumnIndexOrThrow("depth"))
        BaseFolderHelper.setSubFolderMargin(context,
                viewHolder.layFolder, folderDepth)
        viewHolder.name.text = folderName
        val folderType = FolderType.fromValue(cursor.getInt(cursor
                .getColumnIndexOrThrow("type")))
        // A type value that fromValue cannot map gets the Undefined icon.
        viewHolder.icon.setImageResource(BaseFolderHelper
                .getFolderIconRes(folderType ?: FolderType.ImapFolder.Undefined))
        viewHolder.unreadCount.visibility = View.INVISIBLE
        view.setBackgroundColor(ContextCompat
                .getColor(context, android.R.color.transparent))
    }
}
