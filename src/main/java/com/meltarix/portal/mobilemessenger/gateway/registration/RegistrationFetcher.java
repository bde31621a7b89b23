/*
 * Chains the three steps of phone registration into one Observable. RegistrationManager requests a
 * code for the number, VerificationCodeFetcher obtains that code for the state's phone, and
 * RegistrationManager verifies it together with the public key. Each step is a flatMap, so a step
 * starts only after the previous one emits, and an error from any step skips the rest and goes to
 * the subscriber. The private VerificationData pairs the state with the code so both reach the
 * last step.
 */
package com.meltarix.portal.mobilemessenger.gateway.registration;

import rx.Observable;
import rx.functions.Func1;

/** This does one thing, registerUserByPhone(). */
public final class RegistrationFetcher {
    final RegistrationManager registrationManager;
    final VerificationCodeFetcher verificationCodeFetcher;

    public RegistrationFetcher(RegistrationManager registrationManager) {
        this.registrationManager = registrationManager;
        this.verificationCodeFetcher = new VerificationCodeFetcher();
    }

    /**
     * Register a mobile phone number.
     *
     * Requests a verification code for the number, fetches the code and verifies it.
     *
     * @param phone mobile number to be connected to an account
     * @param publicKey public key passed on to the verification step
     */
    public Observable<RegistrationManager.CurrentRegistrationState> registerUserByPhone(String phone, final String publicKey) {
        // Starting from Observable.just defers the first manager call until subscription, so
        // calling registerUserByPhone without subscribing sends nothing.
        return Observable.just(phone).flatMap(new Func1<String, Observable<RegistrationManager.CurrentRegistrationState>>() {
            @Override
            public Observable<RegistrationManager.CurrentRegistrationState> call(String phone) {
                return registrationManager.registerNewAccountRequestCode(phone);
            }
        }).flatMap(new Func1<RegistrationManager.CurrentRegistrationState, Observable<VerificationData>>() {
            @Override
            public Observable<VerificationData> call(final RegistrationManager.CurrentRegistrationState registrationState) {
                // The code is fetched for the phone held in the returned state, not the phone
                // passed in. The state is captured so it can travel with the code to the
                // verification step.
                return verificationCodeFetcher.fetchVerificationCode(registrationState.getPhone()).map(
                        new Func1<String, VerificationData>() {
                            @Override
                            public VerificationData call(String verificationCode) {
                                return new VerificationData(registrationState, verificationCode);
                            }
                        });
            }
        }).flatMap(new Func1<VerificationData, Observable<RegistrationManager.CurrentRegistrationState>>() {
            @Override
            public Observable<RegistrationManager.CurrentRegistrationState> call(VerificationData verificationData) {
                return registrationManager.registerNewAccountVerifyCode(verificationData.registrationState,
                        verificationData.verificationCode, publicKey);
            }
        });
    }

    /**
     * Exists only to carry the state and the code together from the fetch step into the final
     * flatMap.
     */
    private static class VerificationData {
        final RegistrationManager.CurrentRegistrationState registrationState;
        final String verificationCode;

        VerificationData(RegistrationManager.CurrentRegistrationState registrationState, String verificationCode) {
            this.registrationState = registrationState;
            this.verificationCode = verificationCode;
        }
    }

}
