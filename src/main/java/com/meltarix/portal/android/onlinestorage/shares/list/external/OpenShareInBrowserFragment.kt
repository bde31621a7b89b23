/*
 * Shows an empty-state screen for a share link and offers an action that opens the link in Chrome
 * or, when Chrome cannot handle it, copies the link to the clipboard. newInstance packs the share
 * Uri and the own-share flag into the arguments Bundle. onCreate injects dependencies before it
 * turns that Uri into a link, because convertToUrlIfNeeded needs the injected shareUrlConstructor.
 * onViewCreated then picks texts by the own-share flag and passes shareUrl and the click action to
 * EmptyStateViewManager.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.external

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.EmptyStateAnimation
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.EmptyStateViewManager
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.shares.ShareUrlConstructor
import com.meltarix.portal.android.onlinestorage.utils.ui.StyledToast
import javax.inject.Inject

class OpenShareInBrowserFragment : Fragment() {

    @Inject
    lateinit var shareUrlConstructor: ShareUrlConstructor

    /**
     * Set once in onCreate and read by view setup, the Chrome intent and the clipboard copy, so
     * all of those rely on onCreate having run first.
     */
    private lateinit var shareUrl: Uri
    private var isOwnShare: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentProvider.getApplicationComponent().inject(this)

        // The arguments must come from newInstance. A missing Bundle or a missing Uri throws
        // NullPointerException through the !! operator.
        val sharePath = arguments?.getParcelable<Uri>(KEY_SHARE_DATA)!!
        // If the key is absent, getBoolean yields false, so the screen falls back to the
        // no-account texts.
        isOwnShare = arguments!!.getBoolean(KEY_OWN_SHARE)

        shareUrl = convertToUrlIfNeeded(sharePath)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.cloud_empty_state, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val headerText = if (isOwnShare) getString(R.string.cloud_external_share_yours_title) else getString(R.string.cloud_external_share_log_in)

        val primaryMessageText = if (isOwnShare)
            getString(R.string.cloud_external_share_own_share_opened)
        else
            getString(R.string.cloud_external_share_no_account, getString(R.string.cloud_brand_name))

        val emptyStateViewManager =
            EmptyStateViewManager(view)

        // The shown body is the chosen message, then a single space, then the open-in-browser
        // hint.
        val secondaryMessageText = primaryMessageText +
            " " + getString(R.string.cloud_external_share_open_in_browser)
        val emptyStateAnimation = EmptyStateAnimation.LottieAnimation(R.raw.cloud_missing_account)
        // The trailing lambda is the action handed to the empty-state view, and it either launches
        // Chrome or copies the link.
        emptyStateViewManager.showState(headerText, secondaryMessageText, emptyStateAnimation, shareUrl.toString()) {
            openInChromeOrCopyToClipboard()
        }
    }

    /**
     * Any scheme other than "https" is rebuilt from the Uri's full string, and an https Uri is
     * returned unchanged. For example, an http Uri or one with no scheme (null) both go through
     * constructShareUrl.
     */
    private fun convertToUrlIfNeeded(shareUrl: Uri): Uri {
        return if (shareUrl.scheme != "https") {
            Uri.parse(shareUrlConstructor.constructShareUrl(shareUrl.toString()))
        } else {
            shareUrl
        }
    }

    private fun openInChromeOrCopyToClipboard() {
        val intent = Intent(Intent.ACTION_VIEW, shareUrl)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Pinning the package means resolveActivity below succeeds only when Chrome is installed
        // and can take the URL.
        intent.setPackage("com.android.chrome")

        // From API 33 (TIRAMISU) resolveActivity takes ResolveInfoFlags. Older versions use the
        // int-flag overload, which is deprecated there.
        val resolveInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().packageManager.resolveActivity(
                intent,
                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
            )
        } else {
            @Suppress("DEPRECATION")
            requireActivity().packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        }
        if (resolveInfo != null) {
            startActivity(intent)
            // After launching, the host activity is finished so this screen does not stay behind
            // the browser.
            requireActivity().finish()
        } else {
            putLinkToClipboard()
        }
    }

    private fun putLinkToClipboard() {
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The URL string also serves as the clip's label.
        val clip = ClipData.newRawUri(shareUrl.toString(), shareUrl)
        clipboard.setPrimaryClip(clip)
        val container = requireActivity()
        StyledToast.make(container, R.string.cloud_sharing_url_copied, Toast.LENGTH_SHORT).show()
    }

    companion object {

        private const val KEY_OWN_SHARE = "KEY_OWN_SHARE"
        private const val KEY_SHARE_DATA = "KEY_SHARE_DATA"
        private const val QR_UPLOAD_QUERY = "qrupload"

        /**
         * This builds the only Bundle layout that onCreate reads: the share Uri under
         * KEY_SHARE_DATA and the flag under KEY_OWN_SHARE.
         */
        fun newInstance(data: Uri, isOwnShare: Boolean): OpenShareInBrowserFragment {
            val fragment = OpenShareInBrowserFragment()

            val args = Bundle()
            args.putParcelable(KEY_SHARE_DATA, data)
            args.putBoolean(KEY_OWN_SHARE, isOwnShare)
            fragment.arguments = args
            return fragment
        }
    }
}
