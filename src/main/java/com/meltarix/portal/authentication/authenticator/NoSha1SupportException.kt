/*
 * Runtime exception that wraps its cause with a fixed message saying SHA-1 is unsupported.
 */
package com.meltarix.portal.authentication.authenticator

class NoSha1SupportException : RuntimeException {

    constructor(e: Throwable) : super("This runtime doesn't support sha1.", e)
}
