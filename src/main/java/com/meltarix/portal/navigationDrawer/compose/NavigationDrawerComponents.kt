/*
 * Draws the parts of a navigation drawer: a header with a brand logo and title, clickable footer
 * and list rows, a divider, and a helper that picks the row content colour. Header and divider pad
 * themselves for display cutout and system-bar insets on the left, and the header also on the top.
 * List rows read their selection background and default content colour from composition locals, so
 * the surrounding theme controls them. A selected row instead uses the theme's primaryVariant for
 * its icon and text.
 */
package com.meltarix.portal.navigationDrawer.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.looksui.LooksBrand
import com.meltarix.portal.android.looksui.LooksContentAlpha
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.looksContentColorFor
import com.meltarix.portal.android.looksui.preview.BrandPreviewParameter
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import com.meltarix.portal.mail.R

/**
 * NavDrawerListItem falls back to this tag when its caller passes null, so all such rows share one
 * tag.
 */
private const val DEFAULT_LIST_ITEM_TEST_TAG = "Navigation Drawer ListItem"

@Composable
fun NavDrawerHeader(
    @StringRes titleRes: Int,
    @DrawableRes logoRes: Int = R.drawable.brand_drawer_logo
) {
    // Cutout padding is applied before system-bar padding. windowInsetsPadding consumes the insets
    // it uses, so the second call adds only the part the first did not cover.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .windowInsetsPadding(
                WindowInsets.displayCutout.only(
                    WindowInsetsSides.Left + WindowInsetsSides.Top
                )
            )
            .windowInsetsPadding(
                WindowInsets.systemBars.only(
                    WindowInsetsSides.Left + WindowInsetsSides.Top
                )
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .height(height = dimensionResource(R.dimen.drawer_toolbar_height))
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The logo depends on the brand. EUE draws the image at its own size and GMX forces it
            // to 48x16 dp. Any other brand draws it as an Icon tinted with the content colour for
            // the background. The logo has no content description because the title text follows
            // it.
            when (LooksTheme.brand) {
                LooksBrand.EUE -> Image(
                    painter = painterResource(id = logoRes),
                    contentDescription = null,
                )
                LooksBrand.GMX -> Image(
                    painter = painterResource(id = logoRes),
                    contentDescription = null,
                    modifier = Modifier.size(width = 48.dp, height = 16.dp),
                )
                else -> Icon(
                    painter = painterResource(id = logoRes),
                    contentDescription = null,
                    tint = looksContentColorFor(LooksTheme.colors.background)
                )
            }
            // The title style comes from LocalNavDrawerHeaderTextStyle, so whichever provider
            // encloses the header decides how the title looks.
            Spacer(Modifier.size(8.dp))
            Text(
                text = stringResource(id = titleRes),
                modifier = Modifier.testTag("Navigation Drawer Header Title"),
                style = LocalNavDrawerHeaderTextStyle.current
            )
        }
    }
}

/**
 * Lays out, in order, the leading content, a 16 dp gap, the title, a weighted spacer and then the
 * optional trailing content. A null trailingContent draws nothing after the spacer.
 */
@Composable
fun NavDrawerFooterListItem(
    @StringRes titleRes: Int,
    onClicked: () -> Unit,
    testTag: String = "Navigation Drawer FooterItem",
    leadingContent: @Composable () -> Unit,
    trailingContent: (@Composable () -> Unit)? = null
) {
    // Setting testTagsAsResourceId exposes the testTag as a resource id, so tests that work
    // outside Compose can find the item.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .primaryVarColorRippleClickable(onClicked)
            .testTag(testTag)
            .semantics { testTagsAsResourceId = true },
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 36.dp)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            leadingContent()
            Spacer(Modifier.size(16.dp))
            Text(text = stringResource(id = titleRes))
            Spacer(Modifier.size(56.dp).weight(1f))
            trailingContent?.invoke()
        }
    }
}

@Composable
fun NavDrawerListItem(
    selected: Boolean = false,
    representation: DrawerListItemRepresentation,
    onClicked: () -> Unit,
    testTag: String? = null,
    trailingContent: @Composable () -> Unit = {}
) {
    // The selection colour is read once here and then passed to the background modifier used for
    // selected rows.
    val selectionColor = LocalNavDrawerSelectionColor.current
    val modifier = Modifier
        .fillMaxWidth()
        .heightIn(min = 48.dp)
        .ifTrue(selected) { Modifier.background(selectionColor) }
    Box(
        modifier = modifier
            .primaryVarColorRippleClickable(onClicked)
            .testTag(testTag ?: DEFAULT_LIST_ITEM_TEST_TAG)
            .semantics {
                testTagsAsResourceId = true
                // The row's content description is the item name. This is why the icon below sets
                // none, so the name is not announced twice.
                contentDescription = representation.name
            },
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Overriding LocalContentColor gives the Icon, the Text and any trailingContent the
            // selection-aware colour without passing a colour to each one.
            CompositionLocalProvider(
                LocalContentColor provides getListContentColor(selected)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Child items are indented 16 dp per depth level. For example, depth 2 gives a
                    // 32 dp spacer before the icon, and depth 0 gives a zero-size spacer.
                    Spacer(Modifier.size((representation.depth * 16).dp))
                    Icon(
                        modifier = Modifier
                            .size(24.dp),
                        painter = painterResource(id = representation.iconResId),
                        contentDescription = null
                    )
                    Spacer(Modifier.size(16.dp))
                    // Weight 1f lets the name take the width left in the row. A single line with
                    // an ellipsis keeps a long name from pushing trailingContent out of view.
                    Text(
                        text = representation.name,
                        modifier = Modifier.weight(
                            weight = 1f
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    trailingContent()
                }
            }
        }
    }
}

/**
 * A selected row gets primaryVariant. An unselected row keeps whatever LocalContentColor the
 * enclosing scope provides. The function is marked Composable so it can read these values.
 */
@Composable
fun getListContentColor(selected: Boolean) = if (selected) {
    LooksTheme.colors.primaryVariant
} else {
    LocalContentColor.current
}

@Composable
fun NavDrawerDivider() {
    // The divider colour is onSurface with its alpha set to LooksContentAlpha.disabled.
    @Composable
    fun getDividerColor(): Color = LooksTheme.colors.onSurface.copy(alpha = LooksContentAlpha.disabled)

    // The divider is inset on the left only, first for the cutout and then for the navigation
    // bars, matching the header's left-side inset handling.
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.displayCutout.only(WindowInsetsSides.Left))
            .windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Left)),
        color = getDividerColor(),
        thickness = 1.dp
    )
}

/**
 * Takes each brand from BrandPreviewParameter and passes it to ExtendedNavDrawerTheme.
 */
@LightDarkPreview
@Composable
private fun NavigationDrawerHeaderPreview(
    @PreviewParameter(BrandPreviewParameter::class) brand: LooksBrand
) = ExtendedNavDrawerTheme(brand = brand) {

}
