/*
 * Lets a worker signal, through a posted LiveData value, that local PCL content should be
 * refreshed, and postValue allows this call from a background thread.
 */
package com.meltarix.portal.pcl

import androidx.lifecycle.LiveData
import com.meltarix.portal.android.lib.architecture.SingleLiveData

class PclHandler {
    private val _refreshLocalPCl = SingleLiveData<Boolean>()
    val refreshLocalPClLiveData = _refreshLocalPCl as LiveData<Boolean>

    fun onLocalPCLWorkerFinish() {
        _refreshLocalPCl.postValue(true)
    }
}
