/*
 * A Resolution for which AnaDispatcher opens nothing and returns false. The factories wrap a
 * message or a throwable into the matching IgnoreReason.
 */
package com.meltarix.portal.android.mail.ana.channel

public data class Ignore(val ignoreReason: IgnoreReason) : Resolution {
    public companion object {
        public fun withMessage(message: String): Ignore = Ignore(IgnoreReason.Message(message))
        public fun withError(
            e: Throwable,
            message: String? = null,
        ): Ignore = Ignore(IgnoreReason.Error(e, message))
    }
}
