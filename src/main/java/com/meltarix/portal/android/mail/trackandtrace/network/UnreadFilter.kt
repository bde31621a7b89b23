/*
 * Read-state filter choices, each carrying the string sent as the unread query value.
 */
package com.meltarix.portal.android.mail.trackandtrace.network

enum class UnreadFilter(private val value: String) : Filter {
    ALL("all"),
    READ("read"),
    UNREAD("unread");

    override fun value() = value
}
