/*
 * Supplies platform facts to callers: a notification on/off flag plus integer app and schema
 * versions.
 */
package com.meltarix.portal.android.mail.welcometour.domain

interface PlatformInfo {
    fun notificationState() : Boolean
    fun appVersion() : Int
    fun schemaVersion() : Int
}
