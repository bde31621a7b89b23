/*
 * Reports which alert cards lie fully inside the list viewport whenever a snapshot of visible
 * items is emitted. It maps the items to cards by index and passes the result to the callback,
 * even when the result is empty.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.util.composables.alerts_list

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState

import com.meltarix.portal.android.mail.alertcenter.domain.AlertItemCard

import kotlinx.coroutines.flow.FlowCollector

internal class AlertsListVisibilityCollector<T>(
    private val listState: LazyListState,
    private val updateVisibility: (List<AlertItemCard>) -> Unit,
    private val alertsList: List<AlertItemCard>,
) : FlowCollector<List<LazyListItemInfo>> {
    override suspend fun emit(value: List<LazyListItemInfo>) {
        val alerts = value
            .filter {
                val listHeight = listState.layoutInfo.viewportSize.height
                // An item is kept only if both edges fall within 0..height. For example, with a
                // height of 800, an item at offset 700 with size 150 ends at 850, so it is
                // dropped.
                val isItemStartVisible = it.offset >= 0
                val isItemEndVisible = it.offset + it.size <= listHeight

                isItemStartVisible && isItemEndVisible
            }
            .map { alertsList[it.index] }

        updateVisibility(alerts)
    }
}
