/*
 * Talks to the registration REST backends through Retrofit and returns each call as an RxJava
 * Observable of a result type. Each public method first checks its required arguments and throws
 * NullPointerException at once for a null one. It then gets a Retrofit for the base URL from
 * getRetrofit, creates the matching interface and issues one call. Failures of that call are
 * rewritten into a RegistrationError by convertRetrofitErrorToRegistrationError, and a map step
 * builds the result, mostly from values known before the call rather than from the response.
 * Retrofit instances are reused across calls through a per-URL cache.
 */
package com.meltarix.portal.mobilemessenger.gateway.registration;

import com.meltarix.portal.mobilemessenger.gateway.Brand;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.util.RetrofitUtils;
import com.meltarix.portal.mobilemessenger.util.XUIAppHeaderInterceptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.functions.Func1;

/**
 * Java implementation of {@link RegistrationProvider}.
 */
public class JavaRegistrationProvider extends RegistrationProvider {

    /**
     * Base URLs the provider is built with. serverUrlSilent serves registerAccount and
     * verifyAccount, and the three information URLs serve getStatus, chosen by brand. The HSP
     * methods ignore these fields and take their URL as an argument.
     */
    public static class Urls {
        public String serverUrlSilent;
        public String serverUrlInformationMailCom;
        public String serverUrlInformationWebDe;
        public String serverUrlInformationGmx;
    }

    private final Urls urls;

    /**
     * Created once from appId and handed to every Retrofit built in getRetrofit, so all clients
     * share this one interceptor instance.
     */
    private final XUIAppHeaderInterceptor xuiAppHeaderInterceptor;

    /**
     * Maps a base URL to its Retrofit and is filled lazily by getRetrofit. Keys are the exact
     * strings passed in, so two spellings of the same address get separate entries.
     */
    private Map<String, Retrofit> retrofitCache;

    public JavaRegistrationProvider(Urls urls, String appId) {
        this.urls = urls;
        this.xuiAppHeaderInterceptor = new XUIAppHeaderInterceptor(appId);
        this.retrofitCache = new HashMap<>();
    }

    /**
     * Endpoints used with serverUrlSilent. The paths are relative, so Retrofit resolves them
     * against the base URL of the instance that creates the interface.
     */
    interface RestInterface {
        @Headers({
                "Content-Type: application/json",
                "Accept: application/hal+json"
        })
        @POST("NumberVerificationCode")
        Observable<RetroStatusResult> postRegisterAccount(@Body RegistrationData registrationData);

        @Headers({
                "Content-Type: application/json",
                "Accept: application/hal+json"
        })
        @POST("MessengerAccountRegistration/{id}")
        Observable<RetroStatusResult> postVerifyAccount(@Path("id") String processId, @Body VerificationData verificationData);

    }

    /**
     * Endpoints for the HSP methods, resolved against whatever serviceUri the caller passes.
     * Registration uses the same NumberVerificationCode path as RestInterface, but verification
     * posts under EmailAddress/primaryEmail. This interface also carries the delete and update
     * calls.
     */
    interface RestInterfaceHsp {
        @Headers({
                "Content-Type: application/json",
                "Accept: application/hal+json"
        })
        @POST("NumberVerificationCode")
        Observable<RetroStatusResult> postRegisterAccount(@Body RegistrationData registrationData);

        @Headers({
                "Content-Type: application/json",
                "Accept: application/hal+json"
        })
        @POST("EmailAddress/primaryEmail/MessengerAccountRegistration/{id}")
        Observable<RetroStatusResult> postVerifyAccount(@Path("id") String processId, @Body VerificationData verificationData);

        @DELETE("MessengerAccount")
        @Headers({
                "Content-Type: application/json",
                "Accept: application/hal+json"
        })
        Observable<Void> deleteAccount(@Query("processId") String processId);

        @Headers({
                "Content-Type: application/json",
                "Accept: application/hal+json"
        })
        @POST("MessengerAccount")
        Observable<RetroStatusResult> postUpdateAccount(@Body RegistrationData registrationData);

        @Headers({
                "Content-Type: application/json",
                "Accept: application/hal+json"
        })
        @POST("MessengerAccount/{id}")
        Observable<RetroStatusResult> postVerifyUpdateAccount(@Path("id") String processId, @Body VerificationData verificationData);
    }

    /**
     * Status query used by getStatus; it sends no body and only asks for HAL JSON.
     */
    interface RestInterfaceInformation {
        @GET("Status/{id}")
        @Headers({
                "Accept: application/hal+json"
        })
        Observable<RetroStatusResult> getStatus(@Path("id") String id);
    }

    /**
     * Response body shape shared by every POST and by the status GET. Only getStatus reads status;
     * the other methods discard it.
     */
    public static class RetroStatusResult {
        public String status;
    }

    /**
     * Makes no network call. It emits one CheckHasAccountResult with Brand.NONE for any number,
     * including null, and then completes.
     */
    @Override
    public Observable<CheckHasAccountResult> checkHasAccount(final String mobileNumber) {
        return Observable.just(new CheckHasAccountResult(Brand.NONE));
    }

    @Override
    public Observable<RegisterAccountResult> registerAccount(final String mobileNumber) {
        // Thrown synchronously when the method is called, not delivered through the Observable, so
        // callers must catch it outside their subscriber.
        if (mobileNumber == null) {
            throw new NullPointerException("Phone number is null");
        }

        // Constructing RegistrationData generates a new random process id here, before the
        // request. The same object is both sent and read afterwards for the result.
        final RegistrationData registrationData = new RegistrationData(mobileNumber);
        final Observable<RetroStatusResult> serviceCallObservable = getRetrofit(urls.serverUrlSilent)
                .create(RestInterface.class).postRegisterAccount(registrationData);
        // onErrorResumeNext sits before map, so only failures of the HTTP call itself are turned
        // into a RegistrationError.
        return serviceCallObservable.onErrorResumeNext(new Func1<Throwable, Observable<? extends RetroStatusResult>>() {
            @Override
            public Observable<? extends RetroStatusResult> call(Throwable throwable) {
                return Observable.error(convertRetrofitErrorToRegistrationError(throwable));
            }
        }).map(new Func1<RetroStatusResult, RegisterAccountResult>() {
            @Override
            public RegisterAccountResult call(RetroStatusResult retroStatusResult) {
                // The result carries the process id generated locally in RegistrationData, not
                // anything from the response. Because the status is ignored, any successful
                // response yields the same id.
                return new RegisterAccountResult(registrationData.getProcessId());
            }
        });
    }

    /**
     * Like registerAccount, but the request goes to serviceUri through RestInterfaceHsp.
     */
    @Override
    public Observable<RegisterAccountResult> registerAccountHsp(final String serviceUri,
                                                                final String mobileNumber) {
        // serviceUri is checked first, so when both arguments are null the message names the URL.
        if (serviceUri == null) {
            throw new NullPointerException("Hsp url is null");
        }

        if (mobileNumber == null) {
            throw new NullPointerException("Phone number is null");
        }

        final RegistrationData registrationData = new RegistrationData(mobileNumber);
        final Observable<RetroStatusResult> serviceCallObservable = getRetrofit(serviceUri)
                .create(RestInterfaceHsp.class).postRegisterAccount(registrationData);
        return serviceCallObservable.onErrorResumeNext(new Func1<Throwable, Observable<? extends RetroStatusResult>>() {
            @Override
            public Observable<? extends RetroStatusResult> call(Throwable throwable) {
                return Observable.error(convertRetrofitErrorToRegistrationError(throwable));
            }
        }).map(new Func1<RetroStatusResult, RegisterAccountResult>() {
            @Override
            public RegisterAccountResult call(RetroStatusResult retroStatusResult) {
                return new RegisterAccountResult(registrationData.getProcessId());
            }
        });
    }

    @Override
    public Observable<VerificationResult> verifyAccount(final String processId,
                                                        final String mobileNumber, final String verificationCode, final String gender,
                                                        final String email) {

        // The checks run in parameter order, so the first null among processId, mobileNumber and
        // verificationCode decides the message. gender and email are passed on unchecked.
        if (processId == null) {
            throw new NullPointerException("ProcessId is null");
        }

        if (mobileNumber == null) {
            throw new NullPointerException("Phone number is null");
        }

        if (verificationCode == null) {
            throw new NullPointerException("Verification code is null");
        }

        final VerificationData verificationData = new VerificationData(mobileNumber, verificationCode, gender, email);
        // processId fills the {id} path segment, so the post goes to
        // MessengerAccountRegistration/<processId> under serverUrlSilent.
        final Observable<RetroStatusResult> serviceCallObservable = getRetrofit(urls.serverUrlSilent)
                .create(RestInterface.class).postVerifyAccount(processId, verificationData);
        return serviceCallObservable.onErrorResumeNext(new Func1<Throwable, Observable<? extends RetroStatusResult>>() {
            @Override
            public Observable<? extends RetroStatusResult> call(Throwable throwable) {
                return Observable.error(convertRetrofitErrorToRegistrationError(throwable));
            }
        }).map(new Func1<RetroStatusResult, VerificationResult>() {
            @Override
            public VerificationResult call(RetroStatusResult retroStatusResult) {
                // Echoes the caller's processId back without inspecting the response status.
                return new VerificationResult(processId);
            }
        });
    }

    @Override
    public Observable<VerificationResult> verifyAccountHsp(String serviceUri, final String processId,
                                                           final String mobileNumber,
                                                           final String verificationCode,
                                                           final String gender, final String email) {
        if (serviceUri == null) {
            throw new NullPointerException("HSP service url is null");
        }

        if (processId == null) {
            throw new NullPointerException("ProcessId is null");
        }

        if (mobileNumber == null) {
            throw new NullPointerException("Phone number is null");
        }

        if (verificationCode == null) {
            throw new NullPointerException("Verification code is null");
        }

        VerificationData verificationData = new VerificationData(mobileNumber, verificationCode, gender);
        // The post goes to EmailAddress/primaryEmail/MessengerAccountRegistration/<processId>
        // relative to serviceUri, a different path from verifyAccount's.
        Observable<RetroStatusResult> serviceCallObservable = getRetrofit(serviceUri)
                .create(RestInterfaceHsp.class).postVerifyAccount(processId, verificationData);
        return serviceCallObservable.onErrorResumeNext(new Func1<Throwable, Observable<? extends RetroStatusResult>>() {
            @Override
            public Observable<? extends RetroStatusResult> call(Throwable throwable) {
                return Observable.error(convertRetrofitErrorToRegistrationError(throwable));
            }
        }).map(new Func1<RetroStatusResult, VerificationResult>() {
            @Override
            public VerificationResult call(RetroStatusResult retroStatusResult) {
                return new VerificationResult(processId);
            }
        });
    }

    @Override
    public Observable<Void> deleteAccountHsp(String serviceUri, String processId) {
        if (serviceUri == null) {
            throw new NullPointerException("HSP service url is null");
        }

        if (processId == null) {
            throw new NullPointerException("Process id is null");
        }

        // processId is sent in the query string of a DELETE to MessengerAccount; the request has
        // no body.
        final Observable<Void> serviceCallObservable = getRetrofit(serviceUri)
                .create(RestInterfaceHsp.class).deleteAccount(processId);
        // There is no map step here. The Observable<Void> is returned as it is, with only its
        // errors rewritten into RegistrationError.
        return serviceCallObservable.onErrorResumeNext(new Func1<Throwable, Observable<? extends Void>>() {
            @Override
            public Observable<? extends Void> call(Throwable throwable) {
                return Observable.error(convertRetrofitErrorToRegistrationError(throwable));
            }
        });
    }

    @Override
    public Observable<RegistrationFlowStatuses> getStatus(Brand brand, final String processId) {
        if (brand == null) {
            throw new NullPointerException("brand is null");
        }

        if (processId == null) {
            throw new NullPointerException("process id is null");
        }

        // WEB_DE selects serverUrlInformationWebDe and MAIL_COM selects
        // serverUrlInformationMailCom. Every other brand, NONE included, falls through to
        // serverUrlInformationGmx.
        final String informationUrl = brand == Brand.WEB_DE ? urls.serverUrlInformationWebDe : brand == Brand.MAIL_COM ? urls.serverUrlInformationMailCom : urls.serverUrlInformationGmx;
        final Observable<RetroStatusResult> serviceCallObservable = getRetrofit(informationUrl).create(RestInterfaceInformation.class).getStatus(processId);
        return serviceCallObservable.onErrorResumeNext(new Func1<Throwable, Observable<? extends RetroStatusResult>>() {
            @Override
            public Observable<? extends RetroStatusResult> call(final Throwable throwable) {
                return Observable.error(convertRetrofitErrorToRegistrationError(throwable));
            }
        }).map(new Func1<RetroStatusResult, RegistrationFlowStatuses>() {
            @Override
            public RegistrationFlowStatuses call(final RetroStatusResult retroStatusResult) {
                // A status that matches no constant name becomes UNKNOWN instead of failing the
                // stream. valueOf matches names exactly, so "FAILED" gives FAILED but "failed"
                // gives UNKNOWN.
                return RegistrationFlowStatuses.fromString(retroStatusResult.status);
            }
        });
    }

    @Override
    public Observable<RegisterAccountResult> updateAccountHsp(String serviceUri,
                                                              final String mobileNumber) {
        if (serviceUri == null) {
            throw new NullPointerException("hsp service url is null");
        }

        if (mobileNumber == null) {
            throw new NullPointerException("phone number is null");
        }

        // Generates a fresh process id for the update and posts only the number to
        // MessengerAccount under serviceUri. The result returns that locally generated id.
        final RestInterfaceHsp restInterface = getRetrofit(serviceUri).create(RestInterfaceHsp.class);
        final RegistrationData registrationData = new RegistrationData(mobileNumber);
        final Observable<RetroStatusResult> serviceCallObservable = restInterface.postUpdateAccount(registrationData);
        return serviceCallObservable.onErrorResumeNext(new Func1<Throwable, Observable<? extends RetroStatusResult>>() {
            @Override
            public Observable<? extends RetroStatusResult> call(Throwable throwable) {
                return Observable.error(convertRetrofitErrorToRegistrationError(throwable));
            }
        }).map(new Func1<RetroStatusResult, RegisterAccountResult>() {
            @Override
            public RegisterAccountResult call(RetroStatusResult retroStatusResult) {
                return new RegisterAccountResult(registrationData.getProcessId());
            }
        });
    }

    @Override
    public Observable<VerificationResult> verifyUpdateAccountHsp(final String serviceUri,
                                                                 final String processId,
                                                                 final String mobileNumber,
                                                                 final String verificationCode,
                                                                 final String gender, final String email) {
        if (serviceUri == null) {
            throw new NullPointerException("hsp service uri is null");
        }

        if (processId == null) {
            throw new NullPointerException("process id is null");
        }

        if (mobileNumber == null) {
            throw new NullPointerException("phone number id null");
        }

        if (verificationCode == null) {
            throw new NullPointerException("verification code is null");
        }

        final VerificationData verificationData = new VerificationData(mobileNumber, verificationCode, gender, email);
        final RestInterfaceHsp restInterface = getRetrofit(serviceUri).create(RestInterfaceHsp.class);
        // processId fills the path, so the post goes to MessengerAccount/<processId> under
        // serviceUri.
        final Observable<RetroStatusResult> serviceCallObservable = restInterface.postVerifyUpdateAccount(processId, verificationData);
        return serviceCallObservable.onErrorResumeNext(new Func1<Throwable, Observable<? extends RetroStatusResult>>() {
            @Override
            public Observable<? extends RetroStatusResult> call(Throwable throwable) {
                return Observable.error(convertRetrofitErrorToRegistrationError(throwable));
            }
        }).map(new Func1<RetroStatusResult, VerificationResult>() {
            @Override
            public VerificationResult call(RetroStatusResult retroStatusResult) {
                return new VerificationResult(processId);
            }
        });
    }

    /**
     * Returns the cached Retrofit for url, or builds one on first use and stores it. The build
     * uses the shared interceptor and reads LogUtils.isDebug() only at that moment, so a later
     * change to the debug flag does not affect an instance already in the cache.
     */
    Retrofit getRetrofit(String url) {
        Retrofit retrofit = retrofitCache.get(url);
        if (retrofit == null) {
            retrofit = RetrofitUtils.buildRetrofit(url, LogUtils.isDebug(), xuiAppHeaderInterceptor);
            retrofitCache.put(url, retrofit);
        }
        return retrofit;
    }

    /**
     * Maps a call failure to a RegistrationError. An IOException gives NETWORK, Retrofit's
     * HttpException gives HTTP with its status code, and anything else gives UNEXPECTED. For
     * example, an HTTP 409 response becomes kind HTTP with code 409, while a socket timeout, being
     * an IOException, becomes NETWORK with code -1. The registration state is always null.
     */
    static RegistrationError convertRetrofitErrorToRegistrationError(Throwable exc) {
        RegistrationError.Kind kind;
        // Stays -1 for every failure that is not an HttpException.
        int httpStatusCode = -1;

        if (exc instanceof IOException) {
            kind = RegistrationError.Kind.NETWORK;
        } else if (exc instanceof HttpException) {
            kind = RegistrationError.Kind.HTTP;
            httpStatusCode = ((HttpException) exc).code();
        } else {
            kind = RegistrationError.Kind.UNEXPECTED;
        }

        // Passes the exception itself as the cause.
        return new RegistrationError(kind, httpStatusCode, exc, null);
    }
}
