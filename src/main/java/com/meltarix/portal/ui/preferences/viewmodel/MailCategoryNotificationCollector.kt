package com.meltarix.portal.ui.preferences.viewmodel

import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationKeys

import kotlinx.coroutines.flow.FlowCollector

internal class MailCategoryNotificationCollector<T>(
    private val collector: FlowCollector<Pair<MailCategoryNotificationKeys, Boolean>>,
    private val key: MailCategoryNotificationKeys,
) : FlowCollector<T> {
    override suspend fun emit(value: T) = this.collector.emit(this.key to (value as Boolean))
}
