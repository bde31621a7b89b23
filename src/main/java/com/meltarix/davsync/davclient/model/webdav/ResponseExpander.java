/*
 * Splits a response into one response per href, unless its status is NONE.
 */
package com.meltarix.davsync.davclient.model.webdav;

import java.util.Iterator;

import org.dmfs.httpessentials.HttpStatus;
import org.dmfs.iterators.SingletonIterator;
import org.dmfs.jems.function.Function;
import org.dmfs.jems.iterator.decorators.Mapped;

public final class ResponseExpander implements Function<Response, Iterator<Response>> {

    @Override
    public Iterator<Response> value(Response response) {
        // A response with status NONE passes through unchanged. Otherwise each href becomes an
        // OverriddenHRefs; for example, status 200 with hrefs [a, b] gives two responses, one with
        // href a and one with href b, and an empty href list gives no responses.
        return HttpStatus.NONE.equals(response.status())
                ? new SingletonIterator<>(response)
                : new Mapped<>(
                        each -> new OverriddenHRefs(response, each),
                        response.hrefs().iterator());
    }
}
