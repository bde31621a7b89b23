/*
 * Exception raised when writing server results into local storage fails, with the standard message
 * and cause constructors.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

open class LocalDataSyncFailedException : Exception {
    constructor() : super()
    constructor(detailMessage: String?) : super(detailMessage)
    constructor(detailMessage: String?, throwable: Throwable?) : super(detailMessage, throwable)
    constructor(throwable: Throwable?) : super(throwable)
}
