/*
 * Provides the constant local PCL id debug_big_pcl. The internal constructor allows creation only
 * within this module.
 */
package com.meltarix.portal.android.onlinestorage.developer

import com.meltarix.android.pcl.local.LocalPclIdProvider

class DeveloperActionsEnqueueBigPCLIdProviderClosure internal constructor() : LocalPclIdProvider {
    override val localPclId: String
        get() = "debug_big_pcl"
}
