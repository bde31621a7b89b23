/*
 * A multistatus reader that also provides the sync token returned by the server. Reading the token
 * can fail with IOException or ProtocolException.
 */
package com.meltarix.davsync.davclient.model.webdav;

import java.io.IOException;

import org.dmfs.httpessentials.exceptions.ProtocolException;

public interface SyncMultistatusReader extends MultistatusReader {

    String syncToken() throws IOException, ProtocolException;
}
