package com.meltarix.portal.android.designsystem.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.ExperimentalNovaApi

/**
 * Default width, height and viewport size of every [ImageVector] built with [novaIcon].
 */
const val NovaIconDimension = 24f

/**
 * Builds an [ImageVector] of [NovaIconDimension] size, meant to be used only
 * through [NovaIcons].
 */
@Suppress("NOTHING_TO_INLINE")
@ExperimentalNovaApi
internal inline fun novaIcon(
    name: String,
    autoMirror: Boolean = false,
    block: ImageVector.Builder.() -> ImageVector.Builder,
) = ImageVector.Builder(
    name = name,
    defaultWidth = NovaIconDimension.dp,
    defaultHeight = NovaIconDimension.dp,
    viewportWidth = NovaIconDimension,
    viewportHeight = NovaIconDimension,
    autoMirror = autoMirror,
)
    .block()
    .build()

/**
 * Adds a black filled path to this builder, meant to be used only through [NovaIcons].
 */
@ExperimentalNovaApi
internal inline fun ImageVector.Builder.novaPath(
    fillAlpha: Float = 1f,
    strokeAlpha: Float = 1f,
    pathFillType: PathFillType = DefaultFillType,
    crossinline pathBuilder: PathBuilder.() -> Unit,
) = addPath(
    pathData = PathBuilder().apply(pathBuilder).nodes,
    pathFillType = pathFillType,
    name = "",
    fill = SolidColor(Color.Black),
    fillAlpha = fillAlpha,
    stroke = null,
    strokeAlpha = strokeAlpha,
    strokeLineWidth = 1.0f,
    strokeLineCap = StrokeCap.Butt,
    strokeLineJoin = StrokeJoin.Bevel,
    strokeLineMiter = 1.0f,
)
