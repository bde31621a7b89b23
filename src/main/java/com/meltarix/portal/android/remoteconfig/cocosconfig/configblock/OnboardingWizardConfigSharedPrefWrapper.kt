/*
 * Stores a remote onboarding wizard configuration in SharedPreferences and rebuilds it on demand.
 * persistConfiguration wipes the preferences but keeps the shown count. It then writes each screen
 * as a group of flat keys named after its lowercased permission name, plus a set listing those
 * names. getOnBoardingWizardConfigDocument reads that set back, rebuilds one screen per name and
 * sorts them by position. The category rejection campaign instead gets the bundled default built
 * from OnBoardingPermissionHolder entries.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.meltarix.portal.android.remoteconfig.cocosconfig.OnBoardingPermissionHolder
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.onboardingconfig.OnboardingScreenJson
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.onboardingconfig.OnboardingWizardConfigDocument
import java.util.Locale

class OnboardingWizardConfigSharedPrefWrapper(private val preferences: SharedPreferences ,  context: Context ) {

    // Built from the bundled permission screens, used for the category rejection campaign
    private val defaultConfig: OnboardingWizardConfigDocument by lazy {
        // Resolved once, on first use, through the captured context; each enum entry becomes one
        // screen whose position is its ordinal, so the bundled order follows declaration order.
        OnboardingWizardConfigDocument(OnBoardingPermissionHolder.entries.map {
            OnboardingScreenJson(
                    context.getString(it.descriptionRes),
                    context.getString(it.titleRes),
                    it.showTestimonials,
                    it.skippable,
                    it.showNewBadge,
                    it.permissionType.toJsonRepresentation(),
                    it.ordinal,
                    it.type
            )
        }, DEFAULT_CONFIG_REG_NAME)
    }

    /**
     * Only an exact match of the campaign constant yields the bundled default; null, the default
     * argument, and every other value read the stored configuration.
     */
    fun getOnBoardingWizardConfigDocument(campaign:String?= null): OnboardingWizardConfigDocument =
            when(campaign){
                CATEGORY_REJECTION_ONBOARDING_CAMPAIGN -> defaultConfig
                else -> OnboardingWizardConfigDocument(getSortedConfigs(), getConfigReferenceName())
            }

    /**
     * Set iteration order is not defined, so sorting by position fixes the screen order; a screen
     * whose position key is absent reads -1 and sorts first, and equal positions keep set order.
     */
    fun getSortedConfigs(): List<OnboardingScreenJson> =
            getAllAvailablePermissions()
                    .map {
                        convertToOnBoardingScreenJson(it)
                    }.sortedBy {
                        it.position
                    }

    /**
     * Falls back to DEFAULT_CONFIG_REG_NAME when nothing was ever persisted; persistConfiguration
     * writes an empty string when the document has no reference name.
     */
    fun getConfigReferenceName() = preferences.getString(ON_BOARDING_WIZARD_CONFIG_REFERENCE_NAME, DEFAULT_CONFIG_REG_NAME)

    /**
     * Reads and then writes through an asynchronous apply, so a stored count of 2 becomes 3;
     * persistConfiguration carries this count across its clear.
     */
    fun incrementShownCount() {
        preferences.edit().apply {
            putInt(ON_BOARDING_WIZARD_CONFIG_SHOWN_COUNT, getShownCount() + 1)
        }.apply()
    }

    fun resetShownCount() {
        preferences.edit().apply {
            putInt(ON_BOARDING_WIZARD_CONFIG_SHOWN_COUNT, 0)
        }.apply()
    }

    fun getShownCount() = preferences.getInt(ON_BOARDING_WIZARD_CONFIG_SHOWN_COUNT, 0)

    /**
     * A null name stays null through the safe call and let, and TextUtils.isEmpty treats null and
     * empty alike, so such screens write no keys while the empty edit is still committed. Keys use
     * the lowercased name, so Camera gives feature.onboarding.wizard.screen.camera.title, while
     * the stored permission name value keeps its case.
     */
    private fun saveScreenConfiguration(screen: OnboardingScreenJson) {
        preferences.edit().apply {
            screen.permissionName?.lowercase(Locale.ROOT).let {
                if(!TextUtils.isEmpty(it)) {
                    putString(String.format(ON_BOARDING_WIZARD_CONFIG_SCREEN_DESCRIPTION_TEMPLATE, it), screen.description ?: "")
                    putString(String.format(ON_BOARDING_WIZARD_CONFIG_SCREEN_TITLE_TEMPLATE, it), screen.title ?: "")
                    putBoolean(String.format(ON_BOARDING_WIZARD_CONFIG_SCREEN_SHOW_TESTIMONIALS_TEMPLATE, it), screen.showTestimonials)
                    putBoolean(String.format(ON_BOARDING_WIZARD_CONFIG_SCREEN_SKIPPABLE_TEMPLATE, it), screen.skippable)
                    putBoolean(String.format(ON_BOARDING_WIZARD_CONFIG_SCREEN_SHOW_NEW_TEMPLATE, it), screen.showNewBadge)
                    putString(String.format(ON_BOARDING_WIZARD_CONFIG_SCREEN_PERMISSION_NAME_TEMPLATE, it), screen.permissionName ?: "")
                    putString(String.format(ON_BOARDING_WIZARD_CONFIG_SCREEN_TYPE_TEMPLATE, it), screen.type ?: "")
                    putInt(String.format(ON_BOARDING_WIZARD_CONFIG_SCREEN_POSITION_TEMPLATE, it), screen.position)
                }
            }
        }.commit()
    }

    /**
     * Reads the same keys saveScreenConfiguration writes, lowercasing again so the mixed-case
     * names from the permission set match; missing keys give empty strings, testimonials and new
     * badge on, not skippable, and position -1.
     */
    private fun convertToOnBoardingScreenJson(permissionName: String?): OnboardingScreenJson {
        val screenConfigToken = permissionName?.lowercase(Locale.ROOT) ?: ""
        return OnboardingScreenJson(
                preferences.getString(String.format(ON_BOARDING_WIZARD_CONFIG_SCREEN_DESCRIPTION_TEMPLATE, screenConfigToken), ""),
                preferences.getString(String.format(ON_BOARDING_WIZARD_CONFIG_SCREEN_TITLE_TEMPLATE, screenConfigToken), ""),
                preferences.getBoolean(String.format(ON_BOARDING_WIZARD_CONFIG_SCREEN_SHOW_TESTIMONIALS_TEMPLATE, screenConfigToken), true),
                preferences.getBoolean(String.format(ON_BOARDING_WIZARD_CONFIG_SCREEN_SKIPPABLE_TEMPLATE, screenConfigToken), false),
                preferences.getBoolean(String.format(ON_BOARDING_WIZARD_CONFIG_SCREEN_SHOW_NEW_TEMPLATE, screenConfigToken), true),
                preferences.getString(String.format(ON_BOARDING_WIZARD_CONFIG_SCREEN_PERMISSION_NAME_TEMPLATE, screenConfigToken), ""),
                preferences.getInt(String.format(ON_BOARDING_WIZARD_CONFIG_SCREEN_POSITION_TEMPLATE, screenConfigToken), -1),
                preferences.getString(String.format(ON_BOARDING_WIZARD_CONFIG_SCREEN_TYPE_TEMPLATE,screenConfigToken), ""))
    }

    /**
     * Null when no configuration has been persisted, which yields an empty screen list.
     */
    private fun getAllAvailablePermissions(): Set<String> {
        return preferences.getStringSet(ON_BOARDING_WIZARD_CONFIG_PERMISSIONS, null) ?: setOf()
    }

    /**
     * commit writes synchronously, and it is called only after every screen's keys are written.
     */
    private fun persistAvailablePermissionsFromConfig(permissions: Set<String>) {
            preferences.edit().apply {
            putStringSet(ON_BOARDING_WIZARD_CONFIG_PERMISSIONS, permissions)
        }.commit()
    }

    /**
     * clear removes every key in this preferences file, not only wizard keys. apply updates the
     * in-memory map at once, so the commits that follow build on the cleared state. When screens
     * is null the permission set is never written and reads return an empty list; a repeated name
     * overwrites the earlier screen's keys and appears once in the set.
     */
    fun persistConfiguration(configDocument: OnboardingWizardConfigDocument) {
        val screenPermissions = mutableSetOf<String>()
        // The shown count survives clearing the stored configuration
        val oldShownCount = getShownCount()
        preferences.edit().apply {
            clear()
            putInt(ON_BOARDING_WIZARD_CONFIG_SHOWN_COUNT, oldShownCount)
            putString(ON_BOARDING_WIZARD_CONFIG_REFERENCE_NAME, configDocument.configRefName ?: "")
        }.apply()

        configDocument.screens?.let { screens ->
            screens.forEach {
                saveScreenConfiguration(it)

                it.permissionName?.let { name -> screenPermissions.add(name) }
            }

            persistAvailablePermissionsFromConfig(screenPermissions)
        }
    }

    companion object {
        const val DEFAULT_TYPE = "video"
    }
}
