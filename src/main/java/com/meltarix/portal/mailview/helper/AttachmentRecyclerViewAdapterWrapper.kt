/*
 * Hides an attachment list adapter behind an interface. Callers attach getAdapter() to a
 * RecyclerView, replace all rows with submitList, and change one row's save-to-file icon state by
 * position.
 */
package com.meltarix.portal.mailview.helper

import androidx.recyclerview.widget.RecyclerView

import com.meltarix.portal.mailview.model.MailViewAttachmentListItemRepresentation
import com.meltarix.portal.mailview.model.MailViewSaveToFileIconState

interface AttachmentRecyclerViewAdapterWrapper {
    fun getAdapter(): RecyclerView.Adapter<*>
    fun submitList(list: List<MailViewAttachmentListItemRepresentation>)
    fun updateItem(position: Int, saveToFileIconState: MailViewSaveToFileIconState)
}
