package com.meltarix.android.pgp.exception;

import java.io.IOException;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Simple wrapper to Retrofit error. Only to be able to "detect" for this exception type.
 */
public class RetrofitIOException extends IOException {

    /**
     * Holds the wrapped error so getResponse() can expose the HTTP response to callers that catch
     * IOException.
     */
    private RetrofitError retrofitError;

    public RetrofitIOException(RetrofitError retrofitError) {
        super(retrofitError);
        this.retrofitError = retrofitError;
    }

    public RetrofitIOException(String message) {
        // This constructor passes nothing to super, so getCause() is null and the message lives
        // only inside the wrapped error.
        retrofitError = RetrofitError.unexpectedError("", new IOException(message));
    }

    public Response getResponse() {
        return retrofitError.getResponse();
    }

}
