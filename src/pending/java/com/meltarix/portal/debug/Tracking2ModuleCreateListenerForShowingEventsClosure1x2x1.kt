/*
 * Builds a text dump of the collector's stored tracking events and opens a share chooser with it.
 * It takes one per-account snapshot, prettifies each account's events through the module, and
 * collects them into a JSON array that is pretty-printed. When the size estimate is too large, it
 * uses compact text instead.
 */
package com.meltarix.portal.debug

import android.app.Activity
import android.content.Intent
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageUnit
import com.meltarix.portal.android.lib.digitalstorage.toStorageSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import timber.log.Timber

internal class Tracking2ModuleCreateListenerForShowingEventsClosure1x2x1(
    private val module: Tracking2Module,
    private val activity: Activity
) : suspend (CoroutineScope) -> Unit {
    @OptIn(ExperimentalSerializationApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        val formattedEvents = mutableListOf<JsonElement>()
        // Only the first emission is read. A flow that ends without emitting leaves the list
        // empty, so an empty JSON array is shared.
        module.collector.eventsPerAccount
            .firstOrNull()
            ?.forEach { (accountId, events) -> formattedEvents.add(module.prettifyEvents(accountId, events)) }

        var eventsText = Json {
            prettyPrint = true
            prettyPrintIndent = "  "
        }.encodeToString(JsonElement.serializer(), JsonArray(formattedEvents))

        // The doubled UTF-8 byte count plus 150 KB must stay under 500 KB. For example, a 200 KB
        // text gives 400 + 150 = 550, which triggers the fallback.
        if ((eventsText.toByteArray(Charsets.UTF_8).size * 2).toStorageSize(DigitalStorageUnit.BYTES) +
            MAX_SMALL_SHARE_EXTRA_TEXT_SIZE >= MAX_SMALL_SHARE_TEXT_SIZE
        ) {
            Timber.e("Formatted Json string is too big to share. Falling back to non-formatted one")
            eventsText = formattedEvents.toString()
        }

        val originalIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, "Currently stored Tracking2.0 events")
            putExtra(Intent.EXTRA_TEXT, eventsText)
        }

        activity.startActivity(Intent.createChooser(originalIntent, "Share using"))
    }

    companion object {
        private val MAX_SMALL_SHARE_TEXT_SIZE
            get() = 500.toStorageSize(DigitalStorageUnit.KILOBYTES)
        private val MAX_SMALL_SHARE_EXTRA_TEXT_SIZE
            get() = 150.toStorageSize(DigitalStorageUnit.KILOBYTES)
    }
}
