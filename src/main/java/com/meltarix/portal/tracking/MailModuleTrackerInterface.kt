/*
 * Declares what the mail module's tracker must do: keep the current account and folder, send
 * mail-action, PGA-mail and trusted-mail events, and react to mail-list resume, pull to refresh
 * and a jump to orders.
 */
package com.meltarix.portal.tracking

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.TrackingData
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.Folder

interface MailModuleTrackerInterface {
    suspend fun onResumeMaillist()

    suspend fun setAccountAndFolder(accountId: Long, folder: Folder)

    suspend fun setAccountAndFolderAndTrack(accountId: Long, folder: Folder, usecase: String)

    fun trackMailAction(
        trackerSection: HostTrackerSection,
        folderType: FolderType,
        mailIds: Set<Long>,
        accountId: Long
    )

    /**
     * Thanks to its defaults this overload could take four arguments, but Kotlin then picks the
     * four-parameter overload above, because that one needs no defaults.
     */
    fun trackMailAction(
        trackerSection: HostTrackerSection,
        folderType: FolderType,
        mailIds: Set<Long>,
        accountId: Long,
        additionalLabels: String = "",
        tracking2Info: List<AdditionalTracking2Info> = listOf()
    )

    /**
     * Overloaded to take either a bare mail id or prepared PGAMailData.
     */
    fun trackingPGAMail(mailId: Long, section: TrackerSection)

    fun trackingPGAMail(pgaMailData: TrackingData.PGAMailData, section: TrackerSection)

    fun trackingTrustedMail(
        trustedLogoId: String,
        trustedSenderCheckId: String,
        section: HostTrackerSection,
        folderType: FolderType,
        accountId: Long,
        tracking2Info: List<AdditionalTracking2Info> = listOf()
    )

    fun getLastKnownFolder(): Folder

    suspend fun afterMailtabJumpToOrders()

    suspend fun onPullToRefresh()
}
