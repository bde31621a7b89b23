package com.meltarix.portal.mobilemessenger.gateway.fileexchange;

import com.meltarix.portal.mobilemessenger.data.XFile;

/**
 * Immutable description of a failed transfer; the file is null when built with the four-argument
 * constructor.
 */
public class FileExchangeError {

    private final Kind kind;
    private final int httpStatusCode;
    private final Throwable cause;
    /**
     * Delay in seconds taken from Retry-After; 0 means no hint was given.
     */
    private final long retryAfter;
    private final XFile file;

    public FileExchangeError(
            Kind kind,
            int httpStatusCode,
            Throwable cause,
            long retryAfter) {

        this.kind = kind;
        this.httpStatusCode = httpStatusCode;
        this.cause = cause;
        this.retryAfter = retryAfter;
        // The short constructor leaves no file attached, so getFile returns null for these errors.
        file = null;
    }

    public FileExchangeError(Kind kind, int httpStatusCode, Throwable cause, long retryAfter, XFile file) {
        this.kind = kind;
        this.httpStatusCode = httpStatusCode;
        this.cause = cause;
        this.retryAfter = retryAfter;
        this.file = file;
    }

    /**
     * The file which was attempted to be transmitted.
     *
     * @return The file.
     */
    public XFile getFile() {
        return file;
    }

    /**
     * Describes the kind of error that occurred.
     *
     * If kind is NETWORK, getCause() is non-null.
     * If kind is HTTP or EXPIRED_URL, getHttpStatusCode() is
     * non-zero.
     *
     * @return kind of error
     */
    public Kind getKind() {
        return kind;
    }

    /**
     * If getKind() is HTTP, the error is reported by the server
     * by means of an HTTP status code. If this is non-zero, the
     * code is reported in the return value.
     *
     * @return HTTP status code
     */
    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    /**
     * If getKind() is NETWORK, this holds a throwable that
     * gives a hint on the type of network error.
     *
     * @return throwable
     */
    public Throwable getCause() {
        return cause;
    }

    /**
     * If getKind() is HTTP, the error holds the value of the
     * Retry-After HTTP header, or 0 if the header is absent.
     *
     * @return retry duration given in delta seconds
     */
    public long getRetryAfter() {
        return retryAfter;
    }

    /**
     * Returns string representation of this object.
     *
     * @return string representation
     */
    @Override
    public String toString() {
        String s = "FileExchangeError of kind " + kind;
        // Zero means no status was given; the helper uses -1 for network errors, and that value is
        // printed.
        if (httpStatusCode != 0) {
            s += " (HTTP code " + httpStatusCode + ")";
        }
        if (cause != null) {
            s += " (exception " + cause + ")";
        }
        return s;
    }

    /**
     * Classifies failures so callers can decide whether to retry, refresh the URL or give up.
     */
    public enum Kind {

        /**
         * Unable to convert caller's file parameter to a valid url.
         * This is a development error, let us know how you obtained
         * caller's Uri object!
         */
        CONVERSION,

        /**
         * HTTP error from service, details in response code.
         */
        HTTP,

        /**
         * Network error, details in exception.
         */
        NETWORK,

        /**
         * Unexpected Exception.
         */
        UNEXPECTED,

        /**
         * Unable to encrypt file.
         */
        ENCRYPTION,

        /**
         * Uri has expired.
         */
        EXPIRED_URL,

        /**
         * When the sending file fails (e.g. file name is not supported via Media API).
         */
        BAD_REQUEST,
    }

}
