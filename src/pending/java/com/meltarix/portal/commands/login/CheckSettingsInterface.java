/*
 * Validates login credentials against a mail server, yielding an Account or a setup error.
 */
package com.meltarix.portal.commands.login;

import com.melletix.k9.Account;

interface CheckSettingsInterface {

    Account checkServerSettings(String username, String password) throws AutomaticAccountSetupException;
}
