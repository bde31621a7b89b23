/*
 * Receives a callback for each change of UpdateStatus.
 */
package com.meltarix.portal.helper.update

interface UpdateStatusListener {
    fun onStatusChanged(updateStatus: UpdateStatus)
}
