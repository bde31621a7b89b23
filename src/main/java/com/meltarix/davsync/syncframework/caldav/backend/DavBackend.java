package com.meltarix.davsync.syncframework.caldav.backend;

import com.meltarix.davsync.davclient.model.webdav.Depth;
import com.meltarix.davsync.davclient.model.webdav.MultistatusReader;
import com.meltarix.davsync.davclient.model.webdav.PropertyType;
import com.meltarix.davsync.davclient.model.webdav.Response;

import java.net.URI;

import org.dmfs.httpessentials.client.HttpRequest;
import org.dmfs.jems.generator.Generator;
import org.dmfs.jems.procedure.Procedure;
import org.dmfs.jems.single.Single;

/**
 * Interface for retrieving resources and resource metadata from an external data source.
 */
public interface DavBackend
{
    /**
     * Request resource pointed by the {@code resourcePath} {@link URI}.
     *
     * @param resourcePath URI pointing to the requested resource
     *
     * @return A {@link Single} that contains the requested resource
     */
    Single<Response> resource(URI resourcePath);

    /**
     * Perform a PROPFIND request on the server home directory.
     *
     * @param properties The properties to be returned in the answer
     *
     * @return A {@link MultistatusReader} that contains the requested PROPFIND data
     */
    MultistatusReader propfind(PropertyType<?>... properties);

    /**
     * Perform deletion of the resource pointed by {@code resourcePath}.
     *
     * @param resourcePath URI pointing to the resources to be deleted
     * @param callback Operation callback indicating deletion success/failure
     * @param etag Current {@code etag} of the resource
     */
    void delete(URI resourcePath, Procedure<Boolean> callback, String etag);

    /**
     * Perform a REPORT on the server home directory.
     *
     * @param childPath The child {@link URI}, resolved against the home directory
     * @param report The {@link HttpRequest} object to be sent to the server
     *
     * @return {@link MultistatusReader} of the report's output
     */
    MultistatusReader report(URI childPath, HttpRequest<MultistatusReader> report);

    /**
     * Perform a PROPFIND request at {@code childPath} with the specified {@code depth}.
     *
     * @param childPath URI pointing to the resources request
     * @param depth with which should be requested
     * @param properties The properties to be returned in the answer
     *
     * @return A {@link MultistatusReader} that contains the requested PROPFIND data
     */
    MultistatusReader rawPropfind(URI childPath, Depth depth, PropertyType<?>... properties);

    /**
     * Perform an {@link HttpRequest} at {@code resourcePath}.
     *
     * @param resourcePath URI pointing to the request resource
     * @param request The request to perform
     * @param callback The operation callback will receive the operation's result
     */
    void request(URI resourcePath, Generator<? extends HttpRequest<Response>> request, Procedure<Response> callback);

    /**
     * Perform all pending operations.
     */
    void flush();
}
