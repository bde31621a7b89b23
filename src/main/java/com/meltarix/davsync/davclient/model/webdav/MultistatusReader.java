/*
 * An iterator of Response objects that adds no methods of its own.
 */
package com.meltarix.davsync.davclient.model.webdav;

import java.util.Iterator;

public interface MultistatusReader extends Iterator<Response> {
}
