/*
 * Builds the account-sync-disabled local message id as a fixed prefix plus the given identifier.
 */
package com.meltarix.portal.pcl.local

import com.meltarix.android.pcl.local.LocalPclIdProvider

class AccountSyncDisabledIdProvider(private val uniqueIdentifier: String = "") : LocalPclIdProvider {

    override val localPclId: String
        get() = "pcl_account_sync_disabled_$uniqueIdentifier"
}
