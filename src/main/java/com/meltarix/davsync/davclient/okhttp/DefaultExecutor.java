/*
 * Sends each HTTP request through a fixed executor chain built once per instance from the given
 * Android context. A request passes through the Branded layer, which adds an ApplicationProduct
 * identity, then the Following layer, whose policy is Secure over Limited with a count of 5, and
 * then OkHttpExecutor.
 */
package com.meltarix.davsync.davclient.okhttp;

import android.content.Context;

import java.io.IOException;
import java.net.URI;

import org.dmfs.httpessentials.client.HttpRequest;
import org.dmfs.httpessentials.client.HttpRequestExecutor;
import org.dmfs.httpessentials.exceptions.ProtocolError;
import org.dmfs.httpessentials.exceptions.ProtocolException;
import org.dmfs.httpessentials.executors.following.Following;
import org.dmfs.httpessentials.executors.following.policies.FollowPolicy;
import org.dmfs.httpessentials.executors.following.policies.Limited;
import org.dmfs.httpessentials.executors.following.policies.Secure;
import org.dmfs.httpessentials.executors.useragent.Branded;

/**
 * A default executor that prepares a branded Following OkHttpExecutor.
 */
public final class DefaultExecutor implements HttpRequestExecutor {
    private final HttpRequestExecutor delegate;

    public DefaultExecutor(Context context) {
        delegate = new Branded(new Following(new OkHttpExecutor(), new Secure(new Limited(5, new FollowPolicy()))), new ApplicationProduct(context));
    }

    @Override
    public <T> T execute(URI baseUrl, HttpRequest<T> request) throws IOException, ProtocolError, ProtocolException {
        // The base URL and request go through unchanged, and IOException, ProtocolError or
        // ProtocolException from the chain reach the caller uncaught.
        return delegate.execute(baseUrl, request);
    }
}
