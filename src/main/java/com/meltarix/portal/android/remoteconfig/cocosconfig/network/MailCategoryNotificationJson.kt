/*
 * Holds one switch for mail category notifications, off unless set.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.network

data class MailCategoryNotificationJson(
    val isEnabled: Boolean = false
)
