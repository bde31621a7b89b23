/*
 * Groups the screen state for creating a moment, holding text input, folder and resource results
 * and an onboarding flag, with one event type for snackbar messages.
 */
package com.meltarix.portal.android.onlinestorage.moments.create

import com.meltarix.portal.android.onlinestorage.moments.validation.TextFieldValue

interface CreateMoment {

    data class State(
        val input: TextFieldValue = TextFieldValue.Initial,
        val hasCreatedFolder: Boolean? = null,
        val resourceId: String? = null,
        val shouldShowOnboarding: Boolean = true
    )

    sealed interface Event {
        data class ShowSnackbar(val snackbarMessage: SnackbarMessage = SnackbarMessage.None) : Event
    }
}
