/*
 * Defines the WebDAV REPORT and PROPFIND request methods as SafeMethod instances for the client's
 * requests.
 */
package com.meltarix.davsync.davclient;

import org.dmfs.httpessentials.HttpMethod;
import org.dmfs.httpessentials.methods.SafeMethod;

public final class DavMethods {

    public static final HttpMethod REPORT = new SafeMethod("REPORT", true);

    public static final HttpMethod PROPFIND = new SafeMethod("PROPFIND", true);

}
