/*
 * Renders the premium provisioning screen entirely from a ViewState. The scrolling column holds
 * two parts. The top part has a brand-dependent illustration, a title, a subtitle and a checklist
 * of benefits. The bottom part has a divider, a fixed web-browser note and one button that reports
 * OnButtonClick through onAction. The screen keeps no state of its own beyond the scroll position,
 * so every change comes from a new ViewState. BenefitItem draws each checklist row, and the
 * preview wraps the screen in NovaTheme.
 */
package com.meltarix.portal.android.mail.premium.provision.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.meltarix.portal.android.designsystem.component.button.NovaButton
import com.meltarix.portal.android.designsystem.component.button.ProvideButtonFeature
import com.meltarix.portal.android.designsystem.component.divider.NovaHorizontalDivider
import com.meltarix.portal.android.designsystem.component.graphics.NovaAnimatedIllustration
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.filled.Success
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.mail.premium.R
import com.meltarix.portal.android.mail.premium.provision.ui.PremiumProvisionViewModel.PremiumProvisionAction

/**
 * Applied only to the animated illustration; the static Gmx image keeps its drawable's own size.
 */
private val PREMIUM_PROVISION_ILLUSTRATION_SIZE = 160.dp

@Composable
internal fun PremiumProvisionScreen(
    state: ViewState,
    modifier: Modifier = Modifier,
    onAction: (PremiumProvisionAction) -> Unit
) {
    // Modifiers chained after verticalScroll act on the scrolled content, so the system-bar insets
    // and the outer spacing scroll along with the screen rather than staying fixed.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .systemBarsPadding()
            .padding(NovaTheme.spacing.m),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier.padding(horizontal = NovaTheme.spacing.m),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Gap(NovaTheme.spacing.xl)
            // The brand comes from the theme's composition local, not from ViewState. Gmx shows a
            // static drawable, and every other brand gets the Lottie animation.
            if (LocalNovaBrand.current == NovaBrand.Gmx) {
                Image(
                    painter = painterResource(id = R.drawable.provision_icon),
                    contentDescription = null
                )
            } else {
                NovaAnimatedIllustration(
                    LottieCompositionSpec.RawRes(R.raw.premium_confetti_160160),
                    contentDescription = null,
                    modifier = Modifier.size(PREMIUM_PROVISION_ILLUSTRATION_SIZE)
                )
            }
            Gap(NovaTheme.spacing.xs)

            Text(
                text = state.titleText.text,
                color = NovaTheme.colorScheme.onSurface,
                style = NovaTheme.typography.headlineLargeEmphasized,
                textAlign = TextAlign.Center
            )
            Gap(NovaTheme.spacing.m)
            Text(
                text = state.subtitleText.text,
                color = NovaTheme.colorScheme.onSurface,
                style = NovaTheme.typography.bodyLarge,
                textAlign = TextAlign.Center
            )
            Gap(NovaTheme.spacing.m)
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(NovaTheme.spacing.xs),
                horizontalAlignment = Alignment.Start
            ) {
                // Emits one row per benefit in list order. An empty list leaves this column empty,
                // but the gap above it is still laid out.
                for (benefit in state.benefits) {
                    BenefitItem(
                        title = benefit.title.text,
                        isChecked = benefit.isChecked,
                        hasPremiumLookAndFeel = state.hasPremiumLookAndFeel
                    )
                }
            }
        }
        Gap(NovaTheme.spacing.m)

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NovaHorizontalDivider()

            // This note comes from a fixed string resource, so it reads the same for every
            // ViewState.
            Text(
                text = StringValue.of(R.string.provisioning_set_up_via_the_web_browser).text,
                modifier = Modifier.padding(vertical = NovaTheme.spacing.m),
                style = NovaTheme.typography.bodySmall,
                textAlign = TextAlign.Center
            )

            // A local composable lets both branches below emit an identical button. The branches
            // differ only in whether ProvideButtonFeature wraps it.
            @Composable
            fun buttonContent() {
                NovaButton(
                    onClick = remember(onAction) {
                        {
                            onAction(PremiumProvisionAction.OnButtonClick)
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = state.buttonEnabled
                ) {
                    // The label is uppercased at render time, and the text stored in the state
                    // keeps its own case.
                    Text(text = state.nextButtonText.text.uppercase())
                }
            }

            // The same flag also reaches every BenefitItem, where it affects only the checked
            // rows.
            if (state.hasPremiumLookAndFeel) {
                ProvideButtonFeature(true) {
                    buttonContent()
                }
            } else {
                buttonContent()
            }
        }
    }

    // Emitted as a sibling after the scrolling column rather than inside it, so its position
    // depends on the layout that hosts this screen.
    if (state.shouldPlayAnimation) {
        KonfettiComposable()
    }
}

@Composable
private fun BenefitItem(
    title: String,
    isChecked: Boolean,
    hasPremiumLookAndFeel: Boolean
) {
    // Checked rows get the success tint and full-opacity text. Unchecked rows get the outline tint
    // and onSurface text at 30% alpha.
    val containerColor = if (isChecked) {
        NovaTheme.colorScheme.success
    } else {
        NovaTheme.colorScheme.outline
    }
    val textColor = if (isChecked) {
        NovaTheme.colorScheme.onSurface
    } else {
        NovaTheme.colorScheme.onSurface.copy(alpha = 0.3f)
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The premium style needs both flags. For example, a premium look with an unchecked
        // benefit still yields a plain outline-tinted icon. Because contentDescription is the
        // title, accessibility services announce the title for the icon as well.
        NovaIcon(
            modifier = Modifier.size(NovaTheme.spacing.l),
            vector = NovaIcons.Filled.Success,
            contentDescription = title,
            tint = containerColor,
            premium = hasPremiumLookAndFeel && isChecked
        )
        Gap(NovaTheme.spacing.xs)
        Text(
            text = title,
            color = textColor,
            style = NovaTheme.typography.bodyMedium
        )
    }
}

/**
 * Renders one preview per ViewState supplied by ViewStateParameter, in both light and dark themes.
 * The no-op onAction means button clicks do nothing here.
 */
@PreviewLightDark
@Composable
private fun PremiumProvisionScreenPreview(
    @PreviewParameter(ViewStateParameter::class) state: ViewState
) {
    NovaTheme {
        PremiumProvisionScreen(
            state = state,
            onAction = {}
        )
    }
}
