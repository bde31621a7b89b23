package com.meltarix.portal.ui.hostactivity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FragmentsSharedViewModel : ViewModel() {
    private val _isRefreshMailList = MutableLiveData<Boolean>()

    val isRefreshMailList: LiveData<Boolean>
        get() = _isRefreshMailList

    /**
     * Notifies other fragments that the mail list should be refreshed.
     */
    fun onReturnFromFolderManagement() {
        // postValue is safe to call from any thread; several posts before the main thread runs
        // keep only the last value.
        _isRefreshMailList.postValue(true)
    }

}
