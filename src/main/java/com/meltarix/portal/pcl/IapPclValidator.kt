/*
 * Checks whether a PCL message links to the in-app purchase landing page but cannot actually be
 * offered to the user. It first parses both actions into URIs. It flags the message only when at
 * least one action's host matches IAP_LANDING_PAGE and the upsell check then fails. The upsell
 * check asks PayMailManager first and then, for each IAP action, IapWrapper about its entrypoint.
 */
package com.meltarix.portal.pcl

import android.net.Uri
import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.portal.iap.IapWrapper
import com.meltarix.portal.manager.PayMailManager
import java.util.Locale

class IapPclValidator(
        private val payMailManager: PayMailManager,
        private val iapWrapper: IapWrapper) {

    /**
     * Short-circuits, so the suspending upsell checks run only when the message has at least one
     * IAP action.
     */
    suspend fun isInvalidIapPcl(pclMessage: PCLMessage) = isIapPcl(pclMessage) && !canUpsell(pclMessage)

    private fun isIapPcl(pclMessage: PCLMessage): Boolean {
        val uriFirstAction = getUri(pclMessage.firstAction)
        val uriSecondAction = getUri(pclMessage.secondAction)
        return isIapUri(uriFirstAction) || isIapUri(uriSecondAction)
    }

    private suspend fun canUpsell(pclMessage: PCLMessage): Boolean {

        // An existing PayMail customer cannot be upsold, so any IAP message counts as invalid for
        // them.
        return if (payMailManager.isPayMailCustomer) {
            false
        } else {
            // Both actions must pass, and a non-IAP or missing action passes automatically.
            isAvailableForUpsell(pclMessage.firstAction) && isAvailableForUpsell(pclMessage.secondAction)
        }
    }

    private suspend fun isEntryPointAvailable(entryPoint: String) = iapWrapper.isEntryPointAvailable(entryPoint)

    private suspend fun isAvailableForUpsell(action: String?): Boolean {
        val actionUri = getUri(action)

        return if (isIapUri(actionUri)) {
            // For example, an action with host iap_landing_page and ?entrypoint=x asks the wrapper
            // about "x".
            val entryPoint = actionUri.getQueryParameter(QUERY_PARAM_ENTRYPOINT)
            if (entryPoint != null) {
                isEntryPointAvailable(entryPoint)
            } else {
                false
            }

        } else {
            true
        }
    }

    private fun isIapUri(actionUri: Uri): Boolean {
        val host = actionUri.host
        // The host is uppercased in Locale.ROOT, so any letter case matches, and a null host gives
        // false.
        return HOST == host?.uppercase(Locale.ROOT)
    }

    /**
     * Null or empty actions become Uri.EMPTY, whose host is null, so they never count as IAP
     * links.
     */
    private fun getUri(action: String?): Uri = if (action.isNullOrEmpty()) {
        Uri.EMPTY
    } else {
        Uri.parse(action)
    }

    companion object {
        const val QUERY_PARAM_ENTRYPOINT = "entrypoint"
        const val HOST = "IAP_LANDING_PAGE"
    }

}
