/*
 * Base type for export requests. Each subclass supplies a URL, headers and an HTTP body entity,
 * and builds its JSON body through the nested ExportBodyBuilder. The three abstract methods are
 * package-private, so code outside this package reaches them only through subclasses that widen
 * them to public.
 */
package com.meltarix.portal.android.lib.smartdrive.request;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.AbstractHttpEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseExportRequest {
    /**
     * Fluent builder whose setters all write into one JSONObject and return the same builder, so
     * calls chain and the last write to a key wins.
     */
    protected static class ExportBodyBuilder {
        private JSONObject jsonObject;

        public ExportBodyBuilder() {
            this.jsonObject = new JSONObject();
        }

        /**
         * JSONObject.put replaces any earlier value for the key, and a null value removes the key,
         * so a null argument leaves that field out of the body.
         */
        private ExportBodyBuilder addToJsonObject(String key, Object object) throws JSONException {
            jsonObject.put(key, object);
            return this;
        }

        public ExportBodyBuilder uri(String uri) throws JSONException {
            return addToJsonObject("uri", uri);
        }

        public ExportBodyBuilder guests(List<String> guestMails) throws JSONException {
            return addToJsonObject("guests", new JSONArray(guestMails));
        }

        public ExportBodyBuilder pin(String pin) throws JSONException {
            return addToJsonObject("pin", pin);
        }

        public ExportBodyBuilder mailSubject(String mailSubject) throws JSONException {
            return addToJsonObject("mailSubject", mailSubject);
        }

        public ExportBodyBuilder mailText(String mailText) throws JSONException {
            return addToJsonObject("mailText", mailText);
        }

        /**
         * Serializes every key written so far as compact JSON text. The builder can still be
         * changed and built again afterwards.
         */
        public String build() {
            return jsonObject.toString();
        }
    }

    public static enum Type {
        GET, POST,
    }

    abstract String getUrl() throws UnsupportedEncodingException;

    abstract Map<String, String> getHeaders();

    abstract AbstractHttpEntity getEntity() throws JSONException, UnsupportedEncodingException;
}
