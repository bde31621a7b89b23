package com.meltarix.portal.mobilemessenger.gateway

import java.io.IOException

class NoConnectionException : IOException {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(cause: Throwable?) : super(cause)
}
