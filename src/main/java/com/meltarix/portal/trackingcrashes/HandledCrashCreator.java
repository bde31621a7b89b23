/*
 * Forwards a throwable and comment text to the crash manager held by the application component,
 * through a static method on a class that cannot be instantiated.
 */
package com.meltarix.portal.trackingcrashes;

import com.meltarix.portal.injection.ComponentProvider;

public class HandledCrashCreator {

    private HandledCrashCreator(){}

    public static void submitHandledCrash(Throwable throwable, String comments) {
        ComponentProvider.getApplicationComponent().getCrashManager().submitHandledCrash(throwable, comments);
    }
}
