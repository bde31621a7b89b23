/*
 * Request body for changing an alert's state, addressed by name and target, where the state is
 * carried as a lowercase string.
 */
package com.meltarix.portal.android.mail.alertcenter.data.network.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.meltarix.portal.android.mail.alertcenter.domain.AlertState
import com.meltarix.portal.android.mail.alertcenter.domain.toAlertState
import java.util.Locale

/**
 * The field-targeted annotation lets Jackson write the private state under the state key.
 */
data class UpdateAlertStateRequest(
    @JsonProperty("name")
    val name: String,
    @JsonProperty("target")
    val target: String,
    @field:JsonProperty("state")
    private val state: String
) {
    /**
     * Locale.ROOT keeps the lowercasing independent of the device language, for example the
     * Turkish dotted i.
     */
    constructor(name: String, target: String, state: AlertState) : this(
        name,
        target,
        state.name.lowercase(Locale.ROOT)
    )

    /**
     * Delegates the string-to-enum conversion to toAlertState.
     */
    fun getAlertState(): AlertState {
        return state.toAlertState()
    }
}
