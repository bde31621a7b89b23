/*
 * Turns an HTTP response into a JsonAndEtag. A 200 yields the parsed body with its ETag, a 304
 * yields only the ETag with a null object, and any other status throws UiResponseHandlerException.
 * getBody reads the entity using its declared charset and closes the content stream.
 */
package com.meltarix.portal.k9ui.responsehandler;

import com.meltarix.portal.k9ui.utils.UiStringUtils;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseHandler implements ResponseHandler<JsonAndEtag>{
    private static final String TAG = "k9ui." + JsonResponseHandler.class.getSimpleName();
    public static final String GOT_NO_BODY = "GOT NO BODY";
    /**
     * Stored as the ETag when a 200 response has no Etag header, so eTag is never null for a 200.
     */
    public static final String INVALID_ETAG = "THIS IS NO ETAG";

    @Override
    public JsonAndEtag handleResponse(HttpResponse response) throws ClientProtocolException, IOException {
        final StatusLine statusLine = response.getStatusLine();
        JsonAndEtag jsonAndEtag;
        switch (statusLine.getStatusCode()) {
        case 200:
            final Header etagHeader = response.getFirstHeader("Etag");
            String etag;
            if (etagHeader == null) {
                etag = INVALID_ETAG;
            } else {
                etag = etagHeader.getValue();
            }
            // A 200 with no entity yields the GOT_NO_BODY text. The JSONObject constructor cannot
            // parse that text, so the case ends as UiResponseHandlerException with that text in
            // the message.
            final String bodyOK = getBody(response);
            try {
                jsonAndEtag = new JsonAndEtag(new JSONObject(bodyOK), etag);
            } catch (ParseException e) {
                throw new UiResponseHandlerException("Invalid JSON Message:" + bodyOK, e);
            } catch (JSONException e){
                throw new UiResponseHandlerException("Invalid JSON Message:" + bodyOK, e);
            }
            break;
        case 304:
            final Header etagHeader304 = response.getFirstHeader("Etag");
            if (etagHeader304 == null) {
                // Without an ETag a 304 result would carry neither a body nor a version, so it is
                // rejected.
                throw new UiResponseHandlerException("Excpected Etag, got none");
            } else {
                jsonAndEtag = new JsonAndEtag(null, etagHeader304.getValue());
            }
            break;
        default:
            throw new UiResponseHandlerException("Unexcpected response:" + UiStringUtils.toString(statusLine));
        }
        return jsonAndEtag;
    }
    String getBody(HttpResponse response) throws IOException {
        final HttpEntity entity = response.getEntity();
        String bodyOK;
        if (entity == null) {
            bodyOK = GOT_NO_BODY;
        } else {
            // When the content type names no charset this is null, and IOUtils.toString then
            // decodes with the platform default charset.
            final String charset = EntityUtils.getContentCharSet(entity);
            final InputStream content = entity.getContent();
            try {
                bodyOK = IOUtils.toString(content, charset);
            }finally {
                // Runs even when decoding fails, so the entity stream is always released.
                content.close();
            }
        }
        return bodyOK;
    }

}
