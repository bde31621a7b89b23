/*
 * Supplies the fixed local PCL id "debug_normal_pcl" to LocalPclIdProvider consumers.
 */
package com.meltarix.portal.android.onlinestorage.developer

import com.meltarix.android.pcl.local.LocalPclIdProvider

class NormalPclIdProvider : LocalPclIdProvider {
    override val localPclId: String = "debug_normal_pcl"
}
