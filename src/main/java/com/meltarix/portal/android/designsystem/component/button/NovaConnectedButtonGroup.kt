/*
 * Lays out a horizontal row of connected buttons from a builder lambda. The lambda runs against a
 * fresh scope that collects items, and each item is then drawn with leading, middle or trailing
 * shapes chosen by its position. The built scope is held in a remembered derived state, so the
 * builder runs again only when a state it reads changes or a new lambda arrives.
 */
package com.meltarix.portal.android.designsystem.component.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ToggleButtonShapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
internal fun NovaConnectedButtonGroup(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = NovaConnectedButtonGroupDefaults.horizontalArrangement,
    verticalAlignment: Alignment.Vertical = NovaConnectedButtonGroupDefaults.verticalAlignment,
    function: NovaButtonGroupScope.() -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
    ) {
        // Reading value here subscribes this Row to the derived state, so a rebuilt item list
        // recomposes the group.
        val scope = rememberNovaButtonGroupScopeState(this@Row, function).value

        val items = scope.items
        val lastIndex = items.lastIndex
        items.forEachIndexed { index, item ->
            val shapes = resolveShapes(index, lastIndex)
            item.ButtonGroupContent(shapes)
        }
    }
}

@Composable
private fun rememberNovaButtonGroupScopeState(
    scope: RowScope,
    function: NovaButtonGroupScope.() -> Unit,
): State<NovaButtonGroupScopeImpl> {
    val currentFunction = rememberUpdatedState(function)
    // Without keys, one derived state lasts for the composition. New lambdas reach it through
    // currentFunction, whose value is read inside the calculation and so triggers a recompute.
    return remember {
        derivedStateOf {
            // A new scope on every recompute keeps items from an earlier run from piling up.
            val novaButtonGroupScopeImpl = NovaButtonGroupScopeImpl(rowScope = scope)
            currentFunction.value.invoke(novaButtonGroupScopeImpl)
            novaButtonGroupScopeImpl
        }
    }
}

/**
 * Index 0 is checked before lastIndex, so a lone item (lastIndex 0) gets leading shapes. Three
 * items get leading, middle and trailing shapes in that order.
 */
@Composable
private fun resolveShapes(index: Int, lastIndex: Int): ToggleButtonShapes =
    when (index) {
        0 -> NovaConnectedButtonGroupDefaults.leadingButtonShapes()
        lastIndex -> NovaConnectedButtonGroupDefaults.trailingButtonShapes()
        else -> NovaConnectedButtonGroupDefaults.middleButtonShapes()
    }
