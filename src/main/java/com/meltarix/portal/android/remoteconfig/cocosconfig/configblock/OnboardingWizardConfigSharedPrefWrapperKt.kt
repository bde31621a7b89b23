/*
 * Preference key names and the campaign identifier shared by the wizard's SharedPreferences
 * wrapper; per-screen keys are templates whose %s is filled with the lowercased permission name.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock

/**
 * Compared by exact match in getOnBoardingWizardConfigDocument to select the bundled default
 * configuration.
 */
const val CATEGORY_REJECTION_ONBOARDING_CAMPAIGN = "smartcategory_emptystate"
internal const val ON_BOARDING_WIZARD_CONFIG_SHOWN_COUNT = "feature.onboarding.wizard.shown.count"
internal const val ON_BOARDING_WIZARD_CONFIG_REFERENCE_NAME = "feature.onboarding.wizard.configRefName"

internal const val ON_BOARDING_WIZARD_CONFIG_SCREEN_DESCRIPTION_TEMPLATE = "feature.onboarding.wizard.screen.%s.description"
internal const val ON_BOARDING_WIZARD_CONFIG_SCREEN_SHOW_TESTIMONIALS_TEMPLATE = "feature.onboarding.wizard.screen.%s.show.testimonials"
internal const val ON_BOARDING_WIZARD_CONFIG_SCREEN_TITLE_TEMPLATE = "feature.onboarding.wizard.screen.%s.title"
internal const val ON_BOARDING_WIZARD_CONFIG_SCREEN_SKIPPABLE_TEMPLATE = "feature.onboarding.wizard.screen.%s.skippable"
internal const val ON_BOARDING_WIZARD_CONFIG_SCREEN_SHOW_NEW_TEMPLATE = "feature.onboarding.wizard.screen.%s.config.show.new"
internal const val ON_BOARDING_WIZARD_CONFIG_SCREEN_PERMISSION_NAME_TEMPLATE = "feature.onboarding.wizard.screen.%s.permission.name"
internal const val ON_BOARDING_WIZARD_CONFIG_SCREEN_POSITION_TEMPLATE = "feature.onboarding.wizard.screen.%s.config.position"
internal const val ON_BOARDING_WIZARD_CONFIG_SCREEN_TYPE_TEMPLATE = "feature.onboarding.wizard.screen.%s.type"
/**
 * Holds the set of permission names as given, not lowercased; its absence means there are no
 * screens.
 */
internal const val ON_BOARDING_WIZARD_CONFIG_PERMISSIONS = "feature.onboarding.wizard.permissions"

/**
 * Reference name of the bundled default, and the fallback when no reference name is stored.
 */
internal const val DEFAULT_CONFIG_REG_NAME = ""
