/*
 * Body JSON for the renew call, which Gson writes as lts_token and brand. renewTokens builds it
 * from a RenewRequest, and equals and hashCode compare both fields.
 */
package com.meltarix.portal.mobilemessenger.gateway.token;

import com.google.gson.annotations.SerializedName;

public class PostRenewRequest {

    @SerializedName("lts_token")
    private String ltsToken;

    private String brand;

    public PostRenewRequest(String brand, String ltsToken) {
        this.brand = brand;
        this.ltsToken = ltsToken;
    }

    public String getBrand() {
        return brand;
    }

    public String getLtsToken() {
        return ltsToken;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PostRenewRequest) {
            PostRenewRequest that = (PostRenewRequest) obj;
            return that.getLtsToken().equals(this.ltsToken) && that.getBrand().equals(this.brand);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null field hashes as 0, so two nulls give 0. A brand hash b and a token hash t give
        // 31*b+t.
        int hashCode = this.brand != null ? this.brand.hashCode() : 0;
        hashCode = 31 * hashCode + (this.ltsToken != null ? this.ltsToken.hashCode() : 0);
        return hashCode;
    }
}
