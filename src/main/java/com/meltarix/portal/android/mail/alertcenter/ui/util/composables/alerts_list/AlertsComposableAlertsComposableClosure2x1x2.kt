/*
 * Receives layout info for the items a lazy list shows and keeps only those lying wholly inside
 * the viewport's height. It maps each kept item to the alert at the same index of alertsList and
 * reports that list through updateVisibility on every emission.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.util.composables.alerts_list

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import com.meltarix.portal.android.mail.alertcenter.domain.AlertItemCard
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that passes the alerts which are fully visible on the user screen to [updateVisibility].
 */
internal class AlertsComposableAlertsComposableClosure2x1x2(
    private val listState: LazyListState,
    private val updateVisibility: (List<AlertItemCard>) -> Unit,
    private val alertsList: List<AlertItemCard>
) : FlowCollector<List<LazyListItemInfo>> {
    override suspend fun emit(value: List<LazyListItemInfo>) {
        val viewSize = (listState.layoutInfo.viewportSize.height - 0).toInt()
        // An item counts only if its top is at or below the viewport top and its bottom does not
        // pass the viewport height; with a 1000-pixel viewport, an item at offset 900 of size 200
        // ends at 1100 and is dropped.
        val fullyVisibleItems = value.mapNotNull { items ->
            if (items.offset < 0 || (items.offset + items.size > viewSize)) {
                null
            } else {
                items
            }
        }

        // Item indices must be valid positions in alertsList, since an index past its end throws.
        val visibleAlerts = fullyVisibleItems.map { item -> alertsList[item.index] }
        updateVisibility(visibleAlerts)
    }
}
