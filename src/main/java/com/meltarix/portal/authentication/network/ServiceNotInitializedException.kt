package com.meltarix.portal.authentication.network

import com.meltarix.portal.android.lib.RequestException

/**
 * Error indicates that retrofit service is not initialized.
 */
class ServiceNotInitializedException(detailMessage: String) : RequestException(detailMessage) {

    /**
     * Message names the interface type, e.g. "interface X is not initialized".
     */
    constructor(retrofitInterfaceType: Class<*>): this("$retrofitInterfaceType is not initialized")

    /**
     * Used when no specific interface type is known.
     */
    constructor(): this("restService is not initialized")

}
