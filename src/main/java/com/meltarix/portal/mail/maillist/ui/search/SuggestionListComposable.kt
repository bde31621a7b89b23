/*
 * Shows recent search suggestions as a fixed-height scrolling list of rows, each with a history
 * icon, the suggestion text and a delete button. Tapping a row or its delete button passes that
 * row's string to the delegate. Each call runs in a coroutine launched from a scope owned by the
 * list.
 */
package com.meltarix.portal.mail.maillist.ui.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.mail.maillist.R
import kotlinx.coroutines.launch

@Composable
fun SuggestionListComposable(
    list: List<String>,
    delegate: SearchSuggestionActionsDelegate,
) {
    // Kept across recompositions and cancelled when the list leaves composition, so a delegate
    // call still running at that point is cancelled too.
    val scope = rememberCoroutineScope()

    LooksTheme {
        // The height stays at 250dp whatever the item count, so an empty list still takes that
        // space; with 48dp rows, about five rows show before scrolling.
        LazyColumn(
            modifier = Modifier.height(250.dp),
        ) {
            // Rows are identified only by position, with no keys, and each row's lambdas capture
            // their own suggestion string.
            items(
                count = list.count(),
                itemContent = { index ->
                    val suggestion = list[index]
                    SuggestionItem(suggestion = suggestion,
                        onDelete = {
                            scope.launch {
                                delegate.onSuggestionDelete(suggestion)
                            }
                        },
                        onSelect = {
                            scope.launch {
                                delegate.onSuggestionSelected(suggestion)
                            }
                        })
                },
            )
        }
    }
}

@Composable
fun SuggestionItem(
    modifier: Modifier = Modifier,
    suggestion: String,
    onDelete: () -> Unit,
    onSelect: () -> Unit,
) {

    // Because clickable comes before padding, the tap area covers the full 48dp row, padding
    // included.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickable { onSelect() }
            .padding(start = 16.dp, top = 4.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_history),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorResource(id = R.color.icon_color_medium),
        )
        Spacer(modifier = Modifier.width(24.dp))
        // Weight gives the text the width left after the icon, spacer and button, so long text is
        // cut to one line with an ellipsis instead of pushing the button off the row.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp, end = 8.dp),
            text = suggestion,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LooksTheme.typography.body2.copy(color = LooksTheme.colors.textColorPrimary),
        )
        // This button handles its own click, so deleting does not also trigger the row's select
        // action.
        IconButton(onClick = { onDelete() }) {
            suggestionDeleteIcon()
        }
    }
}
