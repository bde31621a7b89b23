/*
 * The reasons an Ignore can carry: a plain message, a throwable with an optional message, or a
 * generic reason with no detail.
 */
package com.meltarix.portal.android.mail.ana.channel

@Suppress("KDocMissingDocumentation")
public sealed interface IgnoreReason {

    @JvmInline
    public value class Message(public val message: String) : IgnoreReason
    public data class Error(
        val e: Throwable,
        val message: String? = null,
    ) : IgnoreReason

    public object Generic : IgnoreReason
}
