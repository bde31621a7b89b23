package com.meltarix.portal.android.mail.outboxsync.operation.network

import com.meltarix.portal.network.ServerSentEventParser
import kotlin.jvm.internal.Ref

/**
 * Handles only the first server-sent event: an error event is parsed into [enchantedStatus],
 * a success event triggers a drafts folder sync for the account.
 */
internal class HandleServerSentEventLambda(
    private val foundEvent: Ref.BooleanRef,
    private val enchantedStatus: Ref.ObjectRef<ResponseStatus?>,
    private val executor: OutboxNetworkExecutor,
    private val accountId: Long
) {

    /**
     * Only the first event counts; the flag is shared through the Ref, so any later event, even an
     * error, is ignored.
     */
    suspend operator fun invoke(event: ServerSentEventParser.Event<List<String>>) {
        if (foundEvent.element) {
            return
        }
        when (event) {
            is ServerSentEventParser.Event.Error<*> -> {
                // Stores the parsed status for the caller to read back through the shared Ref.
                enchantedStatus.element = executor.parseStatus(event.dataLines)
            }
            is ServerSentEventParser.Event.Success<*> -> {
                executor.outboxSyncModuleAdapter.syncDraftsFolderIfNecessary(accountId)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // Set only after the branch completes, so an exception from parsing or syncing leaves the
        // flag unset.
        foundEvent.element = true
    }
}
