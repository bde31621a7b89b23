/*
 * Builds the request that creates a release. The JSON body carries the path as uri, the guest
 * mails, the pin and the mail subject and text, and the headers ask for a JSON reply.
 */
package com.meltarix.portal.android.lib.smartdrive.request;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;

public class CreateReleaseRequest extends BaseExportRequest {

    private String path;
    private String exportName;
    private List<String> mails;
    private String subject;
    private String text;
    private String pin;

    public CreateReleaseRequest(String path, String exportName, List<String> mails, String subject,
            String text, String pin) {
        // Adds a leading slash when it is missing: "docs/a.pdf" becomes "/docs/a.pdf", while
        // "/docs" stays as it is. A null path throws NullPointerException here.
        this.path = path.startsWith("/") ? path : "/" + path;
        this.exportName = exportName;
        this.mails = mails;
        this.subject = subject;
        this.text = text;
        this.pin = pin;
    }

    @Override
    public String getUrl() throws UnsupportedEncodingException {
        throw new RuntimeException();
    }

    @Override
    public AbstractHttpEntity getEntity() throws JSONException, UnsupportedEncodingException {
        // A null pin, subject or text is left out of the body, because JSONObject.put removes null
        // values.
        return new StringEntity(new ExportBodyBuilder().uri(path).guests(mails).pin(pin)
                .mailSubject(subject).mailText(text).build(), "UTF-8");
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");

        return headers;
    }
}
