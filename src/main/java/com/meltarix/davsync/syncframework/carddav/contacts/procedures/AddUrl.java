/*
 * Appends a URL property from a Url entity, written in its ASCII string form.
 */
package com.meltarix.davsync.syncframework.carddav.contacts.procedures;

import com.meltarix.davsync.syncframework.contracts.contacts.Url;

import ezvcard.VCard;

import java.net.URI;

import org.dmfs.jems.procedure.Procedure;

public final class AddUrl implements Procedure<VCard> {
    public final Url url;

    public AddUrl(Url url) {
        this.url = url;
    }

    @Override
    public void process(VCard vCard) {
        URI uri = url.uri();
        // A null URI adds nothing. toASCIIString percent-encodes any non-ASCII characters before
        // the value is stored.
        if (uri != null) {
            vCard.addUrl(uri.toASCIIString());
        }
    }
}
