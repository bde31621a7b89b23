/*
 * Registers the mobile bundle feature with the host as a mostly inert module. It has no IAP
 * config, no settings target, no features, no attention message and no quota, and its lifecycle
 * hooks do nothing. Unlike MailModule, it therefore needs no setup in onCreate. Its only real
 * content is the fragment set, taken from MobileBundleModuleFragmentsProvider when the module is
 * constructed.
 */
package com.meltarix.portal.modules

import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountEvents
import com.meltarix.portal.android.lib.moduleintegrator.module.Fragments
import com.meltarix.portal.android.lib.moduleintegrator.module.IAPConfig
import com.meltarix.portal.android.lib.moduleintegrator.module.IntentResolver
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleApi
import com.meltarix.portal.android.lib.moduleintegrator.module.Push
import com.meltarix.portal.android.lib.moduleintegrator.module.Settings
import com.meltarix.portal.android.lib.moduleintegrator.module.features.ModuleFeature
import com.meltarix.portal.android.lib.moduleintegrator.module.features.ModuleFeatureApi
import com.meltarix.portal.android.lib.moduleintegrator.module.model.AttentionMessage
import com.meltarix.portal.android.lib.moduleintegrator.module.model.CombinedQuota

class MobileBundleModule : ModuleApi {

    override fun onCreate(context: Context, hostApi: HostApi, canStart: Boolean) = Unit

    override val push: Push = MobileBundlePush()

    override val settings: Settings = object : Settings {
        override fun getIntentToSettingsActivity(context: Context): Intent = Intent()
    }

    /**
     * Null: this module provides no in-app purchase configuration.
     */
    override val iAPConfig: IAPConfig? = null

    /**
     * Fetched once per module instance. The returned object then creates new fragments on each
     * request.
     */
    override val fragments: Fragments = MobileBundleModuleFragmentsProvider.getFragments()

    /**
     * SAM lambda that returns false for every intent, null included, so this module never claims
     * one.
     */
    override val intentResolver: IntentResolver = IntentResolver { false }

    override val accountEventsHandler: AccountEvents = EmptyAccountEventHandler()

    override val moduleFeatures: Map<ModuleFeature, ModuleFeatureApi> = emptyMap()

    override fun isAutoBackupPageEligible(account: HostAccount): Boolean {
        // Always throws, so it must not be called for this module.
        throw IllegalStateException("Mobile Bundle Module does not support Auto Backup, so this method should not be called")
    }

    override suspend fun getAttentionMessage(hostAccount: HostAccount): AttentionMessage? {
        return null
    }

    override suspend fun getCloudStorageQuota(): CombinedQuota.Quota? = null

    override fun onAttentionMessageDisplayed(attentionMessageId: Int) = Unit

    override fun onPinLockingConfigured(configured: Boolean) {
    }

    override fun onHostActivityCreated(activity: AppCompatActivity) {
    }

    /**
     * Always true, so the module is enabled unconditionally.
     */
    override fun shouldModuleBeEnabled(): Boolean = true

    /**
     * Ignores every account event.
     */
    class EmptyAccountEventHandler : AccountEvents {
        override fun onAccountAdded(hostAccount: HostAccount) = Unit

        override fun onAccountDeleted(hostAccount: HostAccount) = Unit

        override fun onAccountSelected(hostAccount: HostAccount) = Unit

        override fun onTokenRefreshed(hostAccount: HostAccount) = Unit
    }

    class MobileBundlePush : Push {
        override val supportedFCMType: String = ""
        /**
         * Constant false, so this module never requires FCM, whatever the accounts are.
         */
        override val isFCMRequired: Boolean
            get() = false

        override fun registerPush(token: String) = Unit

        override fun handlePushMessage(intent: Intent) = Unit
    }
}
