/*
 * Checked exception for the PGP layer that carries an int code next to its message, so callers can
 * tell a wrong or missing private key password apart from other failures without reading the text.
 */
package com.meltarix.android.pgp.exception;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * General Exception
 *
 */
public class PrettyGoodException extends Exception {

    public static final int DEFAULT = 0;
    public static final int WRONG_PRIVATE_KEY_PASSWORD = 1;
    public static final int NO_PRIVATE_KEY_PASSWORD = 2;

    /**
     *@see PrettyGoodException#DEFAULT
     *@see PrettyGoodException#WRONG_PRIVATE_KEY_PASSWORD
     *@see PrettyGoodException#NO_PRIVATE_KEY_PASSWORD
     */
    @IntDef({DEFAULT, WRONG_PRIVATE_KEY_PASSWORD, NO_PRIVATE_KEY_PASSWORD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ExceptionResultCode {

    }
    
    /**
     * Holds one of the ExceptionResultCode values. The message-only and message-with-cause
     * constructors set DEFAULT, and the two typed constructors store the int exactly as given.
     */
    private int type;

    public PrettyGoodException(final String message){
        super(message);
        type = DEFAULT;
    }

    public PrettyGoodException(final String string, Exception e) {
        super(string, e);
        type = DEFAULT;
    }

    public PrettyGoodException(final String string, int type) {
        super(string);
        this.type = type;
    }

    public PrettyGoodException(final String string, Exception e, int type) {
        super(string, e);
        this.type = type;
    }

    public int getExceptionCode() {
        return type;
    }
}
