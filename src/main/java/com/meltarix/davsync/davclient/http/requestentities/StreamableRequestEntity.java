/*
 * Adapts StreamableContent to an HTTP request body. The media type is taken from the content, no
 * length is declared, and writing is passed to the content's own writeTo.
 */
package com.meltarix.davsync.davclient.http.requestentities;

import com.meltarix.davsync.davclient.StreamableContent;

import java.io.IOException;
import java.io.OutputStream;

import org.dmfs.httpessentials.client.HttpRequestEntity;
import org.dmfs.httpessentials.types.MediaType;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.elementary.Absent;
import org.dmfs.jems.optional.elementary.Present;

public final class StreamableRequestEntity implements HttpRequestEntity
{
	public final StreamableContent streamableContent;

	public StreamableRequestEntity(StreamableContent streamableContent)
	{
		this.streamableContent = streamableContent;
	}

	@Override
	public Optional<MediaType> contentType()
	{
		return new Present<>(streamableContent.contentType());
	}

	@Override
	public Optional<Long> contentLength()
	{
		// Absent because the size is only known once the content has been written out.
		return Absent.absent();
	}

	@Override
	public void writeContent(OutputStream outputStream) throws IOException
	{
		streamableContent.writeTo(outputStream);
	}
}
