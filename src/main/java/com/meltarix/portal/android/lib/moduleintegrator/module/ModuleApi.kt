package com.meltarix.portal.android.lib.moduleintegrator.module

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import com.meltarix.portal.android.lib.moduleintegrator.module.features.ModuleFeature
import com.meltarix.portal.android.lib.moduleintegrator.module.features.ModuleFeatureApi
import com.meltarix.portal.android.lib.moduleintegrator.module.model.AttentionMessage
import com.meltarix.portal.android.lib.moduleintegrator.module.model.CombinedQuota

/**
 * Common API for all modules.
 */
interface ModuleApi {

    /**
     * Exposes features of this module to other modules (e.g. cloud module) to use.
     */
    val moduleFeatures: Map<ModuleFeature, ModuleFeatureApi>

    /**
     * Module will implement all functionality that requires top-level navigation within the host app.
     */
    val fragments: Fragments

    /**
     * Module will implement functionality that will initialise the Cocos Android SDK for handling in-app purchases.
     */
    val iAPConfig: IAPConfig?

    /**
     * Exposes lifecycle-relevant account events to the modules.
     */
    val accountEventsHandler: AccountEvents

    /**
     * Module will implement all functionality that needs to handle intents coming from host.
     */
    val intentResolver: IntentResolver

    /**
     * Module will implement all functionality that needs to deliver settings-relevant information.
     */
    val settings: Settings

    /**
     * Module requests push capabilities from host app using the provided API.
     */
    val push: Push

    /**
     * Called when the module is about to be deployed, allows a module API instance to initialise
     * / create themselves and perform their module-specific setup.
     */
    fun onCreate(context: Context, hostApi: HostApi, canStart: Boolean)

    /**
     * Should be called when a host Activity had been created. This can be used to initiate some
     * work that requires the module to be started.
     */
    fun onHostActivityCreated(activity: AppCompatActivity)

    /**
     * Determines whether this module should be enabled or not.
     */
    fun shouldModuleBeEnabled(): Boolean

    /**
     * Enabling auto backup. Does nothing by default.
     */
    suspend fun enableAutoBackup(accountUuid: String) {}

    /**
     * Determines if the auto backup page is eligible for the given account.
     */
    fun isAutoBackupPageEligible(account: HostAccount): Boolean

    /**
     * Returns the last calculated combined cloud storage information
     */
    suspend fun getCloudStorageQuota(): CombinedQuota.Quota?

    /**
     * Classes that implement their own locking pin dialogue delegates can call the delegate and
     * set if the user has made changes in their selected locking pin configuration.
     */
    fun onPinLockingConfigured(configured: Boolean)

    /**
     * Retrieves the [AttentionMessage] to display at the top of the Notifications view.
     */
    suspend fun getAttentionMessage(hostAccount: HostAccount): AttentionMessage?

    /**
     * Module implementations that have their own Attention messages can check here when the Notifications view
     * displays their attention message. This allows the modules to update their own "viewed" status of their respective
     * attention messages accordingly.
     */
    fun onAttentionMessageDisplayed(attentionMessageId: Int)
}
