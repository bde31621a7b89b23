package com.meltarix.portal.mobilemessenger.gateway.registration;

/**
 * Enumeration for the reported statuses of the registration flow as reflected on
 * the information API.
 */
public enum RegistrationFlowStatuses {
    /** Status was not recognized. */
    UNKNOWN,

    /** Event that is send when nothing happened yet. */
    NONE,

    /** Event that is send when the backend has created account for an existing customer. */
    EXISTING_ACCOUNT_CREATION_SUCCEEDED,

    /** Event that is send when the backend has created a silent account. */
    SILENT_ACCOUNT_CREATION_SUCCEEDED,

    /** Event that is send when backend provided a user with a verification code, so he can start the process. */
    END_ACCOUNT_START,

    /** Event that is send when the finalization of the account is done. */
    END_ACCOUNT_SUCCEEDED,

    /** Event that is send when backend requested the connecting server to generate verification code. */
    PHONE_NUMBER_VERIFICATION_CODE_REQUESTED,

    /** Event that is send when the phone number verification is successful. */
    PHONE_NUMBER_VERIFICATION_SUCCEEDED,

    /** Event that is send when a user provided a wrong verification code. */
    PHONE_NUMBER_VERIFICATION_FAILED_ATTEMPT,

    /** Event that is send when the attempt to verify a phone number of the user failed. */
    PHONE_NUMBER_VERIFICATION_ERROR,

    /** Event that is send when no attempts are left to verify a phone number. */
    PHONE_NUMBER_VERIFICATION_TOO_MANY_ATTEMPTS,

    /** Event that is send when the phone number of an existing customer was updated. */
    PHONE_FOR_EXISTING_CUSTOMER_UPDATED,

    /** Event that is send when the process fails. */
    FAILED;

    /**
     * Names must match the constants exactly, including case. A null status makes valueOf throw
     * NullPointerException, which is not caught here, so only unmatched non-null strings become
     * UNKNOWN.
     */
    public static RegistrationFlowStatuses fromString(String status) {
        try {
            return RegistrationFlowStatuses.valueOf(status);
        } catch (IllegalArgumentException e) {
            return UNKNOWN;
        }
    }
}
