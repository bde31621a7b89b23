package com.meltarix.portal.trackingcrashes

import android.os.Process
import android.os.UserHandle

/**
 * Default implementation should return current user handle.
 */
class DefaultCurrentUserHandleProvider : CurrentUserHandleProvider {
    /**
     * Never null here; the interface permits null only for other providers.
     */
    override val currentUserHandle: UserHandle
        get() = Process.myUserHandle()
}
