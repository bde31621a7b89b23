/*
 * Supplies the outlined cloud icon as an extension property on NovaIcons.Outlined. Its getter
 * builds the ImageVector on first read, stores it in the file-private _cloud, and returns that
 * same instance on every later read. The single black-filled path pairs an outer cloud contour
 * with an inner one, and the nonzero default fill type turns the inner one into a hole, leaving an
 * outline.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.icon.NovaIcons

public val NovaIcons.Outlined.Cloud: ImageVector
    get() {
        // Only non-null values are ever assigned to _cloud, so after the first build this returns
        // the cached icon and the !! does not throw.
        if (_cloud != null) {
            return _cloud!!
        }
        // The 24 by 24 viewport matches the 24dp default size, so one path unit is 1dp; drawn at
        // 48dp, each unit becomes 2dp.
        _cloud = Builder(
            name = "Plasma.Outlined.Cloud", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = false
        ).apply {
            path(
                fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(11.14f, 4.5f)
                curveTo(13.56f, 4.5f, 15.61f, 6.12f, 16.44f, 8.38f)
                curveTo(17.81f, 8.68f, 18.94f, 9.82f, 19.27f, 11.21f)
                curveTo(19.33f, 11.23f, 19.38f, 11.25f, 19.43f, 11.28f)
                curveTo(19.78f, 11.44f, 20.18f, 11.67f, 20.55f, 12.0f)
                curveTo(21.31f, 12.67f, 22.0f, 13.74f, 22.0f, 15.25f)
                curveTo(22.0f, 17.57f, 20.25f, 19.5f, 18.03f, 19.5f)
                horizontalLineTo(6.4f)
                curveTo(3.95f, 19.5f, 2.0f, 17.36f, 2.0f, 14.79f)
                curveTo(2.0f, 12.55f, 3.47f, 10.64f, 5.46f, 10.18f)
                curveTo(5.66f, 7.03f, 8.11f, 4.5f, 11.14f, 4.5f)
                close()
                // The inner contour heads left first, against the outer one, so under nonzero
                // filling the windings cancel and its area stays empty. Its top sits 2 units below
                // the outer top, at y 6.5 against 4.5.
                moveTo(11.14f, 6.5f)
                curveTo(9.07f, 6.5f, 7.35f, 8.31f, 7.35f, 10.61f)
                curveTo(7.35f, 11.1f, 7.35f, 11.59f, 7.35f, 12.07f)
                horizontalLineTo(6.4f)
                curveTo(5.05f, 12.07f, 3.91f, 13.26f, 3.91f, 14.78f)
                curveTo(3.91f, 16.3f, 5.05f, 17.49f, 6.4f, 17.49f)
                horizontalLineTo(18.03f)
                curveTo(19.15f, 17.49f, 20.09f, 16.51f, 20.09f, 15.24f)
                curveTo(20.09f, 13.97f, 19.15f, 13.06f, 17.99f, 13.02f)
                horizontalLineTo(17.46f)
                verticalLineTo(12.02f)
                curveTo(17.46f, 11.18f, 16.67f, 10.3f, 15.72f, 10.3f)
                horizontalLineTo(14.98f)
                lineTo(14.8f, 9.55f)
                curveTo(14.37f, 7.78f, 12.88f, 6.5f, 11.14f, 6.5f)
                close()
            }
        }
            .build()
        return _cloud!!
    }

private var _cloud: ImageVector? = null
