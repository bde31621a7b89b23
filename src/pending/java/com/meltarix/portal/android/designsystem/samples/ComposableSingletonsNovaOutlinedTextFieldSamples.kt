/*
 * Holds ready-made composable lambdas for NovaOutlinedTextField samples: text labels, a search
 * icon, an error icon, a "Clear text" tooltip with its close icon, and a password label. Each
 * lambda is kept as a field of a single object, so every caller gets the same instance. Some
 * fields are built from others: the single-line field sample uses a label field, and the tooltip
 * field wraps a text field in a PlainTooltip.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldLabelScope
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable

import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.component.input.NovaOutlinedTextField
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.CloseCircle
import com.meltarix.portal.android.designsystem.icon.outlined.Error
import com.meltarix.portal.android.designsystem.icon.outlined.Search

internal object `ComposableSingletons$NovaOutlinedTextFieldSamplesKt` {

    /**
     * Its receiver is TextFieldLabelScope, the type NovaOutlinedTextField's label parameter takes
     * below.
     */
    internal val `lambda$1994243858`: @Composable TextFieldLabelScope.() -> Unit = {
            Text("Label")
        }

    // Single-line field using the shared "Label" label
    internal val `lambda$1136653410`: @Composable () -> Unit = {
            val state = rememberTextFieldState()
            NovaOutlinedTextField(
                state = state,
                label = `lambda$1994243858`,
                lineLimits = TextFieldLineLimits.SingleLine
            )
        }

    /**
     * Same content as lambda$1994243858, but a separate instance. Changing one of these "Label"
     * fields leaves the others unchanged.
     */
    internal val `lambda$-1277154984`: @Composable TextFieldLabelScope.() -> Unit = {
            Text("Label")
        }

    internal val `lambda$-767546385`: @Composable TextFieldLabelScope.() -> Unit = {
            Text("Label")
        }

    internal val `lambda$1139785316`: @Composable TextFieldLabelScope.() -> Unit = {
            Text("Label")
        }

    /**
     * The null second argument gives this search icon no content description.
     */
    internal val `lambda$-526549945`: @Composable () -> Unit = {
            NovaIcon(NovaIcons.Outlined.Search, null)
        }

    internal val `lambda$-1847277169`: @Composable () -> Unit = {
            Text("Clear text")
        }

    /**
     * Tooltip content scoped to TooltipScope. PlainTooltip gets its text from lambda$-1847277169,
     * so the tooltip and the icon below both read "Clear text".
     */
    internal val `lambda$-634553411`: @Composable TooltipScope.() -> Unit = {
            PlainTooltip(content = `lambda$-1847277169`)
        }

    internal val `lambda$-1038411069`: @Composable () -> Unit = {
            NovaIcon(
                imageVector = NovaIcons.Outlined.CloseCircle,
                contentDescription = "Clear text"
            )
        }

    /**
     * Error icon, also passed a null description.
     */
    internal val `lambda$35747646`: @Composable () -> Unit = {
            NovaIcon(NovaIcons.Outlined.Error, null)
        }

    /**
     * Label text for a password field; it uses the same scoped shape as the "Label" fields.
     */
    internal val `lambda$23356581`: @Composable TextFieldLabelScope.() -> Unit = {
            Text("Enter password")
        }
}
