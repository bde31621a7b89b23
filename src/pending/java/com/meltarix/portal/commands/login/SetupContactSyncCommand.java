/*
 * An AsyncCommand with a raw type whose doCommand only returns null.
 */
package com.meltarix.portal.commands.login;

import com.meltarix.portal.commands.AsyncCommand;
import com.meltarix.portal.commands.CommandException;

public class SetupContactSyncCommand extends AsyncCommand {

    @Override
    public Object doCommand() throws CommandException {
        return null;
    }

}
