/*
 * Builds a debug drawer panel whose buttons start background jobs, write a test local PCL message,
 * or open a debug activity. onCreateActionView inflates the layout and connects each button to one
 * private helper. The four local PCL buttons all go through showLocalPCL and differ only in title,
 * message and display filter. Every helper uses the context and managers passed to the
 * constructor, and most of them show a short toast once the work is handed off.
 */
package com.meltarix.portal.debug

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.meltarix.android.pcl.local.LocalPCLManager
import com.meltarix.android.pcl.local.LocalPCLMessageBuilder
import com.meltarix.android.pcl.local.LocalPclIdProvider
import com.meltarix.portal.android.lib.commands.RxCommandExecutor
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.commons.ui.DebugDrawerActionAdapter
import com.meltarix.portal.commands.CocosCommandProvider
import com.meltarix.portal.pcl.PCLDisplayFilter
import com.meltarix.portal.pcl.PclLocation
import com.meltarix.portal.pcl.RequestPCLWorker
import com.meltarix.portal.pcl.local.GenericDisplayFilterProvider
import com.meltarix.portal.worker.DownloadFAQConfigWorker
import com.meltarix.portal.worker.DownloadOnboardingWizardConfigWorker
import com.meltarix.portal.worker.LocalPCLWorker
import com.meltarix.portal.worker.StorageQuotaLocalPclWorker

import de.alritor.mobile.android.mail.R

/**
 * Each dependency comes from the caller, so each button can act without building its own services.
 */
class JobsModule(
    private val context: Context,
    private val rxCommandExecutor: RxCommandExecutor,
    private val cocosCommandProvider: CocosCommandProvider,
    private val accountManager: AccountManager,
) : DebugDrawerActionAdapter() {

    override fun onCreateActionView(inflater: LayoutInflater, parent: ViewGroup): View {
        // Passing false means the parent supplies only layout parameters; attaching the view is
        // left to the caller.
        val view = inflater.inflate(R.layout.debug_module_jobs, parent, false)

        view.findViewById<View>(R.id.start_pcl_job).setOnClickListener { startPCLJob() }
        view.findViewById<View>(R.id.show_local_pcl)
            .setOnClickListener { showLocalPCL(message = "Test PCL text displayed before\nand some text after the to see how it behaves.") }
        view.findViewById<View>(R.id.show_local_pcl_bulletpoints).setOnClickListener {
            showLocalPCL(title = "GMX FreePhone Handytarif", message = bulletPointsMessage())
        }
        view.findViewById<View>(R.id.show_local_pcl_bulletpoints_filtered).setOnClickListener {
            // This is the only button that passes its own filter; the other local PCL buttons use
            // the default filter built in showLocalPCL.
            showLocalPCL(title = "Filtered PCL", message = bulletPointsMessage(), filter = isEsimCapableFilter())
        }
        view.findViewById<View>(R.id.show_local_pcl_mix).setOnClickListener {
            showLocalPCL(
                title = "GMX FreePhone Handytarif",
                message = "Test PCL text displayed before bullets\n${bulletPointsMessage()}some text after the bullet points to see how it behaves.",
            )
        }
        view.findViewById<View>(R.id.start_local_pcl_job).setOnClickListener { startLocalPclJob() }
        view.findViewById<View>(R.id.start_config_dl_job).setOnClickListener { startConfigDownload() }
        view.findViewById<View>(R.id.start_onboarding_wizard_config_dl_job)
            .setOnClickListener { startOnboardingWizardConfigDownload() }
        view.findViewById<View>(R.id.start_smart_wizard_config).setOnClickListener {
            startSmartInboxWizardConfig()
        }

        view.findViewById<View>(R.id.start_faq_config).setOnClickListener {
            startFaqConfig()
        }

        return view
    }

    /**
     * Returns three lines, each starting with "- " and separated by line breaks, with no line
     * break after the last one.
     */
    private fun bulletPointsMessage(): String {
        return "- 3 GB Datenvolumen mtl.\n- Dauerhaft kostenlos\n- All-Net Flat"
    }

    private fun isEsimCapableFilter(): PCLDisplayFilter {
        // When there is no default account, accountUuid is null, but the filter is still built.
        val accountId = accountManager.defaultAccount?.accountId
        return PCLDisplayFilter(
            isEsimCapable = true,
            location = PclLocation.MAIL_LIST.getLocationName(),
            accountUuid = accountId?.uuid,
        )
    }

    /**
     * Does nothing when there is no default account. Otherwise it replaces this account's test
     * message with a new one built from the arguments.
     */
    private fun showLocalPCL(
        message: String,
        title: String = "Test PCL title",
        filter: PCLDisplayFilter? = null,
    ) {
        accountManager.defaultAccount?.let {
            val localPCLManager = LocalPCLManager(context, "mail_pcl.db")
            // The default filter targets the mail list for the default account; the !! throws if
            // that account has no accountId.
            val pclFilter = filter ?: PCLDisplayFilter(
                location = PclLocation.MAIL_LIST.getLocationName(),
                accountUuid = it.accountId!!.uuid,
            )
            // The id depends only on the account uuid, so uuid "abc" always gives
            // "local_test_pcl_abc". Every click therefore targets the same stored message.
            val localPclIdProvider = object : LocalPclIdProvider {
                override fun getLocalPclId(): String? {
                    return "local_test_pcl_${it.accountId!!.uuid}"
                }
            }

            // Deleting by that fixed id before saving means repeated clicks replace the test
            // message instead of adding more copies.
            localPCLManager.deleteLocalPCLMessage(localPclIdProvider)
            val provider = GenericDisplayFilterProvider(pclFilter)
            val localPCLMessage = LocalPCLMessageBuilder(context, localPclIdProvider)
                .setTitle(title)
                .setMessage(message)
                .setFirstAction("action://open_esim_upsell?url=aHR0cHM6Ly9lc2ltLndlYi5kZS8/bWM9MDU1MDU3Njc=")
                .setFirstActionString("Buy Esim")
                .setFirstActionHighlight(true)
                .setSecondActionString(R.string.close)
                .setSecondAction("close://")
                .setImageDrawable(R.drawable.ic_header_info)
                .setDisplayFilterProvider(provider)
                .setCampaign("")
                .build()

            // The message is saved only after it is fully built and its display filter provider is
            // attached.
            localPCLManager.saveLocalPclMessage(localPCLMessage)
            Toast.makeText(context, "Local PCL updated. Check mail list.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun startPCLJob() {
        RequestPCLWorker.Enqueuer(context).enqueueNow()
        Toast.makeText(context, "PCL Job running right now...", Toast.LENGTH_SHORT).show()
    }

    private fun startLocalPclJob() {
        LocalPCLWorker.Enqueuer(context).enqueueNow()
        // Two separate local PCL jobs start here: one through the enqueuer, one through the
        // storage quota scheduler.
        StorageQuotaLocalPclWorker.Scheduler(context).scheduleNow()
        Toast.makeText(context, "Local PCL jobs running right now...", Toast.LENGTH_SHORT).show()
    }

    private fun startConfigDownload() {
        // The config command is run through rxCommandExecutor rather than through a worker
        // enqueuer.
        rxCommandExecutor.execute {
            cocosCommandProvider
                .cocosConfigCommand
                .doCommand()
        }
        Toast.makeText(context, "Download config job running right now...", Toast.LENGTH_SHORT).show()
    }

    private fun startOnboardingWizardConfigDownload() {
        DownloadOnboardingWizardConfigWorker.Enqueuer(context).enqueueNow()
        Toast.makeText(context, "Download onboarding wizard config job running right now...", Toast.LENGTH_SHORT)
            .show()
    }

    private fun startSmartInboxWizardConfig() {
        val activity = DebugSmartInboxWizardConfigActivity::class.java
        Intent(context, activity).apply {
            // Without NEW_TASK, starting an activity from a non-activity context fails, and this
            // context is not guaranteed to be an activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.also(context::startActivity)
    }

    /**
     * Unlike the other helpers, this one is public.
     */
    fun startFaqConfig() {
        DownloadFAQConfigWorker.Enqueuer(context).enqueueNow()
        Toast.makeText(context, "Download FAQ config job running right now...", Toast.LENGTH_SHORT).show()
    }
}
