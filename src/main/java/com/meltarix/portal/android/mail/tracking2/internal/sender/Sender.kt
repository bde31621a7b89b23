/*
 * Sends stored tracking events for one account to the server in batches whose size comes from
 * remote config. Each batch is read from storage and converted, then posted over the network, and
 * deleted from storage only after a successful send, an empty conversion or an account-not-found
 * error. Sending repeats while full batches succeed. A non-successful response is reported to
 * monitoring, and any failure makes the caller retry later.
 */
package com.meltarix.portal.android.mail.tracking2.internal.sender

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.appmon.Monitoring
import com.meltarix.portal.android.lib.appmon.events.AppMonEvent
import com.meltarix.portal.android.lib.appmon.events.ErrorEventName
import com.meltarix.portal.android.mail.tracking2.internal.network.Network
import com.meltarix.portal.android.mail.tracking2.internal.storage.EventStorage
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.Tracking2Config
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException

/**
 * Class responsible to send a batch of events
 */
internal class Sender(
    private val eventStorage: EventStorage,
    private val network: Network,
    private val remoteConfigsRepository: RemoteConfigsRepository,
    private val batchConverter: BatchConverter,
    private val monitoring: Monitoring,
) {

    /**
     * Event name and property key used when reporting a non-successful response to monitoring.
     */
    private companion object {
        const val TRACKING2_BATCH_SEND_FAILED: String = "tracking2_batch_send_failed"
        const val RESPONSE_CODE_PROPERTY: String = "response_code"
    }

    /**
     * Send all events to the server.
     * @param forceSend Determines whether batches should be sent even if they have not yet reached the maximum size.
     * @param accountUuid for which events should be sent.
     * @return false if sending should be retried later, true otherwise.
     */
    suspend fun send(accountUuid: String, forceSend: Boolean = false): Boolean {
        // Keeps sending while batches come back full and accepted; FINISHED and CANCEL both make
        // this return true, and only RETRY_LATER returns false.
        var sendResult = sendSingleBatch(accountUuid, forceSend)
        while (sendResult == SendingResult.CONTINUE) {
            sendResult = sendSingleBatch(accountUuid, forceSend)
        }
        return sendResult != SendingResult.RETRY_LATER
    }

    /**
     * Send single batch ( remove it from the database on success)
     */
    private suspend fun sendSingleBatch(accountUuid: String, forceSend: Boolean = false): SendingResult {
        // Config is read again for every batch, so a changed batch size applies from the next
        // batch on.
        val tracking2Config = remoteConfigsRepository.getAppConfig(Tracking2Config::class)
        val batchSize = tracking2Config.batchSize
        val batch = eventStorage.getTrackingEventsBatch(accountUuid, batchSize)
        val result = batchConverter.convert(batch, batchSize)

        // When conversion produces nothing to send, the fetched events are dropped so they are not
        // read again.
        if (result.contents.isEmpty()) {
            eventStorage.deleteEvents(batch)
            return SendingResult.FINISHED
        }

        // A partial batch waits for more events unless forced; for example, with batchSize 50 and
        // 30 stored events, nothing is sent.
        if (!result.isFullBatch && !forceSend) {
            return SendingResult.FINISHED
        }

        try {
            val response = network.send(accountUuid, result)
            if (!response.isSuccessful) {
                monitoring.sendEvent(
                    AppMonEvent.Error(
                        error = ErrorEventName(TRACKING2_BATCH_SEND_FAILED),
                        extraProperties = mapOf(RESPONSE_CODE_PROPERTY to response.code().toString()),
                    ),
                )
                return SendingResult.RETRY_LATER
            }
            eventStorage.deleteEvents(batch)
            // A full batch suggests more events may be stored, so the loop goes on; a partial one
            // means storage has been drained.
            return if (result.isFullBatch) SendingResult.CONTINUE else SendingResult.FINISHED
        } catch (e: RequestException) {
            Timber.w("error while sending tracking2 events: $e")
            val message = e.message
            // Only a missing-account message discards the batch and cancels; any other request
            // error keeps the events for a later attempt.
            if (message != null && "Account for accountUuid .*? could not be found".toRegex().containsMatchIn(message)) {
                eventStorage.deleteEvents(batch)
                return SendingResult.CANCEL
            } else {
                return SendingResult.RETRY_LATER
            }
        } catch (e: HttpException) {
            Timber.w("Exception while sending tracking2 events: $e")
            // Events stay stored, so the same batch is fetched again on the next call.
            return SendingResult.RETRY_LATER
        } catch (e: IOException) {
            Timber.w("Exception while sending tracking2 events: $e")
            return SendingResult.RETRY_LATER
        }
    }

    private enum class SendingResult {
        FINISHED,
        CONTINUE,
        CANCEL,
        RETRY_LATER,
    }
}
