/*
 * Produces tracking events for the orders list of a virtual folder. A fixed screen-view record
 * describes the list. Each list of shippable items arriving on the input flow is paired with that
 * record and an expose record that carries list counts. The pairs are debounced and merged with
 * the inherited user-action flow to form the event stream. Carrier-logo exposure and mail taps go
 * through trackActionEvent, each adding current list counts from getMailListInfo, which reads the
 * virtual folder from the repository on every call.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.advertising.domain.inboxad.isAd
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.trackandtrace.Mail
import com.meltarix.portal.android.mail.trackandtrace.Shippable
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.tracking2.EventsTrackerDelegate
import com.meltarix.portal.android.mail.tracking.tracking2.TrackerData
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.tracking2.model.MailListInfo
import com.meltarix.portal.android.mail.tracking2.model.ProductSalesInfo
import com.meltarix.portal.android.mail.tracking2.model.SmartInboxComponentInfo
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.android.mail.tracking2.model.Tracking2ListType
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.helper.FolderManager
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.model.Folder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class ShoppingListEventsTrackerDelegate(
    shoppingItemsFlow: Flow<List<Shippable>>,
    private val accountId: AccountId?,
    private val folder: Folder,
    private val folderManager: FolderManager,
    private val virtualFolderRepository: VirtualFolderRepository,
) : EventsTrackerDelegate() {

    /**
     * Static description of the orders list; it uses the Orders enum name as folder type, while
     * the per-list records take the name from folderManager.
     */
    internal val screenView = TrackerData(
        accountId = accountId,
        trackerSection = TrackerSection(tracking2Event = Tracking2Event.Mail.OrdersList),
        tracking2InfoList = listOf(
            MailListInfo(
                listType = Tracking2ListType.VIRTUAL_FOLDER.value,
                folderType = FolderType.SmartFolder.Orders.name
            )
        )
    )

    /**
     * distinctUntilChanged drops a pair equal to the one emitted just before it, so an unchanged
     * list sent twice yields one expose event.
     */
    private val shoppingItemsFlowTracking = shoppingItemsFlow
        .map { list ->
            screenView to TrackerData(
                accountId = accountId,
                trackerSection = TrackerSection(tracking2Event = Tracking2Event.Mail.OrdersList.Expose),
                tracking2InfoList = listOf(getMailListInfo(list))
            )
        }
        .filterNotNull()
        .distinctUntilChanged()

    /**
     * Debounce emits only the last list after 400 ms of quiet: lists arriving at 0 and 300 ms give
     * a single event at about 700 ms. User actions are not debounced.
     */
    override val eventsFlow = merge(
        shoppingItemsFlowTracking.debounce(400),
        userActionFlow
    )

    override val screenViewFlow = flowOf(screenView)

    /**
     * Returns the same record as screenViewFlow, so expose actions refer to the same screen as the
     * screen view.
     */
    override suspend fun getScreenViewForExposeActionTracking(): TrackerData = screenView

    /**
     * Requires folder to be a Folder.VirtualFolder, or the cast throws; unreadCount and
     * mailItemCount are null when the repository finds no such folder. Example: five items, one of
     * them an ad mail list item, give renderedCount 5 and inboxAdCount 1.
     */
    suspend fun getMailListInfo(list: List<Shippable>): MailListInfo = MailListInfo(
        listType = Tracking2ListType.VIRTUAL_FOLDER.value,
        folderType = folderManager.getFolderName(folder),
        unreadCount = virtualFolderRepository.getVirtualFolder(folder as Folder.VirtualFolder)?.unreadCount,
        inboxAdCount = list.count { it is MailListItem && it.isAd() },
        renderedCount = list.size,
        mailItemCount = virtualFolderRepository.getVirtualFolder(folder as Folder.VirtualFolder)?.totalMailCount
    )

    /**
     * Tracks the exposure of a carrier logo; the carrier of the first shipment of the first order
     * in the info, if any, is sent as the partner.
     */
    suspend fun trackCarrierLogoExposeEvent(trackingInfo: SmartInboxComponentInfo, currentList: List<Shippable>) {
        val carrier = trackingInfo.smartInboxOrderInfos.firstOrNull()?.shipments?.firstOrNull()?.carrier
        // The carrier stays null in ProductSalesInfo when the info has no order or the first order
        // has no shipment.
        trackActionEvent(
            TrackerData(
                accountId = accountId,
                trackerSection = TrackerSection(tracking2Event = Tracking2Event.Mail.OrdersList.CarrierLogoExpose),
                tracking2InfoList = listOf(trackingInfo, getMailListInfo(currentList), ProductSalesInfo(partnerName = carrier)),
            )
        )
    }

    /**
     * Tracks a tap on a mail of the list; nothing is tracked when the mail is not in the current list.
     */
    suspend fun trackMailTapAction(mailId: Long, currentList: List<Shippable>) {
        // Only Mail items are searched, and the first one with a matching id is used.
        val mailMessageInfo = currentList.filterIsInstance<Mail>().find { it.mailId == mailId }
            ?.toMailMessageInfo(emptyList()) ?: return
        // The interaction fields are fixed strings, so every tap on a mail is reported as opening
        // a mail item.
        trackActionEvent(
            TrackerData(
                accountId = accountId,
                trackerSection = TrackerSection(tracking2Event = Tracking2Event.Mail.OrdersList.TapMailItem),
                tracking2InfoList = listOf(
                    mailMessageInfo,
                    getMailListInfo(currentList),
                    UserInteractionInfo(componentPath = "mailitem", eventType = "tap", userAction = "open", userActionObject = "mail"),
                ),
            )
        )
    }
}
