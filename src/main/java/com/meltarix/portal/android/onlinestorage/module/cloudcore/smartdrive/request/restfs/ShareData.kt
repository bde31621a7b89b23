/*
 * Holds one share's id, writable, notification and PIN flags, and optional expiration value.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

internal class ShareData(

    val shareId: String?,

    val isWritable: Boolean,

    val notificationsEnabled: Boolean,

    val hasPin: Boolean,

    val expirationDate: Long?
)
