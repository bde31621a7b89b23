/*
 * Shows a sender-specific advertising header inside a fragment built on Jetpack Compose. The
 * fragment reads a mail sender id from its arguments, injects its dependencies and hands that id
 * to its view model, which publishes the ad and a hidden flag as state flows. The view collects
 * both flows with lifecycle awareness and passes them, with the fragment, into a composable
 * closure under the app theme. SmartHeaderAdContent draws a nullable ad as a bordered card with
 * image, title, description, close icon and call-to-action text, and reports taps through
 * callbacks, while the preview feeds it a fixed sample.
 */
package com.meltarix.portal.android.mail.advertising.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.mail.advertising.di.AdvertisingModule
import javax.inject.Inject
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import com.meltarix.portal.android.looksui.preview.PortraitLandscapePreview
import com.meltarix.portal.android.mail.advertising.R

class SmartHeaderAdFragment : Fragment() {

    /**
     * Filled in by the advertising component during onCreate; reading it before that throws
     * because it is lateinit.
     */
    @Inject
    lateinit var customTabsLauncher: CustomTabsLauncher

    /**
     * Read lazily by the viewModels delegate below, so the injection in onCreate must run before
     * viewModel is first touched.
     */
    @Inject
    lateinit var viewModelFactory: SmartHeaderAdFragmentViewModelFactory

    internal val viewModel: SmartHeaderAdFragmentViewModel by viewModels {
        viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before viewModel.init, since the first access to viewModel builds
        // it through viewModelFactory; reversing the order throws
        // UninitializedPropertyAccessException.
        AdvertisingModule.getComponent().inject(this)
        // requireArguments throws if the fragment has no arguments, and requireNotNull throws
        // IllegalArgumentException with the message below if the sender id is absent, so create
        // the fragment through newInstance.
        viewModel.init(
            requireNotNull(requireArguments().getString(MAIL_SENDER_ID)) {
                "MAIL_SENDER_ID($MAIL_SENDER_ID) is required"
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        setContent {
            // Both flows are collected only while the lifecycle is at least STARTED, and each new
            // value triggers recomposition of the closure below.
            val smartHeaderAd = viewModel.smartHeaderAdFlow.collectAsStateWithLifecycle()
            val isAdHidden = viewModel.isAdHidden.collectAsStateWithLifecycle()

            LooksTheme {
                // Receives the State objects rather than their current values, so the reads happen
                // inside the callee.
                SmartHeaderAdFragmentOnCreateViewClosure1x1x1(
                    this@SmartHeaderAdFragment,
                    isAdHidden,
                    smartHeaderAd,
                )
            }
        }
    }

    companion object {
        private const val MAIL_SENDER_ID = "mailSenderId"

        /**
         * Stores the sender id under MAIL_SENDER_ID, the key that onCreate requires.
         */
        fun newInstance(mailSenderId: String) = SmartHeaderAdFragment().apply {
            arguments = Bundle().apply {
                putString(MAIL_SENDER_ID, mailSenderId)
            }
        }
    }
}

/**
 * Renders nothing for a null ad, which the view model emits while the feature flag is off or no ad
 * exists for the sender. Both callbacks default to no-ops, so callers may omit them.
 */
@Composable
fun SmartHeaderAdContent(
    smartHeaderAd: SmartHeaderAd?,
    onAdClick: (clickUrl: String) -> Unit = {},
    onCloseClick: () -> Unit = {},
) {
    if (smartHeaderAd == null) return
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = colorResource(id = R.color.C_L94),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            // The box spans the full width but the label aligns itself to TopEnd, so the
            // advertisement label sits at the right edge despite the TopStart default.
            Box(modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp), contentAlignment = Alignment.TopStart) {
                Text(
                    text = stringResource(id = R.string.advertisement_label),
                    color = colorResource(id = R.color.C_L30),
                    style = LooksTheme.typography.body3Light,
                    modifier = Modifier.align(Alignment.TopEnd)
                )
            }
            // Background and border share an 8 dp rounded shape, and the padding comes after both
            // so the content is inset inside the drawn border.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .background(color = colorResource(id = R.color.WH_01), shape = RoundedCornerShape(8.dp))
                    .border(width = 1.dp, color = colorResource(id = R.color.C_L70), shape = RoundedCornerShape(8.dp))
                    .padding(8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The end padding sits inside the 60 dp width, leaving 52 by 85 dp in which Fit
                // scales the image without cropping.
                AsyncImage(
                    model = smartHeaderAd.imageUrl,
                    contentDescription = "Advertisement Image",
                    modifier = Modifier
                        .width(60.dp)
                        .height(85.dp)
                        .padding(end = 8.dp),
                    contentScale = ContentScale.Fit,
                )
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(bottom = 4.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = smartHeaderAd.title,
                            color = colorResource(id = R.color.C),
                            style = LooksTheme.typography.subtitle1
                        )
                        // The weighted spacer takes the remaining row width, pushing the close
                        // icon to the end after the title.
                        Spacer(modifier = Modifier.weight(1F))
                        // Because clickable follows padding, the tappable area is the inner 12 by
                        // 12 dp rather than the full 20 dp.
                        Icon(
                            painter = painterResource(id = R.drawable.close),
                            contentDescription = "Close Advertisement",
                            modifier = Modifier
                                .size(20.dp)
                                .padding(4.dp)
                                .clickable { onCloseClick() },
                            tint = colorResource(id = R.color.C)
                        )
                    }
                    Text(
                        text = smartHeaderAd.description,
                        color = colorResource(id = R.color.C_L45),
                        style = LooksTheme.typography.body2,
                        modifier = Modifier.padding(bottom = 8.dp)
                    )
                    // Acts as the call-to-action; a tap passes the ad's clickUrl to onAdClick.
                    Text(
                        text = smartHeaderAd.textOnButton,
                        color = colorResource(id = R.color.B1),
                        modifier = Modifier
                            .align(Alignment.Start)
                            .padding(bottom = 8.dp)
                            .clickable { onAdClick(smartHeaderAd.clickUrl) }
                    )
                }
            }
        }
    }
}

@LightDarkPreview
@PortraitLandscapePreview
@Composable
@Preview(widthDp = 360, heightDp = 280)
fun SmartHeaderAdPreview() {
    // Remembered no-op suspend lambdas fill the three trailing callback parameters of
    // SmartHeaderAd, which are passed positionally.
    val sampleImpression: suspend (List<String>) -> Unit = remember { { _ -> } }
    val sampleClick: suspend (List<String>) -> Unit = remember { { _ -> } }
    val sampleClose: suspend (List<String>) -> Unit = remember { { _ -> } }

    val sampleAd = SmartHeaderAd(
        id = 1L,
        adId = "sample-id",
        title = "Beispiel Supermarkt",
        description = "Die TOP-Angebote der Woche ab Montag, 15.09.25.",
        textOnButton = "Jetzt Prospekt anschauen",
        imageUrl = "https://images.example/sample-avatar.png",
        clickUrl = "https://example.com",
        sampleImpression,
        sampleClick,
        sampleClose
    )

    LooksTheme {
        // The click and close callbacks stay at their no-op defaults.
        SmartHeaderAdContent(
            smartHeaderAd = sampleAd,
        )
    }
}
