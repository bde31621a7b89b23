/*
 * Builds the navigation drawer's top header in Compose. A brand logo and title sit on the left,
 * and an animated settings icon sits on the right, with an optional colored dot beside it. All
 * text and tints use the content color of a single background color, which depends on dark theme
 * and brand, so they stay readable against it. Tapping the icon calls handleConfigureOrUpdate with
 * the current context and reverses the icon's animation. A preview shows two headers, one with the
 * dot and one without.
 */
package com.meltarix.portal.navigationDrawer.ui

import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.looksui.LooksBrand
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.looksContentColorFor
import com.meltarix.portal.helper.update.UpdateAvailabilityListener.Staleness
import com.meltarix.portal.helper.update.UpdateStalenessHelper
import com.meltarix.portal.navigationDrawer.compose.ExtendedNavDrawerTheme
import com.meltarix.portal.navigationDrawer.compose.LocalNavDrawerHeaderTextStyle
import com.meltarix.portal.navigationDrawer.compose.bigCircularRippleClickable
import de.alritor.mobile.android.mail.R

/**
 * isUpdateAvailable decides whether the dot is drawn. staleness matters only when it is, because
 * it sets the dot's color through UpdateStalenessHelper.
 */
@Composable
fun NavigationDrawerHeader(
    isUpdateAvailable: Boolean,
    staleness: Staleness
) {
    Box(
        Modifier
            .background(getHeaderBackgroundColor())
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The row is fixed to the drawer toolbar height with 16dp padding. SpaceBetween pushes the
        // logo group to the start and the settings icon to the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.drawer_toolbar_height))
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The suppression silences the warning that this brand comparison is constant. For
                // EUE the logo is drawn as an Image in its own colors; for any other brand it is
                // an Icon tinted with the header's content color.
                @Suppress("KotlinConstantConditions")
                if (LooksTheme.brand == LooksBrand.EUE) {
                    Image(
                        painter = painterResource(id = R.drawable.brand_drawer_logo),
                        contentDescription = null,
                    )
                } else {
                    Icon(
                        painter = painterResource(id = R.drawable.brand_drawer_logo),
                        contentDescription = null,
                        tint = getHeaderBackgroundColor().looksContentColorFor(),
                    )
                }
                Spacer(modifier = Modifier.size(8.dp))
                Text(
                    text = stringResource(id = R.string.mail_navigation_drawer_title),
                    style = LocalNavDrawerHeaderTextStyle.current,
                    color = getHeaderBackgroundColor().looksContentColorFor(),
                )
            }
            Box {
                val configureVectorDrawable =
                    AnimatedImageVector.animatedVectorResource(id = R.drawable.anim_configure)
                // atEnd is remembered across recompositions and flipped on each tap. One tap turns
                // false into true and plays the animation forward; the next turns true into false
                // and plays it back.
                var atEnd by remember { mutableStateOf(false) }
                // The context is read here, during composition, because the click lambda runs
                // later, outside composition, where LocalContext.current cannot be read.
                val context = LocalContext.current
                Icon(
                    painter = rememberAnimatedVectorPainter(configureVectorDrawable, atEnd),
                    contentDescription = stringResource(id = R.string.settings_action),
                    modifier = Modifier.bigCircularRippleClickable {
                        // The handler runs before atEnd flips, so the animation change follows the
                        // action on the same tap.
                        handleConfigureOrUpdate(context)
                        atEnd = !atEnd
                    },
                    tint = getHeaderBackgroundColor().looksContentColorFor()
                )
                // The dot is an 8dp circle aligned to the top end of the Box, so it overlaps the
                // icon's corner.
                if (isUpdateAvailable) {
                    Box(
                        Modifier
                            .size(8.dp)
                            .clip(CircleShape)
                            .align(Alignment.TopEnd)
                            .background(
                                UpdateStalenessHelper.getComposeColorForStaleness(
                                    staleness
                                )
                            )
                    )
                }
            }
        }
    }
}

/**
 * In dark theme the background is always Transparent, whatever the brand. Otherwise WEBDE uses the
 * secondary color and other brands use primary. Each caller recomputes the color, so the
 * background and the content colors derive from the same choice.
 */
@Composable
private fun getHeaderBackgroundColor() =
    if (isSystemInDarkTheme()) Color.Transparent else if (LooksTheme.brand == LooksBrand.WEBDE) {
        LooksTheme.colors.secondary
    } else {
        LooksTheme.colors.primary
    }

/**
 * Two headers are stacked in ExtendedNavDrawerTheme. The first has no dot, so its ABSURD staleness
 * is never used; the second shows a dot colored for SLIGHTLY.
 */
@Composable
@Preview
private fun NavigationDrawerHeader() {
    ExtendedNavDrawerTheme {
        Column {
            NavigationDrawerHeader(
                isUpdateAvailable = false,
                staleness = Staleness.ABSURD
            )
            NavigationDrawerHeader(
                isUpdateAvailable = true,
                staleness = Staleness.SLIGHTLY
            )
        }
    }
}
