package com.meltarix.portal.mobilemessenger.gateway.token;

import java.io.Serializable;

/**
 * This class represents a request result object containing all data returned by the token provider.
 */
@SuppressWarnings("unused")
public class TokenResult implements Serializable {

    /**
     * Kept fixed so that serialized results stay readable after changes to this class.
     */
    static final long serialVersionUID = 14443L;

    /**
     * Gateway token for long term storing on client side
     */
    private String refreshToken;

    /**
     * Gateway token for the login
     */
    private String loginToken;

    /**
     * The XMPP Jabber ID
     */
    private String userID;

    /**
     * The user phone number, may be null.
     */
    private String phone;

    public TokenResult(String refreshToken, String loginToken, String userID, String phone) {
        this.refreshToken = refreshToken;
        this.loginToken = loginToken;
        this.userID = userID;
        this.phone = phone;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public String getUserID() {
        return userID;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TokenResult) {
            TokenResult that = (TokenResult) obj;
            // Tokens and user ID must be non-null on the other object or this throws; only phone
            // is compared null-safely.
            return that.getRefreshToken().equals(refreshToken) && that.getLoginToken().equals(loginToken) && that.getUserID().equals(userID)
                    && (this.phone == null ? that.getPhone() == null : this.phone.equals(that.getPhone()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // All four fields are folded in order with 31, null counting as 0, matching the fields
        // compared in equals.
        int hashCode = refreshToken != null ? refreshToken.hashCode() : 0;
        hashCode = 31 * hashCode + (loginToken != null ? loginToken.hashCode() : 0);
        hashCode = 31 * hashCode + (userID != null ? userID.hashCode() : 0);
        hashCode = 31 * hashCode + (phone != null ? phone.hashCode() : 0);
        return hashCode;
    }
}
