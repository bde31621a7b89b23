/*
 * Exposes a read-only profile state seeded from the account id passed in Params.
 */
package com.meltarix.portal.android.profile.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ProfileViewModel(
    params: Params,
) : ViewModel() {
    private val _state = MutableStateFlow(ProfileState(params.accountUuid))
    /**
     * The StateFlow type lets callers read and collect the state but not emit new values.
     */
    val state: StateFlow<ProfileState> = _state

    data class Params(
        val accountUuid: String,
    )
}
