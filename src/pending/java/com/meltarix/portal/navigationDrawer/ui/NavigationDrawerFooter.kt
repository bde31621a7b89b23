/*
 * Builds the lower part of the navigation drawer in Jetpack Compose: an in-app purchase banner
 * hosted as a fragment, a row for locking the app, and footer entries that open the settings, help
 * and about screens. Each footer entry goes through NavDrawerFooterListItem with its own icon and
 * a click lambda supplied by NavigationDrawerFooter. Those lambdas start activities with the
 * Context read from LocalContext. PremiumLayout and DrawerLockLayout both take
 * NavigationDrawerParams, which provides the fragment bookkeeping, the view model used for
 * tracking and the input to the lock row's click handler.
 */
package com.meltarix.portal.navigationDrawer.ui

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import com.meltarix.portal.android.inapppurchase.ui.AdBannerFragment
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.helpandfeedback.ui.HelpAndFeedbackActivity
import com.meltarix.portal.helper.update.UpdateAvailabilityListener
import com.meltarix.portal.helper.update.UpdateStalenessHelper
import com.meltarix.portal.navigationDrawer.compose.ExtendedNavDrawerTheme
import com.meltarix.portal.navigationDrawer.compose.FragmentContainer
import com.meltarix.portal.navigationDrawer.compose.LocalNavDrawerSectionColor
import com.meltarix.portal.navigationDrawer.compose.NavDrawerFooterListItem
import com.meltarix.portal.tracking.MailTrackerSections
import com.meltarix.portal.ui.preferences.AboutActivity
import com.meltarix.portal.ui.settings.SettingsActivity
import de.alritor.mobile.android.mail.R

/**
 * Shows the purchase banner fragment inside a Box and reports a tracking event when the layout
 * first enters composition.
 */
@Composable
fun PremiumLayout(
    modifier: Modifier = Modifier,
    navigationDrawerParams: NavigationDrawerParams
) {
    val context = LocalContext.current
    // remember builds the fragment once for as long as this layout stays in composition, so
    // recompositions reuse the same banner instance rather than creating a new one. The title is
    // formatted with the brand description string as its argument.
    val iapFragment = remember {
        AdBannerFragment.newInstance(
            iconResId = R.drawable.mail_iap_banner_icon,
            title = context.resources.getString(
                R.string.mail_iap_banner_title,
                context.resources.getString(R.string.iap_description_brand)
            ),
            text = context.resources.getString(R.string.mail_iap_banner_detail),
            cta = context.resources.getString(R.string.mail_iap_banner_footer)
        )
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The lambda receives the container's view id. The fragment is first handed to
        // saveAndRetrievePremiumFragment, and only then does replace place it in that container
        // under the fragment's own tag.
        FragmentContainer(Modifier, true) { viewId ->
            navigationDrawerParams.saveAndRetrievePremiumFragment(
                viewId,
                iapFragment
            )
            replace(
                viewId,
                iapFragment,
                iapFragment.tag
            )
        }
    }

    // Keyed on Unit, the effect runs once when PremiumLayout enters composition and is not
    // restarted by recomposition. The entry point is tracked once per appearance rather than on
    // every redraw, and again only if the layout leaves composition and comes back.
    LaunchedEffect(Unit) {
        navigationDrawerParams.viewModel.trackIapEntryPoint(
            type = MailTrackerSections.NAVIGATION_DRAWER_UP_SELLING_VIEW,
            mediaCode = context.getString(R.string.iap_media_code)
        )
    }
}

/**
 * Stacks the settings, help and about entries from top to bottom. Both parameters go only to the
 * settings entry, where they decide whether an update dot is drawn and which colour it takes.
 */
@Composable
fun NavigationDrawerFooter(
    isUpdateAvailable: Boolean,
    staleness: UpdateAvailabilityListener.Staleness
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val context = LocalContext.current
        AppSettingsLayout(
            isUpdateAvailable = isUpdateAvailable,
            staleness = staleness
        ) {
            context.startActivity(
                Intent(context, SettingsActivity::class.java)
            )
        }
        HelpAndFeedbackLayout {
            context.startActivity(
                HelpAndFeedbackActivity.getIntent(context)
            )
        }
        // AboutActivity builds its own intent and is given false as its second argument, while
        // settings is started with an explicit Intent.
        InfoLegalLayout {
            context.startActivity(
                (AboutActivity.getIntent(context, false))
            )
        }
        Spacer(Modifier.size(10.dp))
    }
}

/**
 * Draws a full-width row with the lock label on the left and the lock icon on the right. A tap
 * anywhere across the width runs the handler built from navigationDrawerParams and the context.
 */
@Composable
fun DrawerLockLayout(
    navigationDrawerParams: NavigationDrawerParams,
    rippleRadius: Dp
) {
    val context = LocalContext.current
    val boxModifier = Modifier.fillMaxWidth()
    Box(
        modifier = boxModifier.then(
            boxModifier.composed {
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple(
                        bounded = false,
                        radius = rippleRadius
                    ),
                    enabled = true,
                    onClick = NavigationDrawerFooterClosure1x1(navigationDrawerParams, context)
                )
            }
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = stringResource(id = R.string.lock_app),
                style = LooksTheme.typography.subtitle1
            )

            // The tint comes from LocalNavDrawerSectionColor, so the icon takes whatever section
            // colour an enclosing provider supplies.
            Icon(
                painter = painterResource(id = R.drawable.ic_lock),
                contentDescription = null,
                tint = LocalNavDrawerSectionColor.current
            )
        }
    }
}

/**
 * Renders the settings entry. When isUpdateAvailable is true, an 8dp circle is drawn at the
 * top-end corner of the 24dp icon, in the colour UpdateStalenessHelper returns for the given
 * staleness; with false, only the icon is drawn.
 */
@Composable
private fun AppSettingsLayout(
    isUpdateAvailable: Boolean,
    staleness: UpdateAvailabilityListener.Staleness,
    clicked: () -> Unit
) {
    NavDrawerFooterListItem(
        textResId = R.string.settings_action,
        clicked = clicked,
        icon = {
            Box(modifier = Modifier) {
                Icon(
                    painter = painterResource(R.drawable.settings_ic_general_settings),
                    contentDescription = stringResource(R.string.settings_action),
                    modifier = Modifier.size(24.dp)
                )
                if (isUpdateAvailable) {
                    // This holds the current staleness, keyed on the parameter, so a later change
                    // recolours the dot while it stays in composition.
                    val staleness = remember(staleness) { staleness }
                    // align is available here because the dot sits in the scope of the enclosing
                    // Box. clip comes before background so the fill is painted as a circle.
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .clip(CircleShape)
                            .align(Alignment.TopEnd)
                            .background(UpdateStalenessHelper.getComposeColorForStaleness(staleness))
                    )
                }
            }
        }
    )
}

/**
 * Renders the about entry, with its label taken from textResId and an icon that has no content
 * description.
 */
@Composable
private fun InfoLegalLayout(
    clicked: () -> Unit
) {
    NavDrawerFooterListItem(
        textResId = R.string.about,
        clicked = clicked,
        icon = {
            Icon(
                painter = painterResource(R.drawable.ic_info),
                contentDescription = null
            )
        }
    )
}

/**
 * Renders the help entry. Its icon gets a fixed tint instead of the section colour.
 */
@Composable
private fun HelpAndFeedbackLayout(
    clicked: () -> Unit
) {
    NavDrawerFooterListItem(
        textResId = R.string.help_and_feedback,
        clicked = clicked,
        icon = {
            Icon(
                painter = painterResource(R.drawable.ic_help_and_feedback),
                contentDescription = null,
                tint = Color(0xFFE02229)
            )
        }
    )
}

/**
 * Renders the footer inside ExtendedNavDrawerTheme with an update marked available and RESTRICTIVE
 * staleness, so the preview shows the dot in that staleness colour.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun NavigationDrawerFooterPreview() {
    ExtendedNavDrawerTheme {
        NavigationDrawerFooter(isUpdateAvailable = true, staleness = UpdateAvailabilityListener.Staleness.RESTRICTIVE)
    }
}
