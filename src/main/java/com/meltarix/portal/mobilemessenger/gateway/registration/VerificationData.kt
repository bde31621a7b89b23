package com.meltarix.portal.mobilemessenger.gateway.registration

/**
 * Credentials for the verification process.
 *
 * @property mobileNumber             The mobile number.
 * @property numberVerificationCode   The number verification code that the user entered.
 * @property publicKey                The public key of the keypair.
 * @property password                 The password, or null when created without one.
 */
internal data class VerificationData(val mobileNumber: String?,
                                     val numberVerificationCode: String?,
                                     val publicKey: String?,
                                     val password: String?) {

    /**
     * Secondary constructor for callers without a password; it always passes null, so the password
     * field is null only when created this way or given null explicitly.
     */
    constructor(mobileNumber: String?,
                numberVerificationCode: String?,
                publicKey: String?) : this(mobileNumber, numberVerificationCode, publicKey, null)

}
