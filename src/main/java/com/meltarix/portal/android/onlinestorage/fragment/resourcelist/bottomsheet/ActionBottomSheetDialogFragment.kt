/*
 * Shows a bottom sheet of upload and create actions for a resource list, with the entries chosen
 * by three values that newInstance stores in the fragment's argument Bundle. onCreateDialog reads
 * those values, builds and filters the entry list, and renders it with Compose inside a
 * BottomSheetDialog. It then sets up the Material sheet behaviour and edge-to-edge insets. Each
 * tap passes the entry's view id to onClickListener, so the host must either set
 * onEntryClickListener or be a parent fragment that implements the interface.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.compose.content
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Camera
import com.meltarix.portal.android.designsystem.icon.outlined.DocumentScanner
import com.meltarix.portal.android.designsystem.icon.outlined.FolderCreate
import com.meltarix.portal.android.designsystem.icon.outlined.Moments
import com.meltarix.portal.android.designsystem.icon.outlined.Upload
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.color.contentColorFor
import com.meltarix.portal.android.designsystem.theme.shape.value
import com.meltarix.portal.android.designsystem.theme.shape.token.NovaShapeKeyTokens
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.lib.view.InsetsSides
import com.meltarix.portal.android.lib.view.setMarginInsetUpdateListener
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet.ActionBottomSheetMode.FILES
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet.ActionBottomSheetMode.SHARES
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet.ActionBottomSheetMode.TIMELINE
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet.ActionBottomSheetMode.UNSPECIFIED
import com.meltarix.portal.android.onlinestorage.module.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

class ActionBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Takes precedence over the parent fragment. This field is not stored in the arguments, so a
     * fragment recreated by the framework starts with it null and clicks fall back to the parent
     * fragment.
     */
    var onEntryClickListener: OnEntryClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = BottomSheetDialog(requireContext())
        // Called before any content is set, because it only needs the dialog window's decor view,
        // which already exists once the BottomSheetDialog is constructed.
        dialog.fixSystemNavigation()

        // The Triple is destructured in the order mode, moments feature flag, moments folder flag.
        val (bottomSheetMode, showMoments, isMomentsFolder) = extractArguments(requireArguments())

        dialog.setContentView(
            content {
                NovaTheme {
                    // remember keeps the filtered list across recompositions. An UNSPECIFIED mode
                    // therefore throws here, during the first composition, rather than when the
                    // arguments are read.
                    val items = remember { getFilteredItemsBy(bottomSheetMode, showMoments, isMomentsFolder) }
                    val sheetShape = NovaShapeKeyTokens.CornerExtraLargeTop.value
                    val backgroundColor = NovaTheme.colorScheme.surface

                    // The top-rounded clip is only visible because the show listener makes the
                    // sheet container's own background transparent.
                    Surface(modifier = Modifier.clip(sheetShape), color = backgroundColor, contentColor = contentColorFor(backgroundColor)) {
                        LazyColumn(modifier = Modifier.padding(top = NovaTheme.spacing.l)) {
                            // The bound reference reads onClickListener as the list is composed,
                            // so a missing listener raises the error at that point, not on the
                            // first tap.
                            items(items) { item ->
                                ActionListItem(item, onClickListener::onClickBottomSheet)
                            }
                            item { HorizontalDivider() }
                        }
                    }
                }
            },
        )
        // The sheet container exists only after setContentView, which is why this lookup follows
        // it.
        BottomSheetBehavior.from(
            dialog.findViewById<FrameLayout>(BottomSheetLayout),
        ).apply {
            // An automatic peek height together with skipCollapsed means a downward drag hides the
            // sheet instead of stopping at a partly collapsed state.
            peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
            state = BottomSheetBehavior.STATE_EXPANDED
            saveFlags = BottomSheetBehavior.SAVE_ALL
            skipCollapsed = true
            isHideable = true
        }

        // Runs when the dialog is shown. It also adds a bottom margin equal to the system-bar
        // inset, which keeps the last entry above the navigation bar once the window no longer
        // fits system windows.
        dialog.setOnShowListener { dialogInterface ->
            (dialogInterface as? BottomSheetDialog)?.findViewById<FrameLayout>(
                BottomSheetLayout,
            )?.apply {
                setBackgroundColor(Color.TRANSPARENT)
                setMarginInsetUpdateListener(WindowInsetsCompat.Type.systemBars(), InsetsSides.Bottom)
            }
        }
        // Lets content draw behind the system bars; the show listener's margin handles the bottom
        // edge.
        dialog.window?.let {
            WindowCompat.setDecorFitsSystemWindows(it, false)
        }
        return dialog
    }

    // Explicitly set listener wins, otherwise the parent fragment has to handle the clicks
    internal val onClickListener: OnEntryClickListener
        get() = onEntryClickListener
            ?: parentFragment as? OnEntryClickListener
            ?: error("ParentFragment has to implement onClickListener")

    /**
     * A missing mode falls back to UNSPECIFIED, which makes filtering throw. Missing flags default
     * to false.
     */
    private fun extractArguments(args: Bundle) = Triple(
        ActionBottomSheetMode.fromValue(args.getInt(ARGUMENT_BOTTOM_SHEET_MODE, UNSPECIFIED.value)),
        args.getBoolean(ARGUMENT_MOMENTS_FEATURE, false),
        args.getBoolean(ARGUMENT_IS_MOMENTS_FOLDER, false),
    )

    /**
     * Only night YES and NO are handled. Clearing the light flag in night mode gives light
     * navigation icons; setting it in day mode gives dark ones. An undefined mode leaves the flags
     * unchanged.
     */
    fun Dialog.fixSystemNavigation() {
        window?.decorView?.let { decorView ->
            val nightModeFlags = context.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
            if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            } else if (nightModeFlags == Configuration.UI_MODE_NIGHT_NO) {
                decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
    }

    /**
     * The list is built in order first and then filtered by mode. Example for FILES in a normal
     * folder with moments shown: create moment, scan, new folder, take picture, import media,
     * import document. Filtering removes import media and leaves create moment, scan, new folder,
     * take picture, import document.
     */
    private fun getFilteredItemsBy(mode: ActionBottomSheetMode, showMoments: Boolean, isMomentsFolder: Boolean): ImmutableList<ActionBottomSheetItem> {
        val icons = NovaIcons.Outlined
        val list = mutableListOf(
            ActionBottomSheetItem(NovaIcons.Outlined.DocumentScanner, StringValue.of(R.string.cloud_menu_scan_document), id = R.id.menu_scan_document),
            ActionBottomSheetItem(NovaIcons.Outlined.FolderCreate, StringValue.of(R.string.cloud_menu_new_folder), id = R.id.menu_new_folder),
        )

        // In a moments folder, media import and camera are placed before scan and new folder.
        // Otherwise they are appended after those two, camera first.
        if (isMomentsFolder) {
            list.add(0, ActionBottomSheetItem(NovaIcons.Outlined.Upload, StringValue.of(R.string.cloud_menu_import_media), id = R.id.menu_import_photo))
            list.add(1, ActionBottomSheetItem(NovaIcons.Outlined.Camera, StringValue.of(R.string.cloud_menu_take_picture), id = R.id.menu_take_photo))
        } else {
            list.addAll(
                listOf(
                    ActionBottomSheetItem(NovaIcons.Outlined.Camera, StringValue.of(R.string.cloud_menu_take_picture), id = R.id.menu_take_photo),
                    ActionBottomSheetItem(NovaIcons.Outlined.Upload, StringValue.of(R.string.cloud_menu_import_media), id = R.id.menu_import_photo),
                ),
            )
        }
        list.add(ActionBottomSheetItem(NovaIcons.Outlined.Upload, StringValue.of(R.string.cloud_menu_import_document), id = R.id.menu_import_document))

        if (showMoments) {
            // Inserted last at index 0, so it always heads the list whenever it survives
            // filtering.
            list.add(0, ActionBottomSheetItem(NovaIcons.Outlined.Moments, StringValue.of(R.string.cloud_menu_create_moment), isBeta = true, id = R.id.menu_create_moment))
        }

        // The filter runs once per entry. Worked cases: TIMELINE keeps create moment, take picture
        // and import media. SHARES in a normal folder leaves new folder, take picture and import
        // document.
        return list.filter {
            when (mode) {
                FILES -> {
                    !((isMomentsFolder && (it.id == R.id.menu_import_document || it.id == R.id.menu_scan_document)) ||
                        (!isMomentsFolder && it.id == R.id.menu_import_photo))
                }
                TIMELINE -> it.id != R.id.menu_scan_document && it.id != R.id.menu_new_folder && it.id != R.id.menu_import_document
                SHARES -> it.id != R.id.menu_scan_document && (!isMomentsFolder || it.id != R.id.menu_import_document) &&
                    (isMomentsFolder || it.id != R.id.menu_import_photo) && it.id != R.id.menu_create_moment
                // The list always holds at least three entries, so this branch always throws an
                // IllegalStateException.
                UNSPECIFIED -> error("Unsupported mode. A concrete mode must be provided.")
            }
        }.toImmutableList()
    }

    /**
     * Receives the R.id.menu_* id of the tapped entry.
     */
    interface OnEntryClickListener {
        fun onClickBottomSheet(viewId: Int)
    }

    companion object {
        private const val ARGUMENT_BOTTOM_SHEET_MODE = "bottom_sheet_mode"
        private const val ARGUMENT_MOMENTS_FEATURE = "moments_feature"
        private const val ARGUMENT_IS_MOMENTS_FOLDER = "is_moments_folder"

        /**
         * Both flags default to false, which gives the normal-folder list without the moment
         * entry.
         */
        fun newInstance(
            mode: ActionBottomSheetMode,
            canShowMoments: Boolean = false,
            isMomentsFolder: Boolean = false,
        ): ActionBottomSheetDialogFragment = createBottomSheetDialog(mode, canShowMoments, isMomentsFolder)

        private fun createBottomSheetDialog(mode: ActionBottomSheetMode, canShowMoments: Boolean, isMomentsFolder: Boolean): ActionBottomSheetDialogFragment {
            val fragment = ActionBottomSheetDialogFragment()
            // Values kept in arguments survive fragment recreation and are read again in
            // onCreateDialog.
            fragment.arguments = bundleOf(
                ARGUMENT_BOTTOM_SHEET_MODE to mode.value,
                ARGUMENT_MOMENTS_FEATURE to canShowMoments,
                ARGUMENT_IS_MOMENTS_FOLDER to isMomentsFolder,
            )
            return fragment
        }

        /**
         * JvmField exposes the tag as a plain static field to Java callers.
         */
        @JvmField
        val TAG: String = ActionBottomSheetDialogFragment::class.java.name
        /**
         * The Material id of the FrameLayout that BottomSheetDialog wraps around the content; both
         * the behaviour lookup and the show listener use it.
         */
        private val BottomSheetLayout = MaterialR.id.design_bottom_sheet
    }
}
