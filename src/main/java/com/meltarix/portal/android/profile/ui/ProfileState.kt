/*
 * Holds the account id and a data state that defaults to Loading.
 */
package com.meltarix.portal.android.profile.ui

data class ProfileState(
    val accountUuid: String,
    val dataState: DataState = DataState.Loading,
)
