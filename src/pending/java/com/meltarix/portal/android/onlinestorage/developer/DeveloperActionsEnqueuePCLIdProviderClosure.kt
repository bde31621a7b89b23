/*
 * Provides the constant local PCL id debug_normal_pcl. The internal constructor allows creation
 * only within this module.
 */
package com.meltarix.portal.android.onlinestorage.developer

import com.meltarix.android.pcl.local.LocalPclIdProvider

class DeveloperActionsEnqueuePCLIdProviderClosure internal constructor() : LocalPclIdProvider {
    override val localPclId: String
        get() = "debug_normal_pcl"
}
