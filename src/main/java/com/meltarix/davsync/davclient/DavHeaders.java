/*
 * Names the WebDAV request and response headers the client uses, each bound to a converter that
 * turns the header text into a typed value. Depth is read into a Depth value, while ETag,
 * If-None-Match and If-Match stay Strings through PlainStringHeaderConverter.
 */
package com.meltarix.davsync.davclient;

import com.meltarix.davsync.davclient.http.headers.DepthHeaderConverter;
import com.meltarix.davsync.davclient.http.headers.PlainStringHeaderConverter;
import com.meltarix.davsync.davclient.model.webdav.Depth;

import org.dmfs.httpessentials.headers.BasicSingletonHeaderType;
import org.dmfs.httpessentials.headers.SingletonHeaderType;

public final class DavHeaders {

    /**
     * Singleton header types describe headers that carry a single value.
     */
    public static final SingletonHeaderType<Depth> DEPTH =
        new BasicSingletonHeaderType<>("Depth", new DepthHeaderConverter());

    public static final SingletonHeaderType<String> ETAG =
        new BasicSingletonHeaderType<>("ETag", new PlainStringHeaderConverter());

    public static final SingletonHeaderType<String> IF_NONE_MATCH =
        new BasicSingletonHeaderType<>("If-None-Match", new PlainStringHeaderConverter());

    public static final SingletonHeaderType<String> IF_MATCH =
        new BasicSingletonHeaderType<>("If-Match", new PlainStringHeaderConverter());

}
