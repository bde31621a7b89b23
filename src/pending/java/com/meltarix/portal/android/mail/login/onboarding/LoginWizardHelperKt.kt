/*
 * Ranks wizard steps by class simple name for LOGIN_WIZARD_COMPARATOR, where a lower rank sorts
 * earlier. The notification permission step gets a rank only on API 33 or later.
 */
package com.meltarix.portal.android.mail.login.onboarding

import android.os.Build

import com.meltarix.portal.android.mail.login.onboarding.steps.CalDavWizardStep
import com.meltarix.portal.android.mail.login.onboarding.steps.CardDavWizardStep
import com.meltarix.portal.android.mail.login.onboarding.steps.NewsPushWizardStep
import com.meltarix.portal.android.mail.login.onboarding.steps.NotificationPermissionWizardStep
import com.meltarix.portal.android.mail.login.onboarding.steps.SuccessWizardStep

// Sort order of the wizard steps by class name, rebuilt on each access
internal val WIZARD_STEP_SORTING_MAP: Map<String?, Int>
    get() = mutableMapOf<String?, Int>(
        CardDavWizardStep::class.simpleName to 0,
        CalDavWizardStep::class.simpleName to 1,
        AUTO_UPLOAD_LOGIN_WIZARD_STEP_CLASSNAME to 2,
        NewsPushWizardStep::class.simpleName to 3,
        SuccessWizardStep::class.simpleName to Int.MAX_VALUE
    ).let { map ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // This ties with the success step at the end. Below API 33 the step is unranked and
            // would sort at the default rank, among the optional steps.
            map[NotificationPermissionWizardStep::class.simpleName] = Int.MAX_VALUE
        }
        map.withDefault { 50 }
    }

/**
 * This string must match the step's simpleName exactly; otherwise that step drops to the default
 * rank.
 */
private const val AUTO_UPLOAD_LOGIN_WIZARD_STEP_CLASSNAME = "AutoUploadLoginWizardStep"
