/*
 * Receives the outcome of a config download: completion, or failure with a cause that may be null.
 */
package com.meltarix.portal.cocosconfig

interface DownloadCallback {
    fun onComplete()
    fun onFailure(reason: Throwable?)
}
