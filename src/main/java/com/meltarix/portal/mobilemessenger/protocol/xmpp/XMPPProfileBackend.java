/*
 * Runs profile queries over XMPP IQs: fetching profile versions for a list of users, updating the
 * own profile and reading one profile. Each method sends its IQ through the inherited stanza
 * collector, waits up to a fixed extended timeout for the reply, and casts it to the expected
 * result IQ. No-response, error-reply, interrupt and disconnect failures are all rethrown as
 * IOException.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp;

import com.meltarix.portal.mobilemessenger.gateway.profile.ProfileBackend;
import com.meltarix.portal.mobilemessenger.protocol.JuidWithVersionTO;
import com.meltarix.portal.mobilemessenger.protocol.ProfileTO;
import com.meltarix.portal.mobilemessenger.protocol.ProfileUpdateTO;
import com.meltarix.portal.mobilemessenger.protocol.Protocol;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.profile.ProfileField;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.profile.ProfileQueryIQ;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.profile.ProfileQueryResultIQ;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.profile.ProfileUpdateQueryIQ;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.profile.ProfileVersionQueryIQ;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.profile.ProfileVersionQueryResultIQ;
import com.meltarix.portal.mobilemessenger.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaCollector;
import org.jivesoftware.smack.XMPPException;

public class XMPPProfileBackend extends XMPPGenericBackend implements ProfileBackend {

    /**
     * The wait is in milliseconds, so this allows 60 seconds for the reply, longer than a plain IQ
     * wait.
     */
    private static final long EXTENDED_XMPP_TIMEOUT = 60000;

    public XMPPProfileBackend(@Nonnull Protocol protocol) {
        super(protocol);
    }

    @Override
    public List<JuidWithVersionTO> getProfileVersions(List<JuidWithVersionTO> juidWithVersionList) throws IOException {
        final ArrayList<JuidWithVersionTO> juids = new ArrayList<>(juidWithVersionList.size());
        for (final JuidWithVersionTO juid : juidWithVersionList) {
            final JuidWithVersionTO otherBareJid = new JuidWithVersionTO(StringUtils.parseXmppLocalpart(juid.getJuid()));
            otherBareJid.setVersion(juid.getVersion());
            juids.add(otherBareJid);
        }
        final ProfileVersionQueryIQ iq = new ProfileVersionQueryIQ(juids);
        StanzaCollector collector = sendIqWithStanzaCollector(iq);
        try {
            return ((ProfileVersionQueryResultIQ) collector.nextResultOrThrow(EXTENDED_XMPP_TIMEOUT)).getJuidWithVersionList();
        } catch (SmackException.NoResponseException | XMPPException.XMPPErrorException | InterruptedException | SmackException.NotConnectedException e) {
            throw new IOException("Could not get IQ result", e);
        }
    }

    @Override
    public ProfileTO updateProfile(ProfileUpdateTO profile) throws IOException {
        ProfileUpdateQueryIQ iq = new ProfileUpdateQueryIQ(profile);
        StanzaCollector collector = sendIqWithStanzaCollector(iq);
        try {
            ProfileQueryResultIQ result = (ProfileQueryResultIQ) collector.nextResultOrThrow(EXTENDED_XMPP_TIMEOUT);
            return result.getProfile();
        } catch (XMPPException.XMPPErrorException | SmackException.NoResponseException | InterruptedException | SmackException.NotConnectedException e) {
            throw new IOException("Could not get profile update IQ result", e);
        }
    }

    @Override
    public ProfileTO getProfile(JuidWithVersionTO juid, ProfileField... requestFields) throws IOException {
        // Like getProfileVersions, the query names the user by local part only. requestFields
        // limits which profile fields the server is asked for, and can be empty.
        final ProfileQueryIQ iq = new ProfileQueryIQ(StringUtils.parseXmppLocalpart(juid.getJuid()));
        iq.setRequestFields(requestFields);
        StanzaCollector collector = sendIqWithStanzaCollector(iq);
        try {
            return ((ProfileQueryResultIQ) collector.nextResultOrThrow(EXTENDED_XMPP_TIMEOUT)).getProfile();
        } catch (SmackException.NoResponseException | XMPPException.XMPPErrorException | InterruptedException | SmackException.NotConnectedException e) {
            throw new IOException("Could not get IQ result", e);
        }

    }
}
