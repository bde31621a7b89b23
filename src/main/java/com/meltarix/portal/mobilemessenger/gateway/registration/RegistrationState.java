package com.meltarix.portal.mobilemessenger.gateway.registration;

/**
 * The ids are not consecutive; each is a separate stable value, and the groups are 0 and 10-15 for
 * login, 20-24 for verification, 90 for failure and 100 for done.
 */
public enum RegistrationState {
    /**
     * The default case for a registration process that has not been started.
     */
    START(0),
    /**
     * The user has been logged in successfully, but was not yet asked or verified for his number (yet).
     */
    PHONE_NUMBER_NOT_YET_VERIFIED(10),
    /**
     * The number provided by user during login is not a valid phone number.
     */
    PHONE_NUMBER_INVALID(11),
    /**
     * Could not validate phone number due to a network issue or the API returning an error.
     */
    PHONE_NUMBER_VALIDATION_ERROR(12),
    /**
     * Username/Password were wrong or some generic login error occurred.
     */
    CREDENTIALS_WRONG(13),
    /**
     * Username was unknown so we switched to asking for the phone number.
     */
    CREDENTIALS_OK_ENTER_PHONE(14),
    /**
     * Too many attempts to verify the phone number, or to get a verification code.
     */
    PHONE_NUMBER_VERIFICATION_TOO_MANY_ATTEMPTS(15),
    /**
     * We are waiting for backend to SMS send verification code (received NONE status)
     */
    WAIT_FOR_VERIFICATION_CODE_SENT_BY_BACKEND(20),
    /**
     * Code was sent by the backend (received PHONE_NUMBER_VERIFICATION_CODE_REQUESTED status)
     * We are waiting for client to enter a code by user (SILENT_ACCOUNT_CREATION_SUCCEEDED/ PHONE_FOR_EXISTING_CUSTOMER_UPDATED)
     */
    VERIFICATION_CODE_SENT_BY_BACKEND(21),
    /**
     * We are waiting for backend to make phone number verification (received PHONE_NUMBER_VERIFICATION_SUCCEEDED status)
     */
    VERIFICATION_CODE_SENT_BY_CLIENT(22),
    /**
     * Set when the backend reports a failed verification attempt, so the user may enter the code
     * again.
     */
    VERIFICATION_CODE_WRONG(23),
    /**
     * Set when verification errored or the process failed, unlike a single wrong code.
     */
    VERIFICATION_CODE_ERROR(24),
    ACCOUNT_CREATION_FAILED(90),
    /**
     * The registration was successful.
     */
    DONE(100);

    public final int id;

    RegistrationState(int id) {
        this.id = id;
    }

    /**
     * Returns null for an id that matches no state, so callers must check the result.
     */
    public static RegistrationState byId(int id) {
        for (RegistrationState state : RegistrationState.values()) {
            if (id == state.id) {
                return state;
            }
        }

        return null;
    }
}
