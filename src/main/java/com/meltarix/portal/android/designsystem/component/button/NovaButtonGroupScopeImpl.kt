/*
 * Collects button-group items while the group's content lambda runs. It delegates RowScope so that
 * Row modifiers such as weight are available. Each toggleableItem call builds a modifier through
 * prepareItem and appends a ToggleableNovaButtonGroupItem, so items keep the order of the calls.
 */
package com.meltarix.portal.android.designsystem.component.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

internal class NovaButtonGroupScopeImpl(
    rowScope: RowScope,
) : RowScope by rowScope,
    NovaButtonGroupScope,
    ButtonGroupItemProvider {
    override val items: MutableList<NovaButtonGroupItem> = mutableListOf()

    override fun toggleableItem(
        checked: Boolean,
        label: String,
        onCheckedChange: (Boolean) -> Unit,
        icon: (@Composable () -> Unit)?,
        weight: Float,
        enabled: Boolean,
    ) {
        prepareItem(weight) { modifier ->
            ToggleableNovaButtonGroupItem(
                checked = checked,
                onCheckedChange = onCheckedChange,
                icon = icon,
                enabled = enabled,
                label = label,
                modifier = modifier,
            )
        }
    }

    private fun prepareItem(weight: Float, provideItem: (Modifier) -> NovaButtonGroupItem) {
        // NaN means no weight. For example, 2f gives Modifier.weight(2f) and NaN skips the weight,
        // while 0f or -1f throws IllegalArgumentException.
        require(weight > 0.0 || weight.isNaN()) { "invalid weight $weight; must be greater than zero or Float.NaN" }

        // Every item gets the RadioButton semantics role, whether or not it has a weight.
        val rowScopeModifier = Modifier
            .then(if (weight.isNaN()) Modifier else Modifier.weight(weight))
            .semantics { role = Role.RadioButton }

        items += provideItem(rowScopeModifier)
    }
}
