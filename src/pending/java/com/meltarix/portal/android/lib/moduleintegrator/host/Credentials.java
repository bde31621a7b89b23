package com.meltarix.portal.android.lib.moduleintegrator.host;

import com.meltarix.portal.android.lib.moduleintegrator.host.model.UserToken;

/**
 * Supplied by the host app so that modules can get its user tokens.
 */
public interface Credentials {

    /**
     * @return an array of user token objects provided by the host app
     */
    UserToken[] getUserTokens();
}
