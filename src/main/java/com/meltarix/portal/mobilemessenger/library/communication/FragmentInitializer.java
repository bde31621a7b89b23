/*
 * Lets a caller check readiness, then initialize a given fragment.
 */
package com.meltarix.portal.mobilemessenger.library.communication;

public interface FragmentInitializer {
    boolean canInitialize();

    void initialize(InitializableFragment initializableFragment);
}
