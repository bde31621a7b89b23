/*
 * Hosts the attachment section of the compose screen: a header with the attachment count above a
 * list with swipe handling and dividers. setUp must run once before submitList, because submitList
 * force-casts the adapter set there and throws without it. Deletions requested from the list are
 * passed to the view's context, which must implement OnAttachmentDeleted.
 */
package com.meltarix.portal.android.mail.compose.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.android.mail.compose.R
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.mailutils.lazyBindView
import com.meltarix.portal.android.mail.mailutils.lazyResolveColorAttribute

class ComposeAttachmentsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val backgroundColor by lazyResolveColorAttribute(context, R.attr.composeAttachmentItemBackground)
    private val attachmentsRecyclerView: RecyclerView by lazyBindView(R.id.attachmentsRecyclerView)
    private val attachmentsHeaderTextView: TextView by lazyBindView(R.id.attachmentsHeaderTextView)

    init {
        LayoutInflater.from(context).inflate(R.layout.compose_attachments_view, this)
        // Runs after inflation; reading backgroundColor here resolves it from the
        // composeAttachmentItemBackground theme attribute.
        background = ColorDrawable(backgroundColor)
    }

    fun setUp() {
        attachmentsRecyclerView.adapter = AttachmentRecyclerViewAdapter {
            (attachmentsRecyclerView.context as OnAttachmentDeleted).onAttachmentDeleted(it)
        }
        ItemTouchHelper(AttachmentsSwipeHandler(attachmentsRecyclerView.context)).apply {
            attachToRecyclerView(attachmentsRecyclerView)
        }

        val dividerItemDecoration = DividerItemDecoration(
            attachmentsRecyclerView.context,
            DividerItemDecoration.VERTICAL
        )
        val dividerDrawable = ContextCompat.getDrawable(attachmentsRecyclerView.context, R.drawable.compose_attachment_divider)
        // Fails if the divider drawable cannot be loaded.
        dividerItemDecoration.setDrawable(dividerDrawable!!)
        attachmentsRecyclerView.addItemDecoration(dividerItemDecoration)
    }

    fun submitList(attachmentList: List<ComposeAttachmentRepresentation>) {
        // An empty list hides the whole section and leaves the header and adapter untouched; for
        // three items the header string receives 3.
        visibility = if (attachmentList.isEmpty()) {
            GONE
        } else {
            attachmentsHeaderTextView.text = context.getString(R.string.compose_bottom_sheet_attachment_title, attachmentList.size)
            (attachmentsRecyclerView.adapter!! as AttachmentRecyclerViewAdapter).submitList(attachmentList.toList())
            VISIBLE
        }

        attachmentsRecyclerView.requestLayout()
    }
}
