/*
 * Treats -1 as never expiring; other timestamps count as expired once current time passes them.
 */
package com.meltarix.portal.android.onlinestorage.shares

class ShareExpirityDecider {

    fun isExpired(expirationTimeStamp: Long): Boolean =
            expirationTimeStamp != -1L && System.currentTimeMillis() > expirationTimeStamp

    fun isEverlasting(expirationTimeStamp: Long): Boolean = expirationTimeStamp == -1L
}
