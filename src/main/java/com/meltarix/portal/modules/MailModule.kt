/*
 * Connects the mail feature to the host's module contract. onCreate must run before anything that
 * uses the injected fields. It sets up the mail component from hostApi, then injects
 * iapConfigurationProvider and appContext, which MailIapConfig reads on each call. Most other
 * members are no-ops or fixed values: no attention message, no quota, no features, an empty
 * settings intent and ignored account events. Fragments and intent resolution are handed to the
 * mail UI fragments and MailIntentResolver.
 */
package com.meltarix.portal.modules

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.meltarix.portal.android.inapppurchase.cocos.entities.PlayStoreDetail
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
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
import com.meltarix.portal.cocosconfig.iap.IAPConfigurationProvider
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.modules.di.MailHostApiComponentProvider
import com.meltarix.portal.navigationDrawer.ui.NavigationDrawerFragment
import com.meltarix.portal.ui.main.MainFragment
import javax.inject.Inject

class MailModule : ModuleApi {

    companion object {
        const val PRODUCT_ID_FREE_MAIL = "freeMail"
    }

    /**
     * lateinit: reading it before onCreate throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var iapConfigurationProvider: IAPConfigurationProvider

    @Inject
    internal lateinit var appContext: Context

    override val push: Push = MailPush()

    override val settings: Settings = object : Settings {
        // Returns an Intent with no action or component set.
        override fun getIntentToSettingsActivity(context: Context): Intent = Intent()
    }

    override val fragments: Fragments = object : Fragments {
        override val navigationDrawerFragmentTag: String = NavigationDrawerFragment.TAG

        // Both factories pass extras through unchanged, and a null Bundle is forwarded as is.
        override fun getNavigationDrawerFragment(extras: Bundle?): Fragment = NavigationDrawerFragment.newInstance(extras)

        override fun getMainFragment(extras: Bundle?): ModuleFragmentApi = MainFragment.newInstance(extras)
    }

    override val accountEventsHandler: AccountEvents = EmptyAccountEventHandler()
    override val intentResolver: IntentResolver = MailIntentResolver()
    override fun isAutoBackupPageEligible(account: HostAccount): Boolean {
        // Always throws, so the host must not ask this module about auto backup.
        throw IllegalStateException("Mail Module does not support Auto Backup, so this method should not be called")
    }

    override val iAPConfig: IAPConfig = MailIapConfig()

    override val moduleFeatures: Map<ModuleFeature, ModuleFeatureApi> = emptyMap()

    override suspend fun getAttentionMessage(hostAccount: HostAccount): AttentionMessage? = null

    override fun onAttentionMessageDisplayed(attentionMessageId: Int) = Unit

    override fun onCreate(context: Context, hostApi: HostApi, canStart: Boolean) {
        // The mail component is built from hostApi before the application component injects this
        // instance. context and canStart are not used here.
        MailHostApiComponentProvider.initMailModuleComponent(hostApi)
        ComponentProvider.getApplicationComponent().inject(this)
    }

    override fun shouldModuleBeEnabled() = true

    override fun onHostActivityCreated(activity: AppCompatActivity) = Unit
    override fun onPinLockingConfigured(configured: Boolean) {
    }

    override suspend fun getCloudStorageQuota(): CombinedQuota.Quota? = null

    class EmptyAccountEventHandler : AccountEvents {
        override fun onAccountAdded(hostAccount: HostAccount) = Unit

        override fun onAccountDeleted(hostAccount: HostAccount) = Unit

        override fun onAccountSelected(hostAccount: HostAccount) = Unit

        override fun onTokenRefreshed(hostAccount: HostAccount) = Unit
    }

    /**
     * Declared inner so it can read the outer instance's injected fields.
     */
    inner class MailIapConfig : IAPConfig {
        override fun <T> getCocosConfig(): T? {
            // Unchecked cast: the generic type is erased, so a mismatched T fails only where the
            // caller uses the result.
            return iapConfigurationProvider.getCocosConfiguration() as T?
        }

        override fun <K>getFreeProducts(): Map<String, K> {
            // The free-product description is built by formatting one string resource with the
            // brand string as its argument.
            val description = appContext.getString(R.string.iap_free_product_description, appContext.getString(R.string.iap_description_brand))
            // Returns a one-entry map keyed by PRODUCT_ID_FREE_MAIL, cast unchecked to the
            // caller's value type K.
            val products = mapOf(Pair(PRODUCT_ID_FREE_MAIL, PlayStoreDetail("", description, appContext.getString(R.string.iap_free_product_title)))) as Map<String, K>
            return products
        }
    }

    class MailPush : Push {
        override val supportedFCMType: String = ""
        override val isFCMRequired: Boolean
            get() {
                // Read on each access, so the result follows the current account list. It is true
                // if at least one account uses push, and false when there are no accounts.
                val accounts = ComponentProvider.getApplicationComponent().preferences.accounts
                return accounts.any { account -> account.isUsingPush }
            }

        override fun registerPush(token: String) = Unit

        override fun handlePushMessage(intent: Intent) = Unit

    }
}
