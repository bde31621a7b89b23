package com.meltarix.portal.trackandtrace.ui.onboarding.featurelist

/**
 * One feature of the onboarding's feature list, shown as a bullet point.
 */
data class PermissionFeatureDescription(val text: String)
