/*
 * Renders a list-preference dialog body as a composable function object: the constructor captures
 * a title, the display entries, a value array, the current index and two callbacks, and invoke
 * lays them out top to bottom. Content for each list row comes from separate closure objects that
 * receive the same captured values.
 */
package com.meltarix.portal.android.onlinestorage.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.looksui.LooksTheme

// Dialog content: title, scrollable list of selectable entries and a dismiss button.
internal class AmxListPreferenceDialogComposableListPreferenceDialogClosure1x1(
    private val title: String,
    private val entries: Array<String>,
    private val onDismiss: () -> Unit,
    private val onValueSelected: (String) -> Unit,
    private val entryValues: Array<String>,
    private val currentIndex: Int,
) : @Composable () -> Unit {

    /**
     * Takes no parameters; everything it draws comes from the constructor fields, so changing the
     * title, entries or selection requires a new instance.
     */
    @Composable
    override operator fun invoke() {
        Column(
            Modifier.fillMaxWidth(),
            Arrangement.Top,
            Alignment.Start,
        ) {
            Text(
                text = title,
                Modifier.padding(start = 24.0f.dp, top = 24.0f.dp, end = 24.0f.dp, bottom = 20.0f.dp),
                style = LooksTheme.typography.h6,
            )
            // Height is capped at 400 dp, so a long entry list scrolls inside this column instead
            // of growing the dialog without limit.
            LazyColumn(
                Modifier.fillMaxWidth().heightIn(max = 400.0f.dp),
            ) {
                // The item count comes from entries alone and the key argument is null, so items
                // are keyed by position; entryValues is passed on without any size check here.
                items(
                    entries.size,
                    null,
                    AmxListPreferenceDialogComposableListPreferenceDialogInvokeLambdaLambdaLambdaInlinedItemsIndexedDefaultClosure1x1x6x4x3x2(entries),
                    AmxListPreferenceDialogComposableListPreferenceDialogInvokeLambdaLambdaLambdaInlinedItemsIndexedDefaultClosure1x1x6x4x3x3(
                        entries, onDismiss, onValueSelected, entryValues, currentIndex
                    ),
                )
            }
            Row(
                Modifier.fillMaxWidth().padding(8.0f.dp, 8.0f.dp, 8.0f.dp, 8.0f.dp),
                Arrangement.End,
                Alignment.Top,
            ) {
                // Cancel calls onDismiss directly and never calls onValueSelected.
                TextButton(
                    onClick = onDismiss,
                    Modifier.padding(horizontal = 8.0f.dp),
                ) {
                    Text(stringResource(android.R.string.cancel))
                }
            }
        }
    }
}
