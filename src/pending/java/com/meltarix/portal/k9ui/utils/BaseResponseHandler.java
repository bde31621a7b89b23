package com.meltarix.portal.k9ui.utils;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;

/**
 * Response handler that offers some common functionality for HTTP responses.
 */
public abstract class BaseResponseHandler<T> implements ResponseHandler<T> {
    /**
     * If set to true an exception with the error response will be thrown,
     * otherwise an log entry will be written out.
     */
    private boolean myThrowExceptionOnError = true;

    /**
     * an additional String added to any logged exception message...
     */
    private String myExtraLogMessage = "";

    public boolean isThrowingExceptionOnError() {
        return myThrowExceptionOnError;
    }

    public void setThrowingExceptionOnError(boolean myThrowExceptionOnError) {
        this.myThrowExceptionOnError = myThrowExceptionOnError;
    }

    public String getExtraLogMessage() {
        return myExtraLogMessage;
    }

    public void setExtraLogMessage(final String aEtraLogMessage) {
        this.myExtraLogMessage = aEtraLogMessage;
    }

    /* (non-Javadoc)
     * @see org.apache.http.client.ResponseHandler#handleResponse(org.apache.http.HttpResponse)
     */
    @Override
    public T handleResponse(final HttpResponse response) throws ClientProtocolException, IOException {
        StatusLine statusLine = response.getStatusLine();

        // A 400 or 403 response matches two checks when exceptions are off, so it is logged twice:
        // once with its own message and once more by the general check below.
        if (statusLine.getStatusCode() == 400) {
            logResponseHeaders(response);
            String err = "Bad Request. " + UiStringUtils.toString(statusLine) + " " + getExtraLogMessage();
            if (isThrowingExceptionOnError()) {
                throw new ClientProtocolException(err);
            } else {
                Log.e("k9", err);
            }
        }

        if (statusLine.getStatusCode() == 403) {
            logResponseHeaders(response);
            String err = "Forbidden Request. " + UiStringUtils.toString(statusLine) + " " + getExtraLogMessage();
            if (isThrowingExceptionOnError()) {
                throw new ClientProtocolException(err);
            } else {
                Log.e("k9", err);
            }
        }

        // Covers every 4xx and 5xx status; redirects and other statuses below 400 reach
        // getResponse without a check.
        if (statusLine.getStatusCode() >= 400) {
            logResponseHeaders(response);
            String err = "Error Response received. " + UiStringUtils.toString(statusLine) + " " + getExtraLogMessage();
            if (isThrowingExceptionOnError()) {
                throw new ClientProtocolException(err);
            } else {
                Log.e("k9", err);
            }
        }

        // When exceptions are off, error responses still reach getResponse, so subclasses must be
        // able to handle an error body.
        return getResponse(response);
    }

    protected void logResponseHeaders(HttpResponse response) {
        // log headers for debugging
        Header[] headers = response.getAllHeaders();
        for (Header entry : headers) {
            Log.e("k9", "response header \"" + entry.getName() + "\"=\"" + entry.getValue() + "\"");
        }
    }

    /**
     * parses the response in a correct manner
     * @param aResponse the HttpResponse object
     * @return the ResponseObject
     * @throws ClientProtocolException
     * @throws IOException
     */
    public abstract T getResponse(final HttpResponse aResponse) throws ClientProtocolException, IOException;

    /**
     * util method for ungzip response content
     * @return the ungzipped InputStream of the response body
     */
    public static InputStream getUngzippedContent (HttpEntity entity) throws IOException {
        InputStream ungzipped;
        InputStream responseStream = entity.getContent();
        if (responseStream == null) {
            // A null stream is passed back as is; callers must check for null.
            return responseStream;
        }

        Header header = entity.getContentEncoding();
        if (header == null) {
            return responseStream;
        }

        String contentEncoding = header.getValue();
        if (contentEncoding == null) {
            return responseStream;
        }

        // The check is a substring match, so "x-gzip" or a list such as "gzip, identity" also gets
        // unzipped.
        if (!contentEncoding.contains("gzip")) {
            ungzipped = responseStream;
        }
        else {
            // The GZIPInputStream constructor reads the gzip header right away, so a body that is
            // not really gzip fails here with an IOException.
            ungzipped = new GZIPInputStream(responseStream);
        }
        return ungzipped;

    }

    /**
     * Logs the given message at debug level
     */
    protected void logDebug(String msg) {
        Log.d("k9", msg);
    }
}
