/*
 * Holds the ID5 base address logged with each request and the property keys that ID5ApiService
 * attaches to failure reports.
 */
package com.meltarix.portal.android.mail.advertising.data.network.id5

internal const val ID5_FETCH_URL = "https://api.id5-sync.com/"

// appMon property keys
internal const val APPMON_PROPERTY_HTTP_STATUS_CODE = "http_status_code"
internal const val APPMON_PROPERTY_HTTP_MESSAGE = "http_message"
internal const val APPMON_PROPERTY_EXCEPTION_TYPE = "exception_type"
internal const val APPMON_PROPERTY_EXCEPTION_MESSAGE = "exception_message"
