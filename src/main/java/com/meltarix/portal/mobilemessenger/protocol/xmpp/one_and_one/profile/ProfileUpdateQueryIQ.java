/*
 * Builds a set IQ whose child lists only the fields the ProfileUpdateTO flags for update, in a
 * fixed order: picture, status, nickname, time zone.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.profile;

import com.meltarix.portal.mobilemessenger.protocol.ProfileUpdateTO;

import org.jivesoftware.smack.packet.IQ;

/**
 * Sets the fields of the own profile that the update carries; an empty element clears a field.
 */
public class ProfileUpdateQueryIQ extends IQ {

    private final ProfileUpdateTO profile;

    public ProfileUpdateQueryIQ(ProfileUpdateTO profile) {
        super(ProfileQueryResultIQ.ELEMENT, ProfileQueryResultIQ.NAMESPACE);
        setType(Type.set);
        this.profile = profile;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.rightAngleBracket();
        // nonNull turns a null value into empty text, so a flagged field with a null value clears
        // that field rather than being skipped.
        if (profile.isPictureUpdateNeeded()) xml.element(ProfileField.picture.getKey(), nonNull(profile.getEncodedPicture()));
        if (profile.isStatusUpdateNeeded()) xml.element(ProfileField.status.getKey(), nonNull(profile.getStatus()));
        if (profile.isNicknameUpdateNeeded()) xml.element(ProfileField.nickname.getKey(), nonNull(profile.getNickname()));
        if (profile.isTimezoneUpdateNeeded()) xml.element(ProfileField.time_zone.getKey(), nonNull(profile.getTimezone()));
        return xml;
    }

    /**
     * Turns null into an empty string and passes non-null values unchanged.
     */
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
