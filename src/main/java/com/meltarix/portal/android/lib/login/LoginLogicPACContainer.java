/*
 * Holds one PersonalAgentContext in memory for the login logic and logs each set and get; it
 * returns null until setPAC is called, and each later call replaces the stored context.
 */
package com.meltarix.portal.android.lib.login;

import com.meltarix.portal.android.lib.rest.PersonalAgentContext;

import timber.log.Timber;

public class LoginLogicPACContainer implements PACContainer{

    PersonalAgentContext personalAgentContext = null;

    @Override
    public void setPAC(PersonalAgentContext pac) {
        Timber.i("Setting new PAC in LoginLogic");
        personalAgentContext = pac;
    }

    @Override
    public PersonalAgentContext getPAC() {
        Timber.i("Getting PACS from LoginLogic");
        return personalAgentContext;
    }

}
