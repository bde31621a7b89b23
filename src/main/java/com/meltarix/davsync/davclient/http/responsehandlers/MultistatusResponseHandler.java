/*
 * Checks that a response is XML, opens a namespace-aware pull parser on its body and returns a
 * reader that pulls one multistatus response element at a time instead of building the whole
 * document. The reader keeps a one-response look-ahead: hasNext() pulls and buffers, and next()
 * hands out and clears that buffer. When a pull yields nothing, the reader pulls the multistatus
 * element and closes the body stream. On a parse error it closes the stream and throws
 * MultistatusResponseException.
 */
package com.meltarix.davsync.davclient.http.responsehandlers;

import com.meltarix.davsync.davclient.WebDav;
import com.meltarix.davsync.davclient.model.webdav.MultistatusReader;
import com.meltarix.davsync.davclient.model.webdav.Response;
import com.meltarix.davsync.davclient.xml.DavParserContext;

import java.util.NoSuchElementException;
import java.io.IOException;
import java.net.URI;

import org.dmfs.httpessentials.client.HttpResponse;
import org.dmfs.httpessentials.client.HttpResponseEntity;
import org.dmfs.httpessentials.exceptions.ProtocolError;
import org.dmfs.httpessentials.exceptions.ProtocolException;
import org.dmfs.httpessentials.types.MediaType;
import org.dmfs.httpessentials.types.StructuredMediaType;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.decorators.Sieved;
import org.dmfs.jems.predicate.composite.AnyOf;
import org.dmfs.xmlobjects.pull.XmlObjectPull;
import org.dmfs.xmlobjects.pull.XmlObjectPullParserException;
import org.dmfs.xmlobjects.pull.XmlPath;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * A Http request handler that reads a multistatus response from the body of the response. It does not read the response at once but returns a {@link MultistatusReader} so that
 * the responses can be read sequentially. This is useful when the response is huge. To read the responses sequentially use {@link MultistatusReader#next} and
 * {@link MultistatusReader#hasNext()}.
 */
public final class MultistatusResponseHandler extends XmlResponseHandler<MultistatusReader>
{
    /**
     * A MediaType instance representing application/xml which is expected in the response.
     */
    public final static MediaType APPLICATION_XML = new StructuredMediaType("application", "xml");

    /**
     * A MediaType instance representing text/xml which is expected in the response.
     */
    public final static MediaType TEXT_XML = new StructuredMediaType("text", "xml");


    @Override
    public MultistatusReader handleResponse(HttpResponse response) throws IOException, ProtocolError, ProtocolException
    {
        HttpResponseEntity responseEntity = response.responseEntity();
        Optional<MediaType> mediaType = responseEntity.contentType();
        // Sieved keeps the content type only if it equals one of the two constants, so a missing
        // Content-Type header and any other type both end up here.
        if (!(new Sieved<MediaType>(new AnyOf<>(APPLICATION_XML::equals, TEXT_XML::equals), mediaType).isPresent()))
        {
            throw new ProtocolException(String.format("Invalid Media Type %s, expected %s or %s.", mediaType, APPLICATION_XML, TEXT_XML));
        }
        try
        {
            XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
            pullParserFactory.setNamespaceAware(true);
            XmlPullParser pullParser = pullParserFactory.newPullParser();
            // The charset parameter of the content type picks the decoding, falling back to UTF-8
            // when none is given; value() is reached only after the presence check above.
            pullParser.setInput(responseEntity.contentStream(), mediaType.value().charset("UTF-8"));
            URI requestUri = response.responseUri();
            XmlObjectPull xmlObjectPull = new XmlObjectPull(pullParser, new DavParserContext(requestUri));
            // The stream is left open; the reader owns it from here and closes it on exhaustion or
            // error.
            return new SimpleMultistatusReader(xmlObjectPull, responseEntity);
        }
        catch (XmlPullParserException e)
        {
            throw new MultistatusResponseException("Can't initialize pull parser", e);
        }
    }


    /**
     * Lazy iterator over the response elements; parser and stream state are consumed as it
     * advances, so it can be walked only once.
     */
    public final static class SimpleMultistatusReader implements MultistatusReader
    {

        public final XmlObjectPull pullParser;
        public final HttpResponseEntity entity;
        /**
         * One pulled response not yet handed out by next(); null when nothing is buffered.
         */
        public Response nextResponse;
        /**
         * Set once the stream is closed, after exhaustion or an error; from then on hasNext()
         * returns false without parsing.
         */
        public boolean closed;


        public SimpleMultistatusReader(XmlObjectPull pullParser, HttpResponseEntity entity)
        {
            this.pullParser = pullParser;
            this.entity = entity;
        }


        @Override
        public boolean hasNext()
        {
            if (closed)
            {
                return false;
            }

            // Only pulls when the buffer is empty, so repeated hasNext() calls without next() keep
            // the same response.
            if (nextResponse == null)
            {
                try
                {
                    // Pulls the next response element found under multistatus; a null result is
                    // taken as the end of the list.
                    nextResponse = pullParser.pull(WebDav.RESPONSE, null, new XmlPath(WebDav.MULTISTATUS));
                }
                catch (XmlPullParserException | XmlObjectPullParserException | IOException e)
                {
                    MultistatusResponseException error = new MultistatusResponseException("Can't read response", e);
                    // Closed is set first so the stream is released only here, and a failure while
                    // closing is attached as suppressed instead of hiding the read error.
                    closed = true;
                    try
                    {
                        entity.contentStream().close();
                    }
                    catch (IOException closeError)
                    {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
                finally
                {
                    // Runs on both exhaustion and failure; on failure the stream has already been
                    // released above, so close() does nothing.
                    if (nextResponse == null)
                    {
                        close();
                    }
                }
            }

            return nextResponse != null;
        }


        @Override
        public Response next()
        {
            // Going through hasNext() lets callers skip it; clearing the buffer makes the
            // following call pull a fresh response.
            if (hasNext())
            {
                Response response = nextResponse;
                nextResponse = null;
                return response;
            }
            else
            {
                throw new NoSuchElementException("No other response found. Make sure you call hasNext() before calling next().");
            }
        }


        @Override
        public void remove()
        {
            throw new UnsupportedOperationException("removing responses is not supported");
        }


        private void close()
        {
            try
            {
                if (!closed)
                {
                    try
                    {
                        // Pulls the multistatus element at the root path before the stream is
                        // closed; the result is discarded.
                        pullParser.pull(WebDav.MULTISTATUS, null, new XmlPath());
                    }
                    finally
                    {
                        // Inside finally so the reader is marked closed and the stream released
                        // even when that pull fails; the failure is then wrapped below.
                        closed = true;
                        entity.contentStream().close();
                    }
                }
            }
            catch (XmlPullParserException | IOException | XmlObjectPullParserException e)
            {
                throw new MultistatusResponseException("Can't close input", e);
            }
        }
    }
}
