/*
 * Wraps an AttachmentRecyclerViewAdapter behind the mail view's
 * AttachmentRecyclerViewAdapterWrapper interface and connects the two models in both directions.
 * Data goes one way: submitList and updateItem turn mail view items and icon states into the
 * adapter's own types before handing them on. Clicks go the other way: the wrapper registers
 * itself as the adapter's click listener, so each item, save-to-file or save-to-cloud click
 * travels from the adapter through this class to the matching lambda given to the constructor.
 */
package com.meltarix.portal.core

import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.commands.mail.CommandFactory
import com.meltarix.portal.core.MailViewModuleConverterHelper.toSaveToFileIconState
import com.meltarix.portal.mailview.helper.AttachmentRecyclerViewAdapterWrapper
import com.meltarix.portal.mailview.model.MailViewAttachmentListItemRepresentation
import com.meltarix.portal.mailview.model.MailViewSaveToFileIconState
import com.meltarix.portal.ui.attachment.bottomview.AttachmentItemClickListener
import com.meltarix.portal.ui.attachment.bottomview.AttachmentListItemRepresentation
import com.meltarix.portal.ui.attachment.bottomview.AttachmentRecyclerViewAdapter

class AttachmentRecyclerViewAdapterWrapperImpl(
    commandFactory: CommandFactory,
    isSaveToCloudFeatureAvailable: Boolean,
    private val onItemClickedListener: (attachmentId: Long, accountId: Long, mailId: Long) -> Unit,
    private val onSaveToFileClickedListener: (attachmentId: Long, position: Int) -> Unit,
    private val onSaveToCloudClickedListener: (attachmentId: Long, attachmentUri: String, filename: String, temporaryUri: String, position: Int) -> Unit,
) : AttachmentRecyclerViewAdapterWrapper, AttachmentItemClickListener {
    /**
     * The adapter is built once, when the wrapper is constructed, with this wrapper as its click
     * listener, so every click callback below ends in one of the constructor lambdas.
     */
    private val adapter =
        AttachmentRecyclerViewAdapter(
            commandFactory = commandFactory,
            clickListener = this,
            isSaveToCloudFeatureAvailable = isSaveToCloudFeatureAvailable,
        )
    override fun getAdapter(): RecyclerView.Adapter<*> = adapter

    /**
     * Copies each item field for field, converting only the save-to-file icon state. The result is
     * copied into a mutable list before it goes to the adapter, and an empty input submits an
     * empty list.
     */
    override fun submitList(list: List<MailViewAttachmentListItemRepresentation>) =
        adapter.submitList(
            list.map {
                AttachmentListItemRepresentation(
                    attachmentId = it.attachmentId,
                    accountId = it.accountId,
                    mailId = it.mailId,
                    fileName = it.fileName,
                    fileSize = it.fileSize,
                    contentType = it.contentType,
                    attachmentUri = it.attachmentUri,
                    temporaryUri = it.temporaryUri,
                    localPathUri = it.localPathUri,
                    saveToFileIconState = it.saveToFileIconState.toSaveToFileIconState(),
                )
            }.toMutableList(),
        )

    /**
     * The position refers to the adapter's current list, and the icon state is converted the same
     * way as in submitList.
     */
    override fun updateItem(
        position: Int,
        saveToFileIconState: MailViewSaveToFileIconState,
    ) = adapter.updateItem(position, saveToFileIconState.toSaveToFileIconState())

    override fun onItemClicked(
        attachmentId: Long,
        accountId: Long,
        mailId: Long,
    ) = onItemClickedListener.invoke(attachmentId, accountId, mailId)

    override fun onSaveToFileClicked(
        attachmentId: Long,
        position: Int,
    ) = onSaveToFileClickedListener.invoke(attachmentId, position)

    /**
     * Both nullable URIs are asserted with !!, so a null attachmentUri or temporaryUri throws
     * NullPointerException before the listener is called.
     */
    override fun onSaveToCloudClicked(
        attachmentId: Long,
        attachmentUri: String?,
        filename: String,
        temporaryUri: String?,
        position: Int,
    ) = onSaveToCloudClickedListener.invoke(attachmentId, attachmentUri!!, filename, temporaryUri!!, position)
}
