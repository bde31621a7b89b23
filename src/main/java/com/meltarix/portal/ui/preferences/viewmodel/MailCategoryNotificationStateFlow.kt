package com.meltarix.portal.ui.preferences.viewmodel

import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationKeys

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class MailCategoryNotificationStateFlow(
    private val flow: Flow<Boolean>,
    private val key: MailCategoryNotificationKeys,
) : Flow<Pair<MailCategoryNotificationKeys, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<MailCategoryNotificationKeys, Boolean>>) =
        this.flow.collect(MailCategoryNotificationCollector(collector, this.key))
}
