/*
 * Callback contract that hands a step a custom layout view with its position.
 */
package com.meltarix.portal.android.mail.login.onboarding.steps

import android.view.View

interface StepCallback {
    fun customLayoutViewCallback(customView: View, position: Int)
}
