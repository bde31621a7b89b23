package com.meltarix.davsync.syncframework.carddav.contacts.vcard;

import com.meltarix.davsync.syncframework.contracts.contacts.Im;
import com.meltarix.davsync.syncframework.model.Id;

import ezvcard.property.Impp;

/**
 * A simple {@link Im} implementation that holds a reference to the corresponding {@link Impp} v-card object.
 *
 *
 */
public class VCardIm implements Im {
    public final Impp impp;
    public final String label;


    /**
     * Create a new {@link VCardIm} instance.
     *
     * @param impp
     *         The {@link Impp} v-card property.
     * @param label
     *         The inferred "label" of the according {@link Impp} instance.
     */
    public VCardIm(Impp impp, String label) {
        this.impp = impp;
        this.label = label;
    }

    @Override
    public int getType() {
        // The IM type is not supported right now. Therefore we'll use a placeholder.
        return 3;
    }

    @Override
    public String address() {
        return impp.getHandle();
    }

    /**
     * The result depends on both the protocol and the X-ABLabel label, so "aim" labelled ICQ gives
     * 6 and "xmpp" gives 5, 0 or 7 by label. Unknown protocols give -1. A null protocol throws in
     * the switch.
     */
    @Override
    public int protocol() {
        switch (impp.getProtocol()) {
            case "aim":
                if ("ICQ".equalsIgnoreCase(label)) {
                    return 6;
                }
                return 0;
            case "icq":
                return 6;
            case "msn":
                return 1;
            case "xmpp":
                if ("GTalk".equalsIgnoreCase(label)) {
                    return 5;
                } else if ("AOL".equalsIgnoreCase(label)) {
                    return 0;
                } else {
                    return 7;
                }
            case "ymsgr":
                return 2;
            case "skype":
                return 3;
        }

        return -1;
    }

    @Override
    public Id<Im> id() {
        return Im.TYPE.idOf(this);
    }
}
