/*
 * Holds a testing flag given at construction and reports strict mode as disabled.
 */
package com.meltarix.portal.developer;

public class DeveloperOptions {

    private boolean isTesting;

    public DeveloperOptions(boolean isTesting) {
        this.isTesting = isTesting;
    }

    public boolean shouldEnableStrictMode() {
        return false;
    }
}
