/*
 * Turns a single multistatus response into an iterator of responses, one per href, so each href
 * can be handled on its own.
 */
package com.meltarix.davsync.syncframework.carddav.addressbook;

import com.meltarix.davsync.davclient.model.webdav.Response;

import java.net.URI;
import java.util.Iterator;

import org.dmfs.httpessentials.HttpStatus;
import org.dmfs.iterators.AbstractConvertedIterator;
import org.dmfs.iterators.ConvertedIterator;
import org.dmfs.iterators.SingletonIterator;

public class ResponseExpander implements AbstractConvertedIterator.Converter<Iterator<Response>, Response> {

    @Override
    public Iterator<Response> convert(final Response original) {

        // A response whose status equals HttpStatus.NONE is kept as one element, whatever its
        // hrefs are.
        if(HttpStatus.NONE.equals(original.status())){
            return new SingletonIterator<>(original);
        }

        if(original.hrefs().size() == 1){
            return new SingletonIterator<>(original);
        }

        // For example, a response with three hrefs yields three OverriddenHRefs wrappers that
        // share the original's status and properties. A response with zero hrefs yields no
        // elements at all.
        return new ConvertedIterator<>(original.hrefs().iterator(), new AbstractConvertedIterator.Converter<Response, URI>() {
            @Override
            public Response convert(URI uri) {
                return new OverriddenHRefs(original, uri);
            }
        });
    }
}
