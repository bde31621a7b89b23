package com.meltarix.portal.android.onlinestorage.developer

import com.meltarix.android.pcl.local.LocalPclIdProvider

/**
 * Fixed id that keeps the big debug PCL separate from the normal one.
 */
class BigPclIdProvider : LocalPclIdProvider {
    override fun getLocalPclId(): String = "debug_big_pcl"
}
