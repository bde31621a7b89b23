package com.meltarix.davsync.syncframework.carddav.addressbook.backend;

import ezvcard.VCard;

import java.net.URI;

/**
 * Proxy for a server book entry.
 */
public interface VCardResource {

    /**
     * URI pointing to the server entity.
     * @return The entry URI.
     */
    URI uri();

    /**
     * Retrieve the entry VCard.
     * @return The contact vCard as read from the server.
     */
    VCard vCard();

    /**
     * Retrieve the entry ETag.
     * @return The ETag received in the DAV response.
     */
    String etag();
}
