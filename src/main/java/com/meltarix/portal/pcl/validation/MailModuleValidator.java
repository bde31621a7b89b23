package com.meltarix.portal.pcl.validation;

/**
 * {@link ModuleValidator} implementation for the Mail module.
 *
 * This will validate if the Mail module has the desired state.
 */
public class MailModuleValidator implements ModuleValidator {

    /**
     * Ignores requiredStatus entirely, so any value including null passes; the factory relies on
     * this for "Mail".
     */
    @Override
    public boolean isStatusFulfilled(final String requiredStatus) {
        //the status check is not applicable on mail module so it should always be true
        return true;
    }
}
