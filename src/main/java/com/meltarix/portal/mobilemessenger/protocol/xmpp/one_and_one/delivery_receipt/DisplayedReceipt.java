/*
 * Models an XMPP extension element named "displayed" that carries one message id and writes it as
 * a self-closing element, using the namespace returned by getNamespace. The nested Provider parses
 * an embedded element by reading only its id attribute and builds a Smack DeliveryReceipt from it.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.delivery_receipt;

import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.provider.EmbeddedExtensionProvider;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;

public class DisplayedReceipt implements ExtensionElement {

    public static final String NAMESPACE = "urn:1and1:xmpp:receipts";
    public static final String ELEMENT = "displayed";

    private String id;

    public DisplayedReceipt(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }


    @Override
    public String toXML() {
        // The id is XML-escaped before it is written into the attribute.
        return "<" + ELEMENT + " xmlns='" + getNamespace() + "'" + " id='" + escapeAttribute(this.id) + "'/>";
    }

    /**
     * Ampersands are replaced first so the entities added by the later replacements are not
     * escaped again; for example a'b becomes a&apos;b. A null value comes back as null.
     */
    private static String escapeAttribute(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("'", "&apos;").replace("\"", "&quot;");
    }

    @Override
    public String getElementName() {
        return ELEMENT;
    }

    @Override
    public String getNamespace() {
        return DeliveryReceipt.NAMESPACE;
    }

    public static class Provider extends EmbeddedExtensionProvider<DeliveryReceipt> {

        @Override
        protected DeliveryReceipt createReturnExtension(String currentElement, String currentNamespace,
                                                        Map<String, String> attributeMap,
                                                        List<? extends ExtensionElement> content) {
            // Other attributes and any child content are ignored.
            final String id = attributeMap.get("id");
            return new DeliveryReceipt(id);
        }
    }
}
