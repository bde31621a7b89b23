package com.meltarix.portal.pcl.validation;

/**
 * Interface used to validate if a property of a module matches a required state.
 */
public interface ModuleValidator {

    /**
     * Checks on an implementation basis if the property of the module has the same value
     * as a required state.
     *
     * @param requiredStatus string represents the required state of a module property
     * @return true if the module property has the value described by the required status,
     * otherwise false
     */
    boolean isStatusFulfilled(String requiredStatus);
}
