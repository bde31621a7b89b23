/*
 * Exposes one account's category setting as a Boolean flow. Collecting it collects the Preferences
 * flow through an IsCategoryEnabledCollector bound to this store, keys and accountId.
 */
package com.meltarix.portal.mailcategorynotification.featureconfig

import androidx.datastore.preferences.core.Preferences
import com.meltarix.portal.android.mail.account.data.AccountId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IsCategoryEnabledFlow(
    private val flow: Flow<Preferences>,
    private val store: MailCategoryNotificationDataStore,
    private val keys: MailCategoryNotificationKeys,
    private val accountId: AccountId
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Every upstream snapshot yields exactly one Boolean, so repeated equal values are not
        // filtered out.
        flow.collect(IsCategoryEnabledCollector(collector, store, keys, accountId))
    }
}
