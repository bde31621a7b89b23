/*
 * Stores the remote configuration's feature switches as booleans in SharedPreferences and reads
 * them back for the rest of the app. persistConfiguration copies every flag from the document's
 * features section under a fixed key. Each getter reads the same key with a default of false, so a
 * flag reads false until a document carrying a features section has been persisted. Writer and
 * reader share keys only by matching strings, so changing a key on one side silently makes the
 * getter fall back to false. No values are cached here, and every read goes to the preferences.
 */
package com.meltarix.portal.manager

import android.content.SharedPreferences
import androidx.core.content.edit
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import dagger.Lazy
import timber.log.Timber

private const val FEATURE_HIGHLIGHT_MODULE = "feature.highlight.module"
private const val FEATURE_BREAKING_NEWS_ALWAYS_SUBSCRIBED = "feature.breaking.news.always.subscribed"
private const val FEDCM_ENABLED = "feature.fedcm.enabled"
private const val FEATURE_FULL_TEXT_SEARCH = "feature.fullTextSearchEnabled"

/**
 * preferences is a dagger Lazy, so the SharedPreferences instance is only obtained on the first
 * get() call, whether that call is a persist or a read.
 */
class FeaturesConfigBlock(
    val preferences: Lazy<SharedPreferences>
) : ConfigBlock<ConfigDocument> {

    override fun persistConfiguration(configDocument: ConfigDocument) {
        val configuration = configDocument.features
        // A document without a features section writes nothing, leaving all previously stored
        // flags in place rather than resetting them to false.
        if (configuration != null) {
            // The core-ktx edit block applies all puts together when it ends; by default it uses
            // apply(), so readers see the values at once while the disk write happens in the
            // background.
            preferences.get().edit {
                Timber.d("Got features settings configuration: %s", configuration)
                putBoolean(FEATURE_HIGHLIGHT_MODULE, configuration.highlightModule)
                putBoolean(
                    FEATURE_BREAKING_NEWS_ALWAYS_SUBSCRIBED,
                    configuration.breakingNewsAlwaysSubscribed
                )
                putBoolean(FEDCM_ENABLED, configuration.fedCMEnabled)
                putBoolean(FEATURE_FULL_TEXT_SEARCH, configuration.fullTextSearchEnabled)
                // From here on the keys are inline literals rather than constants; the matching
                // getter below repeats each literal, so both places must be changed together.
                putBoolean("feature.allMailsTabEnabled", configuration.allMailsTabEnabled)
                putBoolean("feature.attachmentPreviewEnabled", configuration.attachmentPreviewEnabled)
                putBoolean("feature.forceAppUpdateEnabled", configuration.forceAppUpdateEnabled)
                putBoolean("feature.iapFacadeServiceEnabled", configuration.iapFacadeServiceEnabled)
                putBoolean("feature.iapUpsellingEnabled", configuration.iapUpsellingEnabled)
                putBoolean("feature.loginVerificationEnabled", configuration.loginVerificationEnabled)
                putBoolean("feature.loginVerificationPromptEnabled", configuration.loginVerificationPromptEnabled)
                putBoolean("feature.netIdEnabled", configuration.netIdEnabled)
                putBoolean("feature.newComposeEnabled", configuration.newComposeEnabled)
                putBoolean("feature.newsletterWebviewEnabled", configuration.newsletterWebviewEnabled)
                putBoolean("feature.scrollToHideBarsEnabled", configuration.scrollToHideBarsEnabled)
                putBoolean("feature.trafficControlEnabled", configuration.trafficControlEnabled)
                putBoolean("feature.oneInboxEnabled", configuration.oneInboxEnabled)
                putBoolean("feature.pdfAttachmentPreviewEnabled", configuration.pdfAttachmentPreviewEnabled)
                putBoolean("feature.postAviseEnabled", configuration.postAviseEnabled)
                putBoolean("feature.saveScanToCloudEnabled", configuration.saveScanToCloudEnabled)
            }
        }
    }

    /**
     * Returns false when the key has never been written, as all the getters here do.
     */
    fun isHighlightModuleEnabled(): Boolean {
        return preferences.get().getBoolean(FEATURE_HIGHLIGHT_MODULE, false)
    }

    fun isBreakingNewsAlwaysSubscribed(): Boolean {
        return preferences.get().getBoolean(FEATURE_BREAKING_NEWS_ALWAYS_SUBSCRIBED, false)
    }

    fun isFedCMEnabled(): Boolean {
        return preferences.get().getBoolean(FEDCM_ENABLED, false)
    }

    /**
     * Although declared as a property, this getter is computed on each access and re-reads
     * preferences, so it reflects the most recent persisted value.
     */
    val isFullTextSearchEnabled: Boolean
        get() = preferences.get().getBoolean(FEATURE_FULL_TEXT_SEARCH, false)

    val isAllMailsTabEnabled: Boolean
        get() = preferences.get().getBoolean("feature.allMailsTabEnabled", false)

    val isAttachmentPreviewEnabled: Boolean
        get() = preferences.get().getBoolean("feature.attachmentPreviewEnabled", false)

    val isForceAppUpdateEnabled: Boolean
        get() = preferences.get().getBoolean("feature.forceAppUpdateEnabled", false)

    val isIapFacadeServiceEnabled: Boolean
        get() = preferences.get().getBoolean("feature.iapFacadeServiceEnabled", false)

    val isIapUpsellingEnabled: Boolean
        get() = preferences.get().getBoolean("feature.iapUpsellingEnabled", false)

    val isLoginVerificationEnabled: Boolean
        get() = preferences.get().getBoolean("feature.loginVerificationEnabled", false)

    val isLoginVerificationPromptEnabled: Boolean
        get() = preferences.get().getBoolean("feature.loginVerificationPromptEnabled", false)

    val isNetIdFeatureEnabled: Boolean
        get() = preferences.get().getBoolean("feature.netIdEnabled", false)

    val isNewComposeEnabled: Boolean
        get() = preferences.get().getBoolean("feature.newComposeEnabled", false)

    val isNewsletterWebviewEnabled: Boolean
        get() = preferences.get().getBoolean("feature.newsletterWebviewEnabled", false)

    val isScrollToHideBarsEnabled: Boolean
        get() = preferences.get().getBoolean("feature.scrollToHideBarsEnabled", false)

    val isTrafficControlEnabled: Boolean
        get() = preferences.get().getBoolean("feature.trafficControlEnabled", false)

    fun isOneInboxEnabled(): Boolean = preferences.get().getBoolean("feature.oneInboxEnabled", false)

    fun isPdfAttachmentPreviewEnabled(): Boolean = preferences.get().getBoolean("feature.pdfAttachmentPreviewEnabled", false)

    fun isPostAviseEnabled(): Boolean = preferences.get().getBoolean("feature.postAviseEnabled", false)

    fun isSaveScanToCloudEnabled(): Boolean = preferences.get().getBoolean("feature.saveScanToCloudEnabled", false)

    /**
     * Check if confix is available for this device.
     */
    fun isConfixEnabled(): Boolean {
        return true
    }

    /**
     * Nothing needs to run after persisting, so the hook is left empty.
     */
    override fun postConfigHook() {}
}
