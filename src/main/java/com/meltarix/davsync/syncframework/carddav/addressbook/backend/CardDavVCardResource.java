/*
 * Exposes one multistatus response as a VCardResource, reading href, address data and ETag
 * straight from it with no further request.
 */
package com.meltarix.davsync.syncframework.carddav.addressbook.backend;

import com.meltarix.davsync.davclient.DavProperties;
import com.meltarix.davsync.davclient.model.webdav.Response;

import ezvcard.VCard;

import java.net.URI;

public final class CardDavVCardResource implements VCardResource {

    public final Response response;

    public CardDavVCardResource(Response response) {
        this.response = response;
    }

    @Override
    public URI uri() {
        return response.href();
    }

    @Override
    public VCard vCard() {
        // The value comes typed as a VCard from the ADDRESS_DATA property; no parsing happens
        // here.
        return response.propertyValue(DavProperties.ADDRESS_DATA);
    }

    @Override
    public String etag() {
        return response.propertyValue(DavProperties.GETETAG);
    }
}
