/*
 * Defines the Upload icon as a lazily built ImageVector. The getter builds the path on first
 * access and stores it in a file-private variable, so later reads return the stored instance.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.icon.NovaIcons

/**
 * Placeholder art: one upward arrow shape.
 */
public val NovaIcons.Outlined.Upload: ImageVector
    get() {
        if (_upload != null) {
            return _upload!!
        }
        // The 24 by 24 viewport matches the 24.dp size, so one path unit is one dp at the default
        // size.
        _upload = Builder(
            name = "Plasma.Outlined.Upload", defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = false
        ).apply {
            path(fill = SolidColor(Color.Black)) {
                // The tip is at (12,4). The head's base runs from x 6 to x 18 at y 11, and the
                // stem spans x 11 to 13 down to y 20. close returns to the tip.
                moveTo(12.0f, 4.0f)
                lineTo(18.0f, 11.0f)
                horizontalLineTo(13.0f)
                verticalLineTo(20.0f)
                horizontalLineTo(11.0f)
                verticalLineTo(11.0f)
                horizontalLineTo(6.0f)
                close()
            }
        }
            .build()
        return _upload!!
    }

/**
 * Null until the getter first runs.
 */
private var _upload: ImageVector? = null
