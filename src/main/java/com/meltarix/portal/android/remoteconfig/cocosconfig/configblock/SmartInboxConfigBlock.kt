/*
 * Stores the eight smart-inbox switches from a config document's smartInbox block in the
 * configuration preferences and reads them back as flags. persistConfiguration writes all eight in
 * one editor and commits synchronously. Every flag getter reads the preferences on each access, so
 * it reflects the most recent commit. The remaining members return a fixed false and never touch
 * the preferences. postConfigHook does nothing.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import dagger.Lazy
import dagger.Reusable
import timber.log.Timber

/**
 * Keys in the shared configuration preferences; every flag reads false until a document set it.
 */
private const val SMART_INBOX_SETTINGS_ENABLED = "smartinbox.settings.enabled"
/**
 * The key strings are what is stored on disk. Renaming one loses the stored value, and the flag
 * then reads false until the next document arrives.
 */
private const val TNT_SMART_VIEW_ENABLED = "smartinbox.tnt.smartview.enabled"
private const val NEWSLETTER_SMART_VIEW_ENABLED = "smartinbox.newsletter.smartview.enabled"
private const val NEWSLETTER_TEASER_SMART_VIEW_ENABLED = "smartinbox.newsletter.teaser.smartview.enabled"
private const val SMART_INBOX_WIZARD_ENABLED = "smartinbox.wizard.enabled"
private const val SMART_INBOX_WIZARD_SHOW_ON_APP_START = "smartinbox.wizard.show.on.app.start"
private const val SOCIAL_MEDIA_SMART_VIEW_ENABLED = "smartinbox.socialmedia.smartview.enabled"
private const val SMART_ACTIONS_ENABLED = "smartinbox.smartactions.enabled"

/**
 * Smart inbox switches of the remote configuration (the document's smartInbox block). The switches
 * the document does not carry (energy views, categories, my orders, new compose, wizard drawer
 * entry) stay off.
 */
@SuppressLint("ApplySharedPref")
@Reusable
class SmartInboxConfigBlock(
    @ConfigurationSharedPrefs val preferences: Lazy<SharedPreferences>
) : ConfigBlock<ConfigDocument> {

    /**
     * The Lazy is resolved only on the first flag read or write, not when the block is
     * constructed.
     */
    private fun getFlag(key: String): Boolean = preferences.get().getBoolean(key, false)

    val isSmartInboxSettingsEnabled: Boolean
        get() = getFlag(SMART_INBOX_SETTINGS_ENABLED)

    val isSmartInboxWizardEnabled: Boolean
        get() = getFlag(SMART_INBOX_WIZARD_ENABLED)

    val showSmartInboxWizardOnAppStart: Boolean
        get() = getFlag(SMART_INBOX_WIZARD_SHOW_ON_APP_START)

    val isSocialMediaSmartViewEnabled: Boolean
        get() = getFlag(SOCIAL_MEDIA_SMART_VIEW_ENABLED)

    val isSmartActionsEnabled: Boolean
        get() = getFlag(SMART_ACTIONS_ENABLED)

    /**
     * This is a constant, not a stored value, so no document can switch it on.
     */
    val isEnergySmartViewEnabled: Boolean = false

    val isEnergySmartViewLinkEnabled: Boolean = false

    val isNewComposeEnabled: Boolean = false

    fun isTntSmartViewEnabled(): Boolean = getFlag(TNT_SMART_VIEW_ENABLED)

    fun isNewsletterSmartViewEnabled(): Boolean = getFlag(NEWSLETTER_SMART_VIEW_ENABLED)

    fun isNewsletterTeaserSmartViewEnabled(): Boolean = getFlag(NEWSLETTER_TEASER_SMART_VIEW_ENABLED)

    /**
     * This always returns false, whatever the stored configuration holds.
     */
    fun isTntMyOrdersViewEnabled(): Boolean = false

    fun isSocialCategoryEnabled(): Boolean = false

    fun isNewsletterCategoryEnabled(): Boolean = false

    fun isGeneralCategoryEnabled(): Boolean = false

    fun isSmartInboxWizardDrawerEntryEnabled(): Boolean = false

    /**
     * A document without a smartInbox block leaves the stored switches untouched.
     */
    override fun persistConfiguration(configDocument: ConfigDocument) {
        // run makes smartInbox the receiver, so the unqualified names below are that block's
        // properties.
        configDocument.smartInbox?.run {
            Timber.d("Got smart inbox configuration: %s", this.toString())
            // All eight values go into one editor and are committed together. commit blocks the
            // calling thread until the write finishes, which is why the ApplySharedPref lint check
            // is suppressed on the class.
            preferences.get().edit()
                .putBoolean(SMART_INBOX_SETTINGS_ENABLED, smartInboxSettingsEnabled)
                .putBoolean(TNT_SMART_VIEW_ENABLED, tntSmartViewEnabled)
                .putBoolean(NEWSLETTER_SMART_VIEW_ENABLED, newsletterSmartViewEnabled)
                .putBoolean(NEWSLETTER_TEASER_SMART_VIEW_ENABLED, newsletterTeaserSmartViewEnabled)
                .putBoolean(SMART_INBOX_WIZARD_ENABLED, smartInboxWizardEnabled)
                .putBoolean(SMART_INBOX_WIZARD_SHOW_ON_APP_START, smartInboxWizardShowOnAppStart)
                .putBoolean(SOCIAL_MEDIA_SMART_VIEW_ENABLED, socialMediaSmartViewEnabled)
                .putBoolean(SMART_ACTIONS_ENABLED, smartActionsEnabled)
                .commit()
        }
    }

    /**
     * Nothing has to happen after persisting, because the getters read the preferences directly.
     */
    override fun postConfigHook() {
        // not needed
    }
}
