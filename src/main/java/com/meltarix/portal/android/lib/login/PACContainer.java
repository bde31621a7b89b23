/*
 * Contract for storing and retrieving the current PersonalAgentContext.
 */
package com.meltarix.portal.android.lib.login;

import com.meltarix.portal.android.lib.rest.PersonalAgentContext;

public interface PACContainer {

    void setPAC(PersonalAgentContext pac);

    PersonalAgentContext getPAC();
}
