/*
 * Renders one alert card for a lazy list position, reading the card from the shared item list by
 * index. The swipe callback decides the variant: without it a plain card is shown, and with it a
 * swipeable card that also receives that callback. The index and both click callbacks go unchanged
 * to whichever card is used.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.util.composables.alerts_list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.meltarix.portal.android.mail.alertcenter.domain.AlertItemCard
import com.meltarix.portal.android.mail.alertcenter.ui.util.composables.cards.UiAlertCardItemComposable

internal class AlertItemCardContent(
    private val items: List<Any>,
    private val onItemSwiped: ((AlertItemCard) -> Unit)?,
    private val onItemClicked: (AlertItemCard) -> Unit,
    private val onCardItemClicked: (AlertItemCard) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Every item must be an AlertItemCard, because any other type makes this cast throw
        // ClassCastException.
        val alertItem = items[index] as AlertItemCard

        if (onItemSwiped == null) {
            UiAlertCardItemComposable(
                alertItemCardIndex = index,
                alertItem = alertItem,
                onItemClicked = onItemClicked,
                onCardItemClicked = onCardItemClicked,
            )
        } else {
            SwipeableAlertCardItemComposable(
                alertItemCardIndex = index,
                alertItem = alertItem,
                onItemClicked = onItemClicked,
                onCardItemClicked = onCardItemClicked,
                onItemSwiped = onItemSwiped,
            )
        }
    }
}
