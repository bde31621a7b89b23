/*
 * Hosts a Compose header ad inside a fragment and draws the ad card. The fragment is created
 * through newInstance with a mail sender id. It injects its dependencies in onCreate and hands
 * that id to its view model. It then builds a ComposeView that collects the ad and a hidden flag
 * from the view model and passes them, with the fragment itself, to
 * SmartHeaderAdFragmentOnCreateViewClosure1x1x1 inside LooksTheme. SmartHeaderAdContent is the
 * stateless card, and a preview renders it with a sample ad.
 */
package com.meltarix.portal.android.mail.advertising.ui.smartheaderad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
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

/**
 * SmartHeader ad fragment
 */
class SmartHeaderAdFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: SmartHeaderAdFragmentViewModelFactory

    @Inject
    lateinit var customTabsLauncher: CustomTabsLauncher

    /**
     * Lazy: the factory lambda runs on first access, so viewModelFactory must already be injected
     * by then, which onCreate ensures by injecting before calling init.
     */
    private val viewModel: SmartHeaderAdFragmentViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the viewModel access below, because reading the lateinit factory
        // earlier throws UninitializedPropertyAccessException.
        AdvertisingModule.getComponent().inject(this)
        // requireArguments throws IllegalStateException when no arguments bundle was set. A bundle
        // without the key yields null and reaches the throw below, so a fragment built without
        // newInstance fails in onCreate.
        val mailSenderId = requireArguments().getString(MAIL_SENDER_ID)
        if (mailSenderId != null) {
            viewModel.init(mailSenderId)
        } else {
            throw IllegalArgumentException("MAIL_SENDER_ID($MAIL_SENDER_ID) is required")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                // Both flows are collected only while the view's lifecycle is at least STARTED,
                // and any new value recomposes this content.
                val smartHeaderAd by viewModel.smartHeaderAdFlow.collectAsStateWithLifecycle()
                val isAdHidden by viewModel.isAdHidden.collectAsStateWithLifecycle()
                LooksTheme {
                    SmartHeaderAdFragmentOnCreateViewClosure1x1x1(this@SmartHeaderAdFragment, isAdHidden, smartHeaderAd)
                }
            }
        }
    }

    companion object {
        /**
         * Fragment arguments are restored when the system recreates the fragment, so the sender id
         * stays available to onCreate; the bare constructor leaves arguments unset.
         */
        fun newInstance(mailSenderId: String): SmartHeaderAdFragment {
            return SmartHeaderAdFragment().apply {
                arguments = Bundle().apply {
                    putString(MAIL_SENDER_ID, mailSenderId)
                }
            }
        }

        /**
         * Bundle key written by newInstance and read back in onCreate.
         */
        private const val MAIL_SENDER_ID = "mailSenderId"
    }
}

/**
 * Stateless card for one ad; a null ad emits no UI at all, so the caller controls visibility by
 * passing null. The callbacks default to no-ops, and the ad's own onDisplay, onDelete and onClick
 * lambdas are not invoked here; only clickUrl is handed to onAdClick.
 */
@Composable
fun SmartHeaderAdContent(
    smartHeaderAd: SmartHeaderAd?,
    onAdClick: (url: String) -> Unit = {},
    onCloseClick: () -> Unit = {},
) {
    if (smartHeaderAd != null) {
        Surface(
            modifier = Modifier
                .fillMaxWidth(),
            color = colorResource(id = R.color.C_L94),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The align modifier overrides the Box's TopStart default, placing the
                    // advertisement label at the top end.
                    Text(
                        modifier = Modifier.align(Alignment.TopEnd),
                        text = stringResource(id = R.string.advertisement_label),
                        color = colorResource(id = R.color.C_L30),
                        style = LooksTheme.typography.body3Light,
                    )
                }

                // Background and border share the same 8dp rounded shape so the fill and outline
                // corners match; the padding after them insets the content inside the border.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = colorResource(id = R.color.WH_01),
                            shape = RoundedCornerShape(8.dp),
                        )
                        .border(
                            width = 1.dp,
                            color = colorResource(id = R.color.C_L70),
                            shape = RoundedCornerShape(8.dp),
                        )
                        .padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The end padding is taken out of the 60dp width, leaving 52 by 85dp for the
                    // picture; Fit scales it to fit without cropping.
                    AsyncImage(
                        modifier = Modifier
                            .width(60.dp)
                            .height(85.dp)
                            .padding(end = 8.dp),
                        model = smartHeaderAd.imageUrl,
                        contentScale = ContentScale.Fit,
                        contentDescription = "Advertisement Image",
                    )

                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 4.dp),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start,
                        ) {
                            Text(
                                text = smartHeaderAd.title,
                                color = colorResource(id = R.color.C),
                                style = LooksTheme.typography.subtitle1,
                            )
                            // Takes the width left over after the title and icon, pushing the
                            // close icon to the row's end.
                            Spacer(modifier = Modifier.weight(1f))

                            // The 4dp padding inside the 20dp size leaves a 12dp glyph; tapping it
                            // only calls onCloseClick.
                            Icon(
                                painter = painterResource(id = R.drawable.close),
                                contentDescription = "Close Advertisement",
                                modifier = Modifier
                                    .size(20.dp)
                                    .padding(4.dp)
                                    .clickable { onCloseClick() },
                                tint = colorResource(id = R.color.C),
                            )
                        }

                        Text(
                            modifier = Modifier.padding(bottom = 8.dp),
                            text = smartHeaderAd.description,
                            color = colorResource(id = R.color.C_L45),
                            style = LooksTheme.typography.body2,
                        )
                        // Styled text serves as the call-to-action button; tapping sends the ad's
                        // clickUrl, not textOnButton, to onAdClick.
                        Text(
                            modifier = Modifier
                                .align(Alignment.Start)
                                .padding(bottom = 8.dp)
                                .clickable { onAdClick(smartHeaderAd.clickUrl) },
                            text = smartHeaderAd.textOnButton,
                            color = colorResource(id = R.color.B1),
                        )
                    }
                }
            }
        }
    }
}

@LightDarkPreview
@PortraitLandscapePreview
@Preview(widthDp = 360, heightDp = 280)
@Composable
fun SmartHeaderAdPreview() {
    // remember keeps the same no-op suspend lambda across recompositions of the preview; the three
    // fill the ad's three callback slots.
    val sampleFirstAction = remember<suspend (List<String>) -> Unit> { { _ -> } }
    val sampleSecondAction = remember<suspend (List<String>) -> Unit> { { _ -> } }
    val sampleThirdAction = remember<suspend (List<String>) -> Unit> { { _ -> } }
    val sampleAd = SmartHeaderAd(
        id = 1,
        responseId = "sample-id",
        title = "Muster Markt",
        description = "Die TOP-Angebote der Woche ab Montag, 15.09.25.",
        textOnButton = "Jetzt Prospekt anschauen",
        imageUrl = "https://images.example/ads/sample-avatar-160x160.png",
        clickUrl = "https://example.com",
        sampleFirstAction,
        sampleSecondAction,
        sampleThirdAction,
    )

    LooksTheme {
        // Click and close fall back to their no-op defaults in the preview.
        SmartHeaderAdContent(smartHeaderAd = sampleAd)
    }
}
