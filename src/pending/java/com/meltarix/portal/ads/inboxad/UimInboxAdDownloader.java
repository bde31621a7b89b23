/*
 * Fetches inbox ad data over HTTP with the injected OkHttpClient and turns it into Java objects or
 * raw HTML text. downloadInboxAds sends a GET with an Accept-Charset header and parses a
 * successful JSON body into a list of InboxAdResponse, using a freshly configured Jackson
 * ObjectMapper. It returns null when the status is not successful or when any exception occurs.
 * downloadInboxAdHtmlBody reads a banner page into a string and returns an empty string on the
 * same failures. Both methods close the response body in a finally block, so callers never hold an
 * open response.
 */
package com.meltarix.portal.ads.inboxad;

import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.deser.DeserializationProblemHandler;
import com.meltarix.portal.android.lib.util.Io;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.io.IOUtils;

import timber.log.Timber;

/**
 * Downloads banner from uim.
 *
 */
public class UimInboxAdDownloader {

    /**
     * One client serves both downloads; it is the instance bound under the name "normal".
     */
    private final OkHttpClient okHttpClient;

    /**
     * Public constructor.
     *
     * @param okHttpClient normal okhttp client.
     */
    @Inject
    public UimInboxAdDownloader(@Named("normal") OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    /**
     * Downloads the inbox ads from the given url.
     * @param targetingUrl target url.
     *
     * @return List of InboxAdResponse from server, or null if the download failed.
     */
    public List<InboxAdResponse> downloadInboxAds(String targetingUrl) {
        Response downloadResponse = null;
        // Stays null unless parsing completes, so non-successful responses and every caught
        // exception both reach the caller as null.
        List<InboxAdResponse> result = null;
        try {
            Request request = buildRequest(targetingUrl);

            // execute() is synchronous and blocks the calling thread until the server answers.
            downloadResponse = okHttpClient.newCall(request).execute();
            if (downloadResponse.isSuccessful()) {
                InputStream stream = downloadResponse.body().byteStream();
                ObjectMapper objectMapper = getObjectMapper();
                // The list type is built at runtime because a generic List<InboxAdResponse> has no
                // class literal. With ACCEPT_SINGLE_VALUE_AS_ARRAY, a lone JSON object still
                // yields a one-element list.
                result = objectMapper.readValue(stream,
                        objectMapper.getTypeFactory()
                                .constructCollectionType(List.class, InboxAdResponse.class));
            }
        } catch (Exception e) {
            // Catching Exception covers I/O failures and JSON mapping errors alike; each is logged
            // and swallowed.
            Timber.e(e, "InboxAds could not be retrieved at the moment");
        } finally {
            closeResponse(downloadResponse);
        }
        return result;
    }

    /**
     * Closing the body releases the connection. A null response is skipped because execute() may
     * throw before a response exists.
     */
    private void closeResponse(Response downloadResponse) {
        if (downloadResponse != null) {
            Io.closeQuietly(downloadResponse.body());
        }
    }

    private Request buildRequest(String targetingUrl) {
        return new Request.Builder()
                .url(targetingUrl)
                .addHeader("Accept-Charset", "utf-8")
                .get()
                .build();
    }

    /**
     * A new mapper is built on each call. Unknown JSON properties are ignored, so extra server
     * fields do not fail the parse.
     */
    private ObjectMapper getObjectMapper() {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        objectMapper.addHandler(new DeserializationProblemHandler() {
            @Override
            public Object handleWeirdStringValue(
                    DeserializationContext ctxt,
                    Class<?> targetType,
                    String valueToConvert,
                    String failureMsg) throws IOException {
                Timber.w("handleWeirdStringValue: Could not convert %s into %s, because of %s",
                        valueToConvert, targetType.toString(), failureMsg);
                // unparsable dates are dropped instead of failing the whole response
                if (targetType.equals(Date.class)) {
                    // Jackson takes this null as the field's value, so a date holding unparsable
                    // text leaves only that field null.
                    return null;
                }
                // Other target types fall back to the default handler, which lets Jackson raise
                // its usual error; downloadInboxAds then returns null.
                return super.handleWeirdStringValue(ctxt, targetType, valueToConvert, failureMsg);
            }
        });
        return objectMapper;
    }

    /**
     * Downloads the HTML Body of a specific URL.
     * @param bannerUrl url of the html banner.
     * @return the HTML Body as a String
     */
    public String downloadInboxAdHtmlBody(String bannerUrl) {
        // The empty string, not null, is the result for a non-successful status or any exception.
        String body = "";
        Request.Builder builder = new Request.Builder();
        builder.url(bannerUrl);
        Response response = null;
        try {
            response = okHttpClient.newCall(builder.build()).execute();
            if (response.isSuccessful()) {
                body = IOUtils.toString(response.body().byteStream());
            }
        } catch (Exception e) {
            Timber.w(e, "Exception while downloading HTML");
        } finally {
            closeResponse(response);
        }
        return body;
    }
}
