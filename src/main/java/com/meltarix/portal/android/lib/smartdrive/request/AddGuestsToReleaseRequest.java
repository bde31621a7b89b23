/*
 * Builds the request that adds guest mail addresses to a release. The body is JSON text made by
 * the shared ExportBodyBuilder from the guest list, mail subject and mail text, and the headers
 * ask for a JSON reply.
 */
package com.meltarix.portal.android.lib.smartdrive.request;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;

public class AddGuestsToReleaseRequest extends BaseExportRequest {
    private String releaseName;
    private List<String> guestMails;
    private String mailSubject;
    private String mailText;

    /**
     * The list is kept by reference and only read in getEntity, so changes made to it before that
     * call appear in the body.
     */
    public AddGuestsToReleaseRequest(String releaseName, List<String> guestMails, String mailSubject,
            String mailText) {
        this.releaseName = releaseName;
        this.guestMails = guestMails;
        this.mailSubject = mailSubject;
        this.mailText = mailText;
    }

    @Override
    public String getUrl() {
        throw new RuntimeException();
    }

    @Override
    public AbstractHttpEntity getEntity() throws JSONException, UnsupportedEncodingException {
        // Encodes the JSON as UTF-8. A null subject or text leaves that key out, because
        // JSONObject.put removes a key given null.
        return new StringEntity(new ExportBodyBuilder().guests(guestMails).mailSubject(mailSubject)
                .mailText(mailText).build(), "UTF-8");
    }

    @Override
    public Map<String, String> getHeaders() {
        // Builds a new map on each call, so a caller can add headers without affecting other
        // requests.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");

        return headers;
    }
}
