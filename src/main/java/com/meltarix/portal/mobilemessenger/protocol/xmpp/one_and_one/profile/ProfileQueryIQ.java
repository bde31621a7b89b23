/*
 * Builds a get IQ whose child names the user in an attribute and lists each requested field as an
 * empty element.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.profile;

import org.jivesoftware.smack.packet.IQ;

/**
 * Asks for the profile of one user (JID local part), limited to the requested fields when given.
 */
public class ProfileQueryIQ extends IQ {

    private final String juid;
    /**
     * Stays empty unless setRequestFields is called; while empty, the query carries only the user
     * attribute.
     */
    private ProfileField[] requestFields = new ProfileField[0];

    public ProfileQueryIQ(String juid) {
        super(ProfileQueryResultIQ.ELEMENT, ProfileQueryResultIQ.NAMESPACE);
        setType(Type.get);
        this.juid = juid;
    }

    public void setRequestFields(ProfileField... requestFields) {
        this.requestFields = requestFields;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.attribute(ProfileField.juid.getKey(), juid);
        xml.rightAngleBracket();
        // For example, setRequestFields(nickname, status) gives two empty child elements in that
        // order.
        for (ProfileField field : requestFields) {
            xml.emptyElement(field.getKey());
        }
        return xml;
    }
}
