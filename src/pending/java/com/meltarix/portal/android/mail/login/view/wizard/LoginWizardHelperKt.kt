/*
 * Gives wizard steps their sort weights, keyed by simple class name, with one step named only as a
 * string. The getter rebuilds the map on each read, and on Android 13 and later the permission
 * step also gets Int.MAX_VALUE.
 */
@file:JvmName("LoginWizardHelperKt")

package com.meltarix.portal.android.mail.login.view.wizard

import android.os.Build

internal val WIZARD_STEP_SORTING_MAP: Map<String?, Int>
    get() = mutableMapOf(
        CardDavWizardStep::class.simpleName to 0,
        CalDavWizardStep::class.simpleName to 1,
        "AutoUploadLoginWizardStep" to 2,
        NewsPushWizardStep::class.simpleName to 3,
        SuccessWizardStep::class.simpleName to Int.MAX_VALUE
    ).apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            put(NotificationPermissionWizardStep::class.simpleName, Int.MAX_VALUE)
        }
    }.withDefault { 50 }
