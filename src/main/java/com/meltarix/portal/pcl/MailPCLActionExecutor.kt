/*
 * Carries out a PCL button action by uppercasing the URI host and looking it up in
 * PCLActions.actionsMap. Callers must set the callback, and for some actions the PCL id, before
 * calling executeAction. Until a callback is set, every action is rejected. The lifecycle hooks do
 * nothing.
 */
package com.meltarix.portal.pcl

import android.content.Intent
import android.net.Uri
import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.android.pcl.ui.PCLActionExecutor
import com.meltarix.portal.pcl.actions.OnPclAction
import com.meltarix.portal.pcl.actions.PCLActions
import java.util.Locale

class MailPCLActionExecutor(private val pclActions: PCLActions) : PCLActionExecutor {

    /**
     * Without a callback, executeAction returns false for every URI.
     */
    private var pclActionExecutorCallback: PCLActionExecutorCallback? = null

    private var pclId: String? = null

    override fun executeAction(actionUri: Uri): Boolean {

        val actionScheme = actionUri.scheme
        // A URI with no host is rejected at once; otherwise the host is uppercased in Locale.US to
        // match the map keys.
        val actionName = actionUri.host?.uppercase(Locale.US) ?: return false
        val pclAction: OnPclAction? = pclActions.actionsMap[actionName]
        // Copied to a local so the null check smart-casts it for the execute call.
        val pclActionExecutorCallback = this.pclActionExecutorCallback

        // Any failed check returns false and runs nothing; only the schemes action, module-intent
        // and android-intent are accepted.
        if (!isValidIntentScheme(actionScheme) || !isActionAllowed(actionName) || pclAction == null || pclActionExecutorCallback == null) {
            return false
        }

        // pclId is still null if setAssociatedPclId was never called; the flag is true only for
        // AUTO_UPLOAD_PREFERENCE.
        pclAction.execute(actionUri, pclId, actionRequiresPclId(actionName), pclActionExecutorCallback)

        return true
    }

    private fun isValidIntentScheme(scheme: String?): Boolean {
        return Companion.SCHEME_PCL_ACTION_INTENT == scheme
                || SCHEME_MODULE_INTENT == scheme
                || SCHEME_ANDROID_INTENT == scheme
    }

    private fun actionRequiresPclId(action: String?): Boolean {
        // Compared with the already uppercased host, so auto_upload_preference in a URI also
        // matches.
        return "AUTO_UPLOAD_PREFERENCE" == action
    }

    override fun actionClicked(pclMessage: PCLMessage) {}

    override fun pclClosed(pclMessage: PCLMessage) {}

    override fun pclShown(pclMessage: PCLMessage) {}

    private fun isActionAllowed(action: String?): Boolean = action != null && action.isNotEmpty() && pclActions.actionsMap.containsKey(action)

    /**
     * Stays until it is replaced, and every later executeAction call passes it on.
     */
    fun setAssociatedPclId(pclId: String) {
        this.pclId = pclId
    }

    fun setPCLActionExecutorCallback(pclActionExecutorCallback: PCLActionExecutorCallback?) {
        this.pclActionExecutorCallback = pclActionExecutorCallback
    }

    companion object {

        const val SCHEME_PCL_ACTION_INTENT = "action"
        private const val SCHEME_MODULE_INTENT = "module-intent"
        const val SCHEME_ANDROID_INTENT = "android-intent"

        const val INTENT_INFO_LAYER_PCL_ID = "info.layer.pcl.id"
        const val INTENT_INFO_LAYER_PCL_CAMPAIGN = "info.layer.pcl.campaign"
        const val INTENT_CAMPAIGN_KEY = "campaign"
        @Deprecated("deprecation")
        const val INTENT_DO_NOT_OPEN_TAB = "do.not.open.tab"
        const val QUERY_PARAM_UUID = "uuid"
        const val QUERY_PARAM_CHANNEL_ID = "notification_channel_id"
    }

    /**
     * Receives the navigation that actions ask for, such as starting a purchase screen or an
     * intent.
     */
    interface PCLActionExecutorCallback {
        fun startInAppPurchaseActivity(accountUuid: String, entrypoint: String)

        @Deprecated("deprecation")
        fun startInAppPurchaseActivity(accountId: Long?, entrypoint: String?, mediaCode: Int? = null)

        fun startActivityIntent(intent: Intent)
    }
}
