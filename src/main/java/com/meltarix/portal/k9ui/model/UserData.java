/*
 * Extracts login credentials from the user-info part of a URI. The result is either a mobile login
 * token kept whole, or a username and password decoded from colon-separated parts. Callers check
 * hasLoginToken or hasUserNameAndPassword to see which form was found.
 */
package com.meltarix.portal.k9ui.model;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;

public class UserData {
    private String mUsername;
    private String mPassword;
    private String mLoginToken;

    public UserData(URI uri) {
        assert uri != null;
        String userInfo = uri.getUserInfo();
        if (userInfo == null) {
            throw new IllegalArgumentException("No userinfo in URI");
        }
        try {
            // A token is stored undecoded, and the username and password stay null.
            if (userInfo.startsWith("urn:password:mobiletoken:")) {
                mLoginToken = userInfo;
            } else {
                // Three parts drop the first, so x:al%40b:pw gives username al@b and password pw.
                // Two parts are user:password. One part, including user: since split drops
                // trailing empties, gives an empty password.
                String[] userInfoComponents = userInfo.split(":");
                if (userInfoComponents.length == 3) {
                    mUsername = URLDecoder.decode(userInfoComponents[1], "UTF-8");
                    mPassword = URLDecoder.decode(userInfoComponents[2], "UTF-8");
                } else if (userInfoComponents.length == 2) {
                    mUsername = URLDecoder.decode(userInfoComponents[0], "UTF-8");
                    mPassword = URLDecoder.decode(userInfoComponents[1], "UTF-8");
                } else if (userInfoComponents.length == 1) {
                    mUsername = URLDecoder.decode(userInfoComponents[0], "UTF-8");
                    mPassword = "";
                } else {
                    // Reached with zero parts, as with user info of only colons, or with four or
                    // more parts.
                    throw new RuntimeException("Something went really wrong with UserData");
                }
            }
        } catch (UnsupportedEncodingException enc) {
            // On a decoding failure the fields keep whatever was already set, possibly null.
            Log.e("k9", "Couldn't urldecode username or password.", enc);
        }
    }

    public String getUsername() {
        return mUsername;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getLoginToken() {
        return mLoginToken;
    }

    public boolean hasLoginToken() {
        return mLoginToken != null;
    }

    public boolean hasUserNameAndPassword() {
        return mUsername != null && mPassword != null;
    }
}
