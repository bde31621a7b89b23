/*
 * Keeps spotlight visibility, target rectangle, shape, type and text in a StateFlow and emits a
 * dismiss event on hide. show copies the type's config into the state and submits that config's
 * tracker pixel. updateRect stores new bounds in the config, so a later show uses them, and moves
 * a spotlight of that type that is already visible. SHADOW uses no config and no target.
 */
package com.meltarix.portal.mail.maillist.view.spotlight

import androidx.annotation.StringRes
import androidx.compose.ui.geometry.Rect
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.TrackerSection
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SpotlightController(
    private val trackerHelper: Tracker,
) : ViewModel() {

    data class SpotlightState(
        val target: Rect = Rect.Zero,
        val isVisible: Boolean = false,
        val shape: HollowShape = HollowShape.Circle(),
        val type: SpotlightType = SpotlightType.SHADOW,
        @StringRes val textRes: Int? = null,
    )

    private val _spotlightState = MutableStateFlow(SpotlightState())
    val spotlightState: StateFlow<SpotlightState> = _spotlightState

    private val _spotlightEvents = MutableSharedFlow<SpotlightEvent>()
    val spotlightEvents: SharedFlow<SpotlightEvent> = _spotlightEvents

    fun show(spotlightType: SpotlightType) {
        with(spotlightType.spotlightConfig) {
            when (spotlightType) {
                // SHADOW replaces the whole state, so the target, shape and text go back to their
                // defaults.
                SpotlightType.SHADOW -> _spotlightState.value =
                    SpotlightState(isVisible = true, type = spotlightType)

                else -> {
                    // Every type but SHADOW has a config.
                    val config = checkNotNull(this)
                    _spotlightState.value = _spotlightState.value.copy(
                        target = config.position,
                        isVisible = true,
                        shape = config.shape,
                        type = spotlightType,
                        textRes = config.textRes,
                    )
                    // A pixel is submitted on every show of a type that has a tracker section,
                    // even when that spotlight is already visible.
                    config.trackerSection?.let { submit(it) }
                }
            }
        }
    }

    fun hide() {
        // Target, shape and type stay in the state, so the dismiss event reports the type that was
        // last shown.
        _spotlightState.value = _spotlightState.value.copy(isVisible = false)
        // emit is a suspend call, so it runs in a coroutine. With default MutableSharedFlow
        // settings and no collector, the event is dropped.
        viewModelScope.launch {
            _spotlightEvents.emit(SpotlightEvent.SpotlightDismissEvent(_spotlightState.value.type))
        }
    }

    fun updateRect(spotlightType: SpotlightType, rect: Rect) {
        if (spotlightType != SpotlightType.SHADOW) {
            val config = spotlightType.spotlightConfig ?: return
            // The position is stored even while the spotlight is hidden, so the next show starts
            // from the latest bounds.
            config.position = rect

            // Only a visible spotlight of this same type moves. Updates for any other type change
            // only their config.
            if (_spotlightState.value.isVisible && _spotlightState.value.type == spotlightType) {
                _spotlightState.value =
                    _spotlightState.value.copy(target = config.position)
            }
        }
    }

    private fun submit(section: TrackerSection) {
        trackerHelper.submitPixel(section, null)
    }

    sealed class SpotlightEvent {
        data class SpotlightDismissEvent(val type: SpotlightType) : SpotlightEvent()
    }
}
