/*
 * Delegated Boolean property that launches mailTabSelected only on a false-to-true change. Setting
 * true twice, or setting false, starts nothing.
 */
package com.meltarix.portal.ui.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class MailTabSelectedProperty(
    initialValue: Boolean,
    private val model: MainFragmentViewModel
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (newValue && !oldValue) {
            // viewModelScope ties the launched work to the model's lifetime, so the work is
            // cancelled when the model is cleared.
            model.viewModelScope.launch {
                mailTabSelected(model)
            }
        }
    }
}
