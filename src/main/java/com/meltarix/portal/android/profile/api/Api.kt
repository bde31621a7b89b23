package com.meltarix.portal.android.profile.api

import android.content.Context
import android.content.Intent
import com.meltarix.portal.android.profile.ui.ProfileActivity

/**
 * Creates an [Intent] to launch the profile activity.
 */
fun Context.profileActivityIntent(accountUuid: String): Intent {
    // The UUID is stored as an intent extra; ProfileActivity fails on start if it is absent.
    return ProfileActivity.intent(this, accountUuid)
}
