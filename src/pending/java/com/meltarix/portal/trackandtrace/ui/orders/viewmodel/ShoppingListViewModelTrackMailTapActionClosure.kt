/*
 * Coroutine body that submits a tap-mail-item pixel for the orders list. It finds the tapped mail
 * by id among the current list's Mail entries and converts it to message info. It then sends that
 * info with list info from the model's delegate and a fixed tap interaction description.
 */
package com.meltarix.portal.trackandtrace.ui.orders.viewmodel

import com.meltarix.portal.android.mail.trackandtrace.Mail
import com.meltarix.portal.android.mail.trackandtrace.Shippable
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo

import kotlinx.coroutines.CoroutineScope

internal class ShoppingListViewModelTrackMailTapActionClosure(
        private val currentList: List<Shippable>,
        private val model: ShoppingListViewModel,
        private val mailId: Long
) : suspend (CoroutineScope) -> Unit {
    /**
     * Items that are not Mail are dropped before matching. If several mails share the id, the
     * first one in list order is used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // nothing is tracked when the tapped mail is not in the current list
        val mailMessageInfo = currentList
                .filterIsInstance<Mail>().find { it.mailId == mailId }
                ?.toMailMessageInfo(emptyList()) ?: return
        // The interaction fields are constant, so only the mail and list info differ between taps.
        model.mailModuleTracker.submitPixel(
                section = TrackerSection(
                        actionEvent = Tracking2Event.Mail.OrdersList.tapMailItem
                ),
                additionalTrackingInfo = listOf(
                        mailMessageInfo,
                        model.shoppingListEventsTrackerDelegate.getMailListInfo(currentList),
                        UserInteractionInfo(
                                uiElement = "mailitem",
                                interactionType = "tap",
                                interactionId = "open",
                                contentType = "mail"
                        )
                )
        )
    }
}
