/*
 * Abstract base, adding no members, for handlers that parse XML response bodies.
 */
package com.meltarix.davsync.davclient.http.responsehandlers;

import org.dmfs.httpessentials.client.HttpResponseHandler;

public abstract class XmlResponseHandler<T> implements HttpResponseHandler<T>
{
}
