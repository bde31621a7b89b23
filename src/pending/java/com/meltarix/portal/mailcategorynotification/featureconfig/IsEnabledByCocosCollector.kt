/*
 * Maps each Preferences snapshot to the Cocos enable flag and emits false when no value is stored.
 */
package com.meltarix.portal.mailcategorynotification.featureconfig

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class IsEnabledByCocosCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // This default is the opposite of the per-category setting, which defaults to true.
        collector.emit(value[MailCategoryNotificationDataStore.COCOS_MAIL_CATEGORY_NOTIFICATION_ENABLED] ?: false)
    }
}
