/*
 * Wraps one module's ModuleApi together with what the host needs to show it as a tab: an enabled
 * flag, a ModuleType, a name resource and outlined and filled icons. Construction creates the
 * module at once by calling onCreate with a MailHostApi built from the same context, type and
 * crash manager, and only then reads its feature map. Every other member forwards the call to the
 * module itself or to its push, settings, fragments or account-event handler, so the adapter keeps
 * no state beyond what the constructor sets.
 */
package com.meltarix.portal.modules

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.fragment.app.Fragment
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountEvents
import com.meltarix.portal.android.lib.moduleintegrator.module.Fragments
import com.meltarix.portal.android.lib.moduleintegrator.module.IAPConfig
import com.meltarix.portal.android.lib.moduleintegrator.module.IntentResolver
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleApi
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleFragmentApi
import com.meltarix.portal.android.lib.moduleintegrator.module.Push
import com.meltarix.portal.android.lib.moduleintegrator.module.Settings
import com.meltarix.portal.android.lib.moduleintegrator.module.features.ModuleFeature
import com.meltarix.portal.android.lib.moduleintegrator.module.features.ModuleFeatureApi
import com.meltarix.portal.android.lib.moduleintegrator.module.model.AttentionMessage
import com.meltarix.portal.android.lib.moduleintegrator.module.model.CombinedQuota
import com.meltarix.portal.trackingcrashes.CrashManager

/**
 * This class provides a central point to interact with the Module Integrator and a module implementing it.
 *
 * It passes interactions with the Module Integrator to the [ModuleApi] instance
 * held in the [moduleApi] property.
 *
 * @constructor passing a [moduleApi] instance, a [Context] object, a [CrashManager] object,
 *  whether the module is enabled, its [ModuleType], and the tab name and icons used to display it.
 */
class ModulesAdapter(
    val moduleApi: ModuleApi,
    context: Context,
    crashManager: CrashManager,
    val isEnabled: Boolean,
    val moduleType: ModuleType,
    @StringRes val tabName: Int,
    val outlinedTabIcon: ImageVector,
    val filledTabIcon: ImageVector
) : Push, Settings, Fragments, AccountEvents {

    /**
     * Kotlin runs init blocks and property initializers in source order, so this block must stay
     * above moduleFeatures; if it were moved below, the features would be read before onCreate.
     */
    init {
        moduleApi.apply {
            // The module is created even when isEnabled is false; the flag is handed to the module
            // rather than used to skip creation.
            onCreate(context, MailHostApi(context, moduleType, crashManager), isEnabled)
        }
    }

    // Read once, after the module has been created
    val moduleFeatures: Map<ModuleFeature, ModuleFeatureApi> = moduleApi.moduleFeatures

    override fun registerPush(token: String) {
        moduleApi.push.registerPush(token)
    }

    override fun handlePushMessage(intent: Intent) {
        moduleApi.push.handlePushMessage(intent)
    }

    override val isFCMRequired: Boolean
        get() = moduleApi.push.isFCMRequired

    override fun getIntentToSettingsActivity(context: Context): Intent? {
        return moduleApi.settings.getIntentToSettingsActivity(context)
    }

    override fun getNavigationDrawerFragment(bundle: Bundle?): Fragment {
        return moduleApi.fragments.getNavigationDrawerFragment(bundle)
    }

    override val navigationDrawerFragmentTag: String
        get() = moduleApi.fragments.navigationDrawerFragmentTag

    override fun getMainFragment(bundle: Bundle?): ModuleFragmentApi {
        return moduleApi.fragments.getMainFragment(bundle)
    }

    override fun onAccountDeleted(hostAccount: HostAccount) {
        moduleApi.accountEventsHandler.onAccountDeleted(hostAccount)
    }

    override fun onAccountAdded(hostAccount: HostAccount) {
        moduleApi.accountEventsHandler.onAccountAdded(hostAccount)
    }

    override fun onAccountSelected(hostAccount: HostAccount) {
        moduleApi.accountEventsHandler.onAccountSelected(hostAccount)
    }

    override fun onTokenRefreshed(hostAccount: HostAccount) {
        moduleApi.accountEventsHandler.onTokenRefreshed(hostAccount)
    }

    fun getIntentResolver(): IntentResolver {
        return moduleApi.intentResolver
    }

    /**
     * This is a suspend function, so it must be called from a coroutine; a null result from the
     * module is passed through unchanged.
     */
    suspend fun getAttentionMessage(hostAccount: HostAccount): AttentionMessage? {
        return moduleApi.getAttentionMessage(hostAccount)
    }

    fun onAttentionMessageDisplayed(attentionMessageId: Int) {
        moduleApi.onAttentionMessageDisplayed(attentionMessageId)
    }

    suspend fun getCloudStorageQuota(): CombinedQuota.Quota? {
        return moduleApi.getCloudStorageQuota()
    }

    fun getIAPConfig(): IAPConfig? {
        return moduleApi.iAPConfig
    }

    fun onHostActivityCreated(activity: AppCompatActivity) {
        moduleApi.onHostActivityCreated(activity)
    }

    /**
     * Callers must pass a non-null value, because the !! throws a NullPointerException on null;
     * ModulesManager passes its own nullable argument here unchanged for every enabled module.
     */
    fun onPinLockingConfigured(configured: Boolean?) {
        moduleApi.onPinLockingConfigured(configured!!)
    }

    /**
     * ModulesManager compares this string with the push intent's "type" extra using
     * TextUtils.equals and calls handlePushMessage only when they match; every enabled module that
     * matches gets the message, not just the first.
     */
    override val supportedFCMType: String
        get() = moduleApi.push.supportedFCMType
}
