package com.meltarix.portal.trackingcrashes

import android.content.Context
import android.os.UserHandle
import android.os.UserManager

class SystemUserManager @JvmOverloads constructor(
    private val context: Context,
    private val currentUserHandleProvider: CurrentUserHandleProvider = DefaultCurrentUserHandleProvider(),
) : UserRestrictionProvider {

    /**
     * The current user counts as restricted when its handle is not among the user profiles of the device.
     */
    override fun isCurrentUserRestricted(): Boolean {
        // Without a UserManager or a handle the user is treated as unrestricted, so failures never
        // block.
        val userManager: UserManager = context.getSystemService(Context.USER_SERVICE) as? UserManager ?: return false
        val currentUserHandle: UserHandle = currentUserHandleProvider.currentUserHandle ?: return false
        // A handle missing from userProfiles, such as a secondary user outside this profile group,
        // counts as restricted.
        return !userManager.userProfiles.contains(currentUserHandle)
    }
}
