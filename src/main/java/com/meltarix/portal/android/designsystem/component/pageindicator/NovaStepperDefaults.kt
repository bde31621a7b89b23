package com.meltarix.portal.android.designsystem.component.pageindicator

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.theme.NovaTheme

/**
 * Design constants for [NovaStepper].
 *
 * Geometry is expressed in absolute [Dp].
 * Colors resolve from [NovaTheme].
 */
object NovaStepperDefaults {

    /** Diameter of the hollow ring dots. */
    val dotOuterSize: Dp = 15.dp

    /** Diameter of the inner fill on the active dot. */
    val dotInnerSize: Dp = 9.dp

    /** Stroke width used for both ring outlines and connector lines. */
    val strokeWidth: Dp = 1.dp

    /** Horizontal space between adjacent dots. */
    val connectorOuterLength: Dp = 16.dp

    /** Length of the drawn connector line, centered within the space between dots. */
    val connectorInnerLength: Dp = 8.dp

    /** Filled color for the inner circle of the active and completed dots. */
    val activeFillColor: Color
        /**
         * A getter rather than a stored value, so the color is read from the current theme at each
         * call and follows theme changes.
         */
        @Composable
        get() = NovaTheme.colorScheme.primary

    /** Ring color for stroked dots (inactive) and the active dot's outline. */
    val ringColor: Color
        /**
         * This must be read inside composition, because NovaTheme is only available there.
         */
        @Composable
        get() = NovaTheme.colorScheme.outline

    /** Connector color between two dots that are both at-or-before the active index. */
    val activeConnectorColor: Color
        /**
         * This is the same color role as activeFillColor, so filled dots and completed connectors
         * match.
         */
        @Composable
        get() = NovaTheme.colorScheme.primary

    /** Connector color between dots after the active index. */
    val inactiveConnectorColor: Color
        /**
         * This is the same color role as ringColor, so pending connectors match the dot outlines.
         */
        @Composable
        get() = NovaTheme.colorScheme.outline
}
