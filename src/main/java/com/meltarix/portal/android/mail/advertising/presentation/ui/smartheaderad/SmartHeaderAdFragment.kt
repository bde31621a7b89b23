/*
 * Shows one sender-specific header ad inside a Fragment and reports what the user does with it. In
 * onCreate the fragment injects its dependencies and passes the required sender id from its
 * arguments to the view model, before any Compose content reads the view model. The content merges
 * the ad flow with a hidden flag into one nullable ad. SmartHeaderAdContent draws nothing for
 * null. Otherwise it lays out image, title, label, close button, description and call-to-action,
 * and sends display, click and close events back through callbacks. A preview feeds it a sample ad
 * with overlong texts.
 */
package com.meltarix.portal.android.mail.advertising.presentation.ui.smartheaderad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.mail.advertising.di.AdvertisingModule
import com.meltarix.portal.android.mail.advertising.presentation.ui.inboxad.IbaImageUrlLauncher
import com.meltarix.portal.model.MessageType
import javax.inject.Inject
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.meltarix.portal.android.designsystem.component.button.NovaIconButton
import com.meltarix.portal.android.designsystem.preview.LightDarkPreview
import com.meltarix.portal.android.designsystem.preview.ScreenSizePreviews
import com.meltarix.portal.android.mail.advertising.R

class SmartHeaderAdFragment : Fragment() {

    /**
     * Filled by the AdvertisingModule component in onCreate; as a lateinit property, reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: SmartHeaderAdFragmentViewModelFactory

    @Inject
    lateinit var ibaImageUrlLauncher: IbaImageUrlLauncher

    private val viewModel: SmartHeaderAdFragmentViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdvertisingModule.getComponent().inject(this)
        // A fragment built without newInstance has no such argument and fails here with
        // IllegalStateException. init runs on every onCreate, including after recreation, when the
        // same view model instance is handed back.
        viewModel.init(requireArguments().getString(MAIL_SENDER_ID) ?: error("MAIL_SENDER_ID(mailSenderId) is required"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(requireContext()).apply {
        setContent {
            // Both flows are collected only while the view lifecycle is at least STARTED, so the
            // ad state stops updating in the background.
            val smartHeaderAd = viewModel.smartHeaderAdFlow.collectAsStateWithLifecycle()
            val isAdHidden = viewModel.isAdHidden.collectAsStateWithLifecycle()
            // A hidden ad is rendered as no ad at all
            val adUI = if (isAdHidden.value) null else smartHeaderAd.value

            NovaTheme(
                brand = LocalNovaBrand.current
            ) {
                // A click records the event first and then opens clickUrl. The mail type comes
                // from the fixed "browser" value combined with the ad's openInApp flag. A close
                // records the deletion and then hides the ad, which turns adUI null and removes
                // the whole banner on the next recomposition.
                SmartHeaderAdContent(
                    ad = adUI,
                    onAdDisplay = viewModel::trackAdDisplayed,
                    onAdClick = {
                        viewModel.trackAdClicked(it)
                        ibaImageUrlLauncher.launchUrl(
                            mailType = MessageType.Companion.fromInboxAdResponse(
                                "browser",
                                it.openInApp
                            ).text,
                            imageUrl = it.clickUrl,
                            activity = requireActivity()
                        )
                    },
                    onCloseClick = {
                        viewModel.trackAdDeleted(it)
                        viewModel.hideAd()
                    }
                )
            }
        }
    }

    companion object {
        /**
         * The single key shared by newInstance for writing and onCreate for reading; changing it
         * in only one place breaks the lookup.
         */
        private const val MAIL_SENDER_ID = "mailSenderId"

        /**
         * The only path shown that supplies the sender id onCreate requires.
         */
        fun newInstance(mailSenderId: String): SmartHeaderAdFragment = SmartHeaderAdFragment().apply {
            arguments = Bundle().apply {
                putString(MAIL_SENDER_ID, mailSenderId)
            }
        }
    }
}

@Composable
fun SmartHeaderAdContent(
    ad: SmartHeaderAd?,
    onAdDisplay: (SmartHeaderAd) -> Unit = {},
    onAdClick: (SmartHeaderAd) -> Unit = {},
    onCloseClick: (SmartHeaderAd) -> Unit = {}
) {
    // With a null ad the function emits no layout and never starts the LaunchedEffect, so a hidden
    // or absent ad is never reported as displayed.
    ad ?: return

    // Keyed on adId, so recompositions with the same id do not report again, while a new id
    // cancels and relaunches the effect. Example: ads with ids 1, 1, 2 in turn produce two display
    // reports.
    LaunchedEffect(ad.adId) { onAdDisplay(ad) }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The whole row is the click target, padding included, because clickable comes before
        // padding in the chain. The close button and the call-to-action handle their own taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = { onAdClick(ad) })
                .background(NovaTheme.colorScheme.surfaceVariant)
                .padding(horizontal = NovaTheme.spacing.m, vertical = NovaTheme.spacing.s),
            horizontalArrangement = Arrangement.spacedBy(NovaTheme.spacing.m),
            verticalAlignment = Alignment.Top
        ) {
            // The image is capped at 60 by 90 dp and Fit keeps its aspect ratio; a square 160x160
            // source renders at 60x60 dp.
            AsyncImage(
                model = ad.imageUrl,
                contentDescription = "Advertisement Image",
                modifier = Modifier
                    .widthIn(max = 60.dp)
                    .heightIn(max = 90.dp),
                alignment = Alignment.TopStart,
                contentScale = ContentScale.Fit
            )

            Column {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The weight lets the title take only the width left after the label and close
                    // button are measured, so a long title ends in an ellipsis instead of pushing
                    // them out of the row.
                    Text(
                        modifier = Modifier.weight(weight = 1f),
                        text = ad.title,
                        style = NovaTheme.typography.bodyLargeEmphasized,
                        color = NovaTheme.colorScheme.onSurface,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false
                    )
                    Text(
                        modifier = Modifier
                            .padding(start = NovaTheme.spacing.xxs, end = NovaTheme.spacing.s),
                        text = stringResource(R.string.advertisement_label),
                        style = NovaTheme.typography.bodySmallEmphasized,
                        color = NovaTheme.colorScheme.onSurfaceVariant
                    )
                    // Tapping here only triggers the close path, never onAdClick, since the inner
                    // clickable consumes the tap.
                    NovaIconButton(
                        modifier = Modifier.size(24.dp),
                        onClick = { onCloseClick(ad) }
                    ) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                }
                // Two lines at a fixed 18sp line height bound this text's height whatever the
                // description length; the wider end padding keeps it narrower than the title row.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = NovaTheme.spacing.xs,
                            end = NovaTheme.spacing.xl + NovaTheme.spacing.xxs,
                            bottom = NovaTheme.spacing.xs
                        ),
                    text = ad.description,
                    style = NovaTheme.typography.bodyMediumEmphasized
                        .copy(lineHeight = 18.sp),
                    color = NovaTheme.colorScheme.onSurfaceVariant,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = true
                )
                // Clip comes before clickable so the ripple stays inside the pill shape, and the
                // border is drawn on the same shape. This button fires the same onAdClick as the
                // row, so both produce one click report and one launch.
                Text(
                    modifier = Modifier
                        .align(Alignment.End)
                        .clip(NovaTheme.shapes.full)
                        .clickable(role = Role.Button, onClick = { onAdClick(ad) })
                        .border(
                            width = 1.dp,
                            color = NovaTheme.colorScheme.outlineVariant,
                            shape = NovaTheme.shapes.full
                        )
                        .padding(horizontal = NovaTheme.spacing.xs, vertical = NovaTheme.spacing.xxs),
                    text = ad.textOnButton,
                    color = NovaTheme.colorScheme.onSurfaceVariant,
                    style = NovaTheme.typography.bodySmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = true
                )
            }
        }

        // A strip xs high in the surface colour separates the banner from the content below it.
        Spacer(
            modifier = Modifier
                .height(height = NovaTheme.spacing.xs)
                .fillMaxWidth()
                .background(color = NovaTheme.colorScheme.surface)
        )
    }
}

@ScreenSizePreviews
@LightDarkPreview
@Composable
fun SmartHeaderAdPreview() {
    // The long title, description and button texts exercise the single-line and two-line ellipsis
    // rules. The callbacks do nothing.
    val sampleAd = SmartHeaderAd(
        adId = 1L,
        mailSenderId = "sample-id",
        title = "Example Market testffffffffffffffff",
        description = "Die TOP-Angebote der Woche ab Montag, 15.09.25. test " +
            "test test test test test test testf",
        textOnButton = "call to action button max text length test example fffffffffffff",
        imageUrl = "https://images.example/tam/test/ads/image/inboxad-avatar-test-160x160.png",
        clickUrl = "https://example.com",
        onDisplay = {},
        onDelete = {},
        onClick = {}
    )

    NovaTheme(brand = LocalNovaBrand.current) {
        // Only the ad is passed, so the default no-op callbacks apply and the display effect runs
        // harmlessly.
        SmartHeaderAdContent(ad = sampleAd)
    }
}
