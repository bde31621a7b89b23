/*
 * Exposes an OkHttp Response as an http-essentials HttpResponse. Status, headers and body are
 * wrapped in adapter objects that are created fresh on every call.
 */
package com.meltarix.davsync.davclient.okhttp;

import java.net.URI;

import okhttp3.Response;

import org.dmfs.httpessentials.HttpStatus;
import org.dmfs.httpessentials.client.HttpResponse;
import org.dmfs.httpessentials.client.HttpResponseEntity;
import org.dmfs.httpessentials.headers.Headers;
import org.dmfs.httpessentials.status.SimpleHttpStatus;

public class OkHttpResponse implements HttpResponse
{

    public final Response response;
    public final URI uri;


    public OkHttpResponse(Response response, URI uri)
    {
        this.response = response;
        this.uri = uri;
    }


    @Override
    public HttpStatus status()
    {
        // The numeric code and reason phrase are copied from the response, e.g. 207 with its
        // message.
        return new SimpleHttpStatus(response.code(), response.message());
    }


    @Override
    public Headers headers()
    {
        return new OkHttpResponseHeaders(response);
    }


    @Override
    public HttpResponseEntity responseEntity()
    {
        // Every call wraps the same OkHttp body. That body's stream can be read only once, so the
        // content should be read through one entity.
        return new OkHttpResponseEntity(response.body());
    }


    @Override
    public URI requestUri()
    {
        return uri;
    }


    @Override
    public URI responseUri()
    {
        // Returns the URI passed at construction, which is the same value requestUri() gives.
        return uri;
    }
}
