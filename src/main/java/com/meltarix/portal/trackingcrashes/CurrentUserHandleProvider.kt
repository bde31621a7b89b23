/*
 * Abstracts the current user handle; SystemUserManager treats null as unrestricted.
 */
package com.meltarix.portal.trackingcrashes

import android.os.UserHandle

interface CurrentUserHandleProvider {
    val currentUserHandle: UserHandle?
}
