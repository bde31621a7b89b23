/*
 * Gives each storage quota message a stable id: a fixed prefix plus the identifier the scheduler
 * passes, which is the account uuid.
 */
package com.meltarix.portal.pcl.local

import com.meltarix.android.pcl.local.LocalPclIdProvider

class StorageQuotaPclIdProvider(private val uniqueIdentifier: String) : LocalPclIdProvider {

    override val localPclId: String
        get() = "storage_quota_full_$uniqueIdentifier"
}
