/*
 * Exception carrying an AccountManager error code with its message; toBundle puts both under
 * AccountManager's standard error keys so the error can be passed on in Bundle form.
 */
package com.meltarix.portal.android.lib.authenticator;

import android.accounts.AccountManager;
import android.os.Bundle;

public class AuthenticationException extends Exception {
    private final int errorCode;
    public AuthenticationException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * Converting the exception to {@link Bundle}.
     *
     * @return the bundle
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(AccountManager.KEY_ERROR_CODE, errorCode);
        bundle.putString(AccountManager.KEY_ERROR_MESSAGE, getMessage());
        return bundle;
    }
}
