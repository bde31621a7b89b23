/*
 * Builds a fixed, important local PCL teaser about list selection and saves it into the PCL
 * database named by PclSetup. Every call builds a new message from string and drawable resources
 * and hands it to LocalPCLManager. A failed save is reported to crash tracking and is not
 * rethrown.
 */
package com.meltarix.portal.android.onlinestorage.receiver

import android.content.Context

import com.meltarix.android.pcl.local.LocalPCLManager
import com.meltarix.android.pcl.local.LocalPCLMessageBuilder
import com.meltarix.android.pcl.local.LocalPclIdProvider
import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.pcl.GenericDisplayFilterProvider
import com.meltarix.portal.android.onlinestorage.pcl.PCLDisplayFilter
import com.meltarix.portal.android.onlinestorage.pcl.PclSetup.Companion.PCL_DB_NAME

class LocalPclEnqueuer(val context: Context) {

    private val localPclManager = LocalPCLManager(context, PCL_DB_NAME)

    fun enqueueListSelectionPcl() {

        val pclMessage = createListSelectionPcl()

        // Only the save is guarded, so an exception while building the message in
        // createListSelectionPcl reaches the caller.
        try {
            localPclManager.saveLocalPclMessage(pclMessage)
        } catch (e: Exception) {
            CrashInfo.submitHandledCrash(e, "Failed to enqueue a local PCL")
        }
    }

    private fun createListSelectionPcl(): PCLMessage {
        val pclDisplayFilter = PCLDisplayFilter()
        val localPclDisplayFilterProvider = GenericDisplayFilterProvider(pclDisplayFilter)
        // The id comes from ListSelectionPclIdProvider, so every message built here carries the
        // same resource-defined id.
        val builder = LocalPCLMessageBuilder(context, ListSelectionPclIdProvider(context))
        builder.setTitle(R.string.cloud_local_pcl_title_new_selection_mode)
        builder.setMessage(R.string.cloud_local_pcl_text_new_selection_mode)
        builder.setFirstAction("close://")
        builder.setFirstActionString(R.string.cloud_local_pcl_button_new_selection_mode)
        builder.setImageDrawable(R.drawable.cloud_ic_pcl_selected)
        builder.setDisplayFilterProvider(localPclDisplayFilterProvider)
        builder.setImportant(true)
        builder.setCampaign("listitemteaser_newselectionmode")
        builder.setPclType(3)
        return builder.build()
    }

    /**
     * Reads the id from resources on each access, so it follows the string for the current
     * configuration.
     */
    class ListSelectionPclIdProvider(private val context: Context) : LocalPclIdProvider {
        override val localPclId: String
            get() = context.resources.getString(R.string.cloud_pcl_new_selection_mode_id)
    }
}
