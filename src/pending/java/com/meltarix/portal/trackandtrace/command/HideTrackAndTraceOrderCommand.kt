/*
 * Archives one order on the server, marks it ARCHIVED in the local database and reports the
 * outcome through OrderHideRequestEventDispatcher. Its init block injects the communicator
 * provider, dispatcher and database from the track-and-trace component, so doCommand can run
 * directly after construction. Each completed run dispatches one OrderHideRequestEvent, carrying
 * either the new state or an error string resource, and returns false only when the server step
 * fails.
 */
package com.meltarix.portal.trackandtrace.command

import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.commands.Command
import com.meltarix.portal.commands.NetworkCommandHelper
import com.meltarix.portal.commands.QueueException
import com.meltarix.portal.helper.ConversionHelper
import com.meltarix.portal.network.MailCommunicatorProvider
import com.meltarix.portal.trackandtrace.OrderHideRequestEvent
import com.meltarix.portal.trackandtrace.OrderHideRequestEventDispatcher
import com.meltarix.portal.trackandtrace.api.model.OrderState
import com.meltarix.portal.trackandtrace.db.TrackAndTraceDb
import com.meltarix.portal.trackandtrace.di.TrackAndTraceComponentProvider

import de.alritor.mobile.android.mail.R

import javax.inject.Inject

import timber.log.Timber

class HideTrackAndTraceOrderCommand
    (private val accountId: Long, private val orderId: String, private val conversionHelper: ConversionHelper) : Command<Boolean> {

    @Inject
    lateinit var mailCommunicatorProvider: MailCommunicatorProvider

    @Inject
    lateinit var orderHideRequestEventDispatcher: OrderHideRequestEventDispatcher

    @Inject
    lateinit var trackAndTraceDb: TrackAndTraceDb

    init {
        TrackAndTraceComponentProvider.getTrackAndTraceComponent().inject(this)
    }

    @Throws(QueueException::class)
    override fun doCommand(): Boolean {
        // accountUid is resolved before the try, so an exception from getAccountUid leaves
        // doCommand without dispatching an event.
        val accountUid = conversionHelper.getAccountUid(accountId)
        var success = true
        var event: OrderHideRequestEvent

        try {
            // A RequestException or AccountUnavailableException from the server step reaches the
            // outer catch blocks, which set success to false.
            val mailCommunicator = mailCommunicatorProvider.getMailCommunicator(accountUid)
            val response = mailCommunicator.archiveOrder(orderId)

            // A non-successful response leaves the database untouched and reports the server error
            // resource.
            event = if (!response.isSuccessful) {
                success = false
                OrderHideRequestEvent(accountId, orderId, errorStringRes = R.string.my_orders_error_server)
            } else {
                // The server has already archived the order here, so a failure while updating the
                // database only yields an error event, and success stays true.
                try {
                    trackAndTraceDb.updateOrderState(accountId, orderId, OrderState.ARCHIVED)
                    OrderHideRequestEvent(accountId, orderId, newOrderState = OrderState.ARCHIVED)
                } catch (requestException: RequestException) {
                    NetworkCommandHelper.handleRequestException(requestException)
                    OrderHideRequestEvent(accountId, orderId, errorStringRes = R.string.my_orders_error_loading_order)
                } catch (accountUnavailableException: AccountUnavailableException) {
                    Timber.e(accountUnavailableException, "Account not found for uid %s", accountUid)
                    OrderHideRequestEvent(
                        accountId,
                        orderId,
                        errorStringRes = R.string.settings_error_no_suitable_account
                    )
                }
            }
        } catch (requestException: RequestException) {
            success = false
            NetworkCommandHelper.handleRequestException(requestException)
            event = OrderHideRequestEvent(accountId, orderId, errorStringRes = R.string.my_orders_error_loading_order)
        }catch (accountUnavailableException: AccountUnavailableException) {
            success = false
            Timber.e(accountUnavailableException, "Account not found for uid %s", accountUid)
            event = OrderHideRequestEvent(accountId, orderId, errorStringRes = R.string.settings_error_no_suitable_account)
        }

        // The dispatcher passes the event on only if its accountId matches the current account or
        // the unified account is current.
        orderHideRequestEventDispatcher.dispatchEvent(event)
        // For example, a server refusal returns false, while a database failure after archiving
        // returns true.
        return success
    }
}
