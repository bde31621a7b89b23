/*
 * Parser context that carries a URI fixed at construction, which parsing code reads through uri().
 */
package com.meltarix.davsync.davclient.xml;

import java.net.URI;

import org.dmfs.xmlobjects.pull.ParserContext;

public final class DavParserContext extends ParserContext
{

    public final URI uri;

    public DavParserContext(URI uri)
    {
        this.uri = uri;
    }


    public URI uri()
    {
        return uri;
    }
}
