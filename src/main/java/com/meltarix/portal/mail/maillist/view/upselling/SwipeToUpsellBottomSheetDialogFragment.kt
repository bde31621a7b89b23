/*
 * Shows a bottom sheet that offers an upgrade after a swipe, built as a Material BottomSheetDialog
 * whose whole body is a Compose layout. The fragment finds its listener in the parent fragment or
 * else the hosting activity. It reports four events to that listener: the sheet being shown, the
 * close button, the call-to-action button, and the dialog being cancelled. BottomSheet draws the
 * rounded, themed container and the close button, and Content places the icon, texts and action
 * button inside it.
 */
package com.meltarix.portal.mail.maillist.view.upselling

import android.content.DialogInterface
import android.os.Bundle

import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.mail.maillist.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.looksui.components.LooksButton
import com.meltarix.portal.android.looksui.components.LooksIconButton
import com.meltarix.portal.android.looksui.contentColorFor
import com.meltarix.portal.android.looksui.preview.LightDarkPreview

class SwipeToUpsellBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Resolved lazily on first use, after the fragment is attached. A parent fragment that
     * implements the listener wins over the activity. If neither implements it, the first event
     * throws IllegalStateException.
     */
    private val callback: SwipeToUpsellBottomSheetDialogFragmentListener by lazy {
        (parentFragment as? SwipeToUpsellBottomSheetDialogFragmentListener)
            ?: (activity as? SwipeToUpsellBottomSheetDialogFragmentListener)
            ?: error("Parent of $this has to implement SwipeToUpsellBottomSheetDialogFragmentListener interface")
    }

    /**
     * Builds the dialog directly instead of inflating a view, so the Compose content is set on the
     * dialog and styled by the mail list bottom sheet theme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val fragment = this
        val bottomSheetDialog = BottomSheetDialog(
            requireContext(),
            R.style.Theme_Android_Mail_Material_MailList_BottomSheetDialog,
        )
        // Runs on each show: it first reports the view event, then forces the sheet fully open.
        bottomSheetDialog.setOnShowListener { dialog ->
            callback.onSwipe2UpsellBottomSheetView()
            (dialog as? BottomSheetDialog)?.behavior?.run {
                // Expanded state together with skipCollapsed opens the sheet at full height, and a
                // downward drag hides it instead of stopping at a collapsed peek height.
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
        }

        // Created with the dialog's context, which carries the style passed to the dialog above.
        val composeView = ComposeView(bottomSheetDialog.context).apply {
            setContent {
                LooksTheme {
                    // remember, keyed on the dialog and fragment, keeps the same lambda across
                    // recompositions. Each handler dismisses first and then notifies the listener.
                    // Because dismiss() does not count as a cancel, the button paths do not also
                    // trigger onCancel below.
                    val onCancel = remember(bottomSheetDialog, fragment) {
                        {
                            bottomSheetDialog.dismiss()
                            callback.onSwipe2UpsellBottomSheetUserCancel()
                        }
                    }
                    val onAction = remember(bottomSheetDialog, fragment) {
                        {
                            bottomSheetDialog.dismiss()
                            callback.onSwipe2UpsellBottomSheetAction()
                        }
                    }
                    BottomSheet(
                        onCancel,
                        onAction,
                    )
                }
            }
        }
        bottomSheetDialog.setContentView(composeView)

        return bottomSheetDialog
    }

    /**
     * Reached only when the dialog is cancelled, for example by back press or a touch outside, not
     * by the buttons. After the base handling it reports a dismiss to the listener.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callback.onSwipe2UpsellBottomSheetDismiss()
    }

    companion object {
        const val TAG = "SwipeToUpsellBottomSheetDialogFragment"

        @JvmStatic
        fun newInstance(): SwipeToUpsellBottomSheetDialogFragment = SwipeToUpsellBottomSheetDialogFragment()
    }
}

/**
 * Left part of the sheet: a 40 dp circle in the theme's success color holding a 20 dp white icon,
 * followed by a text column with title, message and action button. The icon has no content
 * description, so accessibility services skip it.
 */
@Composable
private fun Content(onUpsell: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier =
                Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(LooksTheme.colors.success),
            contentAlignment = Alignment.TopStart,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_upsell_mute),
                modifier =
                    Modifier
                        .size(20.dp)
                        .align(Alignment.Center),
                contentDescription = null,
                tint = Color.White,
            )
        }
        // weight(1f) gives the column all width left after the 40 dp circle and the 16 dp gap, so
        // long texts wrap instead of widening the row.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = stringResource(R.string.bottom_sheet_upsell_title_text),
                style = LooksTheme.typography.body1,
            )
            Spacer(modifier = Modifier.size(6.dp))

            // The message string is formatted with the branded app name resource as its argument.
            val appName = stringResource(R.string.branded_app_name)
            Text(
                text = stringResource(R.string.bottom_sheet_upsell_message_text, appName),
                style = LooksTheme.typography.body2,
            )
            Spacer(modifier = Modifier.size(16.dp))
            LooksButton(content = { Text(text = stringResource(R.string.bottom_sheet_upsell_cta_text)) }, onClick = onUpsell)
        }
    }
}

@Composable
internal fun BottomSheet(onClose: () -> Unit, onUpsell: () -> Unit, modifier: Modifier = Modifier) {
    // Only the top corners are rounded, at 28 dp, so the sheet meets the bottom edge squarely.
    // clip comes before background so the fill follows the rounded shape.
    val sheetShape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
    Row(
        modifier =
            modifier
                .clip(sheetShape)
                .background(LooksTheme.colors.background)
                .padding(bottom = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The content color is derived from the background and provided to the subtree, so the
        // Text and Icon below that set no color of their own contrast with the sheet. The upsell
        // icon sets its own white tint and does not use it.
        val contentColor = LooksTheme.colors.contentColorFor(LooksTheme.colors.background)
        CompositionLocalProvider(LocalContentColor provides contentColor) {
            // Content takes weight 1 of the row, which leaves the close button at its natural size
            // at the row's end, aligned to the top.
            Content(
                onUpsell = onUpsell,
                modifier =
                    Modifier
                        .weight(1f)
                        .padding(start = 16.dp, top = 16.dp),
            )

            LooksIconButton(
                content = { Icon(Icons.Default.Close, contentDescription = null) },
                onClick = onClose,
            )
        }
    }
}

@LightDarkPreview
@Composable
private fun Preview() {
    // Renders the full-width sheet with no-op handlers under LooksTheme.
    LooksTheme { BottomSheet(onClose = {}, onUpsell = {}, modifier = Modifier.fillMaxWidth()) }
}
