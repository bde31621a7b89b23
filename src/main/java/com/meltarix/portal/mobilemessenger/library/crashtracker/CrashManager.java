package com.meltarix.portal.mobilemessenger.library.crashtracker;

import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb;

/**
 * Bridging interface for the crash tracker implementation.
 * Can be added to various third party implementations.
 */
public interface CrashManager {

    /**
     * Register to the crash tracking provider.
     */
    void register();

    /**
     * Deregister from the crash tracking provider.
     */
    void deregister();

    /**
     * Handled is a crash which caught by an exception.
     *
     * @param throwable the exception
     * @param message a message associated
     */
    void submitHandledCrash(Throwable throwable, String message);

    /**
     * Add a breadcrumb.
     *
     * @param breadcrumb the breadcrumb instance
     */
    void addBreadcrumb(GenericBreadcrumb breadcrumb);
}
