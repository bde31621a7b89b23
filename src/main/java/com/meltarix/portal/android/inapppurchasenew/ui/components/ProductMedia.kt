/*
 * Picks a renderer for a product card's media by its ProductCardMediaType subtype, inside a
 * centered Box that also receives the caller's modifier. Lottie plays through the design-system
 * animation and loops forever. SVG and GIF load through Coil with the matching decoder and are
 * cropped, plain images are fitted, and MP4 plays through a Media3 ExoPlayer on a PlayerSurface.
 * When the inspection flag is set, remote loading is skipped: every non-Lottie branch draws
 * PreviewMediaPlaceholder, and Lottie reads from assets. The player's lifetime is tied to the
 * composition through remember and DisposableEffect.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.compose.PlayerSurface

import coil3.compose.AsyncImage
import coil3.gif.GifDecoder
import coil3.request.ImageRequest
import coil3.svg.SvgDecoder

import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.meltarix.portal.android.designsystem.component.graphics.NovaAnimatedIllustration
import com.meltarix.portal.android.inapppurchasenew.ui.model.ProductCardMediaType

/**
 * Displays the media of a product card (Lottie, image, SVG, GIF or MP4 video).
 * In inspection mode a gradient placeholder is shown instead of remote images and videos.
 *
 * @param type Which type of media we should render.
 * @param modifier We need to give the modifier to enable to constrain the media size.
 */
@Composable
@Suppress("DEPRECATION")
internal fun ProductCardMedia(
    type: ProductCardMediaType,
    modifier: Modifier = Modifier,
) {
    // Read once here and shared by the Coil request builders and the ExoPlayer builder below.
    val context = LocalContext.current
    val inspectionMode = LocalInspectionMode.current

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        when (type) {
            is ProductCardMediaType.Lottie -> {
                // In inspection mode the same url string is used as an asset path, so the
                // animation is read from assets rather than downloaded.
                NovaAnimatedIllustration(
                    spec =
                        if (inspectionMode) LottieCompositionSpec.Asset(type.url)
                        else LottieCompositionSpec.Url(type.url),
                    contentDescription = null,
                    iterations = LottieConstants.IterateForever,
                )
            }
            is ProductCardMediaType.Svg -> {
                if (inspectionMode) {
                    PreviewMediaPlaceholder(modifier)
                } else {
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(type.url)
                            .decoderFactory(SvgDecoder.Factory())
                            .build(),
                        contentScale = ContentScale.Crop,
                        contentDescription = null,
                        modifier = modifier,
                    )
                }
            }
            is ProductCardMediaType.Gif -> {
                if (inspectionMode) {
                    PreviewMediaPlaceholder(modifier)
                } else {
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(type.url)
                            .decoderFactory(GifDecoder.Factory())
                            .build(),
                        contentScale = ContentScale.Crop,
                        contentDescription = null,
                        modifier = modifier,
                    )
                }
            }
            is ProductCardMediaType.Mp4 -> {
                if (inspectionMode) {
                    PreviewMediaPlaceholder(modifier)
                } else {
                    val exoPlayer =
                        remember(type.url) {
                            ExoPlayer.Builder(context).build().apply {
                                // With repeat off the clip plays once and then ends, and
                                // playWhenReady starts playback as soon as prepare has buffered
                                // enough.
                                repeatMode = Player.REPEAT_MODE_OFF
                                setMediaItem(MediaItem.fromUri(type.url))
                                prepare()
                                playWhenReady = true
                            }
                        }
                    // Keyed on the same player instance. When the url changes or this branch
                    // leaves composition, the old player is released. Without this, each replaced
                    // player would keep its resources.
                    DisposableEffect(exoPlayer) {
                        onDispose { exoPlayer.release() }
                    }
                    PlayerSurface(
                        player = exoPlayer,
                        // SurfaceView-backed surface
                        surfaceType = 1,
                        modifier = modifier,
                    )
                }
            }
            is ProductCardMediaType.Image -> {
                if (inspectionMode) {
                    PreviewMediaPlaceholder(modifier)
                } else {
                    AsyncImage(
                        model = type.url,
                        contentScale = ContentScale.Fit,
                        contentDescription = null,
                        modifier = modifier,
                    )
                }
            }
        }
    }
}

/**
 * Uses a three-stop vertical gradient with a requested height of 1500 dp. The caller's modifier is
 * applied first, so its constraints bound that height.
 */
@Composable
private fun PreviewMediaPlaceholder(modifier: Modifier = Modifier) {
    Box(
        modifier =
            modifier
                .height(1500.dp)
                .background(
                    brush =
                        Brush.verticalGradient(
                            listOf(
                                Color(0xFF00BFA5),
                                Color(0xFF74FFF5),
                                Color(0xFFC8F5EC),
                            ),
                        ),
                )
                .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
    }
}
