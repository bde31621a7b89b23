/*
 * Runs two phone registration flows as RxJava chains: creating a new account, and moving an
 * existing account to a new phone number. Each flow is split into a request-code call and a
 * verify-code call. Every chain threads one mutable CurrentRegistrationState through its steps,
 * and each step fills in fields from a backend reply. The request-code method must run first,
 * because its verify-code partner rejects a state lacking the process id, phone and brand it sets,
 * plus the HSP URL for the update flow. Both phases wait on the backend through
 * pollRegistrationStatus with one of two stop conditions. Every chain ends in
 * unexpectedErrorWrapper, so each error reaching a subscriber is a RegistrationError.
 */
package com.meltarix.portal.mobilemessenger.gateway.registration;

import com.meltarix.portal.mobilemessenger.gateway.Brand;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.gateway.token.Credentials;
import com.meltarix.portal.mobilemessenger.gateway.token.RenewRequest;
import com.meltarix.portal.mobilemessenger.gateway.token.TokenProvider;
import com.meltarix.portal.mobilemessenger.gateway.token.TokenResult;

import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import javax.security.auth.login.LoginException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Drives the asynchronous multi-step process of registering a phone number with the registration backend.
 */
public class RegistrationManager {

    /**
     * Tag passed to LogUtils.d for this class's debug messages.
     */
    private static final String LOG_TAG = "RegistrationManager";
    protected static final Logger LOG = Logger.getLogger("Registration");

    /**
     * Seconds pollRegistrationStatus waits after a status request completes before issuing the
     * next one; it is package-private and not final, so code in this package can change the pause.
     */
    static long MIN_DELAY_BEFORE_GET_STATUS = 1; // sec
    /**
     * Max retries for failed status requests while polling.
     */
    static final int MAX_RETRIES_GET_STATUS = 20;
    /**
     * Retry limit for UAS login failures in loginUasWithRetry; since retry's attempt count is 1 at
     * the first failure, a value of 3 allows four login calls in total.
     */
    static final int MAX_GENERAL_RETRIES = 3;
    /**
     * Backend used for account checks, account creation, verification and status polling in all
     * four flows.
     */
    final RegistrationProvider backend;
    /**
     * Issues tokens at the end of the verify steps: requestTokens with fresh credentials for a new
     * account, renewTokens with the LTS token for an updated one.
     */
    final TokenProvider tokenProvider;
    /**
     * Only used by loginUasWithRetry to resolve the HSP URL from an LTS token.
     */
    private final LoginLogicProvider loginLogicProvider;

    /**
     * @param backend
     *         The backend to drive registration.
     */
    public RegistrationManager(RegistrationProvider backend, TokenProvider tokenProvider,
            LoginLogicProvider loginLogicProvider) {
        this.backend = backend;
        this.tokenProvider = tokenProvider;
        this.loginLogicProvider = loginLogicProvider;
    }

    /**
     * Checks that no account exists for the phone number, registers a new one and polls its status. Continues with
     * {@link #registerNewAccountVerifyCode(CurrentRegistrationState, String, String)}. Results in an error if an
     * account already exists for the phone number.
     *
     * @param phone
     *         the phone number to register
     */
    public Observable<CurrentRegistrationState> registerNewAccountRequestCode(final String phone) {
        // The null check runs when the method is called, so a null phone throws at once instead of
        // arriving as an observable error.
        if (phone == null) {
            throw new NullPointerException("Phone number is null");
        }

        // The state object is created once here, at call time, and every map and flatMap below
        // mutates and passes on that same instance, even if the observable is subscribed again.
        return Observable.just(new CurrentRegistrationState()).map(new Func1<CurrentRegistrationState,
                CurrentRegistrationState>() {
            @Override
            public CurrentRegistrationState call(CurrentRegistrationState currentRegistrationState) {
                currentRegistrationState.setPhone(phone);
                return currentRegistrationState;
            }
        }).flatMap(new Func1<CurrentRegistrationState, Observable<CurrentRegistrationState>>() {
            @Override
            public Observable<CurrentRegistrationState> call(
                    final CurrentRegistrationState currentRegistrationState) {
                // Records the brand the backend reports for the phone; the next step decides from
                // it whether registration may go on.
                return backend.checkHasAccount(currentRegistrationState.getPhone()).map(
                        new Func1<RegistrationProvider.CheckHasAccountResult, CurrentRegistrationState>() {
                            @Override
                            public CurrentRegistrationState call(RegistrationProvider.CheckHasAccountResult checkHasAccountResult) {
                                currentRegistrationState.setBrand(checkHasAccountResult.accountBrand);
                                return currentRegistrationState;
                            }
                        });
            }
        }).flatMap(new Func1<CurrentRegistrationState, Observable<CurrentRegistrationState>>() {
            @Override
            public Observable<CurrentRegistrationState> call(final CurrentRegistrationState currentRegistrationState) {
                // NONE means no account exists: a fixed default brand is set and the chain
                // continues. UNKNOWN and any real brand both end the chain with
                // ACCOUNT_CREATION_FAILED, differing only in the debug message.
                if (currentRegistrationState.getBrand() == Brand.NONE) {
                    currentRegistrationState.setBrand(Brand.GMX);
                    return Observable.just(currentRegistrationState);
                } else if (currentRegistrationState.getBrand() == Brand.UNKNOWN) {
                    LogUtils.d(LOG_TAG, "Unknown brand for account");

                    return Observable.error(
                            new RegistrationError(RegistrationError.Kind.REGISTRATION, 0, null,
                                    RegistrationState.ACCOUNT_CREATION_FAILED));
                } else {
                    LogUtils.d(LOG_TAG, "Account already existed!");

                    return Observable.error(
                            new RegistrationError(RegistrationError.Kind.REGISTRATION, 0, null,
                                    RegistrationState.ACCOUNT_CREATION_FAILED));
                }
            }
        }).flatMap(new Func1<CurrentRegistrationState, Observable<CurrentRegistrationState>>() {
            @Override
            public Observable<CurrentRegistrationState> call(final CurrentRegistrationState currentRegistrationState) {
                // The process id returned here identifies the verification and is what the verify
                // step and every status poll use.
                return backend.registerAccount(currentRegistrationState.getPhone()).map(
                        new Func1<RegistrationProvider.RegisterAccountResult, CurrentRegistrationState>() {
                            @Override
                            public CurrentRegistrationState call(final RegistrationProvider.RegisterAccountResult registerAccountResult) {
                                currentRegistrationState.setProcessId(registerAccountResult.processId);

                                return currentRegistrationState;
                            }
                        }
                );
            }
        }).flatMap(new Func1<CurrentRegistrationState, Observable<CurrentRegistrationState>>() {
            @Override
            public Observable<CurrentRegistrationState> call(final CurrentRegistrationState registrationState) {
                // Polls with backendRepeatCondition, so the first status other than NONE is
                // emitted; for example NONE, NONE, PHONE_NUMBER_VERIFICATION_CODE_REQUESTED emits
                // only the last one.
                return pollRegistrationStatus(registrationState.getProcessId(), registrationState.getBrand(),
                        backendRepeatCondition
                ).map(new Func1<RegistrationFlowStatuses, CurrentRegistrationState>() {
                    @Override
                    public CurrentRegistrationState call(RegistrationFlowStatuses registrationFlowStatuses) {
                        registrationState.setRegistrationFlowStatuses(registrationFlowStatuses);
                        return registrationState;
                    }
                });
            }
        }).onErrorResumeNext(unexpectedErrorWrapper);
    }

    /**
     * Second phase of new-account registration: takes the state emitted by
     * registerNewAccountRequestCode and sends the SMS code with a fresh password and the public
     * key. It then polls until the backend leaves the code-requested and verification-succeeded
     * statuses, and on success emits the same state carrying the token result.
     */
    public Observable<CurrentRegistrationState> registerNewAccountVerifyCode(
            final CurrentRegistrationState currentRegistrationState, final String verificationCode,
            final String publicKey) {

        // All of these fields are set by registerNewAccountRequestCode; a state from any other
        // source must carry them too, or this throws before any request is made.
        if (currentRegistrationState == null || currentRegistrationState.getProcessId() == null
                || currentRegistrationState.getPhone() == null || currentRegistrationState.getBrand() == null) {
            throw new NullPointerException("Provided registration state is invalid");
        }
        if (verificationCode == null) {
            throw new NullPointerException("Verification code is null");
        }
        if (publicKey == null) {
            throw new NullPointerException("Public key is null");
        }

        return Observable.just(currentRegistrationState).flatMap(
                new Func1<CurrentRegistrationState, Observable<CurrentRegistrationState>>() {
                    @Override
                    public Observable<CurrentRegistrationState> call(
                            final CurrentRegistrationState registrationState) {

                        // A new password is generated on every call, stored in the state and sent
                        // with the verification, then reused below as the login credential, so
                        // both uses come from the same call.
                        registrationState.setPassword(RegistrationProvider.generatePassword());

                        return backend
                                .verifyAccount(registrationState.getProcessId(), registrationState.getPhone(),
                                        verificationCode, publicKey, registrationState.getPassword())
                                .map(new Func1<RegistrationProvider.VerificationResult, CurrentRegistrationState>() {
                                    @Override
                                    public CurrentRegistrationState call(
                                            RegistrationProvider.VerificationResult verificationResult) {
                                        // The verification reply is discarded; the outcome is
                                        // learned from the status polled next.
                                        return currentRegistrationState;
                                    }
                                });
                    }
                }
        ).flatMap(new Func1<CurrentRegistrationState, Observable<CurrentRegistrationState>>() {
            @Override
            public Observable<CurrentRegistrationState> call(CurrentRegistrationState currentRegistrationState) {
                // clientRepeatCondition skips PHONE_NUMBER_VERIFICATION_CODE_REQUESTED and
                // PHONE_NUMBER_VERIFICATION_SUCCEEDED, so the first status outside those two is
                // emitted; for example CODE_REQUESTED, VERIFICATION_SUCCEEDED,
                // SILENT_ACCOUNT_CREATION_SUCCEEDED emits the last one.
                return pollRegistrationStatus(currentRegistrationState.getProcessId(),
                        currentRegistrationState.getBrand(), clientRepeatCondition
                ).map(new Func1<RegistrationFlowStatuses, CurrentRegistrationState>() {
                    @Override
                    public CurrentRegistrationState call(RegistrationFlowStatuses registrationFlowStatuses) {
                        currentRegistrationState.setRegistrationFlowStatuses(registrationFlowStatuses);
                        return currentRegistrationState;
                    }
                });
            }
        }).flatMap(new Func1<CurrentRegistrationState, Observable<CurrentRegistrationState>>() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public Observable<CurrentRegistrationState> call(final CurrentRegistrationState registrationState) {
                // Maps the final polled status either to a token request or to a RegistrationError
                // whose RegistrationState tells the caller what went wrong.
                switch (registrationState.getRegistrationFlowStatuses()) {
                    case SILENT_ACCOUNT_CREATION_SUCCEEDED:
                    case PHONE_NUMBER_VERIFICATION_SUCCEEDED:
                        // Logs in with the phone as user name, the password generated in the first
                        // step of this chain, and the brand's backend value.
                        Credentials credentials = new Credentials(null,
                                registrationState.getPhone(),
                                registrationState.getPassword(),
                                registrationState.getBrand().getBackendValue());

                        return tokenProvider.requestTokens(credentials).map(new Func1<TokenResult, CurrentRegistrationState>() {
                            @Override
                            public CurrentRegistrationState call(TokenResult tokenResult) {
                                registrationState.setTokenResult(tokenResult);
                                return registrationState;
                            }
                        });
                    // A wrong code leaves the process id and the other checked fields in the
                    // state, so the same state still passes the checks at the start of this method
                    // when it is called again with another code.
                    case PHONE_NUMBER_VERIFICATION_FAILED_ATTEMPT:
                        return Observable.error(new RegistrationError(RegistrationError.Kind.REGISTRATION, 0, null,
                                RegistrationState.VERIFICATION_CODE_WRONG));
                    // Verification errors and FAILED are both reported as VERIFICATION_CODE_ERROR.
                    case PHONE_NUMBER_VERIFICATION_ERROR:
                    case FAILED:
                        return Observable.error(new RegistrationError(RegistrationError.Kind.REGISTRATION, 0, null,
                                RegistrationState.VERIFICATION_CODE_ERROR));
                    default:
                        // Any other status is logged and reported as UNEXPECTED, with no cause and
                        // no RegistrationState.
                        LogUtils.d(LOG_TAG,
                                "Unexpected status received while waiting for verifying sent code: " + registrationState
                                        .getRegistrationFlowStatuses());
                        return Observable.error(new RegistrationError(RegistrationError.Kind.UNEXPECTED, 0, null, null));
                }
            }
        }).onErrorResumeNext(unexpectedErrorWrapper);
    }

    /**
     * First phase of moving an existing account to a new phone: logs in to UAS with the LTS token
     * to find the HSP URL, starts an update verification there, and polls until the backend
     * reports a status other than NONE. Continues with updateExistingAccountPhoneVerifyCode.
     */
    public Observable<CurrentRegistrationState> updateExistingAccountPhoneRequestCode(final String ltsToken,
            final Brand brand, final String phoneNumber) {
        if (ltsToken == null) {
            throw new NullPointerException("Token is null");
        }
        if (brand == null) {
            throw new NullPointerException("Brand is null");
        }
        if (phoneNumber == null) {
            throw new NullPointerException("Phone number is null");
        }

        // Stores the token, brand and phone up front; the token is read again in the verify phase
        // to renew tokens.
        return Observable.just(new CurrentRegistrationState()).map(new Func1<CurrentRegistrationState,
                CurrentRegistrationState>() {
            @Override
            public CurrentRegistrationState call(CurrentRegistrationState currentRegistrationState) {
                currentRegistrationState.setLtsToken(ltsToken);
                currentRegistrationState.setBrand(brand);
                currentRegistrationState.setPhone(phoneNumber);
                return currentRegistrationState;
            }
        }).flatMap(new Func1<CurrentRegistrationState, Observable<CurrentRegistrationState>>() {
            @Override
            public Observable<CurrentRegistrationState> call(
                    final CurrentRegistrationState currentRegistrationState) {
                // Login failures arrive already mapped to RegistrationError by loginUasWithRetry,
                // except errors that are neither LoginException nor IOException.
                return loginUasWithRetry(currentRegistrationState.getLtsToken(), currentRegistrationState.getBrand())
                        .map(new Func1<String, CurrentRegistrationState>() {
                    @Override
                    public CurrentRegistrationState call(String hspUrl) {
                        currentRegistrationState.setHspUrl(hspUrl);
                        return currentRegistrationState;
                    }
                });
            }
        }).flatMap(new Func1<CurrentRegistrationState, Observable<CurrentRegistrationState>>() {
            @Override
            public Observable<CurrentRegistrationState> call(final CurrentRegistrationState registrationState) {

                // The update verification is created on the HSP returned by the login, not through
                // registerAccount.
                return backend.updateAccountHsp(registrationState.getHspUrl(), registrationState.getPhone()).map(
                        new Func1<RegistrationProvider.RegisterAccountResult, CurrentRegistrationState>() {
                            @Override
                            public CurrentRegistrationState call(final RegistrationProvider.RegisterAccountResult registerAccountResult) {
                                registrationState.setProcessId(registerAccountResult.processId);

                                return registrationState;
                            }
                        }
                );
            }
        }).flatMap(new Func1<CurrentRegistrationState, Observable<CurrentRegistrationState>>() {
            @Override
            public Observable<CurrentRegistrationState> call(CurrentRegistrationState currentRegistrationState) {
                // Same stop rule as the new-account request phase: the first status other than
                // NONE is emitted.
                return pollRegistrationStatus(currentRegistrationState.getProcessId(),
                        currentRegistrationState.getBrand(),
                        backendRepeatCondition
                ).map(new Func1<RegistrationFlowStatuses, CurrentRegistrationState>() {
                    @Override
                    public CurrentRegistrationState call(RegistrationFlowStatuses registrationFlowStatuses) {
                        currentRegistrationState.setRegistrationFlowStatuses(registrationFlowStatuses);
                        return currentRegistrationState;
                    }
                });
            }
        }).onErrorResumeNext(unexpectedErrorWrapper);
    }

    /**
     * Second phase of the phone update: sends the SMS code to the HSP, polls with
     * clientRepeatCondition and, on success, renews tokens from the LTS token stored in the first
     * phase.
     */
    public Observable<CurrentRegistrationState> updateExistingAccountPhoneVerifyCode(
            final CurrentRegistrationState currentRegistrationState, final String verificationCode) {
        // hspUrl is required here on top of the fields the new-account verify step checks, because
        // this verification is sent to the HSP.
        if (currentRegistrationState == null || currentRegistrationState.getProcessId() == null
                || currentRegistrationState.getPhone() == null || currentRegistrationState.getBrand() == null
                || currentRegistrationState.getHspUrl() == null) {
            throw new NullPointerException("Provided registration state is invalid");
        }
        if (verificationCode == null) {
            throw new NullPointerException("Verification code is null");
        }

        return Observable.just(currentRegistrationState).flatMap(
                new Func1<CurrentRegistrationState, Observable<CurrentRegistrationState>>() {
                    @Override
                    public Observable<CurrentRegistrationState> call(
                            final CurrentRegistrationState registrationState) {

                        // Public key and password are passed as null here, unlike verifyAccount in
                        // the new-account flow; tokens are renewed below rather than requested
                        // with a password.
                        return backend
                                .verifyUpdateAccountHsp(registrationState.getHspUrl(), registrationState.getProcessId(),
                                        registrationState.getPhone(), verificationCode, null, null)
                                .map(new Func1<RegistrationProvider.VerificationResult, CurrentRegistrationState>() {
                                    @Override
                                    public CurrentRegistrationState call(
                                            RegistrationProvider.VerificationResult verificationResult) {
                                        return currentRegistrationState;
                                    }
                                });
                    }
                }
        ).flatMap(new Func1<CurrentRegistrationState, Observable<CurrentRegistrationState>>() {
            @Override
            public Observable<CurrentRegistrationState> call(CurrentRegistrationState currentRegistrationState) {
                return pollRegistrationStatus(currentRegistrationState.getProcessId(),
                        currentRegistrationState.getBrand(), clientRepeatCondition
                ).map(new Func1<RegistrationFlowStatuses, CurrentRegistrationState>() {
                    @Override
                    public CurrentRegistrationState call(RegistrationFlowStatuses registrationFlowStatuses) {
                        currentRegistrationState.setRegistrationFlowStatuses(registrationFlowStatuses);
                        return currentRegistrationState;
                    }
                });
            }
        }).flatMap(new Func1<CurrentRegistrationState, Observable<CurrentRegistrationState>>() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public Observable<CurrentRegistrationState> call(final CurrentRegistrationState registrationState) {
                // The success statuses here are the update-specific ones; the error cases match
                // the new-account verify step.
                switch (registrationState.getRegistrationFlowStatuses()) {
                    case PHONE_FOR_EXISTING_CUSTOMER_UPDATED:
                    case EXISTING_ACCOUNT_CREATION_SUCCEEDED:
                        // Renews with the LTS token given in the first phase, because this flow
                        // generates no password to log in with.
                        RenewRequest renewRequest = new RenewRequest(registrationState.getLtsToken(),
                                registrationState.getBrand().getBackendValue());

                        return tokenProvider.renewTokens(renewRequest).map(
                                new Func1<TokenResult, CurrentRegistrationState>() {
                                    @Override
                                    public CurrentRegistrationState call(TokenResult tokenResult) {
                                        registrationState.setTokenResult(tokenResult);
                                        return registrationState;
                                    }
                                }
                        );
                    case PHONE_NUMBER_VERIFICATION_FAILED_ATTEMPT:
                        return Observable.error(new RegistrationError(RegistrationError.Kind.REGISTRATION, 0, null,
                                RegistrationState.VERIFICATION_CODE_WRONG));
                    case PHONE_NUMBER_VERIFICATION_ERROR:
                    case FAILED:
                        return Observable.error(new RegistrationError(RegistrationError.Kind.REGISTRATION, 0, null,
                                RegistrationState.VERIFICATION_CODE_ERROR));
                    // Unlisted statuses, including the new-account success statuses, end as
                    // UNEXPECTED.
                    default:
                        LogUtils.d(LOG_TAG,
                                "Unexpected status received while waiting for verifying sent code: " + registrationState
                                        .getRegistrationFlowStatuses());
                        return Observable.error(new RegistrationError(RegistrationError.Kind.UNEXPECTED, 0, null, null));
                }
            }
        }).onErrorResumeNext(unexpectedErrorWrapper);
    }

    /*
     * *** Logic and convenience methods ************************************************************
     */

    /**
     * Login to UAS and handle some of the errors.
     *
     * @param ltsToken
     *         The final LTS token for the logged-in user.
     * @return The RP HSP URL.
     */
    Observable<String> loginUasWithRetry(String ltsToken, final Brand brand) {
        // Retries every failure except LoginException while attempt is at most
        // MAX_GENERAL_RETRIES; attempt is 1 at the first failure, so four IOExceptions in a row
        // give up after four calls.
        return loginLogicProvider.loginUas(ltsToken, brand)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer attempt, Throwable error) {
                        return !(error instanceof LoginException) && attempt <= MAX_GENERAL_RETRIES;
                    }
                }).onErrorResumeNext(new Func1<Throwable, Observable<? extends String>>() {
                    @Override
                    public Observable<? extends String> call(Throwable throwable) {
                        // After retries run out, LoginException becomes CREDENTIALS_WRONG and
                        // IOException becomes a NETWORK error; anything else is passed on
                        // unchanged for unexpectedErrorWrapper to wrap as UNEXPECTED.
                        LogUtils.d(LOG_TAG, "Error while login into UAS");
                        if (throwable instanceof LoginException) {
                            return Observable.error(new RegistrationError(RegistrationError.Kind.REGISTRATION, 0, throwable,
                                    RegistrationState.CREDENTIALS_WRONG));
                        }
                        if (throwable instanceof IOException) {
                            return Observable.error(new RegistrationError(RegistrationError.Kind.NETWORK, 0, throwable, null));
                        }
                        return Observable.error(throwable);
                    }
                });
    }

    /**
     * Polls getStatus for the process until repeatCondition accepts a status, emits only that
     * status, then completes.
     */
    Observable<RegistrationFlowStatuses> pollRegistrationStatus(final String processId, final Brand brand,
            final Func1<RegistrationFlowStatuses, Boolean> repeatCondition) {
        // Each status request is retried on error while the attempt count is at most
        // MAX_RETRIES_GET_STATUS; with a limit of 20, the 21st consecutive failure ends the poll
        // with that error.
        return backend.getStatus(brand, processId)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer attempt, Throwable throwable) {
                        return attempt <= MAX_RETRIES_GET_STATUS;
                    }
                })
                .repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Void> observable) {
                        // After each completed request, a new one is subscribed
                        // MIN_DELAY_BEFORE_GET_STATUS seconds later with no count limit. takeUntil
                        // then passes every status up to and including the first one the condition
                        // accepts and unsubscribes, which stops the repeat, and filter drops the
                        // earlier statuses.
                        return observable.delay(MIN_DELAY_BEFORE_GET_STATUS, TimeUnit.SECONDS);
                    }
                })
                .takeUntil(repeatCondition)
                .filter(repeatCondition);
    }

    /* Conditions that end status polling; only the status meeting the condition is emitted */

    final Func1<RegistrationFlowStatuses, Boolean> backendRepeatCondition = new Func1<RegistrationFlowStatuses,
            Boolean>() {
        @Override
        public Boolean call(RegistrationFlowStatuses registrationFlowStatuses) {
            // NONE is the only status that keeps polling; any other status ends the poll and is
            // emitted.
            return registrationFlowStatuses != RegistrationFlowStatuses.NONE;
        }
    };

    final Func1<RegistrationFlowStatuses, Boolean> clientRepeatCondition = new Func1<RegistrationFlowStatuses,
            Boolean>() {
        @Override
        public Boolean call(final RegistrationFlowStatuses registrationFlowStatuses) {
            // PHONE_NUMBER_VERIFICATION_SUCCEEDED and PHONE_NUMBER_VERIFICATION_CODE_REQUESTED
            // keep polling; any other status, whether success or failure, ends the poll and is
            // emitted.
            return registrationFlowStatuses != RegistrationFlowStatuses.PHONE_NUMBER_VERIFICATION_SUCCEEDED &&
                    registrationFlowStatuses != RegistrationFlowStatuses.PHONE_NUMBER_VERIFICATION_CODE_REQUESTED;
        }
    };

    /**
     * Applied last in all four public chains; any throwable that is not a RegistrationError
     * becomes UNEXPECTED, with the original kept as its cause.
     */
    final Func1<Throwable, Observable<? extends CurrentRegistrationState>> unexpectedErrorWrapper = new Func1<Throwable,
            Observable<? extends CurrentRegistrationState>>() {
        @Override
        public Observable<? extends CurrentRegistrationState> call(Throwable throwable) {
            if (throwable instanceof RegistrationError) {
                return Observable.error(throwable);
            } else {
                return Observable.error(
                        new RegistrationError(RegistrationError.Kind.UNEXPECTED, 0, throwable, null));
            }
        }
    };

    /*
     * *** Data classes *****************************************************************************
     */

    public static class CurrentRegistrationState implements Serializable {
        /**
         * Explicit version id for Java serialization of this state; serializing an instance needs
         * every field type, TokenResult included, to be serializable.
         */
        static final long serialVersionUID = 14442L;
        private String phone;
        /**
         * Generated in registerNewAccountVerifyCode and used there as the login password; it stays
         * null in the phone update flow.
         */
        private String password;
        /**
         * Set only after a successful verify step, in the state those chains emit last.
         */
        private TokenResult tokenResult;
        /**
         * Last status chosen by pollRegistrationStatus; each phase overwrites it.
         */
        private RegistrationFlowStatuses registrationFlowStatuses;
        /**
         * Brand used for status polls and tokens; in the new-account flow it comes from
         * checkHasAccount, with NONE replaced by the default brand.
         */
        private Brand brand;
        /**
         * Verification process id from registerAccount or updateAccountHsp; the verify steps and
         * every status poll need it.
         */
        private String processId;
        /**
         * Only set in the phone update flow, from the UAS login result.
         */
        private String hspUrl;
        /**
         * Only set in the phone update flow; it is used for the token renewal at the end of that
         * flow.
         */
        private String ltsToken;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public Brand getBrand() {
            return brand;
        }

        public void setBrand(Brand brand) {
            this.brand = brand;
        }

        public String getProcessId() {
            return processId;
        }

        public void setProcessId(String processId) {
            this.processId = processId;
        }

        public String getHspUrl() {
            return hspUrl;
        }

        public void setHspUrl(String hspUrl) {
            this.hspUrl = hspUrl;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public RegistrationFlowStatuses getRegistrationFlowStatuses() {
            return registrationFlowStatuses;
        }

        public void setRegistrationFlowStatuses(RegistrationFlowStatuses registrationFlowStatuses) {
            this.registrationFlowStatuses = registrationFlowStatuses;
        }

        public TokenResult getTokenResult() {
            return tokenResult;
        }

        public void setTokenResult(TokenResult tokenResult) {
            this.tokenResult = tokenResult;
        }

        public String getLtsToken() {
            return ltsToken;
        }

        public void setLtsToken(String ltsToken) {
            this.ltsToken = ltsToken;
        }
    }

}
