package com.meltarix.portal.android.mail.account.data.exception

/**
 * An error thrown when account creation failed.
 */
class AccountCreationException @JvmOverloads constructor(
    message: String,
    throwable: Throwable? = null,
) : RuntimeException(message, throwable) {
    /**
     * A throwable without a message still yields a non-null message, since the superclass
     * constructor needs one.
     */
    constructor(throwable: Throwable) : this(throwable.message ?: "Account creation failed", throwable)
}
