package com.meltarix.portal.android.lib.deprecated.login;

import com.meltarix.portal.android.lib.rest.PersonalAgentContext;

/**
 * DO NOT USE THIS CLASS OR ITS METHODS! <br>
 * <p/>
 * <br>
 * This class is deprecated<br>
 */

public interface PACContainer {
    /**
     * Storage for the PAC obtained after login; getPAC returns the last value set.
     */
    void setPAC(PersonalAgentContext pac);

    PersonalAgentContext getPAC();
}
