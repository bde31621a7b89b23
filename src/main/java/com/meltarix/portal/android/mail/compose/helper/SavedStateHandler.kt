/*
 * Declares keyed get, set and LiveData access to saved state, typed by the caller.
 */
package com.meltarix.portal.android.mail.compose.helper

import androidx.lifecycle.MutableLiveData

interface SavedStateHandler {
    operator fun <T> get(key: String): T
    operator fun <T> set(key: String, value: T?)
    fun <T> getLiveData(key: String, initialValue: T): MutableLiveData<T>
}
