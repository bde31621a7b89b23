/*
 * Adapts an http-essentials request entity to an OkHttp RequestBody, so OkHttp asks it for the
 * media type and then streams the body through it.
 */
package com.meltarix.davsync.davclient.okhttp;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import org.dmfs.httpessentials.client.HttpRequestEntity;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.single.combined.Backed;

public final class OkHttpRequestBody extends RequestBody
{
    public final HttpRequestEntity requestEntity;


    public OkHttpRequestBody(HttpRequestEntity requestEntity)
    {
        this.requestEntity = requestEntity;
    }


    @Override
    public MediaType contentType()
    {
        // The optional content type is mapped by parsing its string form. When it is absent, the
        // fallback supplier yields null, which OkHttp treats as no content type.
        return new Backed<MediaType>(
                new Mapped<>(type -> MediaType.parse(type.toString()), requestEntity.contentType()),
                () -> null).value();
    }


    @Override
    public void writeTo(BufferedSink sink) throws IOException
    {
        // The entity writes into an OutputStream that wraps the OkHttp sink.
        requestEntity.writeContent(new BufferedSinkOutputStream(sink));
    }
}
