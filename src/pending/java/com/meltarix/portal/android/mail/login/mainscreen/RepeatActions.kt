/*
 * Collects actions only while the owner is at least STARTED, restarting collection on each start.
 */
package com.meltarix.portal.android.mail.login.mainscreen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend inline fun repeatActions(owner: LifecycleOwner, activity: AuthenticationMainActivity) {
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectActions(activity)
    }
}
