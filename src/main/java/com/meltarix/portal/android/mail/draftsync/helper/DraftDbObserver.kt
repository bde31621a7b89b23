/*
 * Listener contract with two parameterless callbacks, one for a change and one for an error.
 */
package com.meltarix.portal.android.mail.draftsync.helper

interface DraftDbObserver {
    fun onChange()
    fun onError()
}
