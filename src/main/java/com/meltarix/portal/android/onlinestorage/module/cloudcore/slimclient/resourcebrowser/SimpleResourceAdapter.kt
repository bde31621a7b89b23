/*
 * Shows the rows of a cursor as file-list rows in a RecyclerView. Each row view is inflated from
 * one layout and wrapped in a FileSelectInsertViewHolder, which gets the fragment, the click
 * listener and the file-selection flag. Binding hands the current cursor to that holder.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient.resourcebrowser

import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.meltarix.portal.android.lib.recyclerviewadapter.CursorRecyclerViewAdapter
import com.meltarix.portal.android.onlinestorage.module.cloudcore.R

class SimpleResourceAdapter(
    val fragment: Fragment,
    val clickListener: FileSelectInsertViewHolder.OnItemClickListener,
    private val allowSelectFiles: Boolean
) : CursorRecyclerViewAdapter<FileSelectInsertViewHolder>(null, true) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileSelectInsertViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.cloud_core_row_base_file_list, parent, false)
        return FileSelectInsertViewHolder(fragment, view, clickListener, allowSelectFiles)
    }

    override fun onBindViewHolder(viewHolder: FileSelectInsertViewHolder, cursor: Cursor?) {
        viewHolder.update(cursor)
    }

    /**
     * Lets the holder release its own state before the base adapter handles the recycled view.
     */
    override fun onViewRecycled(holder: FileSelectInsertViewHolder) {
        holder.recycle()
        super.onViewRecycled(holder)
    }
}
