/*
 * Shows an ad banner inside a fragment, with an icon, title, detail text and a clickable footer
 * that all come from arguments packed by newInstance. onCreate reads and checks those arguments
 * and chooses who receives clicks. onCreateView then draws them with the AdBanner composable under
 * LooksTheme.
 */
package com.meltarix.portal.android.inapppurchase.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.toArgb
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import com.meltarix.portal.android.looksui.LooksTheme

class AdBannerFragment : Fragment() {

    companion object {

        const val TAG = "AdBannerFragment"

        private const val EXTRA_ICON_RES_ID = "icon_res_id"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_DETAIL = "detail"
        private const val EXTRA_CLICKABLE_FOOTER = "clickable_footer"

        /**
         * Use this factory to create the fragment: onCreate calls requireArguments, which throws
         * if the fragment was built without an arguments bundle.
         */
        fun newInstance(iconResId: Int, title: String, detail: String, clickableFooter: String) =
            AdBannerFragment().also {
                it.arguments = bundleOf(
                    EXTRA_ICON_RES_ID to iconResId,
                    EXTRA_TITLE to title,
                    EXTRA_DETAIL to detail,
                    EXTRA_CLICKABLE_FOOTER to clickableFooter
                )
            }
    }

    private var iconResId: Int = 0
    private var title: String = ""
    private var detail: String = ""
    private var clickableFooter: String = ""

    private lateinit var callback: OnBannerClickListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().let { bundle ->
            title = bundle.getString(EXTRA_TITLE) ?: error("Required value was null.")
            detail = bundle.getString(EXTRA_DETAIL) ?: error("Required value was null.")
            clickableFooter =
                bundle.getString(EXTRA_CLICKABLE_FOOTER) ?: error("Required value was null.")
            // getInt returns 0 for a missing key, so this check rejects an absent icon as well as
            // an explicit 0.
            iconResId = bundle.getInt(EXTRA_ICON_RES_ID).also {
                check(it != 0)
            }
        }

        // The parent fragment receives the banner clicks, or else the host activity; with neither
        // implementing the listener, clicks are ignored rather than crashing on the unset callback
        callback = parentFragment as? OnBannerClickListener
            ?: activity as? OnBannerClickListener
            ?: OnBannerClickListener { }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content {
        LooksTheme {
            val rgb = LooksTheme.colors.surface.toArgb()
            // Rebuilds a platform color int from the alpha, red, green and blue bytes of the
            // theme's surface color, e.g. 0xFF102030 splits into 255, 16, 32 and 48.
            val rgbBackgroundColor = Color.argb(
                rgb.shr(24).and(0xFF),
                rgb.shr(16).and(0xFF),
                rgb.shr(8).and(0xFF),
                rgb.and(0xFF)

            )
            // callback is assigned in onCreate, which runs before onCreateView, so the lateinit
            // field is set by this point.
            AdBanner(
                iconRes = iconResId,
                title = title,
                description = detail,
                actionText = clickableFooter,
                backgroundColor = rgbBackgroundColor,
                listener = callback
            )
        }
    }


}
