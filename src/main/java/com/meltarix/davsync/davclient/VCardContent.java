/*
 * Wraps a vCard as an HTTP request body typed text/vcard. writeTo renders the whole card to one
 * string with ez-vcard and writes it as UTF-8 bytes in a single call, so the full text is held in
 * memory; the stream is left open.
 */
package com.meltarix.davsync.davclient;

import java.nio.charset.StandardCharsets;
import ezvcard.Ezvcard;
import ezvcard.VCard;

import java.io.IOException;
import java.io.OutputStream;

import org.dmfs.httpessentials.types.MediaType;
import org.dmfs.httpessentials.types.StructuredMediaType;


/**
 * Request body that serializes a vCard as text/vcard.
 */
public final class VCardContent implements StreamableContent {

    public static final MediaType MEDIA_TYPE = new StructuredMediaType("text", "vcard");

    public final VCard vCard;

    public VCardContent(final VCard vCard) {
        this.vCard = vCard;
    }

    @Override
    public MediaType contentType() {
        return MEDIA_TYPE;
    }

    @Override
    public void writeTo(final OutputStream outputStream) throws IOException {
        outputStream.write(Ezvcard.write(vCard).go().getBytes(StandardCharsets.UTF_8));
    }
}
