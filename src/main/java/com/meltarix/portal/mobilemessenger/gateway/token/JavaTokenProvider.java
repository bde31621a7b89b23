/*
 * Creates and renews gateway tokens over HTTP using Retrofit, Gson and RxJava 1. Each
 * requestTokens or renewTokens call builds a fresh Retrofit client whose interceptor adds the app
 * identification header. The call posts a credential or renew body to /tokens and maps the JSON
 * reply into a TokenResult. Any failure becomes a TokenError through tokenErrorWrapper.
 * renewTokensWithRetry resubscribes to renewTokens with a back-off delay while the TokenError
 * status is neither 0 nor 400.
 */
package com.meltarix.portal.mobilemessenger.gateway.token;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.util.BackOffHelper;

import java.io.IOException;
import java.io.Reader;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;
import rx.functions.Func1;

@SuppressWarnings("unused")
public class JavaTokenProvider extends TokenProvider {

    protected final static String LOG_TAG = "JavaTokenProvider";

    /**
     * In case of token creation error, we extract the error code and the reason message (if available).
     * Also in order to let the later stages in do stuff with the exception, we encapsulate everything in another exception: TokenError
     */
    private final Func1<Throwable, Observable<? extends TokenResult>> tokenErrorWrapper = new Func1<Throwable, Observable<? extends TokenResult>>() {
        @Override
        public Observable<? extends TokenResult> call(Throwable t) {
            LogUtils.w(LOG_TAG, "Error while trying to do token request: " + t.getLocalizedMessage());
            // Only an HttpException that has a response gives a status code and server message.
            // Every other throwable falls through to the single-argument TokenError.
            if (t instanceof HttpException) {
                HttpException ex = (HttpException) t;
                Response response = ex.response();
                if (response != null) {
                    int code = ex.code();
                    String message = null;
                    ResponseBody body = response.errorBody();
                    if (body != null) {
                        Reader charStream = body.charStream();
                        if (charStream != null) {
                            try {
                                // The error body is read as a RestResult so that its error field
                                // becomes the message. For example, a 400 reply with error
                                // token_invalid gives TokenError(400, "token_invalid"), which
                                // isPermanent reports as permanent.
                                RestResult result = new Gson().fromJson(charStream, RestResult.class);
                                if (result != null) {
                                    message = result.getError();
                                }
                            } catch (JsonParseException parseError) {
                                // An unparsable body is only logged, so the TokenError still
                                // carries the status, with a null message.
                                LogUtils.w(LOG_TAG, "Error body could not be parsed: " + parseError.getLocalizedMessage());
                            }
                        }
                    }

                    return Observable.error(new TokenError(ex, code, message));
                }
            }
            // The error code stays 0 here, so renewTokensWithRetry does not retry this failure.
            return Observable.error(new TokenError(t));
        }
    };

    /**
     * Just wrapping the token data from the create result token into a TokenResult.
     */
    private final Func1<CreateResult, TokenResult> tokenCreateResultWrapper = new Func1<CreateResult, TokenResult>() {
        @Override
        public TokenResult call(CreateResult createResult) {
            // A creation reply has no phone, so phone is null. The long-term token becomes the
            // refresh token and the jabber token becomes the login token.
            return new TokenResult(createResult.getLtsToken(), createResult.getJabberToken(), createResult.getJid(), null);
        }
    };

    private final Interceptor requestInterceptor;

    public JavaTokenProvider(String serverAddress, String appIdentification) {
        super(serverAddress);
        // Rebuilds each outgoing request with an X-UI-APP header holding appIdentification. Every
        // client built by createRetrofit shares this interceptor.
        requestInterceptor = new Interceptor() {
            @Override
            public okhttp3.Response intercept(@Nonnull Chain chain) throws IOException {
                Request originalRequest = chain.request();
                Request.Builder requestBuilder = originalRequest.newBuilder()
                        .addHeader("X-UI-APP", appIdentification);
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        };
    }

    @Override
    public Observable<TokenResult> requestTokens(Credentials credentials) {

        // Because && binds tighter than ||, this rejects a null brand, or a call with neither
        // email nor phone. The password is not checked.
        if (credentials.getBrand() == null || credentials.getEmail() == null && credentials.getPhone() == null) {
            throw new NullPointerException("Wrong credentials was provided when requesting new tokens");
        }

        Retrofit retrofit = createRetrofit();

        RestInterface restInterface = getRestInterface(retrofit);

        // When both phone and email are set, the phone wins and the phone-credentials overload is
        // used.
        if (credentials.getPhone() != null) {
            return restInterface.postRequestTokens(new PhoneCredentials(credentials.getBrand(), credentials.getPhone(), credentials.getPassword()))
                    .map(tokenCreateResultWrapper)
                    .onErrorResumeNext(tokenErrorWrapper);
        }

        return restInterface.postRequestTokens(new EmailCredentials(credentials.getBrand(), credentials.getEmail(), credentials.getPassword()))
                .map(tokenCreateResultWrapper)
                .onErrorResumeNext(tokenErrorWrapper);
    }

    /**
     * Builds a new OkHttp client and Retrofit instance on every call, based on getServerUrl. Gson
     * converts the bodies and the RxJava adapter makes the endpoints return Observables.
     */
    private Retrofit createRetrofit() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(LogUtils.isDebug() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        // Interceptors run in the order they are added, so the logger sees the request after the
        // header is added.
        okHttpBuilder.addInterceptor(requestInterceptor);
        okHttpBuilder.addInterceptor(logging);

        return new Retrofit.Builder()
                .client(okHttpBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(getServerUrl())
                .build();
    }

    @Override
    public Observable<TokenResult> renewTokens(final RenewRequest renewRequest) {
        // PostRenewRequest takes the brand first, while RenewRequest takes the token first.
        PostRenewRequest postRenewRequest = new PostRenewRequest(renewRequest.getBrand(), renewRequest.getLtsToken());

        Retrofit retrofit = createRetrofit();

        RestInterface restInterface = getRestInterface(retrofit);

        return restInterface.postRenewTokens(postRenewRequest)
                .map(new Func1<RenewResult, TokenResult>() {
                    @Override
                    public TokenResult call(RenewResult renewResult) {
                        // The renew reply has no long-term token, so the one sent in the request
                        // is kept as the refresh token.
                        return new TokenResult(renewRequest.getLtsToken(),
                                renewResult.getJabberToken(),
                                renewResult.getJid(),
                                renewResult.getPhone()
                        );
                    }
                }).onErrorResumeNext(tokenErrorWrapper);
    }

    @Override
    public Observable<TokenResult> renewTokensWithRetry(final RenewRequest renewRequest, final int minRetryDelay, final int maxRetryDelay) {
        // retryWhen resubscribes to renewTokens, which repeats the HTTP call, each time the
        // flatMap below emits a timer value. An error emitted by the flatMap ends the stream with
        // that error.
        return renewTokens(renewRequest).retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> observable) {
                return observable.flatMap(new Func1<Throwable, Observable<?>>() {

                    // The counter lives in the flatMap function built for each subscription, so it
                    // rises across retries. It is 1 on the first back-off.
                    int retryCount = 0;

                    @Override
                    public Observable<?> call(Throwable e) {
                        if (e instanceof TokenError) {
                            TokenError tokenError = ((TokenError) e);
                            // Status 0 (no HTTP response) and status 400 fail at once. A 503, for
                            // example, waits for the back-off value computed from minRetryDelay,
                            // the attempt count and maxRetryDelay, then retries, with no limit on
                            // attempts.
                            if (tokenError.getErrorCode() != 0 && tokenError.getErrorCode() != 400) {
                                LogUtils.w(LOG_TAG, "Failed to renew tokens, retry attempt: " + retryCount);
                                return Observable.timer(BackOffHelper.getExponentialBackOffValueInMillis(minRetryDelay, ++retryCount, maxRetryDelay), TimeUnit.MILLISECONDS);
                            }
                        }
                        return Observable.error(e);
                    }
                });
            }
        });
    }

    RestInterface getRestInterface(Retrofit retrofit) {
        return retrofit.create(RestInterface.class);
    }

    /**
     * All three endpoints post to /tokens and differ only in their headers and body type. The
     * Content-Type media type marks which body format is sent.
     */
    interface RestInterface {
        @Headers({"Content-Type: application/vnd.1and1.msngr.lts-token-v3+json",
                "Accept: application/vnd.1and1.msngr.token-v3+json",
                "Accept: application/json"})
        @POST("/tokens")
        Observable<RenewResult> postRenewTokens(@Body PostRenewRequest postRenewRequest);

        @Headers({"Content-Type: application/vnd.1and1.msngr.login-credentials-v1+json",
                "Accept: application/vnd.1and1.msngr.token-v1+json",
                "Accept: application/json"})
        @POST("/tokens")
        Observable<CreateResult> postRequestTokens(@Body EmailCredentials emailCredentials);

        /**
         * The overload is chosen at compile time by the argument type, so passing PhoneCredentials
         * selects this variant.
         */
        @Headers({"Content-Type: application/vnd.1and1.msngr.login-credentials-v2+json",
                "Accept: application/vnd.1and1.msngr.token-v1+json",
                "Accept: application/json"})
        @POST("/tokens")
        Observable<CreateResult> postRequestTokens(@Body PhoneCredentials phoneCredentials);
    }
}
