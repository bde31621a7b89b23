/*
 * Runs one toolbar action against a LooksDropDownAppBarViewModel as a suspend lambda, with the
 * action and the model fixed at construction. The code branches on the action's subtype. Most
 * branches call a model method or emit the matching ToolbarEvent on the model's event flow. The
 * drop-down-expanded and menu-selection branches also read or write the model's state and
 * repository directly.
 */
package com.meltarix.portal.mail.maillist.view.appbar

import kotlinx.coroutines.CoroutineScope

internal class LooksDropDownAppBarViewModelHandleActionLambda(
    private val action: LooksDropDownAppBarViewModel.ToolbarAction,
    private val model: LooksDropDownAppBarViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val action = action) {
            is LooksDropDownAppBarViewModel.ToolbarAction.Init -> {
                model.setup(action.toolbar)
            }
            is LooksDropDownAppBarViewModel.ToolbarAction.DropDownExpanded -> {
                // The repository is told that the green dot was shown before the state hides it.
                model.oneInboxDropdownStateRepository.setGreenDotLastShown()
                // Copies the current toolbar state with only showGreenDot turned off, so every
                // other field keeps its value.
                model._toolbarState.emit(model._toolbarState.value.copy(showGreenDot = false))
            }
            is LooksDropDownAppBarViewModel.ToolbarAction.SelectMenuItem -> {
                // The previous selection is read before updateSelectedMenuItem changes it. The
                // comparison below needs it, and updating first would hide the change.
                val previouslyHighlighted = model.toolbarState.value.dropDownItems
                    .firstOrNull { it.isSelected }
                // Example: if item A is selected and the user picks B, the event fires. Picking A
                // again, or selecting B with selectedByUser false, sends nothing. With no earlier
                // selection, previouslyHighlighted is null, so any choice by the user fires.
                if (action.type != previouslyHighlighted?.type && action.selectedByUser) {
                    model._toolbarEvents.emit(
                        LooksDropDownAppBarViewModel.ToolbarEvent.MenuItemSelectedByUserEvent(
                            action.type
                        )
                    )
                }
                // The selection is applied in every case, even when no event was sent.
                model.updateSelectedMenuItem(action)
            }
            is LooksDropDownAppBarViewModel.ToolbarAction.DropdownInfoTextToggled -> {
                model.trackDropdownInfoTextToggled(action)
            }
            is LooksDropDownAppBarViewModel.ToolbarAction.ClickStartIcon -> {
                // Icon clicks change no state here. They only emit the matching event for whoever
                // observes the model's event flow.
                model._toolbarEvents.emit(
                    LooksDropDownAppBarViewModel.ToolbarEvent.StartIconClickEvent
                )
            }
            is LooksDropDownAppBarViewModel.ToolbarAction.ClickTrailingIcon1 -> {
                model._toolbarEvents.emit(
                    LooksDropDownAppBarViewModel.ToolbarEvent.TrailingIcon1ClickEvent
                )
            }
            is LooksDropDownAppBarViewModel.ToolbarAction.ClickTrailingIcon2 -> {
                model._toolbarEvents.emit(
                    LooksDropDownAppBarViewModel.ToolbarEvent.TrailingIcon2ClickEvent
                )
            }
            is LooksDropDownAppBarViewModel.ToolbarAction.ToggleBadge1 -> {
                model.showBadge1(action.isVisible)
            }
            is LooksDropDownAppBarViewModel.ToolbarAction.UpdateTitle -> {
                model.updateTitle(action.title)
            }
            is LooksDropDownAppBarViewModel.ToolbarAction.UpdateSubTitle -> {
                model.updateSubTitle(action.subTitle)
            }
            is LooksDropDownAppBarViewModel.ToolbarAction.UpdateMenuItem -> {
                model.updateMenuItem(
                    dropDownType = action.type,
                    isEnabled = action.isEnabled,
                )
            }
            is LooksDropDownAppBarViewModel.ToolbarAction.UpdateTrailingIcons -> {
                model.setTrailingIcons(
                    trailingIcon1 = action.icon1,
                    trailingIcon2 = action.icon2,
                    trailingIcon3 = action.icon3,
                )
            }
        }
    }
}
