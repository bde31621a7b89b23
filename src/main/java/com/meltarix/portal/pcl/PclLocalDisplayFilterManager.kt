/*
 * Keeps locally stored messages tagged for mail upselling or the OneInbox test bound to a fitting
 * account. It parses each message's displayFilter JSON, swaps its accountUuid and saves the
 * message, or deletes it when no account fits. Upsell messages go to the first account of the
 * running app's brand whose storage ratio reaches QUOTA_PCL_THRESHOLD.
 * cleanUpLocallyFilteredMailPcls later drops acted-on upsell messages whose account fell back to
 * or below it.
 */
package com.meltarix.portal.pcl

import android.app.Application
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.android.pcl.persistance.PCLProvider
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.brand.Brand
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.oneinbox.OneInboxSupportProvider
import com.meltarix.portal.pcl.local.GenericDisplayFilterProvider
import timber.log.Timber

class PclLocalDisplayFilterManager(
    private val pclProvider: PCLProvider,
    private val preferences: Preferences,
    private val application: Application,
    private val oneInboxSupportProvider: OneInboxSupportProvider
) {

    companion object {
        private const val UPSELLING_TAG = "mailUpsell"
        private const val ONE_INBOX_TEST_TAG = "oneInboxTest"
        private const val QUOTA_PCL_THRESHOLD = 0.9
    }

    /**
     * Unknown JSON properties are ignored, so display filters carrying extra fields still parse
     * into PCLDisplayFilter; the Kotlin module lets Jackson build it through its constructor.
     */
    private val objectMapper = ObjectMapper().registerKotlinModule().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    /**
     * Only messages with a non-blank userAction are considered; a message is deleted when its
     * account's ratio is at or below the threshold, e.g. 0.85 or 0.9, while 0.95, an unknown
     * account or a null ratio keeps it.
     */
    fun cleanUpLocallyFilteredMailPcls() {
        pclProvider.getMessagesByTag(UPSELLING_TAG)
            .filter { it.userAction?.isNotBlank() == true }
            .filter { pcl -> getAccountMailQuota(pcl)?.let { quota -> quota <= QUOTA_PCL_THRESHOLD } ?: false }
            .forEach { pcl ->
                pclProvider.deleteMessage(pcl.id)
                Timber.d("cleaned message ${pcl.id}")
            }
    }

    /**
     * Returns null when the filter's accountUuid matches no stored account or the quota has no
     * percentage; malformed JSON makes readValue throw instead.
     */
    private fun getAccountMailQuota(pcl: PCLMessage): Float? {
        val displayFilter = objectMapper.readValue(pcl.displayFilter, PCLDisplayFilter::class.java)
        val account = preferences.getAccount(displayFilter.accountUuid)
        return account?.mailaccountQuota?.mailStorageFullPercentage
    }

    fun updateMailUpsellPclDisplayFilter() {
        val upsellingMessages = pclProvider.getMessagesByTag(UPSELLING_TAG)

        upsellingMessages.forEach { message ->
            val displayFilter = objectMapper.readValue(message.displayFilter, PCLDisplayFilter::class.java)
            // The choice does not depend on the message, so every upsell message in one run is
            // bound to the same account.
            val matchingAccount = findBestFittingAccountForUpsellingPcl()

            if (matchingAccount != null) {
                // Only accountUuid changes; the other filter fields are kept via copy and
                // re-serialized before the message is saved back.
                message.displayFilter = GenericDisplayFilterProvider(
                    displayFilter.copy(accountUuid = matchingAccount.uuid)
                ).getDisplayFilterJson()
                Timber.d("Save Upsell PCL ($message) for account ${matchingAccount.email}")
                pclProvider.saveMessage(message)
            } else {
                Timber.d("Delete Upsell PCL $message because no matching account was found")
                pclProvider.deleteMessage(message.id)
            }
        }
    }

    private fun findBestFittingAccountForUpsellingPcl(): Account? {
        val currentAppBrandName = Brand.getAppBrandName(BrandHelper.detectBrand(application))
        return preferences.accounts
            .filter { currentAppBrandName == Brand.getAppBrandName(it.brand) }
            .firstOrNull { account ->
                val accountQuotaPercentage = account.mailaccountQuota.mailStorageFullPercentage
                // Inclusive bound: a ratio of exactly 0.9 qualifies and 0.89 does not, while
                // accounts with no ratio are skipped.
                accountQuotaPercentage != null && QUOTA_PCL_THRESHOLD <= accountQuotaPercentage
            }
    }

    private fun findBestFittingAccountForOneInboxTest(): Account? {
        return preferences.accounts
            .firstOrNull { account -> account.let { oneInboxSupportProvider.isSupported(it) } }
    }

    /**
     * Same rebind-or-delete flow as the upsell update, but the account is the first one
     * OneInboxSupportProvider reports as supported, regardless of brand.
     */
    fun updateOneInboxPclDisplayFilter() {
        val allOneInboxTests = pclProvider.getMessagesByTag(ONE_INBOX_TEST_TAG)
        allOneInboxTests.forEach { pcl ->
            val displayFilter = objectMapper.readValue(pcl.displayFilter, PCLDisplayFilter::class.java)
            val matchingAccount = findBestFittingAccountForOneInboxTest()

            if (matchingAccount != null) {
                pcl.displayFilter = GenericDisplayFilterProvider(
                    displayFilter.copy(accountUuid = matchingAccount.uuid)
                ).getDisplayFilterJson()
                Timber.d("Save OneInbox PCL ($pcl) for account ${matchingAccount.email}")
                pclProvider.saveMessage(pcl)
            } else {
                Timber.d("Deleted OneInbox PCL ($pcl) because no matching account was found")
                pclProvider.deleteMessage(pcl.id)
            }
        }
    }
}
