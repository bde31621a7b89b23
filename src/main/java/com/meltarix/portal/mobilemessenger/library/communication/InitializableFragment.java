/*
 * Lets a fragment expose one no-argument initialization step.
 */
package com.meltarix.portal.mobilemessenger.library.communication;

public interface InitializableFragment {
    void initialize();
}
