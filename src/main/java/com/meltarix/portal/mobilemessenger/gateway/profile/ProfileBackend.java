/*
 * Declares the server calls for user profiles: fetch one profile by JID localpart and version,
 * optionally limited to some fields; ask which profiles have newer server versions; and push an
 * update. ProfileManager treats a null profile result as nothing to apply.
 */
package com.meltarix.portal.mobilemessenger.gateway.profile;

import com.meltarix.portal.mobilemessenger.protocol.JuidWithVersionTO;
import com.meltarix.portal.mobilemessenger.protocol.ProfileTO;
import com.meltarix.portal.mobilemessenger.protocol.ProfileUpdateTO;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.profile.ProfileField;

import java.io.IOException;
import java.util.List;

public interface ProfileBackend {

    ProfileTO getProfile(JuidWithVersionTO jidWithVersionTO, ProfileField... fields) throws IOException;

    /**
     * ProfileManager matches each returned entry by its juid and refetches that profile.
     */
    List<JuidWithVersionTO> getProfileVersions(List<JuidWithVersionTO> jidWithVersionTOList) throws IOException;

    ProfileTO updateProfile(ProfileUpdateTO profileUpdateTO) throws IOException;

}
