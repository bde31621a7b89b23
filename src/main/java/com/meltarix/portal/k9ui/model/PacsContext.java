/*
 * Turns a JSON context object into an immutable holder of mail endpoint URIs, an address book URI
 * and a paymail flag. The static factory reads the nested "mailInfo" and "contactInfo" objects
 * through UriFromString, builds one MailInfo and one ContactInfo, and passes them to the
 * constructor.
 */
package com.meltarix.portal.k9ui.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PacsContext {
    public final ContactInfo contactInfo;
    public final MailInfo mailInfo;
    public final boolean paymail;

    /**
     * Any missing key or wrong type raises JSONException, which is rethrown as
     * InvalidJsonException carrying the whole input text.
     */
    public static PacsContext fromJSONObject (JSONObject context) throws InvalidJsonException {
        try {
            UriFromString mailInfoJson = new UriFromString(context.getJSONObject("mailInfo"));

            MailInfo mailInfo = new MailInfo(mailInfoJson.fromJson("mailboxURI"),
                                             mailInfoJson.fromJson("batchDeleteURI"),
                                             mailInfoJson.fromJson("batchUpdateURI"),
                                             mailInfoJson.fromJson("mailSubmissionURI"),
                                             mailInfoJson.fromJson("baseURI"));
            UriFromString contactInfoJson = new UriFromString(context.getJSONObject("contactInfo"));
            ContactInfo contactInfo = new ContactInfo(contactInfoJson.fromJson("addressbookURI"));

            // getBoolean accepts a JSON boolean or the strings "true"/"false"; anything else
            // fails.
            boolean paymail = context.getBoolean("paymail");

            return new PacsContext(mailInfo, contactInfo, paymail);
        } catch (JSONException e) {
            throw new InvalidJsonException("Could not parse " + context, e);
        }
    }

    /**
     * The parameters run mail info first, then contact info, which is not the order the fields are
     * declared in.
     */
    PacsContext(MailInfo mailInfo, ContactInfo contactInfo, boolean paymail) {
        this.contactInfo = contactInfo;
        this.mailInfo = mailInfo;
        this.paymail = paymail;
    }
}
