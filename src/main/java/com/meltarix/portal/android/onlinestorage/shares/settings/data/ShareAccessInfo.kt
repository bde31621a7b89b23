/*
 * Bundles the permission and expiration period chosen for a share.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.data

data class ShareAccessInfo(
    val permission: Permission,
    val expirationPeriod: ExpirationPeriod,
)
