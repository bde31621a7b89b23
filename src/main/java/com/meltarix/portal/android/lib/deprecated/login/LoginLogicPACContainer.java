package com.meltarix.portal.android.lib.deprecated.login;

import com.meltarix.portal.android.lib.rest.PersonalAgentContext;

import timber.log.Timber;

/**
 * DO NOT USE THIS CLASS OR ITS METHODS! <br>
 * <p/>
 * <br>
 * This class is deprecated<br>
 */

public class LoginLogicPACContainer implements PACContainer {

    /**
     * Holds only the most recent PAC; null until a login succeeds.
     */
    PersonalAgentContext personalAgentContext = null;

    @Override
    public void setPAC(PersonalAgentContext pac) {
        Timber.i("Setting new PAC in LoginLogic");
        this.personalAgentContext = pac;
    }

    @Override
    public PersonalAgentContext getPAC() {
        Timber.i("Getting PACS from LoginLogic");
        return personalAgentContext;
    }

}
