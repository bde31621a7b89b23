/*
 * Contract for request bodies: a media type to announce, plus a method that streams the content
 * into an output stream.
 */
package com.meltarix.davsync.davclient;

import java.io.IOException;
import java.io.OutputStream;

import org.dmfs.httpessentials.types.MediaType;

public interface StreamableContent {

    MediaType contentType();

    void writeTo(OutputStream outputStream) throws IOException;

}
