/*
 * Holds shared string constants: a store identifier and a login error code.
 */
package com.meltarix.portal.mobilemessenger.library.utils;

public class LibraryConstants {

    public static final String STORE_URI = "messenger";

    public static final String LOGIN_ERROR_CREDENTIALS_INVALID = "credentials_invalid";

}
