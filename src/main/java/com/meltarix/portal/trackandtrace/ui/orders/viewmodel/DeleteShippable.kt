/*
 * Deletes one shopping-list entry. It first derives an order id and a list of mail ids from the
 * concrete shippable type, then marks them for deletion in the repository. Afterwards it either
 * queues an undo entry on the main thread or, for ad entries, reports the deleted ad to a tracker.
 */
package com.meltarix.portal.trackandtrace.ui.orders.viewmodel

import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.mail.trackandtrace.Mail
import com.meltarix.portal.android.mail.trackandtrace.Order
import com.meltarix.portal.android.mail.trackandtrace.OrderAdShippable
import com.meltarix.portal.android.mail.trackandtrace.OrderInboxAdItem
import com.meltarix.portal.android.mail.trackandtrace.Shippable
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.model.MessageType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

    suspend fun ShoppingListViewModel.deleteShippableInBackground(shippable: Shippable){
        // The flag sits in a shared box so the undo record reads this same value; it stays false
        // for orders and ads.
        val isStarred = Ref.BooleanRef()
        val genericOrderId: String
        val mailIds: List<String>

        when (shippable) {
            is Mail -> {
                isStarred.element = shippable.isStarred
                genericOrderId = shippable.genericOrderId
                mailIds = listOf(shippable.mailUid)
            }
            is Order -> {
                genericOrderId = shippable.orderId
                // Order mail uids get a relative path prefix, so uid 42 becomes ../../Mail/42,
                // while a single mail keeps its raw uid.
                mailIds = shippable.mailUids.map { "../../Mail/$it" }
            }
            is OrderAdShippable -> {
                genericOrderId = shippable.adUuid
                mailIds = listOf()
            }
            else -> {
                // Any other subtype fails here, before the repository is touched.
                throw IllegalArgumentException("Only type Order and Mail is supported for delete action")
            }
        }
        // The flag is true only for an OrderInboxAdItem whose mail type equals the email-ad
        // message type text.
        val isAd = shippable is OrderInboxAdItem &&
                shippable.mailType == MessageType.EMAIL_AD.text

        trackAndTraceRepo.markToBeDeleted(
            accountId,
            genericOrderId,
            mailIds,
            isAd,
        )

        if(shippable !is OrderAdShippable){
            // This launch is not awaited, so the function can return before the undo entry is
            // added.
            viewModelScope.launch(Dispatchers.Main) {
                swipeUndoHandler.addUndoable(
                    DeleteShippableUndoable(
                        genericOrderId,
                        mailIds,
                        isStarred
                    )
                )
            }
        }else{
            // If the converter returns null, nothing is tracked; a missing uuid is tracked as an
            // empty string.
            orderConverter.convertOrderAdShippableItemToMailListItem(adLoaderWrapper, shippable)
                ?.let { item ->
                    inboxAdDeleteTracker.trackDeletedInboxAd((item as MailListContentItem).uuid.orEmpty())
                }
        }
    }
