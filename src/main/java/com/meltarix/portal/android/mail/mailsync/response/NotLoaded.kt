/*
 * Singleton state whose value is its simple class name, "NotLoaded".
 */
package com.meltarix.portal.android.mail.mailsync.response

object NotLoaded : SmartActionsLoadingState {
    val value = javaClass.simpleName
}
