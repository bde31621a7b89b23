/*
 * Turns deep-link URIs into in-app purchase upsell flows via the upselling performer. isIapAction
 * recognises such links by host. execute and isIapAllowedForUri both parse the entrypoint and
 * campaign query parameters into a PclEntryPoint and ask the performer whether that upsell is
 * available. setupIap passes the activity result caller and fragment manager on to the performer.
 */
package com.meltarix.portal.android.onlinestorage.advertising.pcl

import android.net.Uri
import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.FragmentManager
import com.meltarix.portal.android.onlinestorage.upselling.UpsellingEntryPoint
import com.meltarix.portal.android.onlinestorage.upselling.UpsellingPerformer
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

class PclIapActionExecutor(
    private val upsellingPerformer: UpsellingPerformer,
    private val coroutineScope: CoroutineScope,
) {

    companion object {
        const val HOST = "IAP_LANDING_PAGE"
        const val QUERY_PARAM_CAMPAIGN = "campaign"
        const val QUERY_PARAM_ENTRYPOINT = "entrypoint"
    }

    /**
     * The default scope has a SupervisorJob, so one failed launch does not cancel later ones; with
     * no dispatcher given, launches run on Dispatchers.Default.
     */
    constructor(upsellingPerformer: UpsellingPerformer) : this(upsellingPerformer, CoroutineScope(SupervisorJob()))

    fun setupIap(activityResultCaller: ActivityResultCaller, fragmentManager: FragmentManager) {
        upsellingPerformer.setupIapLauncher(activityResultCaller, fragmentManager)
    }

    fun isIapAction(action: Uri): Boolean {
        val host = action.host
        // Uppercasing with Locale.ROOT makes "iap_landing_page" match too, and a URI without a
        // host yields false.
        return HOST == host?.uppercase(Locale.ROOT)
    }

    fun execute(uri: Uri) {
        val entryPoint = convertToEntryPoint(uri)
        if (entryPoint != null) {
            // The availability check runs inside the coroutine, so execute returns at once and the
            // caller never learns whether a flow started.
            coroutineScope.launch {
                if (isIapAvailable(entryPoint)) {
                    upsellingPerformer.startIapFlowFromPcl(entryPoint)
                } else {
                    Timber.w("Trying to launch IAP from PCL but entrypoint is no more available")
                }
            }
        } else {
            Timber.d("PCL IAP Entrypoint was null, cant upsell")
        }
    }

    private fun convertToEntryPoint(uri: Uri): UpsellingEntryPoint.PclEntryPoint? {
        val entryPoint = uri.getQueryParameter(QUERY_PARAM_ENTRYPOINT)
        val campaignId = uri.getQueryParameter(QUERY_PARAM_CAMPAIGN)
        // Only entrypoint is required: "?entrypoint=x" gives PclEntryPoint("x", null), while a URI
        // lacking entrypoint gives null whatever its campaign.
        return entryPoint?.let { UpsellingEntryPoint.PclEntryPoint(it, campaignId) }
    }

    suspend fun isIapAllowedForUri(
        uri: Uri,
    ): Boolean {
        val entryPoint = convertToEntryPoint(uri)
        // A URI without an entrypoint is refused without asking the performer.
        return if (entryPoint != null) {
            isIapAvailable(entryPoint)
        } else {
            false
        }
    }

    private suspend fun isIapAvailable(entryPoint: UpsellingEntryPoint.PclEntryPoint) = upsellingPerformer.isIapUpsellingAvailable(entryPoint)
}
