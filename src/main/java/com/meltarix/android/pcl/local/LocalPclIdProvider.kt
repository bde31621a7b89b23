/*
 * Stored ids are the local id prefixed with "local_", for example "promo" becomes "local_promo".
 */
package com.meltarix.android.pcl.local

interface LocalPclIdProvider {
    val localPclId: String
    val pclId: String
        get() = "local_" + localPclId

    companion object
}
