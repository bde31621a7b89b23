package com.meltarix.portal.android.mail.alertcenter.ui.account_notification

import androidx.navigation3.runtime.defaultContentKey

/**
 * Provides the default content key for account notification screen entries.
 */
internal object AccountNotificationScreenContentKey : (Any) -> Any {
    /**
     * Delegates to the library default so entries keep its standard content key.
     */
    override fun invoke(key: Any): Any = defaultContentKey(key)
}
