// Stand-in for the class of dmfs oauth2-essentials that the served version (0.18) lacks: only the members the DAV sync calls.
package org.dmfs.oauth2.client.http.decorators;

import org.dmfs.httpessentials.HttpMethod;
import org.dmfs.httpessentials.client.HttpRequest;
import org.dmfs.httpessentials.client.HttpRequestEntity;
import org.dmfs.httpessentials.client.HttpResponse;
import org.dmfs.httpessentials.client.HttpResponseHandler;
import org.dmfs.httpessentials.exceptions.ProtocolError;
import org.dmfs.httpessentials.exceptions.ProtocolException;
import org.dmfs.httpessentials.headers.BasicSingletonHeaderType;
import org.dmfs.httpessentials.headers.Headers;
import org.dmfs.oauth2.client.OAuth2AccessToken;

import java.io.IOException;


/** The request with an "Authorization: Bearer &lt;access token&gt;" header. */
public final class BearerAuthRequestDecorator<T> implements HttpRequest<T>
{
    private final HttpRequest<T> mDecorated;
    private final OAuth2AccessToken mAccessToken;


    public BearerAuthRequestDecorator(HttpRequest<T> decorated, OAuth2AccessToken accessToken)
    {
        mDecorated = decorated;
        mAccessToken = accessToken;
    }


    @Override
    public HttpMethod method()
    {
        return mDecorated.method();
    }


    @Override
    public Headers headers()
    {
        try
        {
            return mDecorated.headers().withHeader(new BasicSingletonHeaderType<>("Authorization", new org.dmfs.httpessentials.converters.PlainStringHeaderConverter())
                    .entity("Bearer " + mAccessToken.accessToken()));
        }
        catch (ProtocolException e)
        {
            throw new RuntimeException("Can't read the access token", e);
        }
    }


    @Override
    public HttpRequestEntity requestEntity()
    {
        return mDecorated.requestEntity();
    }


    @Override
    public HttpResponseHandler<T> responseHandler(HttpResponse response) throws IOException, ProtocolError, ProtocolException
    {
        return mDecorated.responseHandler(response);
    }
}
