/*
 * Presents an OkHttp Response as an Apache HttpResponse that can only be read. The one field,
 * okResponse, is read each time a method is called: the status line and entity objects are rebuilt
 * on every call, and header lookups scan the header names ignoring case. Only the status, header
 * and body getters answer. Every setter, and the getters for locale, params, protocol version and
 * header iterators, throws UnsupportedOperationException. Because the entity's getContent and
 * writeTo both take the one body stream, the body can be drained through only one of them.
 */
package org.apache.http;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpParams;

public class OKHttpResponseContainer implements HttpResponse {
    /**
     * The constructor does not check this for null, so a null response gives a
     * NullPointerException only when a getter dereferences it.
     */
    Response okResponse;

    public OKHttpResponseContainer(Response okResponse){
        this.okResponse = okResponse;

    }

    @Override
    public StatusLine getStatusLine() {

        // A new StatusLine is built on each call, and its code and reason are read from okResponse
        // when asked for, not when the object is built.
        return new StatusLine() {

            @Override
            public ProtocolVersion getProtocolVersion() {
                // The version here is null, while the response's own getProtocolVersion throws, so
                // callers get no version from either path.
                return null;
            }

            @Override
            public int getStatusCode() {

                return okResponse.code();
            }

            @Override
            public String getReasonPhrase() {
                // Uses the literal "No Reason" only when OkHttp gives null, so an empty message is
                // passed through as "".
                return okResponse.message()!=null?okResponse.message():"No Reason";
            }
        };
    }

    /**
     * Status is read-only: the three setStatusLine overloads, setStatusCode and setReasonPhrase
     * all throw UnsupportedOperationException.
     */
    @Override
    public void setStatusLine(StatusLine statusline) {
        throw new UnsupportedOperationException("Not Implemented");
    }

    @Override
    public void setStatusLine(ProtocolVersion ver, int code) {
        throw new UnsupportedOperationException("Not Implemented");
    }

    @Override
    public void setStatusLine(ProtocolVersion ver, int code, String reason) {
        throw new UnsupportedOperationException("Not Implemented");
    }

    @Override
    public void setStatusCode(int code) throws IllegalStateException {
        throw new UnsupportedOperationException("Not Implemented");
    }

    @Override
    public void setReasonPhrase(String reason) throws IllegalStateException {
        throw new UnsupportedOperationException("Not Implemented");
    }

    @Override
    public HttpEntity getEntity() {
        // Each call returns a new entity backed by the same body. Only getContentLength,
        // getContentType, getContent and writeTo answer; the other members throw, consumeContent
        // among them.
        return new HttpEntity() {
            @Override
            public boolean isRepeatable() {
                throw new UnsupportedOperationException("Not Implemented");
            }

            @Override
            public boolean isChunked() {
                throw new UnsupportedOperationException("Not Implemented");
            }

            @Override
            public long getContentLength() {
                // Reports the declared body length, or -1 when it is unknown. It is 0 when the
                // body is null or contentLength() throws.
                long l = 0;
                try {
                    // The declared length does not depend on what has already been read from the
                    // body stream.
                    if(okResponse.body() !=null)
                    l = okResponse.body().contentLength();
                } catch (IOException e) {
                }
                return l;
            }

            @Override
            public Header getContentType() {

                return new Header() {
                    @Override
                    public String getName() {
                        return "Content-Type";
                    }

                    @Override
                    public String getValue() {
                        // The value is fetched when asked for, as the body's content type renders
                        // through toString, including parameters such as charset.
                        return okResponse.body().contentType().toString();
                    }

                    @Override
                    public HeaderElement[] getElements() throws ParseException {
                        // No parsed elements are offered, so callers that want parameters such as
                        // charset must parse getValue themselves.
                        return new HeaderElement[0];
                    }
                };
            }

            @Override
            public Header getContentEncoding() {
                throw new UnsupportedOperationException("Not Implemented");

            }

            @Override
            public InputStream getContent() throws IOException, UnsupportedOperationException {
                // Returns the response's own body stream on each call, so reading it here or in
                // writeTo draws from the same bytes. The body can be read only once.
                return okResponse.body().byteStream();
            }

            @Override
            public void writeTo(OutputStream outstream) throws IOException {
                // Copies the bytes left in the body until end of stream; neither the body stream
                // nor outstream is closed here.
                IOUtils.copy(okResponse.body().byteStream(), outstream);
            }

            @Override
            public boolean isStreaming() {
                throw new UnsupportedOperationException("Not Implemented");
            }

            @Override
            public void consumeContent() throws IOException {
                throw new UnsupportedOperationException("Not Implemented");

            }
        };
    }

    /**
     * Entity, locale and params cannot be changed, and locale and params cannot be read either;
     * each of these throws UnsupportedOperationException.
     */
    @Override
    public void setEntity(HttpEntity entity) {
        throw new UnsupportedOperationException("Not Implemented");
    }

    @Override
    public Locale getLocale() {
        throw new UnsupportedOperationException("Not Implemented");
    }

    @Override
    public void setLocale(Locale loc) {
        throw new UnsupportedOperationException("Not Implemented");
    }

    /**
     * Unlike the status line's getProtocolVersion, which returns null, this one throws.
     */
    @Override
    public ProtocolVersion getProtocolVersion() {
        throw new UnsupportedOperationException("Not Implemented");
    }

    @Override
    public boolean containsHeader(String name) {
        Headers okHeader = okResponse.headers();
        Set<String> names = okHeader.names();
        for(String headerName: names){
            // The match ignores case, so "content-type" finds "Content-Type". A null name matches
            // nothing, because equalsIgnoreCase(null) is false.
            if(headerName.equalsIgnoreCase(name))
                return true;
        }

        return false;
    }

    @Override
    public Header[] getHeaders(String name) {
        // When no name matches, the result is an empty array, not null.
        List<Header> headers = new ArrayList<>();
        Headers okHeader = okResponse.headers();
        Set<String> names = okHeader.names();
        // names() yields each distinct name once and values() gives every value for that name. A
        // header sent several times therefore appears here once per occurrence.
        for(String headerName: names){
            if(headerName.equalsIgnoreCase(name))
                for(String value: okHeader.values(headerName))
                    headers.add(new BasicHeader(headerName, value));
        }

        return headers.toArray(new Header[0]);
    }

    @Override
    public Header getFirstHeader(String name) {
        Headers okHeader = okResponse.headers();
        Set<String> names = okHeader.names();
        // Returns the first value for the name, read through values().
        for(String headerName: names){
            // values(headerName) has at least one entry, because headerName came from names(), so
            // get(0) has a value to return. The method stops at the first name that matches
            // ignoring case.
            if(headerName.equalsIgnoreCase(name))
                return new BasicHeader(headerName, okHeader.values(headerName).get(0));

        }

        return null;
    }

    @Override
    public Header getLastHeader(String name) {
        Headers okHeader = okResponse.headers();
        Set<String> names = okHeader.names();
        // Returns the last value for the name, as read through get().
        for(String headerName: names){
            // Stops at the first name that matches ignoring case and returns null when none match,
            // the same as getFirstHeader.
            if(headerName.equalsIgnoreCase(name))
                return new BasicHeader(headerName, okHeader.get(headerName));

        }

        return null;
    }

    @Override
    public Header[] getAllHeaders() {
        // Unlike getHeaders, this keeps every name. For example, a response carrying two
        // Set-Cookie headers and one Date header yields three entries.
        List<Header> headers = new ArrayList<>();
        Headers okHeader = okResponse.headers();
        Set<String> names = okHeader.names();
        for(String headerName: names){
            // One BasicHeader per value, so a header sent several times appears once per
            // occurrence.
            for(String value: okHeader.values(headerName))
                headers.add(new BasicHeader(headerName, value));
        }

        return headers.toArray(new Header[0]);
    }

    /**
     * Headers are read-only: both addHeader and both setHeader overloads, setHeaders, removeHeader
     * and removeHeaders throw UnsupportedOperationException.
     */
    @Override
    public void addHeader(Header header) {
        throw new UnsupportedOperationException("Not Implemented");
    }

    @Override
    public void addHeader(String name, String value) {
        throw new UnsupportedOperationException("Not Implemented");
    }

    @Override
    public void setHeader(Header header) {
        throw new UnsupportedOperationException("Not Implemented");
    }

    @Override
    public void setHeader(String name, String value) {
        throw new UnsupportedOperationException("Not Implemented");
    }

    @Override
    public void setHeaders(Header[] headers) {
        throw new UnsupportedOperationException("Not Implemented");
    }

    @Override
    public void removeHeader(Header header) {
        throw new UnsupportedOperationException("Not Implemented");
    }

    @Override
    public void removeHeaders(String name) {
        throw new UnsupportedOperationException("Not Implemented");
    }

    /**
     * Iteration is not offered, so walk headers through getAllHeaders or getHeaders instead.
     */
    @Override
    public HeaderIterator headerIterator() {
        throw new UnsupportedOperationException("Not Implemented");
    }

    @Override
    public HeaderIterator headerIterator(String name) {
        throw new UnsupportedOperationException("Not Implemented");
    }

    @Override
    public HttpParams getParams() {
        throw new UnsupportedOperationException("Not Implemented");
    }

    @Override
    public void setParams(HttpParams params) {
        throw new UnsupportedOperationException("Not Implemented");
    }
}
