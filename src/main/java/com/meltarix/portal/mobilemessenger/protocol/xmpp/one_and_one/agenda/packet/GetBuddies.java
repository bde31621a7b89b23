/*
 * Builds a get-type buddies query. With versionOnly it adds an empty version child element;
 * otherwise the query element has no children.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.agenda.packet;

import org.jivesoftware.smack.packet.IQ;

public class GetBuddies extends IQ{

    public static final String ELEMENT="query";

    public static final String NAMESPACE="urn:1and1:xmpp:buddies";

    public static final String VERSION_ELEMENT="version";

    private boolean versionOnly;

    public GetBuddies(boolean versionOnly){
        super(ELEMENT,NAMESPACE);
        setType(Type.get);
        this.versionOnly=versionOnly;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // The query start tag must be closed before any child element is written.
        xml.rightAngleBracket();
        if(versionOnly) {
            xml.halfOpenElement(VERSION_ELEMENT);
            xml.closeEmptyElement();
        }
        return xml;
    }
}
