/*
 * Load states of the profile data: loading, loaded or failed.
 */
package com.meltarix.portal.android.profile.ui

sealed interface DataState {
    data object Loading : DataState
    data object Loaded : DataState
    data object Error : DataState
}
