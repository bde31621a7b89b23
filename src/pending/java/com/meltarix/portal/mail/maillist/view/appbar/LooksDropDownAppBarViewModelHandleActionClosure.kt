/*
 * Turns one toolbar action into work on the given view model, run as a suspending function that
 * receives a CoroutineScope it does not use. Each branch either changes toolbar state through view
 * model methods, emits an event on the view model's `_toolbarEvents` flow, or submits a tracking
 * section, and some do several of these. It reads and writes the view model's internal
 * `_toolbarState` and `_toolbarEvents` flows directly.
 */
package com.meltarix.portal.mail.maillist.view.appbar

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TitleDropDownItemType
import com.meltarix.portal.tracking.MailListTrackerSections

import kotlinx.coroutines.CoroutineScope

internal class LooksDropDownAppBarViewModelHandleActionClosure(
    private val action: LooksDropDownAppBarViewModel.ToolbarAction,
    private val viewModel: LooksDropDownAppBarViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (action) {
            is LooksDropDownAppBarViewModel.ToolbarAction.Init -> viewModel.setup(action.toolbar)

            is LooksDropDownAppBarViewModel.ToolbarAction.DropDownExpanded -> {
                viewModel.oneInboxDropdownStateRepository.setGreenDotLastShown()
                // the green dot is hidden once the dropdown has been opened
                val newState = viewModel._toolbarState.value.copy(isShowGreenDot = false)
                viewModel._toolbarState.emit(newState)
                viewModel.submit(MailListTrackerSections.SHOW_DIALOG)
            }

            is LooksDropDownAppBarViewModel.ToolbarAction.SelectMenuItem -> {
                // This reads the selection before `updateSelectedMenuItem` runs, so `activeItem`
                // is the previous choice, or null when nothing is selected.
                val activeItem = viewModel.toolbarState.value.dropDownItems.firstOrNull { it.isSelected }
                // Example: CLASSIC is active and the user picks ONEINBOX, so the event is emitted.
                // If the user picks CLASSIC again, or the change comes from code, nothing is
                // emitted.
                if (action.type != activeItem?.type && action.selectedByUser) {
                    viewModel._toolbarEvents.emit(
                        LooksDropDownAppBarViewModel.ToolbarEvent.MenuItemSelectedByUserEvent(action.type)
                    )
                }
                // This must stay after the comparison above, or the check would see the new
                // selection and never emit the event.
                viewModel.updateSelectedMenuItem(action)
                if (action.selectedByUser) {
                    // This `when` is used as an expression, so each `TitleDropDownItemType` value
                    // needs its own branch here.
                    val sectionType = when (action.type) {
                        TitleDropDownItemType.CLASSIC -> MailListTrackerSections.CHOOSE_CLASSIC
                        TitleDropDownItemType.ONEINBOX -> MailListTrackerSections.CHOOSE_ONE_INBOX
                    }
                    // The choice is tracked for every user selection, even when it matches the
                    // current item.
                    viewModel.submit(sectionType)
                }
            }

            is LooksDropDownAppBarViewModel.ToolbarAction.UpdateTitle ->
                viewModel.updateTitle(action.title)

            is LooksDropDownAppBarViewModel.ToolbarAction.UpdateSubTitle ->
                viewModel.updateSubTitle(action.subTitle)

            is LooksDropDownAppBarViewModel.ToolbarAction.UpdateMenuItem ->
                viewModel.updateMenuItem(action.type, action.isEnabled)

            is LooksDropDownAppBarViewModel.ToolbarAction.UpdateTrailingIcons ->
                viewModel.setTrailingIcons(action.icon1, action.icon2, action.icon3)

            is LooksDropDownAppBarViewModel.ToolbarAction.ClickTrailingIcon1 ->
                viewModel._toolbarEvents.emit(LooksDropDownAppBarViewModel.ToolbarEvent.TrailingIcon1ClickEvent)
            is LooksDropDownAppBarViewModel.ToolbarAction.ClickTrailingIcon2 ->
                viewModel._toolbarEvents.emit(LooksDropDownAppBarViewModel.ToolbarEvent.TrailingIcon2ClickEvent)
            is LooksDropDownAppBarViewModel.ToolbarAction.ClickStartIcon ->
                viewModel._toolbarEvents.emit(LooksDropDownAppBarViewModel.ToolbarEvent.StartIconClickEvent)

            is LooksDropDownAppBarViewModel.ToolbarAction.ToggleBadge1 ->
                viewModel.showBadge1(action.isVisible)

            is LooksDropDownAppBarViewModel.ToolbarAction.DropdownInfoTextToggled -> viewModel.trackDropdownInfoTextToggled(action = action)
        }
    }
}
