/*
 * Holds a read-only Boolean LiveData for a folder-list spinner; stopping posts false, so it may be
 * called from any thread.
 */
package com.meltarix.portal.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class SpinnerStateManager
{

    private val _listFolderSpinnerState = MutableLiveData<Boolean>()
    val state: LiveData<Boolean> = _listFolderSpinnerState

    fun stopListFolderSpinner()
    {
        _listFolderSpinnerState.postValue(false)
    }
}
