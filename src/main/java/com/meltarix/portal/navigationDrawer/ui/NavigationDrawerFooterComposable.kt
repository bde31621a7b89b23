/*
 * Builds the navigation drawer footer in Compose. It shows an optional offer tile, then settings,
 * help and feedback, and about entries, each of which starts an activity from the composition's
 * context. A separate lock row is also defined here. NavigationDrawerFooter passes click and
 * visibility callbacks down to the private list-item builders and forwards offer-tile events to
 * the view model in NavigationDrawerParams when one is given. The isVisible modifier compares the
 * tile icon's position with its parent's bounds after each layout pass and reports whether enough
 * of it is inside.
 */
package com.meltarix.portal.navigationDrawer.ui

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.mail.commons.esim.ESimOfferType
import com.meltarix.portal.helpandfeedback.ui.HelpAndFeedbackActivity
import com.meltarix.portal.mail.R
import com.meltarix.portal.navigationDrawer.compose.ExtendedNavDrawerTheme
import com.meltarix.portal.navigationDrawer.compose.LocalNavDrawerSectionColor
import com.meltarix.portal.navigationDrawer.compose.NavDrawerDivider
import com.meltarix.portal.navigationDrawer.compose.NavDrawerFooterListItem
import com.meltarix.portal.ui.preferences.AboutActivity
import com.meltarix.portal.ui.settings.SettingsActivity

@Composable
fun NavigationDrawerFooter(eSimOfferType: ESimOfferType? = null, navigationDrawerParams: NavigationDrawerParams? = null) {
    val context = LocalContext.current

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The offer tile and its divider appear only for a non-null offer type; with null params
        // both callbacks still run but do nothing because of the safe calls.
        eSimOfferType?.let {
            EsimOfferLayout(
                it,
                { visible -> navigationDrawerParams?.viewModel?.eSimTileVisibilityChanged(visible) },
                { navigationDrawerParams?.viewModel?.eSimTileClicked() },
            )
        }

        // Each entry launches its screen from the Context read out of LocalContext, so the entries
        // depend on that context being able to start activities.
        AppSettingsLayout {
            val intent = Intent(context, SettingsActivity::class.java)
            context.startActivity(intent)
        }

        HelpAndFeedbackLayout {
            val intent = HelpAndFeedbackActivity.getIntent(context)
            context.startActivity(intent)
        }

        InfoLegalLayout {
            val intent = AboutActivity.getIntent(context, false)
            context.startActivity(intent)
        }

        // Leaves 10dp of empty space below the last entry.
        Spacer(Modifier.size(10.dp))
    }
}

/**
 * Draws a full-width lock row with a label and a lock icon, and runs
 * NavigationDrawerFooterLockAction, built from the params and context, when tapped.
 */
@Composable
fun DrawerLockLayout(navigationDrawerParams: NavigationDrawerParams, rippleRadius: Dp) {
    val context = LocalContext.current
    // Insets padding keeps the row clear of a left display cutout and of the bottom and left
    // navigation bars.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.displayCutout.only(WindowInsetsSides.Left))
            .windowInsetsPadding(
                WindowInsets.navigationBars.only(
                    WindowInsetsSides.Bottom + WindowInsetsSides.Left,
                ),
            )
            .composed {
                // Wrapped in composed so the interaction source is remembered per composition; the
                // unbounded ripple uses the caller's radius.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false, radius = rippleRadius),
                    onClick = NavigationDrawerFooterLockAction(navigationDrawerParams, context),
                )
            },
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(id = com.meltarix.portal.mailview.R.string.lock_app),
                style = LooksTheme.typography.subtitle1,
            )
            // Tint comes from the section colour local, and it has no content description because
            // the text beside it names the action.
            Icon(
                painter = painterResource(id = R.drawable.ic_lock),
                contentDescription = null,
                tint = LocalNavDrawerSectionColor.current,
            )
        }
    }
}

@Composable
private fun AppSettingsLayout(onClick: () -> Unit) {
    // Only this entry sets a test tag.
    NavDrawerFooterListItem(
        titleRes = R.string.settings_action,
        onClicked = onClick,
        testTag = "navDrawerSettings",
        leadingContent = settingsIcon,
    )
}

@Composable
private fun InfoLegalLayout(onClick: () -> Unit) {
    NavDrawerFooterListItem(
        titleRes = R.string.about,
        onClicked = onClick,
        leadingContent = aboutIcon,
    )
}

@Composable
private fun HelpAndFeedbackLayout(onClick: () -> Unit) {
    NavDrawerFooterListItem(
        titleRes = R.string.help_and_feedback,
        onClicked = onClick,
        leadingContent = helpIcon,
    )
}

@Composable
private fun EsimOfferLayout(eSimOfferType: ESimOfferType, onVisibilityChange: (Boolean) -> Unit, onClick: () -> Unit) {
    // Exhaustive over both offer types, so adding a new constant makes this expression fail to
    // compile until it is handled.
    val titleResourceId = when (eSimOfferType) {
        ESimOfferType.ESIM -> R.string.sidemenu_esim_offer_for_device_with_esim
        ESimOfferType.MOBILFUNK -> R.string.sidemenu_mobilfunk_offer_for_device_without_esim
    }
    // Visibility is tracked on the 24dp icon with a 10 percent threshold, not on the whole list
    // item.
    NavDrawerFooterListItem(
        titleRes = titleResourceId,
        onClicked = onClick,
        leadingContent = {
            Icon(
                painter = painterResource(R.drawable.e_sim_icon),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .isVisible(10, onVisibilityChange),
            )
        },
        trailingContent = esimBadge,
    )

    NavDrawerDivider()
}

/**
 * Passes no offer type, so only the three fixed entries render.
 */
@Composable
private fun NavigationDrawerFooterPreview() {
    ExtendedNavDrawerTheme(content = {
        NavigationDrawerFooter()
    })
}

/**
 * used to find the element visibility on the screen,
 * only works if we used Modifier on the element which we want to check
 *
 * @param threshold in percentile, if 50 then 50% than we defined to know the visibility
 * @param onVisibilityChange returns true if the element is visible on the screen else false
 */
fun Modifier.isVisible(threshold: Int, onVisibilityChange: (Boolean) -> Unit): Modifier = composed {
    // The listener is rebuilt only when the threshold or the callback changes.
    val layoutCoordinatesListener = remember(threshold, onVisibilityChange) {
        { coordinates: LayoutCoordinates ->
            val height = coordinates.size.height
            // Integer division, for example a height of 100px and a threshold of 10 gives 10px.
            val gradientHeight = (height * threshold) / 100
            // The element's top and bottom are measured in root coordinates, the same space as the
            // parent bounds.
            val min = coordinates.positionInRoot().y
            val max = height + min

            // With no parent layout the callback is never invoked.
            val parentBounds = coordinates.parentLayoutCoordinates?.boundsInRoot()

            if (parentBounds != null) {
                val topBound = parentBounds.top
                // This is the distance from the element's top down to the parent's bottom edge.
                val bottomBound = parentBounds.bottom - min
                // For example, top 500, height 100 and threshold 10 give max 600; a parent
                // spanning 0 to 550 gives 50 > 10 and 0 < 590, so the element is visible. A parent
                // ending at 505 gives 5, so it is not.
                val element = bottomBound > gradientHeight && topBound < max - gradientHeight
                // Fires on every global positioning pass, so the same value can be reported
                // repeatedly.
                onVisibilityChange(element)
            }
        }
    }
    Modifier.onGloballyPositioned(layoutCoordinatesListener)
}

/**
 * Unlike the other icons, this one carries a content description.
 */
private val settingsIcon: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.settings_ic_general_settings),
        stringResource(R.string.settings_action),
        Modifier.size(24.dp),
    )
}

private val aboutIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.settings_ic_about_the_app), null, Modifier.size(24.dp))
}

private val helpIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.settings_ic_help_and_feedback), null, Modifier.size(24.dp))
}

/**
 * At 16dp, this trailing badge is smaller than the 24dp leading icons.
 */
private val esimBadge: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.baseline_open_in_new_24), null, Modifier.size(16.dp))
}
