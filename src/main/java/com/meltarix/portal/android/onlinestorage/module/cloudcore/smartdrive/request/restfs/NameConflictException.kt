/*
 * Narrower LocalDataSyncFailedException for name conflicts, with the same message and cause
 * constructors.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

class NameConflictException : LocalDataSyncFailedException {
    constructor() : super()
    constructor(detailMessage: String?) : super(detailMessage)
    constructor(detailMessage: String?, throwable: Throwable?) : super(detailMessage, throwable)
    constructor(throwable: Throwable?) : super(throwable)
}
