/*
 * Connects the news feature to the host through ModuleApi. The host must call onCreate first: it
 * injects the preference, tracker and account-event fields and creates the push handler, and push,
 * accountEventsHandler and getAttentionMessage read those fields. The host gets a settings
 * activity intent, a fragment factory and an intent resolver from this class, while features,
 * in-app purchase config and cloud quota come back empty or null. Attention messages come from
 * NewsPreferenceManager or from a debug badge, and reporting one as displayed clears the stored
 * breaking-news message.
 */
package com.meltarix.portal.news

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
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.modules.AttentionMessageSharedPreferences
import com.meltarix.portal.news.preferences.NewsPreferenceActivity
import com.meltarix.portal.news.preferences.NewsPreferenceManager
import com.meltarix.portal.news.push.NewsPushHandler
import timber.log.Timber
import java.util.Date
import java.util.Random
import javax.inject.Inject

class NewsModule : ModuleApi {

    /**
     * Only used to pick ids for debug badge messages.
     */
    private val random: Random = Random()
    /**
     * Created directly rather than injected, so it is available before onCreate runs; it holds the
     * stored breaking-news message.
     */
    private val newsPreferenceManager: NewsPreferenceManager = NewsPreferenceManager()
    override val settings: Settings = object : Settings {
        override fun getIntentToSettingsActivity(context: Context): Intent =
            Intent(context, NewsPreferenceActivity::class.java)
    }
    /**
     * Built once, when the module is constructed.
     */
    override val fragments: Fragments = NewsModuleFragmentsProvider.getFragments()

    override val moduleFeatures: Map<ModuleFeature, ModuleFeatureApi>
        get() = emptyMap()

    @Inject
    internal lateinit var attentionMessageSharedPreferences: AttentionMessageSharedPreferences

    @Inject
    internal lateinit var tracker: Tracker

    @Inject
    internal lateinit var accountEventHandler: AccountEventHandler

    private lateinit var newsPushHandler: NewsPushHandler

    override suspend fun enableAutoBackup(hostAccount: String) = super.enableAutoBackup(hostAccount)

    override fun onCreate(context: Context, hostApi: HostApi, canStart: Boolean) {
        // Fills the lateinit fields; reading any of them before this line throws
        // UninitializedPropertyAccessException.
        ComponentProvider.getApplicationComponent().inject(this)
        newsPushHandler = NewsPushHandler()
    }

    /**
     * The module reports itself as not enabled by default, whatever the account.
     */
    override fun shouldModuleBeEnabled(): Boolean = false

    override fun onPinLockingConfigured(configured: Boolean) {
        // no Pin Locking for News
    }

    /**
     * Reading push before onCreate throws, because newsPushHandler is lateinit.
     */
    override val push: Push
        get() = newsPushHandler

    override val accountEventsHandler: AccountEvents
        get() = accountEventHandler

    /**
     * Each read creates a new resolver; no instance is kept.
     */
    override val intentResolver: IntentResolver
        get() = NewsIntentResolver()

    override val iAPConfig: IAPConfig?
        get() = null

    override suspend fun getAttentionMessage(hostAccount: HostAccount): AttentionMessage? {
        // The debug flag wins over stored data. The message gets a random id from 0 to 9999 and
        // expires 20000 ms after now, so if the time is 1,000,000 ms it expires at 1,020,000.
        return if (attentionMessageSharedPreferences.debugNewsBadgeMode) AttentionMessage(
            priority = AttentionMessage.Priority.LOW,
            type = AttentionMessage.Type.NEWS_TAB,
            id = random.nextInt(10000),
            expirationDate = 20000 + Date().time
        )
        else {
            // May be null when no breaking-news message is stored.
            return newsPreferenceManager.breakingNewsAttentionMessage
        }
    }

    override suspend fun getCloudStorageQuota(): CombinedQuota.Quota? {
        return null
    }

    override fun onHostActivityCreated(activity: AppCompatActivity) {

    }

    override fun onAttentionMessageDisplayed(attentionMessageId: Int) {
        Timber.v("Magazine/News Module acknowledges onAttentionMessageDisplayed for id %d", attentionMessageId)
        // Clears the stored message whatever id was displayed; the id is only logged.
        newsPreferenceManager.clearBreakingNewsAttentionMessage()
    }

    override fun isAutoBackupPageEligible(account: HostAccount): Boolean {
        // Throws for every call, because this module offers no auto-backup page.
        throw IllegalStateException("News Module does not support Auto Backup, so this method should not be called")
    }
}
