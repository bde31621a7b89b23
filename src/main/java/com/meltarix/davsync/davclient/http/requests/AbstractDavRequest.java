package com.meltarix.davsync.davclient.http.requests;

import org.dmfs.httpessentials.client.HttpRequest;

/**
 * Abstract base class for all DAV requests.
 *
 * @param <T>
 * 		the Type the response of the request will have.
 */
public abstract class AbstractDavRequest<T> implements HttpRequest<T> {
}
