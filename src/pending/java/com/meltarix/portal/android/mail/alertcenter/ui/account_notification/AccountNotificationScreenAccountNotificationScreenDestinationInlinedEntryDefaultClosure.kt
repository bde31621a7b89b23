/*
 * Object function that maps any key to its navigation3 default content key through
 * defaultContentKey.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.account_notification

import androidx.navigation3.runtime.defaultContentKey

object AccountNotificationScreenAccountNotificationScreenDestinationInlinedEntryDefaultClosure : (Any) -> Any {
    override fun invoke(key: Any): Any = defaultContentKey(key)
}
