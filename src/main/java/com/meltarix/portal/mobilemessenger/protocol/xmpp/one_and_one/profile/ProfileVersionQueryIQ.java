/*
 * Builds a get IQ with one self-closing item per JuidWithVersionTO, in list order.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.profile;

import com.meltarix.portal.mobilemessenger.protocol.JuidWithVersionTO;

import java.util.List;

import org.jivesoftware.smack.packet.IQ;

/**
 * Asks which of the given profiles changed: one item per JID local part with the version known here.
 */
public class ProfileVersionQueryIQ extends IQ {

    private final List<JuidWithVersionTO> juids;

    public ProfileVersionQueryIQ(List<JuidWithVersionTO> juids) {
        super(ProfileVersionQueryResultIQ.ELEMENT, ProfileVersionQueryResultIQ.NAMESPACE);
        setType(Type.get);
        // An empty list sends a query with no items.
        this.juids = juids;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.rightAngleBracket();
        for (JuidWithVersionTO juid : juids) {
            xml.halfOpenElement("item").attribute("juid", juid.getJuid());
            // optAttribute skips a null value, so an entry without a known version sends only its
            // juid. For example, [(u1, 7), (u2, null)] gives <item juid='u1' vsn='7'/><item
            // juid='u2'/>.
            xml.optAttribute("vsn", juid.getVersion() == null ? null : juid.getVersion().toString());
            xml.closeEmptyElement();
        }
        return xml;
    }
}
