/*
 * Holds the reply to a buddies query, which BuddyProvider fills with the version text and the
 * parsed buddy list. Either value may be null when the reply lacked that child element.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.agenda.packet;

import com.meltarix.portal.mobilemessenger.protocol.Buddy;

import java.util.List;

import org.jivesoftware.smack.packet.IQ;

public class BuddyResult extends IQ {

    public static final String ELEMENT = "query";

    public static final String NAMESPACE = "urn:1and1:xmpp:buddies";

    private String version;

    private List<Buddy> buddyList;

    public BuddyResult(String version, List<Buddy> buddyList) {
        super(ELEMENT, NAMESPACE);
        this.version = version;
        this.buddyList = buddyList;
    }

    public String getVersion() {
        return version;
    }

    public List<Buddy> getBuddyList() {
        return buddyList;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder buf) {
        // This packet only exists on the receiving side, so any attempt to serialize it fails with
        // a RuntimeException.
        throw new RuntimeException("[Buddy Result] this element can only be received and has no xml representation");
    }
}
