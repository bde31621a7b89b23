/*
 * Renders a NovaButtonScope through the Material 3 Button. It forwards the scope's click handler,
 * shapes, modifier, enabled flag, colors, border, padding, interaction source and content
 * unchanged.
 */
package com.meltarix.portal.android.designsystem.component.button

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable

object DefaultNovaButtonOverride : NovaButtonOverride {

    @Composable
    override fun ButtonContent(scope: NovaButtonScope) {
        Button(
            onClick = scope.onClick,
            shapes = scope.shapes,
            modifier = scope.modifier,
            enabled = scope.enabled,
            colors = scope.colors,
            elevation = ButtonDefaults.buttonElevation(),
            border = scope.border,
            contentPadding = scope.contentPadding,
            interactionSource = scope.interactionSource,
            content = scope.content,
        )
    }
}
