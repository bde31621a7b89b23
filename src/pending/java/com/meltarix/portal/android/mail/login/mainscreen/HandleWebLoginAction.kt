/*
 * Hands one web login action to the activity's handleAction, inlined at each caller.
 */
package com.meltarix.portal.android.mail.login.mainscreen

import com.meltarix.portal.android.mail.login.mainscreen.models.WebLoginAction

internal suspend inline fun handleWebLoginAction(activity: AuthenticationMainActivity, action: WebLoginAction) {
    activity.handleAction(action)
}
