/*
 * Shows a date-picker-styled dialog: a fixed-width surface with caller content above a row of
 * action buttons. NovaDatePickerDialog wraps BasicAlertDialog and sizes a Surface using the
 * DatePickerDefaults shape, color and elevation. Content sits in a weighted Box so the buttons
 * keep their space when content is tall. Buttons go through DialogFlowRow, which flips the layout
 * direction so they pack from the end edge and wrap, then restores the direction for each button.
 */
package com.meltarix.portal.android.designsystem.component.date

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.takeOrElse
import androidx.compose.ui.window.DialogProperties
import com.meltarix.portal.android.designsystem.component.button.NovaButtonDefaults
import com.meltarix.portal.android.designsystem.foundation.layout.FillGap
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.provider.ProvideContentColorTextStyle

/**
 * The default properties turn off usePlatformDefaultWidth, so the Surface's requiredWidth is not
 * held to the platform dialog width.
 */
@Suppress("UnusedPrivateMember")
@Composable
public fun NovaDatePickerDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    icon: (@Composable () -> Unit)? = null,
    dismissButton: (@Composable () -> Unit)? = null,
    properties: DialogProperties = DialogProperties(usePlatformDefaultWidth = false),
    content: @Composable ColumnScope.() -> Unit
) {
    val colors = DatePickerDefaults.colors()

    BasicAlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = modifier.wrapContentHeight(),
        properties = properties
    ) {
        Surface(
            modifier = Modifier
                .requiredWidth(ContainerWidth)
                .heightIn(max = ContainerHeight),
            shape = DatePickerDefaults.shape,
            color = colors.containerColor,
            tonalElevation = DatePickerDefaults.TonalElevation
        ) {
            Column(
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // Column measures unweighted children first, so the button Box gets its height
                // before this weight; with fill = false the content takes only what it needs and
                // shrinks under the 568dp cap.
                Box(Modifier.weight(1f, fill = false)) { this@Column.content() }

                Box(
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(
                            start = NovaTheme.spacing.xs,
                            end = NovaTheme.spacing.xs,
                            bottom = NovaTheme.spacing.xs
                        )
                ) {
                    ProvideContentColorTextStyle(
                        color = NovaTheme.colorScheme.primary,
                        style = NovaTheme.typography.labelLarge
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            icon?.invoke()

                            // FillGap is added only when an icon exists, so with no icon the flow
                            // row is the Row's only child after the buttons.
                            if (icon != null) {
                                FillGap()
                            }

                            // Buttons already reserve touch area beyond their visual height, so
                            // the gap between wrapped lines subtracts that surplus. If xs were
                            // 8dp, minimum interactive size 48dp and MinHeight 40dp, the result is
                            // 8 − 8 = 0dp. If the minimum size is unspecified, none − MinHeight is
                            // negative, so the sum exceeds xs and is clamped to xs.
                            DialogFlowRow(
                                horizontalSpacing = NovaTheme.spacing.xs,
                                verticalSpacing = NovaTheme.spacing.xs.minus(
                                    LocalMinimumInteractiveComponentSize.current
                                        .takeOrElse { NovaTheme.spacing.none }
                                        .minus(NovaButtonDefaults.MinHeight)
                                ).coerceIn(
                                    NovaTheme.spacing.none,
                                    NovaTheme.spacing.xs
                                )
                            ) {
                                // In the flipped direction the first child sits at the end edge,
                                // so confirm lands outermost and dismiss sits inside it.
                                confirmButton()
                                dismissButton?.invoke()
                            }
                        }
                    }
                }
            }
        }
    }
}

// Lays the row out in the flipped direction so items start from the end,
// while the items themselves keep the original direction.
@Suppress("TotalLines")
@Composable
private fun DialogFlowRow(horizontalSpacing: Dp, verticalSpacing: Dp, content: @Composable () -> Unit) {
    val layoutDirection = LocalLayoutDirection.current
    CompositionLocalProvider(LocalLayoutDirection provides layoutDirection.flip()) {
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
            verticalArrangement = Arrangement.spacedBy(verticalSpacing)
        ) {
            // layoutDirection was read before the flip, so this restores the outer direction
            // rather than re-flipping.
            CompositionLocalProvider(LocalLayoutDirection provides layoutDirection, content = content)
        }
    }
}

/**
 * The when is exhaustive over both LayoutDirection values, so it needs no else branch.
 */
private fun LayoutDirection.flip() = when (this) {
    LayoutDirection.Ltr -> LayoutDirection.Rtl
    LayoutDirection.Rtl -> LayoutDirection.Ltr
}

/**
 * Passed to requiredWidth, so it overrides incoming constraints, while ContainerHeight is only
 * used as a heightIn maximum.
 */
private val ContainerWidth = 360.dp
private val ContainerHeight = 568.dp
