/*
 * Renders the mail list row at a given index as composable item content for a lazy column.
 * Standard mail rows get a row composable whose actions are routed to the matching caller
 * callbacks. Smart search answers are drawn from their title, answer and disclaimer flag.
 */
package com.meltarix.portal.mail.maillist.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.meltarix.portal.search.ui.SmartSearchAnswerListItem

class MailListLazyColumnItemContent(
    private val items: List<MailListScreen.MailListItem>,
    private val onItemClick: (MailListScreen.MailListItem) -> Unit,
    private val onItemLongClick: (MailListScreen.MailListItem) -> Unit,
    private val onAttachmentClick: (attachmentId: Long, mailId: Long, accountId: Long) -> Unit,
    private val onVoucherClicked: (voucherCode: String) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    /**
     * The lazy item scope arrives as the first parameter, and the answer row needs it to call
     * fillParentMaxWidth.
     */
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Reads the list captured at construction, so the index must lie within it. Attachment
        // clicks add the item's own account id to the attachment and mail ids carried by the
        // action.
        when (val item = items[index]) {
            is MailListScreen.MailListItem.StandardMailListItem -> StandardMailListItemContent(
                item = item,
                onAction = { action ->
                    when (action) {
                        is MailListScreen.Action.OnMailClicked -> onItemClick(item)
                        is MailListScreen.Action.OnMailLongClicked -> onItemLongClick(item)
                        is MailListScreen.Action.OnAttachmentClicked ->
                            onAttachmentClick(action.attachmentId, action.mailId, item.accountId)
                        is MailListScreen.Action.OnVoucherClicked -> onVoucherClicked(action.voucherCode)
                    }
                }
            )

            is MailListScreen.MailListItem.SmartSearchAnswerListItem -> SmartSearchAnswerListItem(
                title = item.title,
                answer = item.answer,
                hasDisclaimer = item.hasDisclaimer,
                modifier = with(scope) { Modifier.fillParentMaxWidth() }
            )
        }
    }
}
