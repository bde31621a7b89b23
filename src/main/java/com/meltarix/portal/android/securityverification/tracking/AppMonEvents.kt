/*
 * Defines a shared error event name used for push subscription error reporting.
 */
package com.meltarix.portal.android.securityverification.tracking

import com.meltarix.portal.android.lib.appmon.events.ErrorEventName

object AppMonEvents {
    val PUSH_SUBSCRIPTION_ERROR_NAME = ErrorEventName("pushobligation_subscription_error")
}
