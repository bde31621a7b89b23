/*
 * Sends CalDAV requests for one calendar home. PROPFIND and REPORT run at once and wrap failures
 * in SyncError. Single resources are fetched through a BatchFunction that groups URIs into
 * calendar-multiget requests. Deletes and generic requests are queued as Runnables in
 * pendingOperations and run in insertion order by flush. A queue that grows past BATCH_SIZE is
 * flushed automatically. Every access to the queue happens inside synchronized blocks on the list
 * itself.
 */
package com.meltarix.davsync.syncframework.caldav.backend;

import com.meltarix.davsync.davclient.DavProperties;
import com.meltarix.davsync.davclient.http.requests.CalendarMultiGetRequest;
import com.meltarix.davsync.davclient.http.requests.DeleteRequest;
import com.meltarix.davsync.davclient.http.requests.PropFindRequest;
import com.meltarix.davsync.davclient.model.caldav.PropertyCalendarMultiGet;
import com.meltarix.davsync.davclient.model.webdav.ArrayPropTypes;
import com.meltarix.davsync.davclient.model.webdav.Depth;
import com.meltarix.davsync.davclient.model.webdav.Expanded;
import com.meltarix.davsync.davclient.model.webdav.MultistatusReader;
import com.meltarix.davsync.davclient.model.webdav.PropertyPropFind;
import com.meltarix.davsync.davclient.model.webdav.PropertyType;
import com.meltarix.davsync.davclient.model.webdav.Response;
import com.meltarix.davsync.syncframework.exceptions.SyncError;
import com.meltarix.davsync.syncservice.utils.BatchFunction;
import com.meltarix.davsync.syncservice.utils.MapCollected;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dmfs.httpessentials.client.HttpRequest;
import org.dmfs.httpessentials.client.HttpRequestExecutor;
import org.dmfs.httpessentials.exceptions.ProtocolError;
import org.dmfs.httpessentials.exceptions.ProtocolException;
import org.dmfs.jems.function.Function;
import org.dmfs.jems.generator.Generator;
import org.dmfs.jems.optional.adapters.First;
import org.dmfs.jems.procedure.Procedure;
import org.dmfs.jems.single.Single;
import org.dmfs.jems.single.elementary.Collected;

public final class CalDavBackend implements DavBackend
{
    /**
     * The size check is strictly greater-than, so an automatic flush happens when the 21st
     * operation is queued.
     */
    private static final int BATCH_SIZE = 20;
    public final List<Runnable> pendingOperations = new ArrayList<>();

    public final HttpRequestExecutor requestExecutor;
    public final URI calendarHome;
    /**
     * Each batch of URIs is sent to the collection of its first URI: "/cal/work/a.ics" resolves
     * "./" to "/cal/work/". The batch therefore only works as intended when all its URIs share
     * that collection.
     */
    public final Function<URI, Single<Response>> multigetFunction = new BatchFunction<>(
            uris -> multiget(new First<>(uris).value().resolve("./"), uris));


    public CalDavBackend(HttpRequestExecutor requestExecutor, URI calendarHome)
    {
        this.requestExecutor = requestExecutor;
        // Without the trailing slash, resolve would replace the last segment. With home
        // "/dav/cal", resolving "work/" gives "/dav/work/"; with "/dav/cal/" it gives
        // "/dav/cal/work/".
        this.calendarHome = calendarHome.getPath().endsWith("/") ? calendarHome : URI.create(calendarHome.toString() + "/");
    }


    /**
     * Depth.ONE asks for the home itself and its direct children, not deeper descendants.
     */
    @Override
    public MultistatusReader propfind(PropertyType<?>... properties)
    {
        try
        {
            return requestExecutor.execute(calendarHome, new PropFindRequest(new PropertyPropFind(properties), Depth.ONE));
        }
        catch (IOException | ProtocolError | ProtocolException e)
        {
            throw new SyncError("Unable to fetch properties", e);
        }
    }


    @Override
    public MultistatusReader report(URI childPath, HttpRequest<MultistatusReader> report)
    {
        try
        {
            return requestExecutor.execute(calendarHome.resolve(childPath), report);
        }
        catch (IOException | ProtocolError | ProtocolException e)
        {
            throw new SyncError("Unable to run report", e);
        }
    }


    /**
     * Unlike the other methods, childPath is used as given and is not resolved against
     * calendarHome.
     */
    @Override
    public MultistatusReader rawPropfind(URI childPath, Depth depth, PropertyType<?>... properties)
    {
        try
        {
            return requestExecutor.execute(childPath, new PropFindRequest(new PropertyPropFind(properties), depth));
        }
        catch (IOException | ProtocolError | ProtocolException e)
        {
            throw new SyncError("Unable to execute Request", e);
        }
    }


    @Override
    public Single<Response> resource(URI childPath)
    {
        return multigetFunction.value(calendarHome.resolve(childPath));
    }


    /**
     * Only queues the delete; nothing is sent until flush runs. A failing DELETE reports false to
     * the callback instead of throwing, so later queued operations still run.
     */
    @Override
    public void delete(URI resourcePath, Procedure<Boolean> callback, String etag)
    {
        synchronized (pendingOperations)
        {
            pendingOperations.add(() ->
            {
                try
                {
                    requestExecutor.execute(calendarHome.resolve(resourcePath), new DeleteRequest(etag));
                    callback.process(true);
                }
                catch (IOException | ProtocolError | ProtocolException e)
                {
                    callback.process(false);
                }
            });
            // flush takes the same monitor again; Java monitors are reentrant, so this thread
            // doesn't deadlock.
            if (pendingOperations.size() > BATCH_SIZE)
            {
                flush();
            }
        }
    }


    /**
     * request.next() is called only when the queued operation runs, so the request is built at
     * flush time. A failure throws SyncError out of flush. That operation is already removed, but
     * later ones stay queued.
     */
    @Override
    public void request(URI resourcePath, Generator<? extends HttpRequest<Response>> request, Procedure<Response> callback)
    {
        synchronized (pendingOperations)
        {
            pendingOperations.add(() ->
            {
                try
                {
                    callback.process(requestExecutor.execute(calendarHome.resolve(resourcePath), request.next()));
                }
                catch (IOException | ProtocolError | ProtocolException e)
                {
                    throw new SyncError(String.format("Failed to perform request to %s", resourcePath), e);
                }
            });
            if (pendingOperations.size() > BATCH_SIZE)
            {
                flush();
            }
        }
    }


    @Override
    public void flush()
    {
        // Operations run while holding the lock, so a callback that queues more work on this
        // thread adds to the list being drained.
        synchronized (pendingOperations)
        {
            // The queue is FIFO because remove(0) always takes the oldest entry. The loop ends
            // only when the list is empty, which also covers entries queued by callbacks during
            // the drain.
            while (!pendingOperations.isEmpty())
            {
                pendingOperations.remove(0).run();
            }
        }
    }


    /**
     * Asks for calendar data and ETag of all given resources in a single REPORT. Copying the URIs
     * into a HashSet sends each duplicate only once. The result maps each response's href to that
     * response.
     */
    public Map<URI, Response> multiget(URI resourcePath, Iterable<URI> resources)
    {
        try
        {
            Iterator<Response> responses = new Expanded(requestExecutor.execute(
                    resourcePath,
                    new CalendarMultiGetRequest(new PropertyCalendarMultiGet(
                            new ArrayPropTypes(DavProperties.CALENDAR_DATA, DavProperties.GETETAG),
                            new Collected<>(HashSet::new, resources).value()
                    ))));

            return new MapCollected<>(Response::href, () -> responses).value();

        }
        catch (IOException | ProtocolError | ProtocolException e)
        {
            throw new SyncError("Can't execute multiget request", e);
        }
    }
}
