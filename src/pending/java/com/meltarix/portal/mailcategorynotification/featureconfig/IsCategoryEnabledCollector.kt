/*
 * Turns each Preferences snapshot into one account's category-enabled state and forwards it
 * downstream as a Boolean. The key comes from store.categoryKey with the keys and accountId given
 * at construction.
 */
package com.meltarix.portal.mailcategorynotification.featureconfig

import androidx.datastore.preferences.core.Preferences
import com.meltarix.portal.android.mail.account.data.AccountId
import kotlinx.coroutines.flow.FlowCollector

internal class IsCategoryEnabledCollector(
    private val collector: FlowCollector<Boolean>,
    private val store: MailCategoryNotificationDataStore,
    private val keys: MailCategoryNotificationKeys,
    private val accountId: AccountId
) : FlowCollector<Preferences> {
    /**
     * Runs once per upstream snapshot and rebuilds the key on every call before reading it.
     */
    override suspend fun emit(value: Preferences) {
        // A category without a stored value counts as enabled
        collector.emit(value[store.categoryKey(keys, accountId)] ?: true)
    }
}
