/*
 * Turns each event type into its HTTP request and runs it synchronously, reporting failures as
 * EventSendException. Counter and error events go as GET query parameters, and measurements go as
 * a JSON body. Every request carries the configured general properties, and all three pass through
 * one helper that executes the call and checks the response.
 */
package com.meltarix.portal.android.lib.appmon.backend

import com.meltarix.portal.android.lib.appmon.AppMonConfiguration
import com.meltarix.portal.android.lib.appmon.events.AppMonEvent
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Call
import timber.log.Timber

class AppMonBackend(
    private val appMonRestInterface: AppMonRestInterface,
    private val appMonConfiguration: AppMonConfiguration
) {
    @Throws(EventSendException::class)
    fun sendEvent(event: AppMonEvent) {
        when (event) {
            is AppMonEvent.Monitoring -> sendMonitoringEvent(event)
            is AppMonEvent.Error -> sendErrorEvent(event)
            is AppMonEvent.Measurement -> sendMeasurementEvent(event)
        }
    }

    @Throws(EventSendException::class)
    private fun sendMonitoringEvent(event: AppMonEvent.Monitoring) {
        // Merge order decides key collisions: extra properties overwrite general ones, and the
        // "event" key overwrites both. For example, general {app=a}, extra {app=b} and an event
        // named LOGIN give {app=b, event=LOGIN}.
        val generalProperties = appMonConfiguration.generalProperties

        val properties = mutableMapOf<String, String>()

        properties.putAll(generalProperties)
        properties.putAll(event.extraProperties)
        properties.put("event", event.event.name)

        sendEvent {
            appMonRestInterface.sendMonitoringEvent(
                appMonConfiguration.eventBucketName,
                event.increment,
                properties
            )
        }

        Timber.d("Did sent event a new Monitoring event: $event")
    }

    @Throws(EventSendException::class)
    private fun sendEvent(sendCall: () -> Call<ResponseBody>) {
        try {
            val response = sendCall().execute()
            // Both bodies are closed to release the connection, since their content is never read.
            response.body()?.close()
            response.errorBody()?.close()

            // Any status outside 200 to 299 counts as a failure. Exceptions other than
            // IOException, such as those from body serialization, pass through unwrapped.
            if (!response.isSuccessful) {
                throw EventSendException("Request to AppMon did not succeeed: $response")
            }
        } catch (exception: IOException) {
            throw EventSendException("Could not sent event because of network error", exception)
        }
    }

    @Throws(EventSendException::class)
    private fun sendErrorEvent(event: AppMonEvent.Error) {
        val generalProperties = appMonConfiguration.generalProperties

        val properties = mutableMapOf<String, String>()

        properties.putAll(generalProperties)
        properties.putAll(event.extraProperties)
        // Uses the same merge as counter events, but the name goes under the "error" key.
        properties.put("error", event.error.name)

        sendEvent {
            appMonRestInterface.sendErrorEvent(
                appMonConfiguration.errorBucketName,
                event.increment,
                properties
            )
        }

        Timber.d("Did sent event a new Monitoring event: $event")
    }

    @Throws(EventSendException::class)
    private fun sendMeasurementEvent(event: AppMonEvent.Measurement) {
        val generalProperties = appMonConfiguration.generalProperties

        val properties = mutableMapOf<String, String>()

        properties.putAll(generalProperties)
        properties.putAll(event.extraProperties)

        val durationsBody = AppMonDurationsBody(
            appMonConfiguration.measurementBucketName,
            event.durations,
            properties
        )

        sendEvent {
            appMonRestInterface.sendMeasurementEvent(durationsBody)
        }

        Timber.d("Did sent event a new Monitoring event: $event")
    }
}
