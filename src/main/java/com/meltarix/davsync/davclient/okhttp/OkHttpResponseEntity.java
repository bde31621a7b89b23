/*
 * Adapts an OkHttp ResponseBody to an http-essentials response entity: it turns the media type
 * into an optional and exposes the length and byte stream.
 */
package com.meltarix.davsync.davclient.okhttp;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import org.dmfs.httpessentials.client.HttpResponseEntity;
import org.dmfs.httpessentials.types.MediaType;
import org.dmfs.httpessentials.types.StringMediaType;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.elementary.Absent;
import org.dmfs.jems.optional.elementary.Present;

public class OkHttpResponseEntity implements HttpResponseEntity
{

    public final ResponseBody responseBody;


    public OkHttpResponseEntity(ResponseBody responseBody)
    {
        this.responseBody = responseBody;
    }


    @Override
    public Optional<MediaType> contentType()
    {
        okhttp3.MediaType mediaType = responseBody.contentType();
        // A body without a Content-Type yields Absent. Otherwise the string form of the OkHttp
        // media type, e.g. text/xml; charset=utf-8, is parsed again as a StringMediaType.
        return mediaType == null ? new Absent<>() : new Present<MediaType>(new StringMediaType(mediaType.toString()));
    }


    @Override
    public Optional<Long> contentLength()
    {
        // The result is always Present, even when OkHttp reports -1 for an unknown length, so
        // callers must check for a negative value.
        return new Present<>(responseBody.contentLength());
    }


    @Override
    public InputStream contentStream() throws IOException
    {
        // Returns the stream of the body itself, and reading it consumes the body.
        return responseBody.byteStream();
    }

}
