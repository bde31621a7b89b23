package com.meltarix.portal.android.mail.commons.tracking

import java.util.Date

/**
 * Data class to track a Breadcrumb
 *
 * @param level Defines the log [Level]
 * @param timestamp date when the breadcrumb was created
 * @param type defines the [Type] of the Breadcrumb, default value is [Type.DEFAULT]
 * @param message defines the message
 * @param category defines the category, ex: "email/attachment_service"
 * @param data additional information to log
 *
 */
data class GenericBreadcrumb(
        val level: Level = Level.DEBUG,
        val timestamp: Date = Date(),
        val type: Type = Type.DEFAULT,
        val message: String,
        val category: String,
        val data: Map<String, String> = emptyMap()
) {
    /**
     * Secondary constructors let Java callers skip type or data; they fill in Type.DEFAULT and an
     * empty map.
     */
    constructor(
            level: Level,
            timestamp: Date,
            message: String,
            category: String
    ) : this(level, timestamp, Type.DEFAULT, message, category, emptyMap())

    constructor(
            level: Level,
            timestamp: Date,
            type: Type,
            message: String,
            category: String
    ) : this(level, timestamp, type, message, category, emptyMap())

    /**
     * Timestamp is taken when this constructor runs, not when the breadcrumb is logged.
     */
    constructor(
            level: Level,
            message: String,
            category: String
    ) : this(level, Date(), message, category)

    /**
     * Shortest form: DEBUG level, current time, DEFAULT type and no extra data.
     */
    constructor(
            message: String,
            category: String
    ) : this(Level.DEBUG, message, category)
}
