/*
 * Merges several boolean flows into one map keyed by mail category notification key.
 */
package com.meltarix.portal.ui.preferences.viewmodel

import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class MailCategoryStatesCombinedFlow(
    private val flowArray: Array<Flow<Boolean>>,
) : Flow<Map<MailCategoryNotificationKeys, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Map<MailCategoryNotificationKeys, Boolean>>) {
        // combine emits only after every flow has emitted once, and then again whenever any of
        // them changes.
        combine(*flowArray) { values ->
            val keys = MailCategoryNotificationKeys.entries
            // Flow i is paired with enum entry i, so the array must follow the order of entries.
            // An array longer than entries throws IndexOutOfBoundsException.
            values.mapIndexed { index, value ->
                keys[index] to value
            }.toMap()
        }.collect(collector)
    }
}
