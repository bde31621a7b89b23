/*
 * Builds WebDAV response elements into one mutable ParsedResponse. get creates it with the base
 * URI taken from the parser context, which must therefore be a DavParserContext; update then
 * appends each href resolved against that URI, appends each propstat, and records a status,
 * ignoring other children. The finished object answers queries in two modes: without a status it
 * is a single-href response read through href(), with a status it is read through hrefs(), and
 * property lookups scan the propstats in document order.
 */
package com.meltarix.davsync.davclient.model.builder;

import com.meltarix.davsync.davclient.WebDav;
import com.meltarix.davsync.davclient.model.webdav.PropStat;
import com.meltarix.davsync.davclient.model.webdav.PropertyType;
import com.meltarix.davsync.davclient.model.webdav.Response;
import com.meltarix.davsync.davclient.xml.DavParserContext;


import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


import org.dmfs.httpessentials.HttpStatus;
import org.dmfs.xmlobjects.ElementDescriptor;
import org.dmfs.xmlobjects.builder.AbstractObjectBuilder;
import org.dmfs.xmlobjects.pull.ParserContext;
import org.dmfs.xmlobjects.pull.XmlObjectPullParserException;

public final class ResponseBuilder extends AbstractObjectBuilder<Response>
{

    @Override
    public Response get(ElementDescriptor<Response> elementDescriptor, Response currentValue, ParserContext context)
            throws XmlObjectPullParserException
    {
        // Casting to DavParserContext fails with ClassCastException if the parser was set up with
        // another context type.
        return new ParsedResponse(((DavParserContext) context).uri());
    }


    @Override
    public <V> Response update(ElementDescriptor<Response> elementDescriptor, Response currentValue,
                               ElementDescriptor<V> childElementDescriptor, V childValue, ParserContext context)
            throws XmlObjectPullParserException
    {
        // Children are matched by descriptor identity; the same object is changed in place and
        // returned each time.
        if (childElementDescriptor == WebDav.HREF)
        {
            ((ParsedResponse) currentValue).addUri((URI) childValue);
            return currentValue;
        }
        else if (childElementDescriptor == WebDav.PROPSTAT)
        {
            ((ParsedResponse) currentValue).addPropstat((PropStat) childValue);
            return currentValue;
        }
        else if (childElementDescriptor == WebDav.STATUS)
        {
            ((ParsedResponse) currentValue).setStatus((HttpStatus) childValue);
        }
        // Status children and unknown children both end here, returning the unchanged reference.
        return currentValue;
    }


    /**
     * A temporary implementation of the response object. It's used during parsing.
     *
     */
    public static class ParsedResponse implements Response
    {

        /**
         * The uri, the response applies to.
         */
        public final URI uri;

        /**
         * A list with all hrefs for the response.
         */
        public final List<URI> uris;

        /**
         * All propstat elements.
         */
        public final List<PropStat> propstats;

        /**
         * The status of this response, if any.
         */
        public HttpStatus status;


        /**
         * Status starts as NONE, so the response counts as a single-href response until a status
         * child is seen; the list capacities are only sizing hints.
         */
        public ParsedResponse(URI uri)
        {
            this.uris = new ArrayList<>(16);
            this.propstats = new ArrayList<>(8);
            status = HttpStatus.NONE;
            this.uri = uri;
        }


        /**
         * Only the first href is returned, even if several were parsed; with no href at all
         * uris.get(0) throws IndexOutOfBoundsException.
         */
        @Override
        public URI href() throws IllegalStateException
        {
            if (HttpStatus.NONE.equals(status()))
            {
                return uris.get(0);
            }

            throw new IllegalStateException("This response has a status, calling href() is inappropriate in that case, use hrefs() instead.");
        }


        /**
         * The list is a read-only view, so it still reflects hrefs added after it was handed out.
         */
        @Override
        public List<URI> hrefs() throws IllegalStateException
        {
            if (!HttpStatus.NONE.equals(status()))
            {
                return Collections.unmodifiableList(uris);
            }

            throw new IllegalStateException("This response has no status, calling hrefs() is inappropriate in that case, use href() instead.");
        }


        @Override
        public HttpStatus status()
        {
            return status;
        }


        /**
         * The first propstat, in document order, that contains the property decides the status;
         * later ones are not checked.
         */
        @Override
        public <T> HttpStatus propertyStatus(PropertyType<T> type) throws IllegalStateException
        {
            for (PropStat propstat : propstats)
            {
                if (propstat.hasProperty(type))
                {
                    return propstat.status();
                }
            }

            // if the requested property is not listed, status 404 is implied
            return HttpStatus.NOT_FOUND;
        }


        /**
         * Unlike propertyStatus, which falls back to 404, a property that no propstat contains
         * raises IllegalArgumentException.
         */
        @Override
        public <T> T propertyValue(PropertyType<T> type) throws IllegalStateException
        {
            for (PropStat propstat : propstats)
            {
                if (propstat.hasProperty(type))
                {
                    return propstat.propertyValue(type);
                }
            }

            throw new IllegalArgumentException(String.format("Unknown Property %s", type.qualifiedName()));
        }


        /**
         * Each href is resolved against the response URI, e.g. base "/dav/cal/" with href
         * "event.ics" gives "/dav/cal/event.ics", while an absolute href such as "/x" replaces the
         * path.
         */
        public final void addUri(URI uri)
        {
            uris.add(this.uri.resolve(uri));
        }


        public final void addPropstat(PropStat propStat)
        {
            propstats.add(propStat);
        }


        /**
         * A later status child overwrites an earlier one.
         */
        public final void setStatus(HttpStatus httpStatus)
        {
            status = httpStatus;
        }
    }
}
