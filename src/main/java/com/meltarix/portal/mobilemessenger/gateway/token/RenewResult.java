/*
 * Gson target for the renew reply: jabber_token, jid and phone, plus the inherited error.
 * renewTokens turns these into a TokenResult's login token, user ID and phone.
 */
package com.meltarix.portal.mobilemessenger.gateway.token;

import com.google.gson.annotations.SerializedName;

public class RenewResult extends RestResult {

    @SerializedName("jabber_token")
    private String jabberToken;

    private String jid;

    private String phone;

    protected RenewResult(String jid, String phone, String jabberToken, String error) {
        super(error);
        this.jabberToken = jabberToken;
        this.jid = jid;
        this.phone = phone;
    }

    public String getJabberToken() {
        return jabberToken;
    }

    public String getJid() {
        return jid;
    }

    public String getPhone() {
        return phone;
    }

}
