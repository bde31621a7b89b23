/*
 * Runs PCL action URIs by their scheme. "intent" starts an activity in this app whose class name
 * is the URI host, if that name is on the whitelist. "https" opens in a custom tab, "ottjump" goes
 * to OTTJumpHandler, and every other scheme returns false. Extra state is set by the PCL display
 * code. setAssociatedPclMessage supplies the id and campaign extras. setupOttJump supplies the
 * account, fragment manager and tab colour that an OTT jump needs. Close and click events go to
 * the optional PclActionCallback.
 */
package com.meltarix.portal.android.onlinestorage.advertising.pcl

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.android.pcl.ui.PCLActionExecutor
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import com.meltarix.portal.android.lib.network.StandardHttpClient
import okhttp3.OkHttpClient
import timber.log.Timber

/**
 * Set as the action of every intent this class starts.
 */
private const val INTENT_INFO_LAYER_ACTION = "info.layer.link"
private const val SCHEME_INTERNET_INTENT = "https"
private const val SCHEME_ACTION_INTENT = "action"
private const val SEARCH_ACTIVITY_CLASSNAME= "com.meltarix.portal.android.onlinestorage.search.SearchActivity"

/**
 * Query parameter read from ottjump URIs and passed to OTTJumpHandler as the campaign.
 */
private const val PARAMETER_CAMPAIGN ="campaign"

class OnlineStoragePclActionExecutor(
    private val context: Context,
    private val customTabsLauncher: CustomTabsLauncher,
    private val ottJumpHandler: OTTJumpHandler,
    @StandardHttpClient private val okHttpClient: OkHttpClient
) : PCLActionExecutor {

    /**
     * Fully qualified class names; the host of an intent URI must equal one of them exactly.
     */
    private val whiteList: List<String>
    /**
     * This field, fragmentManager and chromeTabColor stay null until setupOttJump is called.
     */
    private var selectedAccount: HostAccount? = null
    private var fragmentManager: FragmentManager? = null
    private var chromeTabColor: Int? = null
    private var pclMessage: PCLMessage? = null
    private var pclActionCallback: PclActionCallback? = null

    init {
        whiteList = listOf(AUTO_UPLOAD_PREFERENCES_ACTIVITY_CLASSNAME, SEARCH_ACTIVITY_CLASSNAME)
    }

    fun setupOttJump(currentlySelectedAccount: HostAccount?, fragmentManager: FragmentManager, chromeTabColor: Int) {
        selectedAccount = currentlySelectedAccount
        this.fragmentManager = fragmentManager
        this.chromeTabColor = chromeTabColor
    }

    fun setPclActionCallback(pclActionCallback: PclActionCallback) {
        this.pclActionCallback = pclActionCallback
    }

    /**
     * Only the photo backup activation activity receives the PCL id and campaign extras.
     */
    private fun actionRequiresPclIdAndCampaign(action: String): Boolean {
        return action == AUTO_UPLOAD_PREFERENCES_ACTIVITY_CLASSNAME
    }

    private fun addPclToIntent(intent: Intent) {
        // Copied to a local val so the null check smart-casts; the var could change between the
        // check and its use.
        val pclMessage = this.pclMessage
        if (pclMessage != null) {
            intent.putExtra(INTENT_INFO_LAYER_PCL_ID, pclMessage.id)
            intent.putExtra(INTENT_INFO_LAYER_PCL_CAMPAIGN, pclMessage.campaign)
        } else {
            Timber.w("PCL Message was required but not set")
        }
    }

    private fun isActionAllowed(action: String?): Boolean {
        // TextUtils.isEmpty is true for both null and "", so an empty host is rejected before the
        // list lookup.
        return !TextUtils.isEmpty(action) && whiteList.contains(action)
    }

    override fun executeAction(actionUri: Uri): Boolean {
        val scheme: String? = actionUri.scheme
        when {
            SCHEME_INTENT == (scheme) -> {
                Timber.v("Intent defined for action: %s", actionUri)
                // host!! throws NullPointerException for an intent URI without a host.
                actionUri.host!!.let { host ->
                    if (isActionAllowed(host)) {
                        val intent = Intent()
                        // Resolves the class name inside this app's package, so only its own
                        // activities can be targeted.
                        intent.setClassName(context, host)
                        // NEW_TASK lets startActivity work when context is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.setAction(INTENT_INFO_LAYER_ACTION)
                        if (actionRequiresPclIdAndCampaign(host)) {
                            addPclToIntent(intent)
                        }
                        var parameterNames: Set<String>?

                        parameterNames = actionUri.queryParameterNames
                        // Each query parameter becomes a String extra holding its first value; a
                        // parameter named like a PCL extra key overwrites the value added above.
                        for (name in parameterNames) {
                            intent.putExtra(name, actionUri.getQueryParameter(name))
                        }

                        try {
                            context.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            // A missing activity is only logged; the method still returns true.
                            Timber.w(e, "No activity found")
                        }
                    }
                }

                // Returns true even when the host was not whitelisted and nothing was started.
                return true
            }

            (SCHEME_INTERNET_INTENT == scheme) -> {
                Timber.v("Intent defined for internet action: %s", actionUri)
                customTabsLauncher.launchFromGenericContext(actionUri, context)

                return true
            }

            (OTTJumpHandler.SCHEME == scheme) ->{
                val campaign = actionUri.getQueryParameter(PARAMETER_CAMPAIGN)
                // Precondition: setupOttJump must have run, otherwise fragmentManager!! or
                // chromeTabColor!! throws; the full URI string is passed as the jump URL.
                ottJumpHandler.doOTTJump(actionUri.toString(), campaign, selectedAccount, fragmentManager!!, chromeTabColor!!, okHttpClient)

                return true
            }

            SCHEME_ACTION_INTENT == scheme -> {
                // The scheme is recognised, but returning false reports the action as not handled.
                Timber.w("Not supported Action: %s", actionUri)
                return false
            }

            else -> {
                Timber.w("Scheme is not supported - %s", actionUri)
                return false
            }
        }
    }

    override fun pclClosed(productCommunicationMessage: PCLMessage) {
        // Events are dropped while no callback is set.
        if (pclActionCallback != null) {
            pclActionCallback!!.onPclClosed(productCommunicationMessage)
        }
    }

    override fun actionClicked(productCommunicationMessage: PCLMessage) {
        if (pclActionCallback != null) {
            pclActionCallback!!.onPclActionClicked(productCommunicationMessage)
        }
    }

    /**
     * Shown events are not forwarded to the callback.
     */
    override fun pclShown(productCommunicationMessage: PCLMessage) {
    }

    /**
     * This has to be set before a PCL action is executed, in order to allow adding PCL data to the intent
     * for AutoUpload PCL
     */
    fun setAssociatedPclMessage(productCommunicationMessage: PCLMessage) {
        // Stays in effect for all later actions until replaced by the next message.
        this.pclMessage = productCommunicationMessage
    }

    companion object {

        /**
         * Extra keys read by the photo backup activation activity; they are added by
         * addPclToIntent.
         */
        const val INTENT_INFO_LAYER_PCL_CAMPAIGN = "info.layer.pcl.campaign"
        const val INTENT_INFO_LAYER_PCL_ID = "info.layer.pcl.id"
        const val SCHEME_INTENT = "intent"
        const val AUTO_UPLOAD_PREFERENCES_ACTIVITY_CLASSNAME =
            "com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationActivity"
    }
}
