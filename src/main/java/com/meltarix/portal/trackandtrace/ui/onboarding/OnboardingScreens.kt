/*
 * Defines the fixed sets of permission screens an onboarding flow can show. Through delegation,
 * each object can be used directly as its ordered list.
 */
package com.meltarix.portal.trackandtrace.ui.onboarding

import com.meltarix.portal.android.mail.commons.smartinbox.PermissionType

sealed class OnboardingScreens(val list: List<PermissionType>) : List<PermissionType> by list {

  object All : OnboardingScreens(
    listOf(
      PermissionType.SI_SMART_INBOX,
      PermissionType.SI_TRACK_AND_TRACE,
      PermissionType.SI_INTEREST_BASED_ADS,
      PermissionType.SI_MANUAL,
    )
  )

  /**
   * Keeps the order of All but drops the smart inbox entry, leaving three screens.
   */
  object WithoutSmartInbox : OnboardingScreens(All.filter { it != PermissionType.SI_SMART_INBOX })

  object None : OnboardingScreens(emptyList())
}
