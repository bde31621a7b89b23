/*
 * Builds the mail list top app bar, whose title drop-down offers a category look and a classic
 * look. Construction sends the fixed item list to the view model in an Init action. The composable
 * then collects toolbar, app bar and avatar state from the view model and renders
 * GenericTopAppBar. Its callbacks are routed back to the view model as actions, intents or
 * tracking calls, and to the spotlight controller. Whether the drop-down is open is kept as local
 * saveable UI state, not in the view model.
 */
package com.meltarix.portal.mail.maillist.view.appbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TitleDropDownItem
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TitleDropDownItemType
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarIntent
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.mail.maillist.view.ComposeProvider
import com.meltarix.portal.mail.maillist.view.spotlight.SpotlightController
import com.meltarix.portal.mail.maillist.view.spotlight.SpotlightType
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList

class LooksDropDownAppBarProviderComposable(
    private val viewModel: LooksDropDownAppBarViewModel,
    private val spotlightController: SpotlightController,
) : ComposeProvider {

    /**
     * A fixed list of two entries, category first and classic second, built once per instance and
     * passed to the view model inside MailAppBar during init.
     */
    val dropDownItems: PersistentList<TitleDropDownItem> = listOf(
        TitleDropDownItem(
            title = StringValue.of(R.string.appbar_one_inbox_drop_down_category_title),
            subtitle = StringValue.of(R.string.appbar_one_inbox_drop_down_category_subtitle),
            drawableRes = R.drawable.one_inbox_illustrations_categories_selected,
            unselectedDrawableRes = R.drawable.one_inbox_illustrations_categories_unselected,
            type = TitleDropDownItemType.ONEINBOX,
            showInfoText = false,
            showCheckMark = true,
        ),
        TitleDropDownItem(
            title = StringValue.of(R.string.appbar_one_inbox_drop_down_classic_title),
            subtitle = StringValue.of(R.string.appbar_one_inbox_drop_down_classic_subtitle),
            drawableRes = R.drawable.one_inbox_illustrations_classic_selected,
            unselectedDrawableRes = R.drawable.one_inbox_illustrations_classic_unselected,
            type = TitleDropDownItemType.CLASSIC,
            showInfoText = false,
            showCheckMark = true,
        ),
    ).toPersistentList()

    /**
     * This runs in the constructor, so the view model receives the items before
     * ProvideComposableContent can be called and start collecting its state.
     */
    init {
        viewModel.handleAction(
            LooksDropDownAppBarViewModel.ToolbarAction.Init(
                MailAppBar(
                    dropDownItems = dropDownItems,
                ),

            ),
        )
    }

    @Composable
    override fun ProvideComposableContent() {
        // Each flow is collected with lifecycle awareness, so collection pauses while the
        // lifecycle is below STARTED.
        val state = viewModel.toolbarState.collectAsStateWithLifecycle()
        val appBarState = viewModel.topAppBarState.collectAsStateWithLifecycle()
        val mailProfileIconState = viewModel.profileAvatarUiState.collectAsStateWithLifecycle()
        // The flag starts closed and survives both recomposition and saved-state restoration.
        var isDropDownExpanded by rememberSaveable { mutableStateOf(false) }

        GenericTopAppBar(
            navigation = appBarState.value.navigation,
            text = appBarState.value.text,
            actions = appBarState.value.actions,
            profileAvatarUiState = mailProfileIconState.value,
            dropDownExpanded = isDropDownExpanded,
            onIntent = { viewModel.onIntent(it) },
            onDropDownInfoTextToggled = { isChecked ->
                viewModel.handleAction(LooksDropDownAppBarViewModel.ToolbarAction.DropdownInfoTextToggled(isChecked))
            },
            onDropDownExpanded = { isTapped ->
                isDropDownExpanded = isTapped
                if (isTapped) {
                    // Tracking fires on every opening tap, even when the toolbar has no drop-down.
                    viewModel.trackAppBarTitleTap()
                }
                if (isDropDownExpanded && state.value.hasDropDown) {
                    // The spotlight appears and DropDownExpanded is sent only when the bar is
                    // opening and the toolbar state reports hasDropDown.
                    spotlightController.show(SpotlightType.SHADOW)
                    viewModel.handleAction(LooksDropDownAppBarViewModel.ToolbarAction.DropDownExpanded)
                } else {
                    // Closing always hides the spotlight. An opening tap with hasDropDown false
                    // also hides it: the flag is set to true and the tap is tracked, but no
                    // DropDownExpanded action is sent.
                    spotlightController.hide()
                }
            },
            onCategoryNotificationClick = {
                viewModel.onIntent(
                    TopAppBarIntent.SendEvent(
                        TopAppBarEvent.Mail.CategoryNotificationClicked(),
                    ),
                )
                viewModel.trackCategoryNotificationTap()
            },
        )
    }
}
