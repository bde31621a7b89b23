/*
 * Caller-side input to renewTokens and renewTokensWithRetry, holding the long-term token and brand
 * that renewTokens copies into a PostRenewRequest body. Equality compares both fields.
 */
package com.meltarix.portal.mobilemessenger.gateway.token;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents a token renewing request.
 */
public class RenewRequest {

    @SerializedName("lts_token")
    private String ltsToken;

    private String brand;

    public RenewRequest(String ltsToken, String brand) {
        this.ltsToken = ltsToken;
        this.brand = brand;
    }

    /**
     * @return old long term secret token
     */
    public String getLtsToken() {
        return ltsToken;
    }

    /**
     * @return old user branding
     */
    public String getBrand() {
        return brand;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RenewRequest) {
            RenewRequest that = (RenewRequest) obj;
            return that.getBrand().equals(brand) && that.getLtsToken().equals(ltsToken);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The token hash comes first here, the reverse of PostRenewRequest, so the two classes
        // combine the same values in opposite order.
        int hash = ltsToken == null ? 0 : ltsToken.hashCode();
        hash = 31 * hash + (brand == null ? 0 : brand.hashCode());
        return hash;
    }
}
