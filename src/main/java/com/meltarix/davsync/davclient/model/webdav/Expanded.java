/*
 * Iterates over the responses that ResponseExpander makes from each input response. Each response
 * becomes an iterator, and Serialized joins those iterators into one stream, keeping input order.
 */
package com.meltarix.davsync.davclient.model.webdav;

import java.util.Iterator;

import org.dmfs.iterators.decorators.DelegatingIterator;
import org.dmfs.iterators.decorators.Serialized;
import org.dmfs.jems.iterator.decorators.Mapped;

public final class Expanded extends DelegatingIterator<Response> {

    public Expanded(Iterator<Response> responsesWithHrefList) {
        super(new Serialized<>(new Mapped<>(new ResponseExpander(), responsesWithHrefList)));
    }
}
