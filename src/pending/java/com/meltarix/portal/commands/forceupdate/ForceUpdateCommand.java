/*
 * Runs the force-update check through a lazily created ForceUpdateController, passing the flag
 * given at construction.
 */
package com.meltarix.portal.commands.forceupdate;

import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.lib.commands.CompletableCommand;
import com.meltarix.portal.android.lib.forceupdate.ForceUpdateController;
import com.meltarix.portal.injection.ComponentProvider;

import dagger.Lazy;

import javax.inject.Inject;

public class ForceUpdateCommand implements CompletableCommand {

    /**
     * Lazy defers creating the controller until doCommand first calls get.
     */
    @Inject
    Lazy<ForceUpdateController> forceUpdateController;

    private boolean forceUpdate;

    public ForceUpdateCommand(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        // Injection happens in the constructor after the flag is stored, so the Lazy is in place
        // before doCommand.
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    public void doCommand() throws CommandException {
        forceUpdateController.get().check(forceUpdate);
    }
}
