/*
 * Declares one app monitoring error event, named login_failure_general, for reporting login
 * failures.
 */
package com.meltarix.portal.android.mail.login.tracking

import com.meltarix.portal.android.lib.appmon.events.AppMonEvent
import com.meltarix.portal.android.lib.appmon.events.ErrorEventName

object AppMonEvents {
    val LOGIN_FAILURE_GENERAL = AppMonEvent.Error(ErrorEventName("login_failure_general"))
}
