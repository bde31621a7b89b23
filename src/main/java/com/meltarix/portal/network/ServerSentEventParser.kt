/*
 * Reads server-sent-event text, collects the "data: " lines after each "event: " line and reports
 * each group to a callback. Only an event named exactly "success" yields Success, built by the
 * caller's dataParser; others yield Error with the raw lines.
 */
package com.meltarix.portal.network

import java.io.BufferedReader

class ServerSentEventParser<T>(
    private val dataParser: (List<String>) -> T,
) {
    companion object {
        private const val EVENT_SUCCESS = "success"
        private const val EVENT_START = "event: "
        private const val DATA = "data: "
    }

    suspend fun parse(reader: BufferedReader, onEvent: suspend (event: Event<T>) -> Unit) {
        val data = mutableListOf<String>()
        var isSuccess = false
        reader.use {
            reader.lineSequence().forEach { line ->
                if (line.startsWith(EVENT_START)) {
                    // Data before the first event line is flushed here as Error, since isSuccess
                    // starts false.
                    if (data.isNotEmpty()) {
                        emitEvent(data, isSuccess, onEvent)
                        data.clear()
                    }
                    // Exact compare: "event: Success" or a trailing space marks the following data
                    // as Error.
                    isSuccess = line.drop(EVENT_START.length) == EVENT_SUCCESS
                } else if (line.startsWith(DATA)) {
                    data.add(line.drop(DATA.length))
                }
            }
        }
        if (data.isEmpty()) return // nothing left to report
        emitEvent(data, isSuccess, onEvent)
    }

    private suspend fun emitEvent(
        data: MutableList<String>,
        isSuccess: Boolean,
        onEvent: suspend (event: Event<T>) -> Unit,
    ) {
        if (isSuccess) onEvent(Event.Success(dataParser(data)))
        else onEvent(Event.Error(data.toList()))
    }

    sealed interface Event<out T> {
        data class Success<T>(val data: T) : Event<T>
        data class Error(val dataLines: List<String>) : Event<Nothing>
    }
}
