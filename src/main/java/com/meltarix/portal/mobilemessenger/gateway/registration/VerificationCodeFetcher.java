/*
 * Obtains a verification code for a phone number by polling a REST service through Retrofit and
 * RxJava. fetchVerificationCode posts the number once per second until a 2xx reply arrives. It
 * then takes the last path segment of that reply's Location header and fetches the code stored
 * there. An error anywhere in the chain restarts it from the post, up to MAX_RETRY_COUNT times,
 * and a finished round without a non-null code is repeated after one second.
 */
package com.meltarix.portal.mobilemessenger.gateway.registration;

import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.util.RetrofitUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class VerificationCodeFetcher {
    private static final String LOG_TAG = "VerificationCodeFetcher";

    /**
     * Number of times retry resubscribes after an error, so one fetch makes at most 21 runs of the
     * chain before the error reaches the subscriber.
     */
    public static final int MAX_RETRY_COUNT = 20;

    /**
     * Built once per fetcher and used for both the POST and the GET.
     */
    private final VerificationCodeClient verificationCodeClient = RetrofitUtils.buildRetrofit(
            VerificationCodeClient.ENDPOINT, true).create(VerificationCodeClient.class);

    public Observable<String> fetchVerificationCode(String phoneNumber) {
        return Observable.just(phoneNumber)
                .flatMap(new Func1<String, Observable<Response<ResponseBody>>>() {
                    @Override
                    public Observable<Response<ResponseBody>> call(String phoneNumber) {
                        return verificationCodeClient.createVerificationCode(
                                phoneNumber);
                    }
                })
                .repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>() {
                    @Override
                    public Observable<?> call(
                            Observable<? extends Void> observable) {
                        // Resubscribes to the POST one second after each completed request, so
                        // non-2xx replies are polled once per second.
                        return observable.delay(1, TimeUnit.SECONDS);
                    }
                })
                .doOnNext(new Action1<Response<ResponseBody>>() {
                    @Override
                    public void call(Response<ResponseBody> response) {
                        LogUtils.d(LOG_TAG, "Trying to get verify code, response code: " + response.code());
                    }
                })
                .takeUntil(new Func1<Response, Boolean>() {
                    @Override
                    public Boolean call(Response response) {
                        // Stops the polling at the first 2xx reply and still passes that reply on.
                        // For example, 201 / 100 is 2, while 404 / 100 is 4 and polling goes on.
                        return response.code() / 100 == 2;
                    }
                })
                .filter(new Func1<Response, Boolean>() {
                    @Override
                    public Boolean call(Response response) {
                        // takeUntil also forwards the non-2xx replies, so they are dropped here
                        // and only the 2xx reply reaches the header lookup.
                        return response.code() / 100 == 2;
                    }
                })
                .map(new Func1<Response, String>() {
                    @Override
                    public String call(Response response) {
                        String verificationHeader = response.headers()
                                .get(VerificationCodeClient.HEADER_CODE_LOCATION);
                        // Keeps the text after the last slash of the Location header, so a value
                        // ending in /42 gives 42, which becomes the path segment of the GET.
                        return verificationHeader.substring(verificationHeader
                                .lastIndexOf('/') + 1);
                    }
                })
                .flatMap(new Func1<String, Observable<VerificationCode>>() {
                    @Override
                    public Observable<VerificationCode> call(String location) {
                        return verificationCodeClient.getVerificationCode(location);
                    }
                })
                .map(new Func1<VerificationCode, String>() {
                    @Override
                    public String call(VerificationCode response) {
                        return response.code;
                    }
                })
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String verificationCode) {
                        LogUtils.d(LOG_TAG, "Got verification code");
                    }
                })
                .retry(MAX_RETRY_COUNT)
                .repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Void> observable) {
                        // Resubscribes to the whole chain one second after it completes,
                        // restarting with a new POST. This covers the case where the GET ends
                        // without the final check stopping the stream.
                        return observable.delay(1, TimeUnit.SECONDS);
                    }
                })
                // code expected
                .takeUntil(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String response) {
                        // Completes the stream after the first non-null code. A null code is still
                        // emitted to the subscriber, and the repeat above keeps polling.
                        return response != null;
                    }
                });
    }

    interface VerificationCodeClient {
        String ENDPOINT = "http://verification-qa.example:8080/nvs-rest/rest/";
        /**
         * Header of the 2xx POST reply whose last path segment names the stored code.
         */
        String HEADER_CODE_LOCATION = "Location";

        /**
         * Fetches the code stored under the segment taken from the Location header.
         */
        @GET("phoneverification/{location}")
        Observable<VerificationCode> getVerificationCode(@Path("location") String location);

        /**
         * Sends the number as the form field phoneNumber and returns the whole Response, so the
         * status code and headers can be read.
         */
        @FormUrlEncoded
        @POST("phoneverification")
        Observable<Response<ResponseBody>> createVerificationCode(@Field("phoneNumber") String
                                                                          number);

    }

    class VerificationCode {
        /**
         * The only value read from the GET body; it becomes each item emitted by
         * fetchVerificationCode.
         */
        String code;
    }

}
