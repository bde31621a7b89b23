package com.meltarix.portal.ui.preferences.viewmodel

import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationKeys

import kotlinx.coroutines.flow.FlowCollector

private class MailCategoryNotificationStatesCombiner {
    /** Combines state array to [Map] */
    suspend fun invoke(
        collector: FlowCollector<Map<MailCategoryNotificationKeys, Boolean>>,
        states: Array<Pair<MailCategoryNotificationKeys, Boolean>>,
    ) = collector.emit(
        states.toMap(),
    )
}
