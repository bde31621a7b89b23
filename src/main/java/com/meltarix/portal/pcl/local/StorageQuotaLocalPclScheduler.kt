/*
 * Keeps one storage quota message per account in the local store "mail_pcl.db" and keeps it in
 * step with each account's current quota. scheduleStorageQuotaPCLs goes through the accounts of
 * the app's brand and maps each usage to a StorageFullStage. It then asks
 * StorageQuotaLocalPclCreator for a message and saves, replaces or keeps the stored one, based on
 * when that one was last shown. When usage falls below 80 percent, the stored message is deleted
 * instead. After every run, PclHandler is told that the local work has finished.
 */
package com.meltarix.portal.pcl.local

import android.content.Context

import com.meltarix.android.pcl.local.LocalPCLManager
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.pcl.MailStorageQuotaRange
import com.meltarix.portal.pcl.PclHandler
import com.meltarix.portal.pcl.local.StorageFullStage.INFORMATIVE
import com.meltarix.portal.pcl.local.StorageFullStage.PUSHY
import com.meltarix.portal.pcl.local.StorageFullStage.STRICT

import java.util.concurrent.TimeUnit

class StorageQuotaLocalPclScheduler(
    private val appContext: Context,
    private val preferences: Preferences,
    private val pclHandler: PclHandler,
    private val storageQuotaLocalPclCreator: StorageQuotaLocalPclCreator,
    private val timeRetriever: TimeRetriever,



    private val localPclManager: LocalPCLManager
) {

    /**
     * Note the different argument order: timeRetriever comes before the creator. This constructor
     * also creates its own LocalPCLManager on "mail_pcl.db".
     */
    constructor(
        appContext: Context,
        preferences: Preferences,
        pclHandler: PclHandler,
        timeRetriever: TimeRetriever,
        storageQuotaLocalPclCreator: StorageQuotaLocalPclCreator
    ) : this(
        appContext,
        preferences,
        pclHandler,
        storageQuotaLocalPclCreator,
        timeRetriever,
        LocalPCLManager(appContext, "mail_pcl.db")
    )

    @Suppress("MagicNumber")
    fun scheduleStorageQuotaPCLs() {
        // Only accounts whose brand matches the brand detected from the app's package name are
        // processed.
        preferences.accounts.let { accounts ->
            accounts.filter {
                BrandHelper.isAppBrandMatchingBrand(
                    it.getBrand(),
                    BrandHelper.detectBrand(appContext.packageName)
                )
            }
        }.forEach { account ->
            account.mailaccountQuota.mailStorageFullPercentageFormatted?.toFloat()?.let {
                // account.uuid must not be null here, or the !! throws. The uuid is used both for
                // the message id and for the display filter.
                val pclId = StorageQuotaPclIdProvider(account.uuid!!)
                // toInt drops the fraction rather than rounding, so 89.9 becomes 89 and falls into
                // INFORMATIVE, not PUSHY.
                val roundedPercentage = it.toInt()
                when {
                    roundedPercentage >= 100 -> STRICT
                    roundedPercentage >= 90 -> PUSHY
                    roundedPercentage >= 80 -> INFORMATIVE
                    else -> {
                        // Usage below 80 percent removes any stored message. Returning null skips
                        // the creator, whose variant lookup throws below 80.
                        localPclManager.deleteLocalPCLMessage(pclId)
                        null
                    }
                }?.let {
                    scheduleStorageQuotaPcl(account.uuid, roundedPercentage, pclId, it)
                }
            }
        }
        // This runs after all accounts are handled, even when no account matched or none had a
        // quota value.
        pclHandler.onLocalPCLWorkerFinish()
    }

    /**
     * The message is always built first, but it is stored only when none exists yet or when the
     * old one's timeout has passed.
     */
    private fun scheduleStorageQuotaPcl(
        accountUuid: String,
        roundedPercentage: Int,
        pclIdProvider: StorageQuotaPclIdProvider,
        storageFullStage: StorageFullStage
    ) {
        val pcl = storageQuotaLocalPclCreator.createStorageQuotaPcl(
            accountUuid,
            roundedPercentage,
            pclIdProvider,
            storageFullStage,
            MailStorageQuotaRange(storageFullStage.lowerLimitPercentage, storageFullStage.upperLimitPercentage)
        )
        // The lookup uses the same id provider that is used for saving and deleting, so each
        // account has at most one stored quota message under this id.
        val existingPcl = localPclManager.queryPclMessageById(pclIdProvider)
        when {
            existingPcl == null ->
                localPclManager.saveLocalPclMessage(pcl)
            // The timeout is added to shownAt in seconds. For PUSHY, 14 days is 1,209,600 seconds,
            // so a message shown at 1,000,000 is replaced only once the current time exceeds
            // 2,209,600. STRICT has 0 days and is replaced as soon as the current time passes
            // shownAt.
            existingPcl.shownAt + TimeUnit.DAYS.toSeconds(storageFullStage.reschedulingTimeOutInDays) < timeRetriever.getCurrentTimeSeconds() -> {
                localPclManager.deleteLocalPCLMessage(pclIdProvider)
                localPclManager.saveLocalPclMessage(pcl)
            }
            else -> {
                // Do nothing as we are having the pcl and its rescheduling timeout has not passed.
            }
        }
    }

}
