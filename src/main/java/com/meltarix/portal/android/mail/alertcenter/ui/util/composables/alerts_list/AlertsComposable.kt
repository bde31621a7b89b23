/*
 * Renders a list of alert cards, plus full-screen loading and failure states and theme-attribute
 * color helpers. AlertsComposable shows the empty screen when there are no alerts. Otherwise it
 * shows a lazy column whose rows each wrap a card in end-to-start swipe-to-dismiss. While the list
 * is shown, a snapshot flow over the visible layout items feeds updateVisibility with the matching
 * alerts. LaunchOnResume is given a callback that passes the current list to onResume. getColor
 * resolves a theme attribute through getColorFromAttrs and then loads the result as a color
 * resource.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.util.composables.alerts_list

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.empty_screen.EmptyScreen
import com.meltarix.portal.android.looksui.components.empty_screen.EmptyScreenData
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import com.meltarix.portal.android.mail.alertcenter.R
import com.meltarix.portal.android.mail.alertcenter.domain.AlertItemCard
import com.meltarix.portal.android.mail.alertcenter.ui.util.composables.LaunchOnResume
import com.meltarix.portal.android.mail.alertcenter.ui.util.composables.cards.UiAlertCardItemComposable

/**
 * Fills the available space and centers a fixed 40 dp spinner in the theme's primary color.
 */
@Composable
fun LoaderComposable() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(40.dp),
            color = LooksTheme.colors.primary,
        )
    }
}

/**
 * Centers a fixed failure text in the available space.
 */
@LightDarkPreview
@Composable
fun FailedComposable() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "FAILED TO LOAD",
        )
    }
}

/**
 * Wraps one alert card in a swipe container that allows only end-to-start swipes; clicks and the
 * card's own action are handed to the inner card composable.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SwipeableAlertCardItemComposable(
    index: Int,
    card: AlertItemCard,
    cardClickAction: ((AlertItemCard) -> Unit)?,
    cardSwipeAction: ((AlertItemCard) -> Unit)?,
    itemDismissAction: ((AlertItemCard) -> Unit)?,
) {
    // The fraction is read from a resource so that one value drives both the dismiss threshold and
    // the background color switch below.
    val threshold = ResourcesCompat.getFloat(LocalResources.current, R.dimen.swipe_to_dismiss_fraction_threshold)
    // Returning true lets the swipe settle as dismissed; any other target value is refused, so the
    // card springs back. Keyed on the card, since list slots are keyed by index and a slot's
    // state (and the card its callback dismisses) must not pass to the next card there.
    val dismissState = key(card) {
        rememberDismissState(initialValue = DismissValue.Default) {
            if (it == DismissValue.DismissedToStart) {
                // The callback runs before the state settles. When itemDismissAction is null the
                // swipe is still accepted.
                itemDismissAction?.invoke(card)
                true
            } else {
                false
            }
        }
    }
    // Remembered per threshold so SwipeToDismiss gets the same lambda across recompositions unless
    // the fraction changes; every direction maps to that one fraction.
    val thresholds: (DismissDirection) -> FractionalThreshold = remember(threshold) {
        { FractionalThreshold(threshold) }
    }
    SwipeToDismiss(
        directions = setOf(DismissDirection.EndToStart),
        state = dismissState,
        background = {
            if (dismissState.dismissDirection != null) {
                val shape = RoundedCornerShape(12.dp)
                // The action color appears once progress passes the dismiss fraction: with a
                // threshold of 0.5, a fraction of 0.6 gives the action color and 0.4 gives the
                // normal one.
                val color = if (dismissState.dismissDirection == DismissDirection.EndToStart &&
                    dismissState.progress.fraction > threshold
                ) {
                    colorResource(id = R.color.alert_center_swipe_action_background)
                } else {
                    colorResource(id = R.color.alert_center_swipe_normal_background)
                }
                // An empty card fills the background slot with the rounded, bordered shape in the
                // chosen color, tagged by the row index.
                Card(
                    modifier = Modifier
                        .testTag("alert_item_$index")
                        .fillMaxWidth()
                        .clip(shape)
                        .border(1.dp, LooksTheme.colors.textColorTertiary, shape),
                    backgroundColor = color,
                ) { }
            }
        },
        dismissThresholds = thresholds,
        dismissContent = {
            UiAlertCardItemComposable(
                index = index,
                card = card,
                cardClickAction,
                cardSwipeAction,
            )
        },
    )
}

/**
 * Reads resourceId from the resolved value, so the attribute must resolve to a color resource
 * reference rather than an inline value.
 */
@Composable
fun getColor(@AttrRes attrResource: Int): Color {
    val context = LocalContext.current
    return colorResource(id = context.getColorFromAttrs(attrResource).resourceId)
}

@Composable
fun AlertsComposable(
    alerts: List<AlertItemCard>,
    emptyImage: Int,
    emptyTitle: Int,
    emptySubtitle: Int,
    onAlertClick: ((AlertItemCard) -> Unit)?,
    onAlertAction: ((AlertItemCard) -> Unit)?,
    onDismiss: ((AlertItemCard) -> Unit)?,
    updateVisibility: (List<AlertItemCard>) -> Unit,
    onResume: (List<AlertItemCard>) -> Unit,
) {
    // Remembered on alerts and onResume so the callback always passes the latest list.
    LaunchOnResume(
        onResume = remember(alerts, onResume) {
            { onResume(alerts) }
        },
    )
    // An empty list shows the empty-state screen built from the caller's animation, title and text
    // resources instead of the list.
    if (alerts.isEmpty()) {
        EmptyScreen(
            data = EmptyScreenData(
                emptyStateAnimRes = emptyImage,
                emptyStateTitleTextId = emptyTitle,
                emptyStateContentTextId = emptySubtitle,
            ),
        )
    } else {
        val listState = rememberLazyListState()
        // Reports the alerts currently on screen whenever the visible items change
        LaunchedEffect(listState, alerts, updateVisibility) {
            // Emits each time the set of visible items changes, such as on scrolling. The effect
            // restarts when alerts or updateVisibility change, so the mapping always uses the
            // current list.
            snapshotFlow { listState.layoutInfo.visibleItemsInfo }
                .collect {
                    // Visible indices map back to alerts through getOrNull, so an index past the
                    // end is dropped instead of throwing. For example, item 5 can still be laid
                    // out after the list shrinks to 5 entries.
                    updateVisibility(
                        listState.layoutInfo.visibleItemsInfo.mapNotNull { alerts.getOrNull(it.index) },
                    )
                }
        }
        LazyColumn(
            modifier = Modifier
                .semantics {
                    // Exposes test tags such as alert_item_<index> as resource IDs, so UI tests
                    // outside Compose can find rows.
                    testTagsAsResourceId = true
                }
                .fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Each alert becomes one swipeable row, and its list position is passed on for the
            // test tag.
            itemsIndexed(alerts) { index, card ->
                SwipeableAlertCardItemComposable(
                    index = index,
                    card = card,
                    itemDismissAction = onDismiss,
                    cardClickAction = onAlertClick,
                    cardSwipeAction = onAlertAction,
                )
            }
        }
    }
}

/**
 * Resolves the attribute against this context's theme, following references to the final value,
 * and returns the filled TypedValue for the caller to read.
 */
fun Context.getColorFromAttrs(@AttrRes attrResId: Int): TypedValue {
    val typedValue = TypedValue()
    val theme = this.theme
    theme.resolveAttribute(attrResId, typedValue, true)
    return typedValue
}
