/*
 * Renders one row of a lazy alerts list by looking up the item at the row's index and drawing
 * either a plain card or a swipeable one. Whether a swipe callback was supplied decides the choice
 * for every row, and both click callbacks are handed unchanged to either card.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.util.composables.alerts_list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.meltarix.portal.android.mail.alertcenter.domain.AlertItemCard
import com.meltarix.portal.android.mail.alertcenter.ui.util.composables.cards.UiAlertCardItemComposable

/**
 * Content of a list item: a swipeable card when a swipe callback is given, a plain card otherwise.
 */
class AlertsComposableAlertsComposableLambdaLambdaInlinedItemsIndexedDefaultClosure11x10x3(
    private val items: List<Any?>,
    private val onItemSwiped: ((AlertItemCard) -> Unit)?,
    private val onItemClicked: (AlertItemCard) -> Unit,
    private val onCardItemClicked: (AlertItemCard) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws ClassCastException if items holds anything other than AlertItemCard, so
        // the list must contain only alert cards.
        val item = items[index] as AlertItemCard
        // A null swipe callback means no swiping; otherwise the callback is passed on as
        // onSwipeItem.
        if (onItemSwiped == null) {
            UiAlertCardItemComposable(
                index = index,
                updatedItem = item,
                onClickItem = onItemClicked,
                onCardItemClick = onCardItemClicked
            )
        } else {
            SwipeableAlertCardItemComposable(
                index = index,
                updatedItem = item,
                onClickItem = onItemClicked,
                onCardItemClick = onCardItemClicked,
                onSwipeItem = onItemSwiped
            )
        }
    }
}
