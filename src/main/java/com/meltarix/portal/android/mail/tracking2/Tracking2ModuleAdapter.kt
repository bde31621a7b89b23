/*
 * Interface the host app implements to give Tracking2 its app identity, brand, software version,
 * client info, base URL, permissions and IDs. It also answers per-account questions such as
 * premium look, account image, pay-mailer status, OneInbox activation and getTcString, and it
 * reports handled crashes and stores the last tracking time.
 */
package com.meltarix.portal.android.mail.tracking2

import com.meltarix.portal.android.mail.tracking2.model.AppPermission
import com.meltarix.portal.android.mail.tracking2.model.ClientInfoData
import com.meltarix.portal.android.mail.tracking2.model.CloudSettings
import com.meltarix.portal.android.mail.tracking2.model.OneInboxActivation
import com.meltarix.portal.android.mail.tracking2.model.Tracking2Brand

interface Tracking2ModuleAdapter {

    fun getApplicationId(): String

    fun getAppBrand(): Tracking2Brand

    fun getSoftwareVersion(): String

    fun getClientInfo(): ClientInfoData

    fun getTracking2BaseUrl(): String

    /**
     * May return null for an account, so callers must handle having no communicator.
     */
    fun getTracking2Communicator(accountUuid: String): Tracking2NetworkCommunicator?

    suspend fun isPremiumLookAndFeelEnabled(accountUuid: String): Boolean

    suspend fun hasAccountImage(accountUuid: String): Boolean

    fun getAppPermissions(): List<AppPermission>

    suspend fun isOneInbox(accountUuid: String): OneInboxActivation

    fun getUaId(): String

    fun getMaId(): String

    fun submitHandledCrash(throwable: Throwable, description: String?)

    suspend fun isPayMailer(accountUuid: String): Boolean

    /**
     * Takes a time in milliseconds, which getLastTrackingTime later reads back.
     */
    suspend fun saveLastTrackingTime(currentTimeMillis: Long)

    suspend fun getLastTrackingTime(): Long

    suspend fun getTcString(accountUuid: String): String?

    suspend fun getCloudSettings(): CloudSettings?
}
