package com.meltarix.portal.mobilemessenger.gateway.registration;

import com.meltarix.portal.mobilemessenger.gateway.Brand;
import com.meltarix.portal.mobilemessenger.util.StringUtils;

import java.security.SecureRandom;

import rx.Observable;

/**
 * Things to do with the backend for the user registration.
 */
public abstract class RegistrationProvider {

    /**
     * @return A new secure, random password.
     */
    public static String generatePassword() {
        // 18 random bytes encode to exactly 24 Base64 characters with no padding, since 18 is a
        // multiple of 3.
        byte[] bytes = new byte[18];
        new SecureRandom().nextBytes(bytes);
        return StringUtils.toBase64(bytes);
    }

    public static class CheckHasAccountResult {
        public final Brand accountBrand;

        public CheckHasAccountResult(Brand accountBrand) {
            this.accountBrand = accountBrand;
        }
    }

    /** Check if there is an account on the backend for the given phone number. */
    public abstract Observable<CheckHasAccountResult> checkHasAccount(String phone);

    /**
     * Register a new account with the given phone number in the backend.
     *
     * @return The verification process id.
     */
    public abstract Observable<RegisterAccountResult> registerAccount(String phone);

    /**
     * Register a new account with the given phone number in the RP HSP.
     *
     * @return The verification process id.
     */
    public abstract Observable<RegisterAccountResult> registerAccountHsp(String hspUrl, String phone);

    /** Delete an account in the RP HSP. */
    public abstract Observable<Void> deleteAccountHsp(String hspUrl, String phone);

    /**
     * Verify an account created with {@link #registerAccount(String)} by the SMS verification placed in
     * {@link RegistrationProvider.RegisterAccountResult#processId}
     *
     * @param verificationCode
     *         The code received by SMS.
     * @param publicKey
     *         The app's public key for receiving push notifications.
     */
    public abstract Observable<VerificationResult> verifyAccount(String verificationProcessId, String phone,
            String verificationCode, String publicKey, String password);

    /**
     * Verify an account created with {@link #registerAccountHsp(String, String)} by the SMS verification placed in
     * {@link RegistrationProvider.RegisterAccountResult#processId}
     *
     * @param verificationCode
     *         The code received by SMS.
     * @param publicKey
     *         The app's public key for receiving push notifications.
     */
    public abstract Observable<VerificationResult> verifyAccountHsp(String hspUrl, String verificationProcessId,
            String phone, String verificationCode, String publicKey, String password);

    /**
     * Create verification in the backend to associate a new phone for an existing account.
     */
    public abstract Observable<RegisterAccountResult> updateAccountHsp(String hspUrl, String phone);

    /**
     * Verify an account created with {@link #updateAccountHsp(String, String)} by the SMS
     * verification placed in {@link RegistrationProvider.RegisterAccountResult#processId}
     *
     * @param verificationCode
     *         The code received by SMS.
     */
    public abstract Observable<VerificationResult> verifyUpdateAccountHsp(String hspUrl, String verificationProcessId,
            String phone, String verificationCode, String publicKey, String password);

    /**
     * Polling to get the current status of the registration.
     *
     * @param processId
     *         The verification process id.
     */
    public abstract Observable<RegistrationFlowStatuses> getStatus(Brand accountBrand,
            String processId);

    public static class RegisterAccountResult {
        /**
         * Not final, so the id can be changed after the result has been stored in a hash-based
         * collection.
         */
        public String processId;

        public RegisterAccountResult(String processId) {
            this.processId = processId;
        }

        @Override
        public boolean equals(Object o) {
            // A null processId on either side is handled, as in hashCode.
            return o != null
                    && o instanceof RegisterAccountResult
                    && StringUtils.equals(((RegisterAccountResult) o).processId, this.processId);
        }

        @Override
        public int hashCode() {
            return (processId != null) ? processId.hashCode() : 0;
        }
    }

    public static class VerificationResult {
        public String processId;

        public VerificationResult(String processId) {
            this.processId = processId;
        }

        @Override
        public boolean equals(Object o) {
            // Same rule as RegisterAccountResult: a null processId in either object is handled.
            return o != null
                    && o instanceof VerificationResult
                    && StringUtils.equals(((VerificationResult) o).processId, this.processId);
        }

        @Override
        public int hashCode() {
            return (processId != null) ? processId.hashCode() : 0;
        }
    }

}
