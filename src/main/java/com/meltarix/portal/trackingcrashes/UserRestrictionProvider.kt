/*
 * Abstraction for asking whether the current device user is restricted.
 */
package com.meltarix.portal.trackingcrashes

interface UserRestrictionProvider {
    fun isCurrentUserRestricted(): Boolean
}
