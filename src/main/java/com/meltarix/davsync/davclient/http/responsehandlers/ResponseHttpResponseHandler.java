/*
 * Wraps a plain, non-multistatus HTTP response as a WebDAV Response, so a single-resource reply
 * can be handled like one entry of a multistatus. Status and hrefs come straight from the HTTP
 * response. Property lookups run a Switch over four cases: an error status, the ETag property,
 * calendar data and a fallback. Both property cases require an ETag header, and calendar data is
 * parsed from the body as iCalendar.
 */
package com.meltarix.davsync.davclient.http.responsehandlers;

import biweekly.io.text.ICalReader;

import com.meltarix.davsync.davclient.DavHeaders;
import com.meltarix.davsync.davclient.DavProperties;
import com.meltarix.davsync.davclient.model.webdav.PropertyType;
import com.meltarix.davsync.davclient.model.webdav.Response;
import com.meltarix.davsync.syncframework.defaults.Case;
import com.meltarix.davsync.syncframework.defaults.Default;
import com.meltarix.davsync.syncframework.defaults.Switch;

import java.net.URI;
import java.util.Collections;
import java.util.List;

import org.dmfs.httpessentials.HttpStatus;
import org.dmfs.httpessentials.client.HttpResponse;
import org.dmfs.httpessentials.client.HttpResponseHandler;
import org.dmfs.httpessentials.responsehandlers.StringResponseHandler;
import org.dmfs.jems.predicate.composite.NoneOf;
import org.dmfs.jems.single.adapters.Unchecked;

/**
 * This class is a {@link HttpResponseHandler} which reads a {@link HttpResponse} and returns a
 * {@link Response} instance reading its response.
 */
public final class ResponseHttpResponseHandler implements HttpResponseHandler<Response> {
    /**
     * The response to read
     */
    public final HttpResponse response;

    /**
     * The response kept here is what every method of the returned Response reads from.
     */
    public ResponseHttpResponseHandler(HttpResponse response) {
        this.response = response;
    }

    @Override
    public Response handleResponse(HttpResponse response) {
        // Builds a view that reads the stored response on each call rather than holding its own
        // values; the argument passed in is not consulted.
        return new Response() {
            @Override
            public URI href() throws IllegalStateException {
                // href() reports the response URI, while hrefs() below reports the request URI.
                return ResponseHttpResponseHandler.this.response.responseUri();
            }

            @Override
            public List<URI> hrefs() throws IllegalStateException {
                return Collections.singletonList(ResponseHttpResponseHandler.this.response.requestUri());
            }

            @Override
            public HttpStatus status() {
                return ResponseHttpResponseHandler.this.response.status();
            }

            @Override
            public <T> HttpStatus propertyStatus(PropertyType<T> propertyType) throws IllegalStateException {
                // Example: with status 404 the first condition holds for any property and
                // NOT_FOUND is returned; with 200 and an ETag header, GETETAG yields OK, while a
                // property outside the two named ones yields NOT_FOUND.
                return new Switch<PropertyType<T>, HttpStatus>(
                        new Case<>(
                                property -> {
                                    // A status other than 200 or 204 indicates a general error which applies to every
                                    // property.
                                    return new NoneOf<>(HttpStatus.OK, HttpStatus.NO_CONTENT).satisfiedBy(status());
                                },
                                property -> {
                                    return HttpStatus.NOT_FOUND;
                                }
                        ),
                        new Case<>(
                                property -> {

                                    // GETETAG counts as present only when the response carries an
                                    // ETag header.
                                    return DavProperties.GETETAG.equals(property)
                                            && ResponseHttpResponseHandler.this
                                            .response
                                            .headers()
                                            .contains(DavHeaders.ETAG);
                                },
                                property -> {
                                    return HttpStatus.OK;
                                }
                        ),
                        new Case<>(
                                property -> {
                                    // Calendar data is tied to the ETag header too, not to the
                                    // body, so a 200 response lacking ETag reports it as
                                    // NOT_FOUND.
                                    return DavProperties.CALENDAR_DATA.equals(property)
                                            && ResponseHttpResponseHandler.this
                                            .response
                                            .headers()
                                            .contains(DavHeaders.ETAG);
                                },
                                property -> {
                                    // Calendar data is reported as present, matching propertyValue().
                                    return HttpStatus.OK;
                                }
                        ),
                        new Default<>(
                                property -> {
                                    return HttpStatus.NOT_FOUND;
                                }
                        )
                ).value(propertyType);
            }

            @Override
            public <T> T propertyValue(PropertyType<T> propertyType) throws IllegalStateException {
                // Same case order as propertyStatus(), so a property reported there as OK yields a
                // value here, and the cases that report NOT_FOUND throw IllegalStateException
                // instead.
                return new Switch<PropertyType<T>, T>(
                        new Case<>(
                                property -> {
                                    // A status other than 200 or 204 indicates a general error which applies to every
                                    // property.
                                    return new NoneOf<>(HttpStatus.OK, HttpStatus.NO_CONTENT).satisfiedBy(status());
                                },
                                property -> {
                                    // Error responses carry no properties, so any value lookup
                                    // fails rather than returning null.
                                    throw new IllegalStateException("Error request has no properties.");
                                }
                        ),
                        new Case<>(
                                property -> {

                                    return DavProperties.GETETAG.equals(property)
                                            && ResponseHttpResponseHandler.this
                                            .response
                                            .headers()
                                            .contains(DavHeaders.ETAG);
                                },
                                property -> {
                                    // The raw ETag header value is returned through an unchecked
                                    // cast to T.
                                    return (T) ResponseHttpResponseHandler.this
                                            .response
                                            .headers()
                                            .header(DavHeaders.ETAG)
                                            .value();
                                }
                        ),
                        new Case<>(
                                property -> {
                                    return DavProperties.CALENDAR_DATA.equals(property)
                                            && ResponseHttpResponseHandler.this
                                            .response
                                            .headers()
                                            .contains(DavHeaders.ETAG);
                                },
                                property -> {
                                    // Unchecked runs the read so the checked exceptions from
                                    // reading the body and parsing iCalendar need not be declared
                                    // by the lambda.
                                    return new Unchecked<>(
                                            () ->  {
                                                // The whole body is read into a string first, then
                                                // parsed; readNext() gives the first iCalendar
                                                // object, or null if the body holds none.
                                                ICalReader reader = new ICalReader(
                                                        new StringResponseHandler().handleResponse(ResponseHttpResponseHandler.this.response));
                                                return (T) reader.readNext();
                                            }
                                    ).value();
                                }
                        ),
                        new Default<>(
                                property -> {
                                    // Reached for any property other than the two above, or for
                                    // those two when the ETag header is missing.
                                    throw new IllegalStateException("Property not found: " + propertyType.qualifiedName());
                                }
                        )
                ).value(propertyType);
            }
        };
    }
}
