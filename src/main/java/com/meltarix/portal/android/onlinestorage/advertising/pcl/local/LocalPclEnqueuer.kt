/*
 * Builds two fixed local messages and saves them to, or deletes them from, the database named by
 * PclSetup.PCL_DB_NAME. Each message gets a fixed id from the companion object and a display
 * filter serialized by GenericDisplayFilterProvider. Every save and delete catches any exception
 * and reports it as a handled crash, so callers see no throw from the storage step.
 */
package com.meltarix.portal.android.onlinestorage.advertising.pcl.local

import android.content.Context
import com.meltarix.android.pcl.local.LocalPCLManager
import com.meltarix.android.pcl.local.LocalPCLMessageBuilder
import com.meltarix.android.pcl.local.LocalPclIdProvider
import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PCLDisplayFilter
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PclLocation
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PclSetup.Companion.PCL_DB_NAME
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.module.R
import kotlin.time.Instant

class LocalPclEnqueuer(val context: Context) {

    /**
     * Created once per instance, so all calls on this enqueuer use the same manager and database.
     */
    private val localPclManager = LocalPCLManager(context, PCL_DB_NAME)

    /**
     * The message is built before the try block, so a failure while building reaches the caller;
     * only the save is guarded.
     */
    fun enqueueAutoBackupAfterOnboardingPcl() {
        val localPclMessage = createAutoBackupAfterOnboardingPcl()

        try {
            localPclManager.saveLocalPclMessage(localPclMessage)
        } catch (ex: Exception) {
            CrashInfo.submitHandledCrash(ex, "Failed to enqueue a local autobackup_after_onboarding PCL")
        }
    }

    /**
     * Places the message at the resource list location; as in the onboarding variant, only the
     * save is guarded.
     */
    fun enqueuePhotoBackupAllFilesPcl() {
        val localPclMessage = createPhotoBackupPcl(PclLocation.RESOURCE_LIST)

        try {
            localPclManager.saveLocalPclMessage(localPclMessage)
        } catch (ex: Exception) {
            CrashInfo.submitHandledCrash(ex, "Failed to enqueue a local autobackup_after_onboarding PCL")
        }
    }

    /**
     * Deletes by id alone, so the message saved by enqueueAutoBackupAfterOnboardingPcl is removed
     * without rebuilding it.
     */
    fun deleteAutoBackupAfterOnboardingPcl() {
        try {
            val localPclIdProvider = createLocalPclIdProvider(AUTOBACKUP_AFTER_ONBOARDING_ID)
            localPclManager.deleteLocalPCLMessage(localPclIdProvider)
        } catch (ex: Exception) {
            CrashInfo.submitHandledCrash(ex, "Failed to delete a local autobackup_after_onboarding PCL")
        }
    }

    @OptIn(kotlin.time.ExperimentalTime::class)
    private fun createAutoBackupAfterOnboardingPcl(): PCLMessage {
        // Restricts display to the timeline location by its locationName.
        val visibilityPcl = PCLDisplayFilter(1, PclLocation.TIMELINE.locationName)
        val displayFilterProvider = GenericDisplayFilterProvider(visibilityPcl)

        return LocalPCLMessageBuilder(context, createLocalPclIdProvider(AUTOBACKUP_AFTER_ONBOARDING_ID))
            .setTitle(R.string.cloud_pcl_autoupload_title)
            .setMessage(R.string.cloud_pcl_autoupload_text)
            .setFirstAction("intent://com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationActivity")
            .setFirstActionString(R.string.cloud_pcl_autoupload_button_positive)
            .setFirstActionHighlight(true)
            .setSecondAction("close://")
            .setSecondActionString(R.string.close)
            .setIconDrawable(R.drawable.cloud_ic_pcl_autobackup)
            .setImageDrawable(R.drawable.cloud_ic_pcl_autobackup)
            .setDisplayFilterProvider(displayFilterProvider)
            .setImportant(false)
            .setCampaign(context.getString(R.string.cloud_onboarding_campaign_flow))
            .setPclType(3)
            .setValidUntil(Instant.DISTANT_FUTURE.epochSeconds)
            .build()
    }

    /**
     * Unlike the onboarding message, the location is a parameter and the builder gets no campaign
     * or expiry.
     */
    private fun createPhotoBackupPcl(location: PclLocation): PCLMessage {
        val visibilityPcl = PCLDisplayFilter(1, location.locationName)
        val displayFilterProvider = GenericDisplayFilterProvider(visibilityPcl)

        return LocalPCLMessageBuilder(context, createLocalPclIdProvider(PHOTOBACKUP_ALL_FILES_ID))
            .setTitle(R.string.cloud_pcl_photobackup_allfiles_title)
            .setMessage(R.string.cloud_pcl_photobackup_allfiles_text)
            .setFirstAction("intent://com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationActivity")
            .setFirstActionString(R.string.cloud_pcl_photobackup_allfiles_activate)
            .setFirstActionHighlight(true)
            .setSecondAction("close://")
            .setSecondActionString(R.string.close)
            .setIconDrawable(R.drawable.cloud_ic_photobackup_pcl)
            .setImageDrawable(R.drawable.cloud_ic_photobackup_pcl)
            .setDisplayFilterProvider(displayFilterProvider)
            .setImportant(false)
            .setPclType(3)
            .setDisplayType(2)
            .build()
    }

    /**
     * Wraps a plain string as the id type the library expects; the same string always yields the
     * same localPclId.
     */
    private fun createLocalPclIdProvider(id: String): LocalPclIdProvider {
        return object : LocalPclIdProvider {
            override val localPclId: String
                get() = id
        }
    }

    companion object {
        /**
         * Fixed ids let a later delete find the message a save stored.
         */
        const val AUTOBACKUP_AFTER_ONBOARDING_ID = "9441b80e-7f6c-4880-8942-c3e573e9c431"
        const val PHOTOBACKUP_ALL_FILES_ID = "photobackup_all_files"
    }
}
