/*
 * Deletes one shippable item as a suspend block. It derives an order ID and a mail UID list from
 * the item's concrete type and marks them for deletion in the repository. For non-ad items it then
 * reports the swipe delete and registers an undo entry on the main thread. Ad items are instead
 * converted to a mail list item that feeds the ad tracking.
 */
package com.meltarix.portal.trackandtrace.ui.orders.viewmodel

import androidx.lifecycle.viewModelScope

import com.meltarix.portal.android.mail.trackandtrace.Mail
import com.meltarix.portal.android.mail.trackandtrace.Order
import com.meltarix.portal.android.mail.trackandtrace.OrderAdShippable
import com.meltarix.portal.android.mail.trackandtrace.OrderInboxAdItem
import com.meltarix.portal.android.mail.trackandtrace.Shippable
import com.meltarix.portal.android.mail.tracking.TrackerType
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.model.MessageType
import com.meltarix.portal.tracking.MailListTrackerSections
import com.meltarix.portal.trackandtrace.ui.orders.ShippableUndoable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ShoppingListViewModelDeleteShippableClosure(
    private val shippable: Shippable,
    private val viewModel: ShoppingListViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Only a Mail sets this flag; the undo entry captures it so a starred mail can be restored
        // as starred.
        var starred = false

        // For example, an Order with mailUids [a, b] yields (orderId, [../../Mail/a,
        // ../../Mail/b]); an unsupported type throws IllegalArgumentException before anything is
        // marked.
        val ids = when (shippable) {
            is Mail -> {
                starred = shippable.isStarred
                shippable.genericOrderId to listOf(shippable.mailUid)
            }
            is Order -> shippable.orderId to shippable.mailUids.map { "../../Mail/$it" }
            is OrderAdShippable -> shippable.adUuid to emptyList<String>()
            else -> throw IllegalArgumentException("Only type Order and Mail is supported for delete action")
        }
        val orderId =
            ids.first
        val mailUids =
            ids.second
        // True only when the item is an OrderInboxAdItem whose mailType equals the EMAIL_AD text;
        // a null mailType or any other type gives false.
        val isMailAd =
            (shippable as? OrderInboxAdItem)
                ?.mailType
                ?.equals(MessageType.EMAIL_AD.text)
                ?: false

        viewModel.trackAndTraceRepo.markToBeDeleted(
            viewModel.accountId,
            orderId,
            mailUids,
            isMailAd
        )
        if (shippable !is OrderAdShippable) {
            // Orders have no single mail ID, so the tracker receives -1 for them.
            val mailId = (shippable as? Mail)?.mailId ?: -1L
            viewModel.callTrackerForSmartInboxCategory(
                MailListTrackerSections.MAILLIST_DELETE_BY_SWIPE,
                viewModel.accountId,
                setOf(mailId)
            )
            // Launched separately in viewModelScope on Main, so invoke returns without waiting for
            // the undo entry to be added.
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                viewModel.swipeUndoHandler.addUndoable(object : ShippableUndoable {
                    override val genericOrderId: String
                        get() = orderId

                    override val mailIds: List<String>
                        get() = mailUids

                    override val isStarred: Boolean
                        get() = starred
                })
            }
        } else {
            // A null conversion skips both tracking calls; otherwise the result must be a
            // MailListContentItem with a non-null uuid, or the cast or !! throws.
            viewModel.orderConverter.convertOrderAdShippableItemToMailListItem(
                viewModel.adLoaderWrapper,
                shippable
            )?.apply {
                viewModel.trackInboxAd(this, TrackerType.DELETE)
                viewModel.inboxAdDeleteTracker.trackDeletedInboxAd((this as MailListContentItem).uuid!!)
            }
        }
    }
}
