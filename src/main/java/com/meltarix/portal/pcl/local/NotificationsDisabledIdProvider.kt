/*
 * Builds the notifications-disabled local message id as a fixed prefix plus the given identifier.
 */
package com.meltarix.portal.pcl.local

import com.meltarix.android.pcl.local.LocalPclIdProvider

class NotificationsDisabledIdProvider(private val uniqueIdentifier: String = "") : LocalPclIdProvider {

    override val localPclId: String
        get() = "pcl_notifications_disabled_$uniqueIdentifier"
}
