package com.meltarix.portal.pcl.validation;

/**
 * {@link ModuleValidator} implementation for the Magazin/News module.
 *
 * This will validate if the Magazin/News module has the desired state.
 */
public class MagazinModuleValidator implements ModuleValidator {

    /**
     * Ignores requiredStatus entirely, so any value including null passes; the factory relies on
     * this for "News".
     */
    @Override
    public boolean isStatusFulfilled(final String requiredStatus) {
        //the status check is not applicable on magazin module so always assume it's true
        return true;
    }
}
