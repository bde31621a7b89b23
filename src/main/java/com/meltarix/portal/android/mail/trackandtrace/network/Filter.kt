/*
 * Contract for filter enums that supply a string for a request query.
 */
package com.meltarix.portal.android.mail.trackandtrace.network

interface Filter {
    fun value(): String
}
