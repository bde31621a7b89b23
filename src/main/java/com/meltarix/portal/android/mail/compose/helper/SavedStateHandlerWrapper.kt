/*
 * Passes each SavedStateHandler call straight to an AndroidX SavedStateHandle.
 */
package com.meltarix.portal.android.mail.compose.helper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

class SavedStateHandlerWrapper(private val savedStateHandle: SavedStateHandle) : SavedStateHandler {
    /**
     * Throws NullPointerException when the key is absent or holds null, so read only keys already
     * set.
     */
    override fun <T> get(key: String): T = savedStateHandle.get<T>(key)!!
    override fun <T> set(key: String, value: T?) = savedStateHandle.set(key, value)
    override fun <T> getLiveData(key: String, initialValue: T): MutableLiveData<T> = savedStateHandle.getLiveData(key, initialValue)
}
