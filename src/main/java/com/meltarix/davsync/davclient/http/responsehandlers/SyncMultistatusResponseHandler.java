/*
 * Streams a WebDAV sync-collection multistatus body. handleResponse() opens a namespace-aware pull
 * parser, registers the multistatus element in a fresh XmlContext with the reader itself as its
 * builder, registers sync-token as its child and returns that reader. The reader first serves any
 * responses handed to its update() callback, then pulls response elements lazily under the
 * multistatus path, and reads or caches the sync-token on demand. The descriptors and path live on
 * the handler and the inner reader reads them from there, so each handleResponse() call replaces
 * them for every reader the handler has returned.
 */
package com.meltarix.davsync.davclient.http.responsehandlers;


import com.meltarix.davsync.davclient.DavProperties;
import com.meltarix.davsync.davclient.WebDav;
import com.meltarix.davsync.davclient.model.webdav.Multistatus;
import com.meltarix.davsync.davclient.model.webdav.Response;
import com.meltarix.davsync.davclient.model.webdav.SyncMultistatusReader;
import com.meltarix.davsync.davclient.xml.DavParserContext;

import ezvcard.util.IOUtils;

import java.util.NoSuchElementException;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.dmfs.httpessentials.client.HttpResponse;
import org.dmfs.httpessentials.client.HttpResponseEntity;
import org.dmfs.httpessentials.exceptions.ProtocolError;
import org.dmfs.httpessentials.exceptions.ProtocolException;
import org.dmfs.xmlobjects.ElementDescriptor;
import org.dmfs.xmlobjects.XmlContext;
import org.dmfs.xmlobjects.builder.AbstractObjectBuilder;
import org.dmfs.xmlobjects.builder.StringObjectBuilder;
import org.dmfs.xmlobjects.pull.ParserContext;
import org.dmfs.xmlobjects.pull.XmlObjectPull;
import org.dmfs.xmlobjects.pull.XmlObjectPullParserException;
import org.dmfs.xmlobjects.pull.XmlPath;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class SyncMultistatusResponseHandler extends XmlResponseHandler<SyncMultistatusReader> {

    /**
     * Acts both as the builder that receives multistatus children and as the iterator over
     * responses.
     */
    public final class SimpleMultistatusReader extends AbstractObjectBuilder<Multistatus> implements SyncMultistatusReader {

        public final XmlObjectPull pullParser;
        public final HttpResponseEntity entity;
        public Response nextResponse;
        public boolean closed;
        /**
         * Cached sync-token, filled by update() or syncToken().
         */
        public String syncToken;
        /**
         * Responses collected through update(); they are returned before any newly pulled ones.
         */
        public final List<Response> responses;

        public SimpleMultistatusReader(XmlObjectPull pullParser, HttpResponseEntity entity) {
            this.pullParser = pullParser;
            this.entity = entity;
            this.responses = new LinkedList<>();
        }

        @Override
        public <T> Multistatus update(ElementDescriptor<Multistatus> elementDescriptor, Multistatus multistatus, ElementDescriptor<T> elementDescriptor1, T t, ParserContext parserContext) throws XmlObjectPullParserException {
            // Descriptors are compared by identity, so only the instances registered in
            // handleResponse() match; other children are ignored and the Multistatus object passes
            // through unchanged.
            if (elementDescriptor1 == syncTokenElementDescriptor) {
                this.syncToken = t.toString();
            } else if (elementDescriptor1 == WebDav.RESPONSE) {
                this.responses.add((Response) t);
            }
            return multistatus;
        }

        @Override
        public boolean hasNext() {
            // A non-empty buffer wins even after close, so collected responses are still handed
            // out.
            if (!responses.isEmpty()) {
                return true;
            } else if (closed) {
                return false;
            }

            if (nextResponse == null) {
                try {
                    nextResponse = pullParser.pull(WebDav.RESPONSE, null, path);
                } catch (XmlPullParserException | XmlObjectPullParserException | IOException e) {
                    // The stream is released here, so close() below does not parse again and
                    // hide this error.
                    closed = true;
                    try {
                        // closeQuietly swallows close failures; the catch is for contentStream()
                        // itself throwing.
                        IOUtils.closeQuietly(entity.contentStream());
                    } catch (IOException ignored) {
                    }
                    throw new MultistatusResponseException("Can't read response", e);
                } finally {
                    if (nextResponse == null) {
                        close();
                    }
                }
            }

            return nextResponse != null;
        }

        @Override
        public Response next() {
            if (!responses.isEmpty()) {
                // Buffered responses leave from the list head, in the order update() received
                // them.
                return responses.remove(0);
            }
            if (hasNext()) {
                Response response = nextResponse;
                nextResponse = null;
                return response;
            } else {
                throw new NoSuchElementException("No other response found. Make sure you call hasNext() before calling next().");
            }
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("removing responses is not supported");
        }

        private void close() {
            try {
                if (!closed) {
                    try {
                        // Pulls the multistatus element at the root path before releasing the
                        // stream, which is closed quietly even if the pull throws.
                        pullParser.pull(multistatusElementDescriptor, null, new XmlPath());
                    } finally {
                        IOUtils.closeQuietly(entity.contentStream());
                    }
                    // Reached only if the pull returned; if it threw, closed stays false and the
                    // error is wrapped below.
                    closed = true;
                }
            } catch (XmlPullParserException | XmlObjectPullParserException | IOException e) {
                throw new RuntimeException("Can't close input", e);
            }
        }

        @Override
        public String syncToken() throws IOException, ProtocolException {
            // Once known, the token is returned without touching the parser again.
            if (syncToken != null)
                return syncToken;
            try {
                // IOException passes out unwrapped, while XML errors become ProtocolException; a
                // missing sync-token element under multistatus also ends in ProtocolException.
                syncToken = pullParser.pull(syncTokenElementDescriptor, null, path);
            } catch (XmlPullParserException | XmlObjectPullParserException e) {
                throw new ProtocolException("can't read xml", e);
            }
            if (syncToken == null) {
                throw new ProtocolException("No sync-token in response.");
            }
            return syncToken;
        }
    }

    /**
     * Set by handleResponse(); the reader uses these descriptors, so they must be registered
     * before its methods run.
     */
    public ElementDescriptor<Multistatus> multistatusElementDescriptor;
    public ElementDescriptor<String> syncTokenElementDescriptor;

    public XmlPath path;

    @Override
    public SyncMultistatusReader handleResponse(HttpResponse httpResponse) throws IOException, ProtocolError, ProtocolException {
        try {
            XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();

            pullParserFactory.setNamespaceAware(true);
            XmlPullParser pullParser = pullParserFactory.newPullParser();

            // Unlike MultistatusResponseHandler, the content type is not checked here; its charset
            // parameter, defaulting to UTF-8, picks the decoding.
            pullParser.setInput(httpResponse.responseEntity().contentStream(), httpResponse.responseEntity().contentType().value().charset("UTF-8"));
            XmlObjectPull xmlObjectPull = new XmlObjectPull(pullParser, new DavParserContext(httpResponse.responseUri()));

            /*
             * Parser for the multistatus element. We supply the SimpleMultistatusReader which will handle the sync-token. The responses are consumed separately
             * by calling next()
             */
            XmlContext xmlContext = new XmlContext();
            xmlObjectPull.setContext(xmlContext);
            SimpleMultistatusReader simpleMultistatusParser = new SimpleMultistatusReader(xmlObjectPull, httpResponse.responseEntity());
            // Registering the reader as builder routes children built inside multistatus, such as
            // the sync-token registered next as a string-valued child, to update().
            multistatusElementDescriptor = ElementDescriptor.register(WebDav.MULTISTATUS.qualifiedName, simpleMultistatusParser, xmlContext);

            /*
             * Register sync-token descriptor, so it will be passed to the SimpleMultistatusReader
             */
            syncTokenElementDescriptor = ElementDescriptor.registerWithParents(DavProperties.SYNC_TOKEN.qualifiedName(), StringObjectBuilder.INSTANCE, multistatusElementDescriptor);

            /*
             * The path for xml parsing
             */
            path = new XmlPath(multistatusElementDescriptor);

            return simpleMultistatusParser;
        } catch (XmlPullParserException e) {
            throw new MultistatusResponseException("Can't initialize pull parser", e);
        }
    }
}
