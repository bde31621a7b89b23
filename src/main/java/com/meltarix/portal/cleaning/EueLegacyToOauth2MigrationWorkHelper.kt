/*
 * Reports whether the app process is at least STARTED, that is, in the foreground, so callers can
 * defer work.
 */
package com.meltarix.portal.cleaning

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

class EueLegacyToOauth2MigrationWorkHelper {
    fun shouldDeferForForeground(): Boolean {
        return ProcessLifecycleOwner.get().lifecycle
                .currentState.isAtLeast(Lifecycle.State.STARTED)
    }
}
