/*
 * Shows an editable list of key/value query parameters and hands the edited list back when the
 * user saves. The outer composable keeps a local snapshot list that is refilled whenever a
 * different `queryParameters` list arrives, and all add, edit and remove actions change that local
 * list by index. On save, rows with blank keys are removed, then a copy goes to
 * `onQueryParametersChange` followed by `onSave`. The content composable holds no state and just
 * draws one row per index, and each row reports edits as copies of its parameter.
 */
package com.meltarix.portal.ui.preferences

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.meltarix.portal.android.designsystem.component.button.NovaButton
import com.meltarix.portal.android.designsystem.component.button.NovaIconButton
import com.meltarix.portal.android.designsystem.component.button.NovaTextButton
import com.meltarix.portal.android.designsystem.component.card.NovaCard
import com.meltarix.portal.android.designsystem.component.input.NovaOutlinedTextField
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.inapppurchase.entrypoint.persistence.EntryPointQueryParameter
import kotlinx.coroutines.launch

@Composable
fun EntryPointQueryParameters(
    queryParameters: List<EntryPointQueryParameter>,
    onQueryParametersChange: (List<EntryPointQueryParameter>) -> Unit,
    onSave: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Used only by the save handler, to run the two callbacks in order.
    val scope = rememberCoroutineScope()
    // The editable working copy lives here and survives recomposition; it starts empty, so rows
    // appear only once the effect below has filled it.
    val parameters = remember { mutableStateListOf<EntryPointQueryParameter>() }
    // Keyed on list equality, so an equal list does not reset edits, but a different one throws
    // away any unsaved local changes.
    LaunchedEffect(queryParameters) {
        parameters.clear()
        parameters.addAll(queryParameters)
    }
    // The index matches the position from `forEachIndexed` in the content, and replacing the
    // element recomposes only what reads it.
    val onParameterChange: (Int, EntryPointQueryParameter) -> Unit = { index, parameter ->
        parameters[index] = parameter
    }
    val onParameterRemove: (Int) -> Unit = { index ->
        parameters.removeAt(index)
    }
    // A new row starts with an empty key, so it is removed at save unless the user fills in a key.
    val onParameterAdd: () -> Unit = {
        parameters.add(EntryPointQueryParameter(key = "", value = ""))
    }
    // Example: rows ("a","1"), ("","2") and (" ","3") keep only ("a","1"), because `isBlank` also
    // catches whitespace. The removal also changes the visible list right away.
    val onSaveClick: () -> Unit = {
        // Rows without a key are dropped before saving
        parameters.removeAll { it.key.isBlank() }
        scope.launch {
            // `toList` passes a plain copy rather than the live state list, and the change
            // callback always runs before `onSave`.
            onQueryParametersChange(parameters.toList())
            onSave()
        }
    }

    // The state list is passed as a read-only `List`, and reading it inside the content makes the
    // content recompose when it changes.
    EntryPointQueryParametersContent(
        parameters = parameters,
        onParameterChange = onParameterChange,
        onParameterRemove = onParameterRemove,
        onParameterAdd = onParameterAdd,
        onSave = onSaveClick,
        modifier = modifier,
    )
}

@Composable
internal fun EntryPointQueryParametersContent(
    parameters: List<EntryPointQueryParameter>,
    onParameterChange: (Int, EntryPointQueryParameter) -> Unit,
    onParameterRemove: (Int) -> Unit,
    onParameterAdd: () -> Unit,
    onSave: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val novaTheme = NovaTheme
    Column(
        modifier = modifier.padding(novaTheme.spacing.m),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NovaCard(modifier = Modifier.fillMaxWidth()) {
            // `animateContentSize` animates the card's height as rows are added or removed.
            Column(
                modifier =
                    Modifier
                        .padding(novaTheme.spacing.m)
                        .animateContentSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "Query Parameters",
                    style = novaTheme.typography.titleMedium,
                )
                Gap(novaTheme.spacing.xs)
                Text(
                    text = "Appended to the Smart Entry Points API request.",
                    style = novaTheme.typography.bodySmall,
                    color = novaTheme.colorScheme.onSurfaceVariant,
                )
                Gap(novaTheme.spacing.m)
                // Each row's callbacks capture the index from this composition, so an edit or
                // removal acts on that position in the parent list.
                parameters.forEachIndexed { index, parameter ->
                    QueryParameterRow(
                        parameter = parameter,
                        onChange = { onParameterChange(index, it) },
                        onRemove = { onParameterRemove(index) },
                    )
                    Gap(novaTheme.spacing.s)
                }
                NovaTextButton(
                    onClick = onParameterAdd,
                    content = { Text(text = "Add parameter") },
                )
            }
        }
        Gap(novaTheme.spacing.m)
        NovaButton(
            onClick = onSave,
            modifier = Modifier.fillMaxWidth(),
            content = { Text(text = "Save") },
        )
    }
}

@Composable
private fun QueryParameterRow(
    parameter: EntryPointQueryParameter,
    onChange: (EntryPointQueryParameter) -> Unit,
    onRemove: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(NovaTheme.spacing.s),
    ) {
        // Each keystroke sends a copy with only the key changed, and the field shows the new text
        // once the parent stores that copy and recomposes.
        NovaOutlinedTextField(
            value = parameter.key,
            onValueChange = { onChange(parameter.copy(key = it)) },
            modifier = Modifier.weight(1f),
            label = { Text(text = "Key") },
            singleLine = true,
        )
        // Works like the key field but replaces only `value`.
        NovaOutlinedTextField(
            value = parameter.value,
            onValueChange = { onChange(parameter.copy(value = it)) },
            modifier = Modifier.weight(1f),
            label = { Text(text = "Value") },
            singleLine = true,
        )
        // Removes this row by its captured index.
        NovaIconButton(
            onClick = onRemove,
            content = { Icon(imageVector = Icons.Filled.Delete, contentDescription = null) },
        )
    }
}

/**
 * Renders one sample row with no-op callbacks, so editing does nothing in the preview.
 */
@Preview(showBackground = true)
@Composable
private fun EntryPointQueryParametersContentPreview() {
    NovaTheme {
        EntryPointQueryParametersContent(
            parameters = listOf(EntryPointQueryParameter(key = "key", value = "value")),
            onParameterChange = { _, _ -> },
            onParameterRemove = {},
            onParameterAdd = {},
            onSave = {},
        )
    }
}
