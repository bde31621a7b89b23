/*
 * Base for Apache HttpClient response handlers that screens the status code before a subclass
 * converts the response. For any code of 400 or above, handleResponse either throws or logs the
 * headers and an error message. With throwing disabled it then calls getResponse anyway, so
 * subclasses receive error responses too. The extra log message set by callers is appended after a
 * space to each error text.
 */
package com.meltarix.portal.android.lib.login;

import android.util.Log;

import com.meltarix.portal.android.lib.util.UiStringUtils;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;

public abstract class BaseResponseHandler<T> implements ResponseHandler<T> {

    private static final String TAG = BaseResponseHandler.class.getSimpleName();

    /**
     * Defaults to throwing. When false, error responses go on to getResponse.
     */
    private boolean myThrowExceptionOnError = true;
    private String myExtraLogMessage = "";

    public boolean isThrowingExceptionOnError() {
        return myThrowExceptionOnError;
    }

    public void setThrowingExceptionOnError(boolean myThrowExceptionOnError) {
        this.myThrowExceptionOnError = myThrowExceptionOnError;
    }

    /**
     * Some extra log-message appended to all error messages.
     *
     * @return the extra log-message
     */
    public String getExtraLogMessage() {
        return myExtraLogMessage;
    }

    /**
     * Define some extra log-message appended to all error messages.
     *
     * @param aEtraLogMessage the extra log-message
     */
    public void setExtraLogMessage(String aEtraLogMessage) {
        myExtraLogMessage = aEtraLogMessage;
    }

    @Override
    public T handleResponse(HttpResponse response) throws ClientProtocolException, IOException {
        T returnValue = null;
        StatusLine statusLine = response.getStatusLine();
        // With throwing disabled, a 400 is logged here and again by the >= 400 branch below,
        // headers included. With throwing enabled, the first matching branch ends the call.
        if (statusLine.getStatusCode() == 400) {
            logResponseHeaders(response);
            String fStatusLine = UiStringUtils.toString(statusLine);
            String errorMessage = "Bad Request. " + fStatusLine + " " + getExtraLogMessage();
            if (isThrowingExceptionOnError()) {
                throw new ClientProtocolException(errorMessage);
            }
            Log.e(TAG, errorMessage);
        }
        // A 403 becomes BadCredentialsException, which carries no message. errorMessage is only
        // logged when throwing is off.
        if (statusLine.getStatusCode() == 403) {
            logResponseHeaders(response);
            String fStatusLine = UiStringUtils.toString(statusLine);
            String errorMessage = "Forbidden Request. " + fStatusLine + " " + getExtraLogMessage();
            if (isThrowingExceptionOnError()) {
                throw new BadCredentialsException();
            }
            Log.e(TAG, errorMessage);
        }
        // Catches every other error code, for example 404 or 500, and repeats the logging for 400
        // and 403 when not throwing.
        if (statusLine.getStatusCode() >= 400) {
            logResponseHeaders(response);
            String fStatusLine = UiStringUtils.toString(statusLine);
            String errorMessage = "Error Response received. " + fStatusLine + " " + getExtraLogMessage();
            if (isThrowingExceptionOnError()) {
                throw new ClientProtocolException(errorMessage);
            }
            Log.e(TAG, errorMessage);
        }
        // Reached for every status below 400, and for error statuses only when throwing is
        // disabled.
        returnValue = getResponse(response);
        return returnValue;
    }

    /**
     * Subclasses turn the response into the handler's result. It is invoked only after the status
     * checks have passed or been logged.
     */
    public abstract T getResponse(HttpResponse response) throws ClientProtocolException, IOException;

    /**
     * Writes every header as a name="value" line at error level. handleResponse calls it only for
     * error statuses.
     */
    protected void logResponseHeaders(HttpResponse response) {
        Header[] allHeaders = response.getAllHeaders();
        for (Header fHead : allHeaders) {
            Log.e(TAG, "response header \"" + fHead.getName() + "\"=\"" + fHead.getValue() + "\"");
        }
    }

    /**
     * Returns the entity's content stream. The content encoding is read but not applied.
     *
     * @param aResponseEntity the response entity
     * @return the content stream as is
     * @throws IOException if the content cannot be read
     */
    @Deprecated()
    public static InputStream getUngzippedContent(HttpEntity aResponseEntity) throws IOException {
        InputStream responseStream = aResponseEntity.getContent();
        if (responseStream != null) {
            Header contentEncoding = aResponseEntity.getContentEncoding();
            if (contentEncoding != null) {
                contentEncoding.getValue();
            }
        }
        return responseStream;
    }
}
