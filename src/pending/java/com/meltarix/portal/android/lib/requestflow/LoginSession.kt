/*
 * Session contract for RequestFlow: lock guards requestMobileContext when no context is available,
 * and token failures are reported back.
 */
package com.meltarix.portal.android.lib.requestflow

import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.RequestException

interface LoginSession {

    val isMobileContextAvailable: Boolean

    val lock: Any

    @Throws(LoginException::class, RequestException::class)
    fun requestMobileContext()

    fun handleTokenInvalidException(exception: Exception)
}
