/*
 * Represents one in-app route that can travel as a Serializable intent extra and be read back with
 * from(). It holds the built route string, the query parameters and a queue of path segments.
 * Callers consume the path by calling dequeueSegment() until isSegmentsEmpty() is true. Equality
 * and hashCode use the route string and the segments still queued, so both change as segments are
 * dequeued.
 */
package com.meltarix.portal.android.mail.ana.route

import android.content.Intent
import androidx.core.content.IntentCompat
import com.meltarix.portal.android.mail.ana.action.TargetActivity
import java.io.Serializable
import java.util.LinkedList

/**
 *  Representation of the route for the app
 */
class AppRoute private constructor(
    val internalNavPath: String,
    private val queryParams: HashMap<String, String>,
    private val segments: LinkedList<String>,
) : Serializable {

    constructor(
        targetActivity: TargetActivity,
        internalNavPathSegments: List<String>,
        queryParams: Map<String, String>,
    ) : this(targetActivity.buildRoute(internalNavPathSegments, queryParams), queryParams as? HashMap<String, String> ?: HashMap(queryParams), LinkedList(internalNavPathSegments))

    /**
     * Removes and returns the head segment, so call isSegmentsEmpty() first to avoid the exception
     * on an empty queue.
     */
    fun dequeueSegment(): String {
        return if (segments.isNotEmpty()) {
            segments.removeFirst()
        } else {
            throw NoSuchElementException("Route is empty")
        }
    }

    fun queryParams(): Map<String, String> = queryParams

    fun isSegmentsEmpty() = segments.isEmpty()

    override fun toString(): String {
        // Lists only the segments still queued, with no scheme. For example, [inbox, 42] with
        // {a=1} gives "inbox/42?a=1", and empty parameters leave a trailing "?".
        return "${segments.joinToString("/")}?${queryParams.map { (k, v) ->
            "$k=$v"
        }.joinToString("&")}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppRoute) return false
        // Query parameters are ignored here, so two routes that differ only in parameters are
        // equal.
        return internalNavPath == other.internalNavPath && segments == other.segments
    }

    override fun hashCode(): Int {
        return 31 * internalNavPath.hashCode() + segments.hashCode()
    }

    companion object {
        private const val serialVersionUID: Long = 1L

        /**
         * Returns null when the intent has no AppRoute stored under this key.
         */
        fun from(intent: Intent): AppRoute? = IntentCompat.getSerializableExtra(
            intent,
            "com.meltarix.portal.ana.ANA_INTERNAL_NAV_PATH",
            AppRoute::class.java,
        )
    }
}
