package com.meltarix.portal.android.mail.tracking

import com.meltarix.portal.android.mail.tracking.data.TrackingAccountInfo
import com.meltarix.portal.android.mail.tracking.data.TrackingAppInfo
import com.meltarix.portal.android.mail.tracking.data.TrackingDeviceInfo
import com.meltarix.portal.android.mail.tracking2.Collector
import com.meltarix.portal.android.mail.types.FolderType

/**
 * Host app side of the tracking module; implementations supply account, app and device data plus
 * crash reporting.
 */
interface TrackingModuleAdapter {

    val isInstrumentationTest: Boolean

    /**
     * Should get the current account data. In case of multiple accounts,
     * this will be the last used account.
     * No ID fields of the TrackingAccountInfo should be null except the a1Id.
     * @return [TrackingAccountInfo]
     */
    suspend fun getLastUsedAccountInfo(): TrackingAccountInfo?

    /**
     * Should get the current account data. In case of multiple accounts,
     * this will be the currently active account.
     * No ID fields of the TrackingAccountInfo should be null except the a1Id.
     * @return [TrackingAccountInfo]
     */
    suspend fun getCurrentAccountInfo(): TrackingAccountInfo?

    /**
     * Should get the current account data. The default account data is used
     * for account independent tracking (like adTracking, appsFlyer, ...)
     * No ID fields of the TrackingAccountInfo should be null except the a1Id.
     * @return [TrackingAccountInfo]
     */
    suspend fun getDefaultTrackingAccountInfo(): TrackingAccountInfo?

    /**
     * Should get tracking account data for a specific account identified via accountUuid.
     * No ID fields of the TrackingAccountInfo should be null except the a1Id.
     * @param accountUuid the unique account ID.
     * @return [TrackingAccountInfo]
     */
    suspend fun getTrackingAccountInfo(accountUuid: String): TrackingAccountInfo?

    /**
     * Should get tracking account information for a specific account identified via accountId.
     * No ID fields of the TrackingAccountInfo should be null except the a1Id.
     * @param accountId the legacy ID.
     * @return [TrackingAccountInfo]
     */
    @Deprecated("")
    suspend fun getTrackingAccountInfo(accountId: Long): TrackingAccountInfo?

    /**
     * Information about the app.
     */
    fun getAppInfo(): TrackingAppInfo

    /**
     * Constructs label which is used as parameter list for the index pixel
     * based on the accountInfo.
     * In case of multiple accounts: the label may depend on the current active account
     * @param accountInfo the account tracking information. The currently logged in account.
     * @param deviceInfo the device information used for the index pixel.
     * @return label for the index pixel tracking constructed from the accountInfo.
     */
    suspend fun constructIndexPixelParametersLabel(accountInfo: TrackingAccountInfo, deviceInfo: TrackingDeviceInfo): String

    /**
     * Submits handled crashes
     * @param throwable can be any kind of throwable
     * @param description additional crash information for the throwable
     */
    fun submitHandledCrash(throwable: Throwable, description: String)

    /**
     * Collector that receives tracking2 events; supplied by the host app.
     */
    val tracking2Collector: Collector

    /**
     * Suspends because the host may need to read a stored setting to answer.
     */
    suspend fun getTracking2ValidationEnabled(): Boolean

    /**
     * Should return whether Google Play services are missing
     * @return true if Google Play services are missing
     */
    val isGooglePlayServiceMissing: Boolean

    /**
     * Device data; the same kind of value is passed to constructIndexPixelParametersLabel.
     */
    fun getDeviceInfo(): TrackingDeviceInfo

    /**
     * Adds further static values to the trusted mail tracking parameters when needed.
     * @param folderType of the opened mail
     * @param accountId  mail accountId
     * @param parameters which already should contain all the static values
     * @return parameters enriched with more static values when needed
     */
    fun enrichTrustedMailTrackingParameters(folderType: FolderType, accountId: Long, parameters: String): String
}
