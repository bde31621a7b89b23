/*
 * Renders Material top app bars styled for the Looks design system, and previews them. The first
 * LooksTopAppBar overload forwards its arguments straight to Material's TopAppBar. The second
 * LooksTopAppBar overload and LooksTopAppBar2 wrap the navigation icon and the actions in
 * content-color providers, so those icons take a dedicated color rather than the bar's content
 * color. LooksTopAppBar2 reads every color from one LooksTopAppBarColor object, can stack a
 * subtitle under the title and passes window insets through. The private preview draws each
 * variant for every brand in light and dark themes.
 */
package com.meltarix.portal.android.looksui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.looksui.LooksBrand
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.ProvideLocalContentColor
import com.meltarix.portal.android.looksui.ProvideTextStyle
import com.meltarix.portal.android.looksui.looksContentColorFor
import com.meltarix.portal.android.looksui.preview.BrandPreviewParameter
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import com.meltarix.portal.android.looksui.preview.PreviewLayout

/**
 * Kotlin evaluates parameter defaults in order, so a caller who passes only backgroundColor still
 * gets a contentColor derived from that background through looksContentColorFor.
 */
@Deprecated(
    "Deprecated in favor of LooksTopAppBar2 with subtitle, colors and windowInsets parameters",
    level = DeprecationLevel.WARNING
)
@Composable
fun LooksTopAppBar(
    modifier: Modifier = Modifier,
    backgroundColor: Color = LooksTopAppBarDefaults.containerBrandedColor(),
    contentColor: Color = looksContentColorFor(backgroundColor),
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    contentPadding: PaddingValues = AppBarDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit
) {
    // Arguments are positional and must follow TopAppBar's order; swapping backgroundColor and
    // contentColor would still compile, because both are Color.
    TopAppBar(modifier, backgroundColor, contentColor, elevation, contentPadding, content)
}

@Deprecated(
    "Deprecated in favor of LooksTopAppBar2 with subtitle, colors and windowInsets parameters",
    level = DeprecationLevel.WARNING
)
/**
 * iconColor defaults from the chosen backgroundColor, so a custom background also changes the icon
 * tint unless iconColor is given explicitly.
 */
@Composable
fun LooksTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = LooksTopAppBarDefaults.containerBrandedColor(),
    contentColor: Color = looksContentColorFor(backgroundColor),
    iconColor: Color = LooksTopAppBarDefaults.iconBrandedColor(backgroundColor = backgroundColor),
    elevation: Dp = AppBarDefaults.TopAppBarElevation
) {
    // A null navigationIcon stays null so TopAppBar leaves out the navigation slot entirely;
    // otherwise the icon is wrapped so its content color becomes iconColor.
    val coloredNavigationIcon: @Composable (() -> Unit)? = navigationIcon?.let { nonNullIcon ->
        {
            ProvideLocalContentColor(
                color = iconColor,
                content = nonNullIcon
            )
        }
    }
    // Material's TopAppBar gives the actions row medium content alpha, so the actions lambda first
    // raises LocalContentAlpha to ContentAlpha.high and then applies iconColor, making action
    // icons render at full opacity.
    TopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = coloredNavigationIcon,
        actions = {
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                ProvideLocalContentColor(
                    color = iconColor
                ) {
                    actions()
                }
            }
        },
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation
    )
}

/**
 * A TopAppBar implementation that uses [LooksTopAppBarDefaults] as default values for color and window insets.
 * Supports an additional subtitle parameter, colors and windowsInsets.
 * */
@Composable
fun LooksTopAppBar2(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: @Composable (() -> Unit)? = null,
    navigationIcon: @Composable (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    colors: LooksTopAppBarColor = LooksTopAppBarDefaults.topAppBarColors(),
    windowInsets: WindowInsets = LooksTopAppBarDefaults.windowInsets,
    elevation: Dp = LooksTopAppBarDefaults.TopAppBarElevation
) {
    // The same null-preserving wrap as the older overload, but the tint comes from
    // colors.navigationIconContentColor.
    val coloredNavigationIcon: @Composable (() -> Unit)? = navigationIcon?.let { nonNullIcon ->
        {
            ProvideLocalContentColor(
                color = colors.navigationIconContentColor,
                content = nonNullIcon
            )
        }
    }
    // contentColor is Color.Unspecified because the title, subtitle, navigation icon and actions
    // each receive their own color from colors through ProvideLocalContentColor.
    TopAppBar(
        title = {
            if (subtitle == null) {
                // Without a subtitle the title is emitted directly, with no Column, so a plain bar
                // keeps TopAppBar's own vertical centering of the title.
                ProvideLocalContentColor(
                    color = colors.titleContentColor,
                    content = title
                )
            } else {
                // The title sits above the subtitle with a 2 dp gap, and both lines are
                // left-aligned at the start edge.
                Column(
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    ProvideLocalContentColor(
                        color = colors.titleContentColor,
                        content = title
                    )
                    // The subtitle uses the subtitle3 style with its weight forced to Normal; the
                    // text style and color are both provided before subtitle runs, so a plain Text
                    // inside it picks up both.
                    ProvideTextStyle(
                        value = LooksTheme.typography.subtitle3.copy(
                            fontWeight = FontWeight.Normal
                        )
                    ) {
                        ProvideLocalContentColor(
                            color = colors.subtitleContentColor,
                            content = subtitle
                        )
                    }
                }
            }
        },
        windowInsets = windowInsets,
        modifier = modifier,
        navigationIcon = coloredNavigationIcon,
        actions = {
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                // Actions again get high alpha before their color, for the same reason as in the
                // older overload, here tinted with colors.actionsContentColor.
                ProvideLocalContentColor(
                    color = colors.actionsContentColor
                ) {
                    actions()
                }
            }
        },
        backgroundColor = colors.containerColor,
        contentColor = Color.Unspecified,
        elevation = elevation
    )
}

/**
 * Draws five bars, separated by 16 dp spacers, once for each brand that BrandPreviewParameter
 * supplies, under both light and dark themes.
 */
@LightDarkPreview
@Composable
private fun TopAppBarPreview(
    @PreviewParameter(BrandPreviewParameter::class) brand: LooksBrand
) {
    PreviewLayout(
        brand = brand,
        modifier = Modifier.padding(8.dp)
    ) {
        // This call uses the deprecated overload, so it draws a deprecation warning, and the
        // preview shows the old styling next to LooksTopAppBar2.
        LooksTopAppBar(
            title = { TopAppBarPreviewTitle1(brand = brand) }
        )

        Spacer(modifier = Modifier.height(16.dp))
        LooksTopAppBar2(
            title = { TopAppBarPreviewTitle2(brand = brand) }
        )

        Spacer(modifier = Modifier.height(16.dp))
        LooksTopAppBar2(
            title = { TopAppBarPreviewTitle3(brand = brand) },
            subtitle = { Text(text = "Subtitle") }
        )

        Spacer(modifier = Modifier.height(16.dp))
        // Two action icons plus a menu icon show how iconColor and the high alpha apply to the
        // navigation and action slots.
        LooksTopAppBar(
            title = { TopAppBarPreviewTitle4(brand = brand) },
            navigationIcon = {
                Icon(imageVector = Icons.Default.Menu, contentDescription = null)
            },
            actions = {
                Icon(imageVector = Icons.Default.Search, contentDescription = null)
                Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
            }
        )

        Spacer(modifier = Modifier.height(16.dp))
        LooksTopAppBar2(
            title = { TopAppBarPreviewTitle5(brand = brand) },
            navigationIcon = {
                Icon(imageVector = Icons.Default.Menu, contentDescription = null)
            },
            actions = {
                Icon(imageVector = Icons.Default.Search, contentDescription = null)
                Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
            }
        )
    }
}

/**
 * Each title helper puts the brand into the label through string interpolation, so every preview
 * row is labelled with its brand's toString value.
 */
@Composable
private fun TopAppBarPreviewTitle1(brand: LooksBrand) = Text(text = "$brand LooksTopAppBar")

@Composable
private fun TopAppBarPreviewTitle2(brand: LooksBrand) = Text(text = "$brand LooksTopAppBar2")

@Composable
private fun TopAppBarPreviewTitle3(brand: LooksBrand) = Text(text = "$brand LooksTopAppBar2 with subtitle")

@Composable
private fun TopAppBarPreviewTitle4(brand: LooksBrand) = Text(text = "$brand LooksTopAppBar with icons")

@Composable
private fun TopAppBarPreviewTitle5(brand: LooksBrand) = Text(text = "$brand LooksTopAppBar2 with icons")
