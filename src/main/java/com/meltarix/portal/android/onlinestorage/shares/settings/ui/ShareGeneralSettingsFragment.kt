/*
 * Shows the sharing settings for one resource as a bottom sheet dialog whose body is drawn with
 * Compose. The resource and host screen travel in the arguments Bundle; onCreate reads them back
 * and seeds the general view model on first creation only. The composable collects both view
 * models' state and starts event collectors, and it shows access settings in a nested Compose
 * dialog whenever the general state's showAccessSettings flag is set. Internal helpers send a mail
 * intent, copy a link to the clipboard and open the sharing picker. On dismissal, a SearchFragment
 * parent is told through a fragment result.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Density
import androidx.compose.ui.window.Dialog as ComposeDialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.window.core.layout.WindowSizeClass
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.shape.token.NovaShapeKeyTokens
import com.meltarix.portal.android.designsystem.theme.shape.value
import com.meltarix.portal.android.lib.view.InsetsSides
import com.meltarix.portal.android.lib.view.setMarginInsetUpdateListener
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.search.search.SearchFragment
import com.meltarix.portal.android.onlinestorage.shares.picker.SharingPickerActivity
import com.meltarix.portal.android.onlinestorage.shares.settings.ShareAccessSettingsViewModel
import com.meltarix.portal.android.onlinestorage.shares.settings.ShareAccessSettingsViewModelFactory
import com.meltarix.portal.android.onlinestorage.shares.settings.ShareGeneralSettingsViewModel
import com.meltarix.portal.android.onlinestorage.shares.settings.ShareGeneralSettingsViewModelFactory
import com.meltarix.portal.android.onlinestorage.shares.settings.analytics.ShareSettingsAnalyticsHelper
import com.meltarix.portal.apps.android.core.analytics.compose.ProvideAnalytics
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen
import javax.inject.Inject

class ShareGeneralSettingsFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreate from the arguments, so reading it earlier throws
     * UninitializedPropertyAccessException; the composable and shareViaOtherOptions both depend on
     * it.
     */
    internal lateinit var selectedResource: Resource
    private lateinit var hostScreen: FileOpenScreen

    /**
     * Filled in onAttach, which runs before onCreate, so the factories exist before the viewModels
     * delegates below are first read.
     */
    @Inject
    internal lateinit var generalViewModelFactory: ShareGeneralSettingsViewModelFactory

    @Inject
    internal lateinit var accessViewModelFactory: ShareAccessSettingsViewModelFactory

    @Inject
    lateinit var analyticsHelper: ShareSettingsAnalyticsHelper

    /**
     * Lazy and scoped to this fragment, so each view model is created on first access and survives
     * configuration changes; that is why onCreate initialises it only once.
     */
    internal val generalViewModel: ShareGeneralSettingsViewModel by viewModels { generalViewModelFactory }
    internal val accessViewModel: ShareAccessSettingsViewModel by viewModels { accessViewModelFactory }

    companion object {
        private const val ARGUMENT_SELECTED_RESOURCE = "arg_selected_resource"
        /**
         * Both put and get go through these constants, so the key strings always match.
         */
        private const val ARGUMENT_HOST_SCREEN = "arg_host_Screen"

        /**
         * bundleOf stores each value by its runtime type; onCreate reads them with getParcelable
         * and getSerializable, so Resource must be Parcelable and FileOpenScreen must be
         * Serializable.
         */
        fun newInstance(resource: Resource, hostScreen: FileOpenScreen): ShareGeneralSettingsFragment {
            return ShareGeneralSettingsFragment().apply {
                arguments = bundleOf(ARGUMENT_SELECTED_RESOURCE to resource, ARGUMENT_HOST_SCREEN to hostScreen)
            }
        }

        val TAG: String = ShareGeneralSettingsFragment::class.java.simpleName
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to finish before onCreate touches generalViewModel, or the lateinit
        // factory read throws.
        ComponentProvider.getApplicationComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are restored with the fragment after recreation, so they are read again
        // every time; a fragment built without newInstance fails here on the non-null assertion.
        selectedResource = arguments?.getParcelable(ARGUMENT_SELECTED_RESOURCE)!!
        // A missing value makes this cast to a non-null type throw.
        hostScreen = arguments?.getSerializable(ARGUMENT_HOST_SCREEN) as FileOpenScreen
        // After recreation the retained view model already holds its state, and initialising it
        // again would overwrite it.
        if (savedInstanceState == null) {
            generalViewModel.initialiseResource(selectedResource, Density(requireContext()))
        }
    }

    /**
     * content creates a ComposeView whose composition follows the fragment's view lifecycle.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        content { GeneralSettingsSheet() }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // open the sheet fully expanded, transparent and kept above the system bars
            setOnShowListener { dialog ->
                (dialog as? BottomSheetDialog)?.let { globalDialog ->
                    globalDialog.findViewById<FrameLayout?>(R.id.design_bottom_sheet)?.let { sheet ->
                        BottomSheetBehavior.from(sheet).apply {
                            peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
                            state = BottomSheetBehavior.STATE_EXPANDED
                            // SAVE_ALL keeps every behavior property across state save and
                            // restore.
                            saveFlags = BottomSheetBehavior.SAVE_ALL
                            // With skipCollapsed, a downward drag goes straight from expanded to
                            // hidden, and isHideable allows that hidden state, which dismisses the
                            // dialog.
                            skipCollapsed = true
                            isHideable = true
                        }
                        // With the sheet container transparent, the rounded top corners clipped by
                        // the Compose Surface show through.
                        sheet.setBackgroundColor(Color.TRANSPARENT)
                        sheet.setMarginInsetUpdateListener(WindowInsetsCompat.Type.systemBars(), InsetsSides.Bottom)
                    }
                }
            }
            // Drawing edge to edge passes the system bar insets to the sheet's margin listener and
            // to the Compose insets padding.
            window?.let { globalWindow ->
                WindowCompat.setDecorFitsSystemWindows(globalWindow, false)
            }
        }
    }

    @Composable
    private fun GeneralSettingsSheet() {
        // One host state is kept across recompositions and shared by both event collectors and the
        // SnackbarHost below.
        val snackbarHostState = remember { SnackbarHostState() }
        val state by generalViewModel.state.collectAsStateWithLifecycle()
        // The State object itself is kept so that observeAccessSettings can read current values
        // from inside its coroutine; access is the delegated read for composition.
        val accessState = accessViewModel.state.collectAsStateWithLifecycle()
        val access by accessState
        // This is false on windows shorter than the medium height breakpoint, and it gates the
        // preview in both the analytics event and the content.
        val isExpandedHeight = currentWindowAdaptiveInfo().windowSizeClass
            .isHeightAtLeastBreakpoint(WindowSizeClass.HEIGHT_DP_MEDIUM_LOWER_BOUND)
        ProvideAnalytics(analyticsHelper) {
            NovaTheme {
                // With a Unit key, this runs once each time the sheet enters composition. The
                // preview flag is captured then, so it is reported as false if previewImage has
                // not loaded yet, even when it appears later.
                DisposableEffect(Unit) {
                    analyticsHelper.trackGeneralSettingExposeEvent(
                        selectedResource.isFile(),
                        selectedResource.name,
                        selectedResource.size,
                        selectedResource.mimeType,
                        state.previewImage != null && isExpandedHeight,
                    )
                    // The expose event holds nothing that needs releasing.
                    onDispose { }
                }
                // Each collector gets its own coroutine because a collect call suspends until
                // cancelled, so putting them in sequence in one effect would stop the later ones
                // from ever starting. All four are cancelled when the composition leaves.
                LaunchedEffect(Unit) {
                    collectGeneralEvents(snackbarHostState)
                }
                LaunchedEffect(Unit) {
                    AccessEventsCollector(this@ShareGeneralSettingsFragment, snackbarHostState).collectEvents()
                }
                LaunchedEffect(Unit) {
                    collectShareDetail()
                }
                LaunchedEffect(Unit) {
                    observeAccessSettings(this, accessState)
                }
                // wrapContentHeight sizes the sheet to its content, not the full window.
                Surface(
                    modifier = Modifier
                        .wrapContentHeight()
                        .clip(NovaShapeKeyTokens.CornerExtraLargeTop.value),
                    color = NovaTheme.colorScheme.surface,
                ) {
                    Box(
                        modifier = Modifier.windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Bottom)),
                    ) {
                        ShareGeneralSettingsContent(state, ShareGeneralSettingsActionHandler(generalViewModel), isExpandedHeight)
                        // slideInVertically with the full height as its offset makes the panel
                        // rise from just below its final position.
                        AnimatedVisibility(
                            visible = state.showAccessSettings,
                            enter = slideInVertically { it } + fadeIn(),
                            exit = slideOutVertically { it } + fadeOut(),
                        ) {
                            // Dismissal through back or an outside tap goes to the general view
                            // model rather than being hidden here, because visibility follows
                            // state.showAccessSettings. The properties allow full width and
                            // edge-to-edge drawing.
                            ComposeDialog(
                                onDismissRequest = {
                                    generalViewModel.onAction(
                                        ShareGeneralSettingsContent.GeneralSettingsUiAction.CloseAccessSettings,
                                    )
                                },
                                properties = DialogProperties(
                                    usePlatformDefaultWidth = false,
                                    decorFitsSystemWindows = false,
                                ),
                            ) {
                                ShareAccessSettingsScreen(
                                    access,
                                    AccessSettingsActionHandler(accessViewModel),
                                    accessViewModel::checkPasswordFollowsRule,
                                )
                            }
                        }
                        // Placed last in the Box, so snackbars draw over the content, aligned to
                        // the bottom.
                        SnackbarHost(snackbarHostState, modifier = Modifier.align(Alignment.BottomCenter))
                    }
                }
            }
        }
    }

    /**
     * setPackage limits the send intent to activities in this app; a null context passes a null
     * package, which removes that limit. The link goes in as the data URI and the body as
     * EXTRA_TEXT, and a null link leaves the data unset.
     */
    internal fun launchMailComposeActivity(shareLink: String?, mailBody: String?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.setPackage(context?.packageName)
        intent.setDataAndType(shareLink?.toUri(), "text/plain")
        intent.putExtra(Intent.EXTRA_TEXT, mailBody)
        startActivity(intent)
    }

    internal fun copyToClipBoard(shareLink: String?) {
        // The safe cast turns a missing context or service into a silent no-op.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboard?.setPrimaryClip(ClipData.newPlainText(null, shareLink))
    }

    internal fun shareViaOtherOptions() {
        // Hands the same resource and host screen on to the picker activity.
        SharingPickerActivity.startActivity(this, selectedResource, hostScreen)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Only a SearchFragment parent is told. A listener must be registered on the same
        // FragmentManager under this exact key to receive the empty result.
        if (parentFragment is SearchFragment) {
            // lets the search screen react to the closed sheet
            parentFragmentManager.setFragmentResult("share_bottom_sheet_closed", Bundle.EMPTY)
        }
        super.onDismiss(dialog)
    }
}
