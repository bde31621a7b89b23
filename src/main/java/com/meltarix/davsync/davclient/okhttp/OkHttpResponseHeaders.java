/*
 * Exposes an OkHttp response's headers through the http-essentials Headers interface, read-only.
 * Every lookup reads the response again by the header type's name and parses it with that type's
 * converter; nothing is cached. Both methods that would change the headers throw
 * UnsupportedOperationException.
 */
package com.meltarix.davsync.davclient.okhttp;

import com.meltarix.davsync.davclient.http.headers.PlainStringHeaderConverter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Response;

import org.dmfs.httpessentials.headers.BasicSingletonHeaderType;
import org.dmfs.httpessentials.headers.Header;
import org.dmfs.httpessentials.headers.HeaderType;
import org.dmfs.httpessentials.headers.Headers;
import org.dmfs.httpessentials.headers.ListHeaderType;
import org.dmfs.httpessentials.headers.SingletonHeaderType;

/**
 * The headers of an OkHttp response, parsed by the header type asked for.
 */
public final class OkHttpResponseHeaders implements Headers
{
    public final Response response;


    public OkHttpResponseHeaders(Response response)
    {
        this.response = response;
    }


    @Override
    public boolean contains(HeaderType<?> headerType)
    {
        return response.header(headerType.name()) != null;
    }


    @Override
    public <T> Header<T> header(SingletonHeaderType<T> headerType)
    {
        // An absent header makes response.header return null, and that null is passed to
        // entityFromString as it is.
        return headerType.entityFromString(response.header(headerType.name()));
    }


    @Override
    public <T> Header<List<T>> header(ListHeaderType<T> headerType)
    {
        // Each occurrence of the header is parsed on its own and folded into the result with
        // merged, in the order the response lists them. With no occurrence, the method returns
        // null.
        Header<List<T>> result = null;
        for (String value : response.headers(headerType.name()))
        {
            Header<List<T>> header = headerType.entityFromString(value);
            result = result == null ? header : headerType.merged(result, header);
        }
        return result;
    }


    @Override
    public <T> Headers withHeader(Header<T> header)
    {
        throw new UnsupportedOperationException("Response headers can't be changed");
    }


    @Override
    public <T> Headers withoutHeaderType(HeaderType<T> headerType)
    {
        throw new UnsupportedOperationException("Response headers can't be changed");
    }


    @Override
    public Iterator<Header<?>> iterator()
    {
        // Every name and value pair becomes a plain string header, so a name sent twice gives two
        // entries. The list is rebuilt on each call.
        List<Header<?>> headers = new ArrayList<>();
        for (String name : response.headers().names())
        {
            for (String value : response.headers(name))
            {
                headers.add(new BasicSingletonHeaderType<>(name, new PlainStringHeaderConverter()).entityFromString(value));
            }
        }
        return headers.iterator();
    }
}
