package com.meltarix.portal.mobilemessenger.library.di.components;

/**
 * Exposes the lib component.
 */
public interface LibComponentSource {

    /**
     * Returns the current main lib component.
     * @return the main lib component instance
     */
    LibComponent getLibComponent();

}
