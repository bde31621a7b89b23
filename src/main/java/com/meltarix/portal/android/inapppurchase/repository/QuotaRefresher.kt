package com.meltarix.portal.android.inapppurchase.repository

/**
 * Declares refreshQuota, a plain non-suspending call with no arguments or result.
 */
interface QuotaRefresher {

    fun refreshQuota()
}
