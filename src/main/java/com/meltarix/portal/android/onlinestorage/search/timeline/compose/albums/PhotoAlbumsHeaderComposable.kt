/*
 * Renders a horizontally scrolling row of album cards under an uppercase feature label.
 * PhotoAlbumsHeaderComposable measures the available width with BoxWithConstraints and sizes each
 * card so that exactly `columns` cards fit between the start and end padding. It then hands each
 * entry to the private AlbumItem card composable. A tap on a card reports the whole item, while a
 * tap on its play button reports only the album id. Cards read their image loader from
 * LocalCloudImageLoader, so callers must sit inside ProvideCloudImageLoader, as the preview at the
 * end does.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.albums

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade

import com.meltarix.portal.android.designsystem.component.button.NovaIconButton
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.filled.Play
import com.meltarix.portal.android.designsystem.preview.LightDarkPreview
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.onlinestorage.compose.LocalCloudImageLoader
import com.meltarix.portal.android.onlinestorage.compose.ProvideCloudImageLoader
import com.meltarix.portal.android.onlinestorage.module.R

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

/**
 * Top and bottom contentPadding wrap the whole Column. Start and end are applied separately to the
 * label and as the LazyRow's content padding, so cards rest inset but scroll through the padding
 * to the screen edges.
 */
@Composable
fun PhotoAlbumsHeaderComposable(
    list: ImmutableList<AlbumItem>,
    modifier: Modifier = Modifier,
    onAlbumClick: (item: AlbumItem) -> Unit,
    onPlayClick: (albumId: String) -> Unit,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    columns: Int = 3,
) {
    val spacingBetween = NovaTheme.spacing.xxs
    val layoutDirection = LocalLayoutDirection.current
    // Resolved against the layout direction, so in right-to-left layouts start and end swap
    // physical sides for both the label and the row.
    val start = contentPadding.calculateStartPadding(layoutDirection)
    val end = contentPadding.calculateEndPadding(layoutDirection)

    Column(
        modifier = modifier.padding(
            top = contentPadding.calculateTopPadding(),
            bottom = contentPadding.calculateBottomPadding(),
        ),
        verticalArrangement = Arrangement.spacedBy(NovaTheme.spacing.xs),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.cloud_photo_reminders_feature).uppercase(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = start, end = end),
            color = NovaTheme.colorScheme.onSurface,
            style = NovaTheme.typography.labelLarge,
        )
        BoxWithConstraints {
            val state = rememberLazyListState()

            // The effect is keyed on the first item's id rather than on the list. It reruns,
            // jumping back to the start, only when the head of the list changes, for example after
            // an album is prepended. Changes further along the list keep the scroll position. An
            // empty list gives a null key, and the guard skips scrolling when there is nothing to
            // show.
            val firstItemId = list.firstOrNull()?.id
            LaunchedEffect(firstItemId) {
                if (list.isNotEmpty()) {
                    state.scrollToItem(0)
                }
            }

            // Leaves room for the padding and for the columns - 1 gaps, then splits the rest
            // evenly. For example, with maxWidth 360.dp, 16.dp on each side and 4.dp spacing,
            // three columns give (360 - 32 - 8) / 3 ≈ 106.7.dp per card.
            val itemWidth = (maxWidth - start - end - (spacingBetween * (columns - 1))) / columns

            LazyRow(
                state = state,
                contentPadding = PaddingValues(
                    start = start,
                    end = end,
                ),
                horizontalArrangement = Arrangement.spacedBy(spacingBetween),
            ) {
                // Ids serve as stable keys, so each card keeps its remembered image request when
                // items shift. Ids must be unique within the list, because lazy lists reject
                // duplicate keys.
                items(
                    count = list.size,
                    key = { index -> list[index].id },
                ) { index ->
                    val item = list[index]
                    AlbumItem(
                        item = item,
                        onClick = { onAlbumClick(item) },
                        onPlayClick = { onPlayClick(item.id) },
                        modifier = Modifier.width(itemWidth),
                    )
                }
            }
        }
    }
}

/**
 * Builds one card: a clipped 3:4 clickable surface holding the cropped thumbnail, a play button at
 * the top end, a bottom scrim and a one-line title, followed by a narrower strip underneath. Its
 * width comes entirely from the caller's modifier.
 */
@Composable
private fun AlbumItem(
    item: AlbumItem,
    onClick: () -> Unit,
    onPlayClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val playButtonShadowColor = NovaTheme.colorScheme.shadow.copy(alpha = 0.6f)
    val imageLoader = LocalCloudImageLoader.current
    val context = LocalContext.current
    // Keyed on thumbnailUrl, so the request is rebuilt only when the URL changes, not on every
    // recomposition.
    val coilModel = remember(item.thumbnailUrl) {
        ImageRequest.Builder(context)
            .data(item.thumbnailUrl)
            .crossfade(true)
            .build()
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.75f)
                .clip(NovaTheme.shapes.medium)
                .clickable(onClick = onClick),
            color = NovaTheme.colorScheme.surfaceContainerHigh,
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                // matchParentSize fills the Box without taking part in its measurement. Crop
                // scales the image to cover the 3:4 area and trims the overflow.
                AsyncImage(
                    model = coilModel,
                    contentDescription = null,
                    imageLoader = imageLoader,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.Crop,
                )
                NovaIconButton(
                    onClick = onPlayClick,
                    modifier = Modifier.align(Alignment.TopEnd),
                ) {
                    // Brush.radialGradient takes its radius in pixels, so the spacing token is
                    // converted with the current density. The stops fade from the shadow colour at
                    // 0.6 alpha in the centre, to 0.3 at 40% of the radius, to fully transparent
                    // at the edge.
                    val density = LocalDensity.current
                    val radius = with(density) {
                        NovaTheme.spacing.s.toPx()
                    }
                    NovaIcon(
                        vector = NovaIcons.Filled.Play,
                        contentDescription = stringResource(R.string.cloud_album_play_story_mode_content_description),
                        modifier = Modifier
                            .background(
                                brush = Brush.radialGradient(
                                    colorStops = arrayOf(
                                        0.0f to playButtonShadowColor,
                                        0.4f to playButtonShadowColor.copy(alpha = 0.3f),
                                        1.0f to playButtonShadowColor.copy(alpha = 0.0f),
                                    ),
                                    radius = radius,
                                ),
                            )
                            .size(24.dp),
                        tint = Color.White,
                    )
                }

                // Covers the bottom 40% with a gradient from transparent to scrim at 0.6 alpha.
                // Box draws its children in order, so this gradient sits over the image and under
                // the title declared after it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(0.4f)
                        .align(alignment = Alignment.BottomCenter)
                        .background(
                            brush = Brush.verticalGradient(
                                listOf(
                                    Color.Transparent,
                                    NovaTheme.colorScheme.scrim.copy(0.6f),
                                ),
                            ),
                        ),
                )

                // A single line with ellipsis keeps long titles from growing the card, whose
                // height is fixed by its aspect ratio.
                Text(
                    text = item.title,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(10.dp),
                    color = Color.White,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        // A strip 80% of the card's width, centred, with an aspect ratio of 12, so it is one
        // twelfth as tall as it is wide. On a 106.7.dp card that is about 85.3.dp by 7.1.dp. Its
        // top corners are square and its bottom corners reuse the medium shape, 1.dp below the
        // card.
        Box(
            modifier = Modifier
                .padding(top = 1.dp)
                .fillMaxWidth(0.8f)
                .align(Alignment.CenterHorizontally)
                .aspectRatio(12f)
                .background(
                    color = NovaTheme.colorScheme.surfaceContainerHigh,
                    shape = RoundedCornerShape(
                        topStart = CornerSize(0.dp),
                        topEnd = CornerSize(0.dp),
                        bottomEnd = NovaTheme.shapes.medium.bottomEnd,
                        bottomStart = NovaTheme.shapes.medium.bottomStart,
                    ),
                ),
        )
    }
}

/**
 * Ten albums with ids "0" to "9" and null thumbnails are shown on a gray background with medium
 * content padding. ProvideCloudImageLoader supplies the loader that each card reads.
 */
@LightDarkPreview
@Composable
private fun PhotoAlbumsHeaderComposablePreview() {
    val list = buildList {
        repeat(10) { index ->
            add(
                AlbumItem(
                    id = index.toString(),
                    title = "long album title $index",
                    thumbnailUrl = null,
                    count = index,
                ),
            )
        }
    }.toPersistentList()

    NovaTheme {
        ProvideCloudImageLoader {
            Box(modifier = Modifier.background(Color.Gray)) {
                PhotoAlbumsHeaderComposable(
                    list = list,
                    onAlbumClick = {},
                    onPlayClick = {},
                    contentPadding = PaddingValues(NovaTheme.spacing.m),
                )
            }
        }
    }
}
