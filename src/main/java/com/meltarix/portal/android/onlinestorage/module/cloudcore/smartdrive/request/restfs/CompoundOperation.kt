/*
 * Declares a request that runs against a SmartDriveCommunicator and may throw SmartDriveException,
 * exposes an optional account id and reports whether it needs network access.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException

internal interface CompoundOperation {
    @Throws(SmartDriveException::class)
    fun performRequest(communicator: SmartDriveCommunicator)

    val accountId : AccountId?

    fun requiresNetwork(): Boolean
}
