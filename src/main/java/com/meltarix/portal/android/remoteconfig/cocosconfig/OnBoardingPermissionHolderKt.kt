/*
 * Holds DEFAULT_TYPE, the default type value for onboarding permission entries.
 */
@file:JvmName("OnBoardingPermissionHolderKt")

package com.meltarix.portal.android.remoteconfig.cocosconfig

internal const val DEFAULT_TYPE = "video"
