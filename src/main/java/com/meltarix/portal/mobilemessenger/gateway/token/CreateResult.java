/*
 * Gson target for the token creation reply: lts_token, jabber_token and jid, plus the inherited
 * error. JavaTokenProvider maps it to a TokenResult with a null phone.
 */
package com.meltarix.portal.mobilemessenger.gateway.token;

import com.google.gson.annotations.SerializedName;

public class CreateResult extends RestResult {

    @SerializedName("lts_token")
    private String ltsToken;

    @SerializedName("jabber_token")
    private String jabberToken;

    private String jid;

    /**
     * Gson fills these fields by reflection and does not call this constructor.
     */
    protected CreateResult(String jid, String jabberToken, String ltsToken, String error) {
        super(error);
        this.jid = jid;
        this.jabberToken = jabberToken;
        this.ltsToken = ltsToken;
    }

    public String getJid() {
        return jid;
    }

    public String getJabberToken() {
        return jabberToken;
    }

    public String getLtsToken() {
        return ltsToken;
    }

}
