/*
 * Supplies the fixed local PCL id "debug_big_pcl" to LocalPclIdProvider consumers.
 */
package com.meltarix.portal.android.onlinestorage.developer

import com.meltarix.android.pcl.local.LocalPclIdProvider

class BigPclIdProvider : LocalPclIdProvider {
    override val localPclId: String = "debug_big_pcl"
}
