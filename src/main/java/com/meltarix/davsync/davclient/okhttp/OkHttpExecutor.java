package com.meltarix.davsync.davclient.okhttp;

import okio.Buffer;
import okhttp3.RequestBody;
import java.io.IOException;
import java.net.URI;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.dmfs.httpessentials.client.HttpRequest;
import org.dmfs.httpessentials.client.HttpRequestExecutor;
import org.dmfs.httpessentials.exceptions.ProtocolError;
import org.dmfs.httpessentials.exceptions.ProtocolException;
import org.dmfs.httpessentials.headers.Header;

/**
 * Executes requests with OkHttp; redirects are left to the decorating executors, the request's own handler reads the
 * response.
 */
public final class OkHttpExecutor implements HttpRequestExecutor
{
    public static final OkHttpClient CLIENT = new OkHttpClient.Builder().followRedirects(false).followSslRedirects(false).build();


    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public <T> T execute(URI uri, HttpRequest<T> request) throws IOException, ProtocolError, ProtocolException
    {
        Request.Builder builder = new Request.Builder().url(uri.toString());
        for (Header<?> header : request.headers())
        {
            builder.addHeader(header.type().name(), ((Header) header).type().valueString(header.value()));
        }
        RequestBody body = null;
        if (request.method().supportsRequestPayload())
        {
            // sent with a Content-Length: servers such as radicale (wsgiref) can't read chunked bodies
            OkHttpRequestBody entityBody = new OkHttpRequestBody(request.requestEntity());
            Buffer buffer = new Buffer();
            entityBody.writeTo(buffer);
            body = RequestBody.create(buffer.readByteString(), entityBody.contentType());
        }
        builder.method(request.method().verb(), body);
        // the handler may read the body lazily (e.g. a multistatus reader) and closes it; it is closed here only on failure
        Response response = CLIENT.newCall(builder.build()).execute();
        try
        {
            OkHttpResponse httpResponse = new OkHttpResponse(response, uri);
            return request.responseHandler(httpResponse).handleResponse(httpResponse);
        }
        catch (IOException | ProtocolError | ProtocolException | RuntimeException e)
        {
            response.close();
            throw e;
        }
    }
}
