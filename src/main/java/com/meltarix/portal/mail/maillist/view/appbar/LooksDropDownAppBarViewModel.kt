/*
 * Backs a mail-list top app bar whose title dropdown switches between the ONEINBOX and CLASSIC
 * inbox modes, and exposes its state and events as flows. It serves two parallel paths: the
 * deprecated ToolbarState/ToolbarAction path goes through handleAction, and the
 * TopAppBarState/TopAppBarIntent path goes through onIntent. Both paths persist the green-dot flag
 * through oneInboxDropdownStateRepository and report user mode selections as
 * MenuItemSelectedByUserEvent on the deprecated event flow. Interactions are forwarded to
 * appBarInteractionCarrier, tagged with an account id derived from the currently selected account.
 * oneInboxState independently derives the current mode and indicator from the repositories.
 */
package com.meltarix.portal.mail.maillist.view.appbar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TitleDropDownItem
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TitleDropDownItemType
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarIntent
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarState
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarText
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.mail.tracking.tracking2.TrackerData
import com.meltarix.portal.mail.maillist.OneInboxRepository
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.mail.maillist.data.OneInboxDropdownState
import com.meltarix.portal.mail.maillist.view.appbar.avatar.ProfileAvatarUiState
import com.meltarix.portal.mail.maillist.view.appbar.avatar.ProfileAvatarUiStateProvider
import com.meltarix.portal.repository.OneInboxDropdownStateRepository
import com.meltarix.portal.repository.SelectedStateRepository
import com.meltarix.portal.tracking.AccountIdHelper
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * oneInboxRepository and profileAvatarUiStateProvider are plain constructor parameters, used only
 * while the property initializers below run and not kept as fields.
 */
class LooksDropDownAppBarViewModel(
    private val oneInboxDropdownStateRepository: OneInboxDropdownStateRepository,
    private val selectedStateRepository: SelectedStateRepository,
    oneInboxRepository: OneInboxRepository,
    private val appBarInteractionCarrier: AppBarInteractionCarrier,
    private val accountIdHelper: AccountIdHelper,
    profileAvatarUiStateProvider: ProfileAvatarUiStateProvider,
) : ViewModel() {

    /**
     * Written only by handleAction and its helpers. Every write replaces the whole value with a
     * copy, so an update that leaves all fields equal causes no emission, because StateFlow skips
     * equal values.
     */
    private val _toolbarState = MutableStateFlow(ToolbarState())
    @Deprecated("")
    val toolbarState: StateFlow<ToolbarState> = _toolbarState

    /**
     * Changed only through update { }, which retries its lambda on contention, so two intents
     * touching different fields cannot overwrite each other.
     */
    private val _topAppBarState = MutableStateFlow(TopAppBarState())
    val topAppBarState: StateFlow<TopAppBarState> = _topAppBarState

    /**
     * Lazily starts collecting the provider at the first subscriber and keeps collecting for the
     * rest of viewModelScope; it reads null until the provider's first emission.
     */
    val profileAvatarUiState: StateFlow<ProfileAvatarUiState?> =
        profileAvatarUiStateProvider.selectedAccountProfileAvatarUiState
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = null
            )

    /**
     * Feeds the provider the text part of the top app bar state, so its events follow the
     * title changes made through onIntent (events flow only while a Mail title is shown).
     */
    val profileAvatarEvents: Flow<TrackerData> =
        profileAvatarUiStateProvider.exposeEvents(topAppBarState.map { it.text })

    /**
     * With one extra buffer slot and DROP_OLDEST, emit never suspends and tryEmit always succeeds.
     * If a collector falls behind, only the newest pending event is kept. With no subscriber at
     * all, an event is lost because there is no replay.
     */
    private val _toolbarEvents = MutableSharedFlow<ToolbarEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    @Deprecated("")
    val toolbarEvents: SharedFlow<ToolbarEvent> = _toolbarEvents

    /**
     * Same buffering as _toolbarEvents, so two SendEvent intents arriving before a slow collector
     * resumes leave only the second one pending.
     */
    private val _topAppBarEvent = MutableSharedFlow<TopAppBarEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val topAppBarEvent: SharedFlow<TopAppBarEvent> = _topAppBarEvent

    // A fresh object is emitted to force oneInboxState to be recomputed
    private val _topAppBarTitleRefresh = MutableStateFlow(Any())
    /**
     * Recomputed whenever the refresh trigger, the selected account or the per-user map emits.
     * getGreenDotShown is read inside the lambda, so a change to that flag only shows up on the
     * next emission of one of these sources. A missing map entry or an isOn that is not true both
     * give CLASSIC. This is a cold flow, so each collector runs its own combine.
     */
    val oneInboxState: Flow<OneInboxDropdownState> = combine(
        _topAppBarTitleRefresh,
        selectedStateRepository.selectedAccountIdFlow,
        oneInboxRepository.userIdOneInboxStateMapFlow
    ) { _, accountId, userIdOneInboxStateMap ->
        OneInboxDropdownState(
            titleDropdownItemType = if (userIdOneInboxStateMap[accountId]?.isOn == true)
                TitleDropDownItemType.ONEINBOX
            else
                TitleDropDownItemType.CLASSIC,
            hasIndicator = !oneInboxDropdownStateRepository.getGreenDotShown()
        )
    }

    /**
     * tryEmit on a MutableStateFlow never fails, and a new Any() never equals the previous one, so
     * every call forces oneInboxState to recompute.
     */
    fun tryTopAppBarTitleRefresh() {
        _topAppBarTitleRefresh.tryEmit(Any())
    }

    /**
     * A fixed pair, ONEINBOX first and CLASSIC second, with both items enabled and unselected. The
     * items are immutable data, so a selection is applied by copying them, as the selection
     * methods below do with their own lists.
     */
    val dropDownItems: List<TitleDropDownItem> = listOf(
        TitleDropDownItem(
            title = StringValue.of(R.string.appbar_one_inbox_drop_down_category_title),
            subtitle = StringValue.of(R.string.appbar_one_inbox_drop_down_category_subtitle),
            selectedIcon = R.drawable.one_inbox_illustrations_categories_selected,
            unselectedIcon = R.drawable.one_inbox_illustrations_categories_unselected,
            type = TitleDropDownItemType.ONEINBOX,
            isSelected = false,
            isEnabled = true
        ),
        TitleDropDownItem(
            title = StringValue.of(R.string.appbar_one_inbox_drop_down_classic_title),
            subtitle = StringValue.of(R.string.appbar_one_inbox_drop_down_classic_subtitle),
            selectedIcon = R.drawable.one_inbox_illustrations_classic_selected,
            unselectedIcon = R.drawable.one_inbox_illustrations_classic_unselected,
            type = TitleDropDownItemType.CLASSIC,
            isSelected = false,
            isEnabled = true
        )
    )

    /**
     * Runs synchronously on the caller's thread; none of the branches launches a coroutine.
     */
    fun onIntent(intent: TopAppBarIntent) {
        when (intent) {
            is TopAppBarIntent.UpdateText -> _topAppBarState.update { it.copy(text = intent.text) }
            is TopAppBarIntent.UpdateNavigation -> _topAppBarState.update { it.copy(navigation = intent.navigation) }
            is TopAppBarIntent.UpdateActions -> _topAppBarState.update { it.copy(actions = intent.actions) }
            is TopAppBarIntent.SendEvent -> {
                // Because of the buffer, this never blocks the caller. It can still lose the event
                // if nothing is collecting.
                _topAppBarEvent.tryEmit(intent.event)
            }
            is TopAppBarIntent.SelectTitleDropdownItem -> {
                handleDropdownSelection(intent)
            }
            is TopAppBarIntent.ToggleTitleDropdownItem -> {
                // Persisting first means later oneInboxState computations report hasIndicator
                // false. The visible indicator is cleared directly below because oneInboxState
                // does not recompute by itself.
                oneInboxDropdownStateRepository.setGreenDotLastShown()
                _topAppBarState.update { state ->
                    val text = state.text
                    // Only Mail text carries the indicator. For any other text the state is left
                    // as is, although the green-dot flag was still persisted above.
                    when (text) {
                        is TopAppBarText.Mail -> state.copy(
                            text = text.copy(
                                hasTitleIndicator = false
                            )
                        )
                        else -> state
                    }
                }
            }
        }
    }

    /**
     * Each action runs in its own coroutine in viewModelScope, and the returned Job lets the
     * caller wait for it or cancel it. The emits cannot suspend, because the event flow's buffer
     * drops the oldest event instead.
     */
    @Deprecated("")
    fun handleAction(action: ToolbarAction): Job =
        viewModelScope.launch {
            when (action) {
                ToolbarAction.ClickStartIcon -> _toolbarEvents.emit(ToolbarEvent.StartIconClickEvent)
                ToolbarAction.ClickTrailingIcon1 -> _toolbarEvents.emit(ToolbarEvent.TrailingIcon1ClickEvent)
                ToolbarAction.ClickTrailingIcon2 -> _toolbarEvents.emit(ToolbarEvent.TrailingIcon2ClickEvent)
                ToolbarAction.DropDownExpanded -> {
                    // Mirrors the ToggleTitleDropdownItem intent for the deprecated state: the
                    // persisted flag changes first, then the dot shown now is cleared.
                    oneInboxDropdownStateRepository.setGreenDotLastShown()
                    _toolbarState.value = _toolbarState.value.copy(hasGreenDot = false)
                }
                is ToolbarAction.Init -> setup(action.toolbar)
                is ToolbarAction.ToggleBadge1 -> showBadge1(action.isVisible)
                is ToolbarAction.UpdateTitle -> updateTitle(action.title)
                is ToolbarAction.UpdateSubTitle -> updateSubTitle(action.subTitle)
                is ToolbarAction.UpdateTrailingIcons -> setTrailingIcons(action.icon1, action.icon2, action.icon3)
                is ToolbarAction.UpdateMenuItem -> updateMenuItem(action.type, action.isEnabled)
                is ToolbarAction.SelectMenuItem -> {
                    // The state is updated before the event is emitted, so a collector that reads
                    // toolbarState on MenuItemSelectedByUserEvent already sees the new selection.
                    updateSelectedMenuItem(action)
                    // A programmatic selection (selectedByUser false) changes only the state and
                    // emits no event.
                    if (action.selectedByUser) {
                        _toolbarEvents.emit(ToolbarEvent.MenuItemSelectedByUserEvent(action.type))
                    }
                }
                is ToolbarAction.DropdownInfoTextToggled -> trackDropdownInfoTextToggled(action)
            }
        }

    /**
     * Re-selecting the mode that is already selected is only tracked. Example: items [ONEINBOX
     * selected, CLASSIC] with intent CLASSIC gives firstOrNull = ONEINBOX, whose type differs from
     * CLASSIC, so the else branch marks CLASSIC selected, emits the event and tracks it.
     */
    private fun handleDropdownSelection(intent: TopAppBarIntent.SelectTitleDropdownItem) {
        val text = topAppBarState.value.text
        // This is false when the text is not Mail or no item is selected (null?.type never equals
        // a type). In those cases the else branch still emits the event and tracks the selection.
        val hasSelectedItem = text is TopAppBarText.Mail &&
            text.titleDropdownItems.firstOrNull { dropdownItem ->
                dropdownItem.isSelected
            }?.type == intent.type

        if (hasSelectedItem) {
            trackOneInboxSelection(intent.type)
        } else {
            _topAppBarState.update { state ->
                when (val appBarText = state.text) {
                    is TopAppBarText.Mail -> {
                        // Marks exactly the items whose type matches as selected and all others as
                        // unselected.
                        state.copy(
                            text = appBarText.copy(
                                titleDropdownItems = appBarText
                                    .titleDropdownItems
                                    .map { dropDownItem ->
                                        dropDownItem.copy(isSelected = dropDownItem.type == intent.type)
                                    }
                                    .toImmutableList()
                            )
                        )
                    }
                    else -> {
                        state
                    }
                }
            }
            // The new-API selection is reported on the deprecated toolbarEvents, not on
            // topAppBarEvent, so toolbarEvents collectors see selections from both paths.
            _toolbarEvents.tryEmit(ToolbarEvent.MenuItemSelectedByUserEvent(intent.type))

            trackOneInboxSelection(type = intent.type)
        }
    }

    /**
     * Takes the dropdown, icon configuration and hasDropDown from the factory, while title,
     * subtitle and badge keep their current values. hasGreenDot is the inverse of the persisted
     * flag, so the dot shows until the dropdown has been opened once.
     */
    internal fun setup(toolbar: LooksDropDownAppBarFactory) {
        _toolbarState.value = _toolbarState.value.copy(
            dropDownItems = toolbar.dropDownItems,
            trailingIcon1 = toolbar.trailingIcon1,
            trailingIcon2 = toolbar.trailingIcon2,
            trailingIcon3 = toolbar.trailingIcon3,
            hasDropDown = toolbar.hasDropDown,
            hasGreenDot = !oneInboxDropdownStateRepository.getGreenDotShown()
        )
    }

    internal fun showBadge1(visible: Boolean) {
        _toolbarState.value = _toolbarState.value.copy(hasBadge1 = visible)
    }

    internal fun updateTitle(title: String) {
        _toolbarState.value = _toolbarState.value.copy(title = title)
    }

    internal fun updateSubTitle(subTitle: String?) {
        _toolbarState.value = _toolbarState.value.copy(subTitle = subTitle)
    }

    /**
     * Every icon slot is overwritten, so passing null clears that slot. UpdateTrailingIcons
     * defaults all three to null, so any icon it omits is cleared.
     */
    internal fun setTrailingIcons(icon1: Int?, icon2: Int?, icon3: Int?) {
        _toolbarState.value = _toolbarState.value.copy(
            trailingIcon1 = icon1,
            trailingIcon2 = icon2,
            trailingIcon3 = icon3
        )
    }

    internal fun updateMenuItem(type: TitleDropDownItemType, isEnabled: Boolean) {
        _toolbarState.value = _toolbarState.value.copy()
        // Only entries of the given type get the new isEnabled value, and their isSelected is
        // kept. If no entry has that type, the copied list equals the old one, so the state is
        // equal and StateFlow emits nothing.
        _toolbarState.value = _toolbarState.value.copy(
            dropDownItems = _toolbarState.value
                .dropDownItems
                .map {
                    if (it.type == type) {
                        it.copy(isEnabled = isEnabled)
                    } else {
                        it
                    }
                }
        )
    }

    /**
     * If the type is absent from the list, every item ends up unselected.
     */
    internal fun updateSelectedMenuItem(event: ToolbarAction.SelectMenuItem) {
        val dropdownItems = _toolbarState.value.dropDownItems.map {
            it.copy(isSelected = it.type == event.type)
        }
        _toolbarState.value = _toolbarState.value.copy(dropDownItems = dropdownItems)
    }

    /**
     * The account id comes from the selected account's value at the time of the call, not from a
     * subscription.
     */
    internal fun trackDropdownInfoTextToggled(action: ToolbarAction.DropdownInfoTextToggled) {
        appBarInteractionCarrier.onOneInboxDialogInteraction(
            OneInboxDialogInteraction.OneInboxInfoTextToggled(
                accountIdParam = accountIdHelper.getAccountId(selectedStateRepository.selectedAccountIdFlow.value),
                isExpanded = action.isExpanded
            )
        )
    }

    /**
     * Reports a tap on the app bar title, tagged with the currently selected account.
     */
    fun trackAppBarTitleTap() {
        appBarInteractionCarrier.onOneInboxDialogInteraction(
            OneInboxDialogInteraction.OneInboxToggleTap(
                accountIdParam = accountIdHelper.getAccountId(selectedStateRepository.selectedAccountIdFlow.value)
            )
        )
    }

    /**
     * Reports a category notification tap, tagged with the currently selected account.
     */
    fun trackCategoryNotificationTap() {
        appBarInteractionCarrier.onOneInboxDialogInteraction(
            OneInboxDialogInteraction.CategoryNotificationTap(
                accountIdParam = accountIdHelper.getAccountId(selectedStateRepository.selectedAccountIdFlow.value)
            )
        )
    }

    private fun trackOneInboxSelection(type: TitleDropDownItemType) {
        // This when is used as an expression with no else, so adding a constant to
        // TitleDropDownItemType will not compile until it is handled here.
        val modeSelected: OneInboxDialogInteraction.InboxModeSelected = when (type) {
            TitleDropDownItemType.CLASSIC -> OneInboxDialogInteraction.InboxModeSelected.ClassicInboxSelected(
                accountIdParam = accountIdHelper.getAccountId(selectedStateRepository.selectedAccountIdFlow.value)
            )
            TitleDropDownItemType.ONEINBOX -> OneInboxDialogInteraction.InboxModeSelected.OneInboxSelected(
                accountIdParam = accountIdHelper.getAccountId(selectedStateRepository.selectedAccountIdFlow.value)
            )
        }
        appBarInteractionCarrier.onOneInboxDialogInteraction(modeSelected)
    }

    /**
     * These defaults hold until an Init action runs setup. Until then hasGreenDot stays false
     * whatever the repository says.
     */
    @Deprecated("")
    data class ToolbarState(
        val title: String = "",
        val subTitle: String? = null,
        val dropDownItems: List<TitleDropDownItem> = emptyList(),
        val trailingIcon1: Int? = null,
        val trailingIcon2: Int? = null,
        val trailingIcon3: Int? = null,
        val hasDropDown: Boolean = false,
        val hasBadge1: Boolean = false,
        val hasGreenDot: Boolean = false
    )

    @Deprecated("")
    sealed class ToolbarEvent {
        data object StartIconClickEvent : ToolbarEvent()
        data object TrailingIcon1ClickEvent : ToolbarEvent()
        data object TrailingIcon2ClickEvent : ToolbarEvent()
        data class MenuItemSelectedByUserEvent(val item: TitleDropDownItemType) : ToolbarEvent()
    }

    @Deprecated("")
    sealed class ToolbarAction {
        data object ClickStartIcon : ToolbarAction()
        data object ClickTrailingIcon1 : ToolbarAction()
        data object ClickTrailingIcon2 : ToolbarAction()
        data object DropDownExpanded : ToolbarAction()
        data class UpdateTitle(val title: String) : ToolbarAction()
        data class UpdateSubTitle(val subTitle: String?) : ToolbarAction()
        data class UpdateTrailingIcons(
            val icon1: Int? = null,
            val icon2: Int? = null,
            val icon3: Int? = null
        ) : ToolbarAction()
        data class UpdateMenuItem(val type: TitleDropDownItemType, val isEnabled: Boolean) : ToolbarAction()
        data class SelectMenuItem(val type: TitleDropDownItemType, val selectedByUser: Boolean) : ToolbarAction()
        /**
         * Carries the factory whose configuration setup copies into the deprecated state.
         */
        data class Init(val toolbar: LooksDropDownAppBarFactory) : ToolbarAction()
        data class ToggleBadge1(val isVisible: Boolean) : ToolbarAction()
        /**
         * Only forwarded to tracking and never changes toolbar state.
         */
        data class DropdownInfoTextToggled(val isExpanded: Boolean) : ToolbarAction()
    }
}
