/*
 * Boolean property delegate that signals navigateBackToMailTabFlow on each false-to-true change; a
 * repeated true or any false value emits nothing.
 */
package com.meltarix.portal.ui.main

import androidx.lifecycle.viewModelScope
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.launch

class MainFragmentViewModelSpecialInlinedObservableClosure(initialValue: Boolean, private val model: MainFragmentViewModel) :
    ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (newValue && !oldValue) {
            // emit may suspend, so the setter launches it instead of calling it.
            model.viewModelScope.launch {
                model.navigateBackToMailTabFlow.emit(Unit)
            }
        }
    }
}
