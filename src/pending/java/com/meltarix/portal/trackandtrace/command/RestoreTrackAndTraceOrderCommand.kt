/*
 * Restores one hidden track-and-trace order for an account and reports the outcome to listeners.
 * doCommand first asks the server, through the account's mail communicator, to restore the order.
 * Only after a successful response does it mark the order RESTORED in the local database.
 * Whichever handled path runs, it builds exactly one OrderHideRequestEvent, dispatches it and
 * returns whether the server call succeeded. The injected collaborators are filled in during
 * construction, so they are ready before the command runs.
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

class RestoreTrackAndTraceOrderCommand(private val accountId: Long, private val orderId: String, private val conversionHelper: ConversionHelper) : Command<Boolean> {

    @Inject lateinit var mailCommunicatorProvider: MailCommunicatorProvider
    @Inject lateinit var orderHideRequestEventDispatcher: OrderHideRequestEventDispatcher
    @Inject lateinit var trackAndTraceDb: TrackAndTraceDb

    /**
     * Injection must run in the constructor: the lateinit fields are read in doCommand, and
     * reading one before injection throws.
     */
    init {
        TrackAndTraceComponentProvider.getTrackAndTraceComponent().inject(this)
    }

    @Throws(QueueException::class)
    override fun doCommand(): Boolean {
        // This call sits outside the try block, so anything it throws escapes doCommand with no
        // event dispatched.
        val accountUid = conversionHelper.getAccountUid(accountId)
        // Kotlin's definite-assignment check guarantees that every path reaching the dispatch
        // below has assigned this.
        var event: OrderHideRequestEvent
        // Starts true and is cleared only when the server rejects the request or the server call
        // throws.
        var success = true
        try {
            val mailCommunicator = mailCommunicatorProvider.getMailCommunicator(accountUid)
            val response = mailCommunicator.restoreOrder(orderId)
            // The event is the value of the when expression. A successful response yields either a
            // RESTORED event or an error event from the inner catches, while any other response
            // yields a server-error event.
            event = when {
                response.isSuccessful -> {
                    // failures after a successful server response still report success
                    try {
                        trackAndTraceDb.updateOrderState(accountId, orderId, OrderState.RESTORED)
                        OrderHideRequestEvent(this.accountId, orderId, OrderState.RESTORED)
                    } catch (e: RequestException) {
                        // Here success stays true, so the caller sees success even though the
                        // local state update failed and the user is shown a loading error.
                        NetworkCommandHelper.handleRequestException(e)
                        OrderHideRequestEvent(this.accountId, orderId, errorMessageResId = R.string.my_orders_error_loading_order)
                    } catch (e: AccountUnavailableException) {
                        Timber.e(e, "Account not found for uid %s", accountUid)
                        OrderHideRequestEvent(this.accountId, orderId, errorMessageResId = R.string.settings_error_no_suitable_account)
                    }
                }
                else -> {
                    // A non-successful response leaves the local database untouched.
                    success = false
                    OrderHideRequestEvent(this.accountId, orderId, errorMessageResId = R.string.my_orders_error_server)
                }
            }
        } catch (e: RequestException) {
            // These outer catches cover failures of the communicator lookup or the restore call
            // itself, before any database change.
            success = false
            NetworkCommandHelper.handleRequestException(e)
            event = OrderHideRequestEvent(this.accountId, orderId, errorMessageResId = R.string.my_orders_error_loading_order)
        } catch (e: AccountUnavailableException) {
            success = false
            Timber.e(e, "Account not found for uid %s", accountUid)
            event = OrderHideRequestEvent(this.accountId, orderId, errorMessageResId = R.string.settings_error_no_suitable_account)
        }
        // Each call that doesn't throw dispatches exactly one event, carrying either the new state
        // or an error string resource.
        orderHideRequestEventDispatcher.dispatchEvent(event)
        return success
    }
}
