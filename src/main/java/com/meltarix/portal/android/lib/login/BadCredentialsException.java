/*
 * ClientProtocolException subtype signalling rejected login credentials, able to supply the
 * localized alert title and text for a failed login from the login library's string resources.
 */
package com.meltarix.portal.android.lib.login;

import android.content.res.Resources;

import com.meltarix.android.loginlogic.R;

import org.apache.http.client.ClientProtocolException;

/**
 * Exception to indicate bad credentials.
 */
public class BadCredentialsException extends ClientProtocolException {

    public String getTitle(Resources res) {
        return res.getString(R.string.alert_title_login_failed);
    }

    public String getText(Resources res) {
        return res.getString(R.string.alert_text_login_failed);
    }
}
